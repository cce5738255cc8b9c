/*
 * Four Retrofit POSTs, each taking a caller-built RequestBody and returning a Call for a
 * BaseResponseModel. getRouteList returns RouteBean items paged in a PageBean. doPromptlyOrder and
 * doAppointmentOrder both yield an OrderBean and differ only in the endpoint they post to.
 * getPriceRule returns a PriceRuleBean.
 */
package com.tt.travel_and.route.service;

import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.route.bean.PriceRuleBean;
import com.tt.travel_and.route.bean.RouteBean;
import com.tt.travel_and.trip.bean.OrderBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoutePlayService {
    @POST("https://api.example:8011/app/config/getMobileConfigNew.api")
    Call<BaseResponseModel<PageBean<RouteBean>>> getRouteList(@Body RequestBody requestBody);
    @POST("https://api.example:8031/app/orderlist/memberorder.api")
    Call<BaseResponseModel<OrderBean>> doPromptlyOrder(@Body RequestBody requestBody);
    @POST("https://api.example:8031/app/orderlist/memberbookorder.api")
    Call<BaseResponseModel<OrderBean>> doAppointmentOrder(@Body RequestBody requestBody);
    @POST("https://api.example:8031/app/orderlist/getbills.api")
    Call<BaseResponseModel<PriceRuleBean>> getPriceRule(@Body RequestBody requestBody);

}
