/*
 * Declares the Retrofit POST behind OrderListCallManager. The body built there goes out as is, and
 * the reply is parsed into a BaseResponseModel holding one PageBean page of OrderBean.
 */
package com.tt.travel_and.trip.service;

import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.trip.bean.OrderBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderListService {
    /**
     * The member's orders whose status is in the given comma-separated list.
     */
    @POST("https://api.example:8031/app/orderlist/memberorderlist.api")
    Call<BaseResponseModel<PageBean<OrderBean>>> getOrderList(@Body RequestBody requestBody);
}
