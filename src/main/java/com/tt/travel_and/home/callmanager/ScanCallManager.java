/*
 * Builds, without running, the call that binds the logged-in member to a recommender; memberId
 * comes from UserManager when the call is built, and the other two fields are passed through as
 * given.
 */
package com.tt.travel_and.home.callmanager;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.home.service.ScanService;

import retrofit2.Call;

public class ScanCallManager {
    public static Call doRecommendCall(String recommendId, String distType) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("memberId", UserManager.getInstance().getMemberId());
        requestModel.add("recommendId", recommendId);
        requestModel.add("distType", distType);
        return HttpManager.getInstance().req(ScanService.class).doRecommend(requestModel.getFinalRequestBody());
    }
}
