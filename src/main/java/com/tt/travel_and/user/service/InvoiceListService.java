/*
 * Declares one Retrofit POST returning a paged list of OrderBean inside BaseResponseModel. Callers
 * build the request body themselves, and the absolute URL overrides any base URL.
 */
package com.tt.travel_and.user.service;

import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.trip.bean.OrderBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InvoiceListService {
    @POST("https://api.example:8031/app/orderlist/queryinvoicelist.api")
    Call<BaseResponseModel<PageBean<OrderBean>>> getInvoiceList(@Body RequestBody body);
}
