/*
 * One Retrofit POST, getDriverPoints, that returns a Call for DriverPointBean entries paged in a
 * PageBean inside BaseResponseModel; the caller builds the RequestBody.
 */
package com.tt.travel_and.route.service;

import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.route.bean.DriverPointBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RouteService {
    @POST("https://api.example:8031/app/orderlist/ordertrack.api")
    Call<BaseResponseModel<PageBean<DriverPointBean>>> getDriverPoints(@Body RequestBody requestBody);

}
