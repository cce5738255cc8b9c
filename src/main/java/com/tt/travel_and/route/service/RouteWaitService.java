/*
 * One Retrofit POST, getDriverInfo, matching RouteTripService.getDriverInfo in path and types,
 * that returns a Call for a DriverInfoBean in BaseResponseModel.
 */
package com.tt.travel_and.route.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.route.bean.DriverInfoBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RouteWaitService {
    @POST("https://api.example:8031/app/orderlist/getdriver.api")
    Call<BaseResponseModel<DriverInfoBean>> getDriverInfo(@Body RequestBody requestBody);
}
