/*
 * Declares the Retrofit endpoints for the payment flow: a coupon lookup, the amount owed on an
 * order, a bank-system order lookup and four calls that start a payment. The lookups are parsed
 * into typed beans inside BaseResponseModel, but the four payment-start calls return the raw
 * response body as a String, so the caller has to interpret it.
 */
package com.tt.travel_and.pay.service;

import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.pay.bean.BankPayOrderBean;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.trip.bean.OrderBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayService {
    //查询优惠券
    @POST("https://api.service.example:8021/app/discount/querydiscountNew.api")
    Call<BaseResponseModel<PageBean<CouponBean>>> getCoupon(@Body RequestBody requestBody);

    //获取应付款
    @POST("https://api.service.example:8031/app/orderlist/orderdetail.api")
    Call<BaseResponseModel<OrderBean>> getReceivable(@Body RequestBody requestBody);

    //支付宝支付
    @POST("https://api.service.example:8051/app/alipay/alipayunifiedorder.api")
    Call<String> payAli(@Body RequestBody requestBody);

    //微信支付
    @POST("https://api.service.example:8051/app/wxpay/appunifiedorder.api")
    Call<String> payWX(@Body RequestBody requestBody);

    //银行支付—-H5拉起方式
    @POST("https://api.service.example:8051/app/cmbpay/cmbPaySummary_h5.api")
    Call<String> payBankH5(@Body RequestBody requestBody);

    //银行支付—-APP拉起方式
    @POST("https://api.service.example:8051/app/cmbpay/cmbPaySummary_app.api")
    Call<String> payBankApp(@Body RequestBody requestBody);

    //查询银行支付系统订单信息
    @POST("https://api.service.example:8051/app/cmbpay/cmbFindSingleOrder.api")
    Call<BaseResponseModel<BankPayOrderBean>> getBankOrder(@Body RequestBody requestBody);

}
