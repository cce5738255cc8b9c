/*
 * Declares the two endpoints used by LoginCallManager. getCode returns the raw response as a
 * String, which matches StringNetUnit in VerifyPresenterImpl. login returns UserInfoBaseBean
 * inside BaseResponseModel, which matches BeanNetUnit there.
 */
package com.tt.travel_and.user.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.user.bean.UserInfoBaseBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {
    @POST("https://api.example:8021/app/member/sendcode.api")
    Call<String> getCode(@Body RequestBody body);

    @POST("https://api.example:8021/app/member/login.api")
    Call<BaseResponseModel<UserInfoBaseBean>> login(@Body RequestBody body);
}
