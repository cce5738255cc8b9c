/*
 * Three Retrofit POSTs that each take a caller-built RequestBody and return a Call for a
 * BaseResponseModel. getPinRoute and getPinSite return plain lists of PinRouteBean and
 * PinSiteBean. getPinOrder instead returns PinOrderBean items inside a PageBean, so paging data
 * arrives with that result.
 */
package com.tt.travel_and.route.service;

import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.bean.PinRouteBean;
import com.tt.travel_and.route.bean.PinSiteBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoutePinService {

    @POST("https://api.example:8031/app/siteCarpool/getMemberEnableOrderList.api")
    Call<BaseResponseModel<List<PinRouteBean>>> getPinRoute(@Body RequestBody requestBody);
    @POST("https://api.example:8031/app/siteCarpool/getMemberPieceLists.api")
    Call<BaseResponseModel<PageBean<PinOrderBean>>> getPinOrder(@Body RequestBody requestBody);
    @POST("https://api.example:8031/app/siteCarpool/getSiteList.api")
    Call<BaseResponseModel<List<PinSiteBean>>> getPinSite(@Body RequestBody requestBody);
}
