/*
 * Retrofit declarations for payment requests and payment-related lookups; each method POSTs a
 * caller-built RequestBody and returns an unexecuted Call. payBankApp, payBankH5, payWX and payAli
 * return the raw response body as a String, so callers parse it themselves. getBankOrder returns a
 * BankPayOrderBean wrapped in BaseResponseModel, and getCoupon returns CouponBean items paged in a
 * PageBean.
 */
package com.tt.travel_and.route.service;

import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.pay.bean.BankPayOrderBean;
import com.tt.travel_and.pay.bean.CouponBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PinPayService {
    @POST("https://api.example:8051/app/cmbpay/cmbPaySummary_app.api")
    Call<String> payBankApp(@Body RequestBody requestBody);
    @POST("https://api.example:8051/app/cmbpay/cmbPaySummary_h5.api")
    Call<String> payBankH5(@Body RequestBody requestBody);
    @POST("https://api.example:8051/app/cmbpay/cmbFindSingleOrder.api")
    Call<BaseResponseModel<BankPayOrderBean>> getBankOrder(@Body RequestBody requestBody);
    @POST("https://api.example:8021/app/discount/querydiscountNew.api")
    Call<BaseResponseModel<PageBean<CouponBean>>> getCoupon(@Body RequestBody requestBody);
    @POST("https://api.example:8051/app/wxpay/sitecarpoolappunifiedorder.api")
    Call<String> payWX(@Body RequestBody requestBody);
    @POST("https://api.example:8051/app/alipay/sitecarpoolappunifiedorder.api")
    Call<String> payAli(@Body RequestBody requestBody);
}
