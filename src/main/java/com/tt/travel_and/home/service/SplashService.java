/*
 * Retrofit endpoint for the update check; its absolute URL overrides any base URL, and the
 * BaseResponseModel wrapper carries an UpDateBean for SplashPresenterImpl.
 */
package com.tt.travel_and.home.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.home.bean.UpDateBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SplashService {
    /**
     * The newest version for this app and version; no url means no update.
     */
    @POST("https://api.example:8011/app/version/checkUpdate.api")
    Call<BaseResponseModel<UpDateBean>> checkUpdate(@Body RequestBody body);
}
