/*
 * Builds the Retrofit calls behind the home screen. Each method fills a TravelRequestModel, turns
 * it into a request body and asks HttpManager for a HomeService proxy. The calls come back
 * unexecuted; HomePresenterImpl hands them to a net unit, which runs them and can cancel them
 * later.
 */
package com.tt.travel_and.home.callmanager;

import com.amap.api.services.core.LatLonPoint;
import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.home.service.HomeService;

import retrofit2.Call;

public class HomeCallManager {
    public static Call getAdvertCall() {
        // The advert request adds no fields of its own to the model.
        return HttpManager.getInstance().req(HomeService.class).getAdvert(new TravelRequestModel().getFinalRequestBody());
    }

    public static Call getNearCarCall(LatLonPoint point) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("lat", point.getLatitude());
        requestModel.add("lon", point.getLongitude());
        return HttpManager.getInstance().req(HomeService.class).getNearCar(requestModel.getFinalRequestBody());
    }

    public static Call registerDeviceTokenCall(String deviceToken, String deviceType, String appType) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("deviceToken", deviceToken);
        requestModel.add("deviceType", deviceType);
        requestModel.add("appType", appType);
        // memberId is read when the call is built, so it reflects the login state at that moment.
        requestModel.add("memberId", UserManager.getInstance().getMemberId());
        return HttpManager.getInstance().req(HomeService.class).registerDeviceToken(requestModel.getFinalRequestBody());
    }
}
