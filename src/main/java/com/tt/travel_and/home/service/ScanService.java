/*
 * Single Retrofit endpoint with an absolute URL, so any base URL does not apply; ScanCallManager
 * builds its request body.
 */
package com.tt.travel_and.home.service;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ScanService {
    /**
     * Binds the member to the recommender of a scanned code; the reply is read as text.
     */
    @POST("https://api.example:8011/app/recommend/bindRecommend.api")
    Call<String> doRecommend(@Body RequestBody body);
}
