/*
 * One Retrofit POST, doPinOrder, that sends the order request body and returns a Call for a
 * PinOrderBean wrapped in BaseResponseModel.
 */
package com.tt.travel_and.route.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.route.bean.PinOrderBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoutePinConfirmOrderService {
    @POST("https://api.example:8031/app/siteCarpool/confirmPlaceOrder.api")
    Call<BaseResponseModel<PinOrderBean>> doPinOrder(@Body RequestBody requestBody);
}
