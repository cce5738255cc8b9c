/*
 * Two Retrofit POSTs taking a caller-built RequestBody: getDetail returns a PinOrderBean wrapped
 * in BaseResponseModel, while getTicketCode returns the raw response body as a String for the
 * caller to parse.
 */
package com.tt.travel_and.route.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.route.bean.PinOrderBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoutePinTicketCodeService {
    @POST("https://api.example:8031/app/siteCarpool/getMemberPieceListDetail.api")
    Call<BaseResponseModel<PinOrderBean>> getDetail(@Body RequestBody requestBody);
    @POST("https://api.example:8031/app/siteCarpool/getTicket.api")
    Call<String> getTicketCode(@Body RequestBody requestBody);
}
