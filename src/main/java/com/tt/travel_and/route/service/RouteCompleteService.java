/*
 * One Retrofit POST, getEvaluation, that sends a caller-built RequestBody and returns a Call for
 * an EvaluateBean wrapped in BaseResponseModel.
 */
package com.tt.travel_and.route.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.route.bean.EvaluateBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RouteCompleteService {
    @POST("https://api.example:8021/app/evaluate/queryevaluate.api")
    Call<BaseResponseModel<EvaluateBean>> getEvaluation(@Body RequestBody requestBody);
}
