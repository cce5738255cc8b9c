/*
 * Retrofit interface for the home screen's three POST endpoints, each on its own absolute URL, so
 * a client base URL does not apply. Two replies are wrapped in BaseResponseModel, while
 * registration's is read as raw text.
 */
package com.tt.travel_and.home.service;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.home.bean.AdvertiseBean;
import com.tt.travel_and.home.bean.NearCarBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeService {
    @POST("https://api.example:8011/app/advert/getAdvert.api")
    Call<BaseResponseModel<AdvertiseBean>> getAdvert(@Body RequestBody body);

    @POST("https://api.example:8031/app/vehicle/nearcar.api")
    Call<BaseResponseModel<List<NearCarBean>>> getNearCar(@Body RequestBody body);

    /**
     * Registers the member's push device token; the reply is read as text.
     */
    @POST("https://api.example:8021/app/member/registerdevice.api")
    Call<String> registerDeviceToken(@Body RequestBody body);
}
