/*
 * Builds, without running, the update-check call for SplashPresenterImpl; the only fields it adds
 * are the given app version and package name.
 */
package com.tt.travel_and.home.callmanager;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.home.service.SplashService;

import retrofit2.Call;

public class SplashCallManager {
    public static Call checkUpdateCall(String appVersion, String packageName) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("appVersion", appVersion);
        requestModel.add("packageName", packageName);
        return HttpManager.getInstance().req(SplashService.class).checkUpdate(requestModel.getFinalRequestBody());
    }
}
