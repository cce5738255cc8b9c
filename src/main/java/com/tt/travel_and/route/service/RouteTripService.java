/*
 * Two Retrofit POSTs: getDriverInfo returns a DriverInfoBean wrapped in BaseResponseModel, and
 * reportPolice returns the raw String body. getDriverInfo has the same path and types as
 * RouteWaitService.getDriverInfo.
 */
package com.tt.travel_and.route.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.route.bean.DriverInfoBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RouteTripService {
    @POST("https://api.example:8031/app/orderlist/getdriver.api")
    Call<BaseResponseModel<DriverInfoBean>> getDriverInfo(@Body RequestBody requestBody);
    @POST("https://api.example:8021/app/alarm/insertAlarm.api")
    Call<String> reportPolice(@Body RequestBody requestBody);
}
