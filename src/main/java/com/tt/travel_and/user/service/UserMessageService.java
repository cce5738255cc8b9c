/*
 * Declares three user-profile POSTs. getUserInfo and upUserInfo each send a request body and
 * return UserInfoBean inside BaseResponseModel. uploadHeader sends a MultipartBody instead and
 * gets the raw String response.
 */
package com.tt.travel_and.user.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.user.bean.UserInfoBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserMessageService {
    @POST("https://api.example:8031/app/orderlist/getmember.api")
    Call<BaseResponseModel<UserInfoBean>> getUserInfo(@Body RequestBody body);

    @POST("https://api.example:8021/app/member/update.api")
    Call<BaseResponseModel<UserInfoBean>> upUserInfo(@Body RequestBody body);

    @POST("https://api.example:8021/app/member/uploadimg.api")
    Call<String> uploadHeader(@Body MultipartBody body);
}
