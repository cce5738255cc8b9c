/*
 * Declares the Retrofit endpoint that saves a common address. The body is the request model built
 * by SearchAddressCallManager, and the reply is wrapped in BaseResponseModel.
 */
package com.tt.travel_and.search.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.search.bean.UpdateAddressBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchAddressService {
    /**
     * Saves a place as the member's common address of the given type.
     */
    @POST("https://api.example:8021/app/member/updateaddress.api")
    Call<BaseResponseModel<UpdateAddressBean>> updateAddress(@Body RequestBody body);
}
