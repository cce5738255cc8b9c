/*
 * Declares the Retrofit POST that cancels an order, sending a prepared RequestBody and parsing the
 * reply into a BaseResponseModel around the cancelled OrderBean.
 */
package com.tt.travel_and.trip.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.trip.bean.OrderBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderCancelService {
    /**
     * Cancels the order; the reply's data is the cancelled order.
     */
    @POST("https://api.example:8031/app/orderlist/cancelorder.api")
    Call<BaseResponseModel<OrderBean>> cancelOrder(@Body RequestBody requestBody);
}
