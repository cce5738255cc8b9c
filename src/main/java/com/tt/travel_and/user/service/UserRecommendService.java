/*
 * Declares one POST that returns UserRecommendBean wrapped in BaseResponseModel. Callers build the
 * request body themselves, and the absolute URL overrides any base URL.
 */
package com.tt.travel_and.user.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.user.bean.UserRecommendBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserRecommendService {
    @POST("https://api.example:8011/app/recommend/getMyRecommendId.api")
    Call<BaseResponseModel<UserRecommendBean>> getRecommend(@Body RequestBody body);
}
