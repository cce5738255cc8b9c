/*
 * One Retrofit POST, getDriverInfo, that sends a caller-built body and returns a Call for a
 * PinDriverBean wrapped in BaseResponseModel.
 */
package com.tt.travel_and.route.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.route.bean.PinDriverBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoutePinTrainService {
    @POST("https://api.example:8031/app/siteCarpool/getCarPoolDriverInfo.api")
    Call<BaseResponseModel<PinDriverBean>> getDriverInfo(@Body RequestBody body);
}
