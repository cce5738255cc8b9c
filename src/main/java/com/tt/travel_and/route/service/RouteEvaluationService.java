/*
 * One Retrofit POST, doEvaluation, that submits a caller-built RequestBody and returns a Call for
 * the resulting EvaluateBean inside BaseResponseModel.
 */
package com.tt.travel_and.route.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.route.bean.EvaluateBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RouteEvaluationService {
    @POST("https://api.example:8021/app/evaluate/evaluate.api")
    Call<BaseResponseModel<EvaluateBean>> doEvaluation(@Body RequestBody requestBody);
}
