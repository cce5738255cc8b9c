/*
 * Declares one Retrofit POST that sends a prepared request body and returns a paged list of
 * CouponBean inside BaseResponseModel. The absolute URL in the annotation overrides any configured
 * base URL.
 */
package com.tt.travel_and.user.service;

import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.pay.bean.CouponBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponnListService {
    @POST("https://api.example:8021/app/discount/querydiscountNew.api")
    Call<BaseResponseModel<PageBean<CouponBean>>> getCouponList(@Body RequestBody body);
}
