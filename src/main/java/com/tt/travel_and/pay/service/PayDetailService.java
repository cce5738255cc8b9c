/*
 * Declares a Retrofit endpoint that posts a ready-built OkHttp request body and returns payment
 * details wrapped in the shared response model.
 */
package com.tt.travel_and.pay.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.pay.bean.PayDetailBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayDetailService {
    //明细信息页面
    @POST("https://api.service.example:8051/app/order/paydetail.api")
    Call<BaseResponseModel<PayDetailBean>> getPayDetail(@Body RequestBody requestBody);
}
