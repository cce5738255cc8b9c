/*
 * Builds unexecuted Retrofit calls for the login flow. Each method fills a TravelRequestModel with
 * form fields plus a fixed appClientType value and converts it into a request body. It then hands
 * that body to the LoginService proxy from HttpManager. Callers such as VerifyPresenterImpl pass
 * the returned call to a net unit that runs it.
 */
package com.tt.travel_and.user.callmanager;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.user.service.LoginService;

import retrofit2.Call;

public class LoginCallManager {
    public static Call getCodeCall(String phone) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("phoneNumber", phone);
        requestModel.add("appClientType", "tianjin");
        return HttpManager.getInstance().req(LoginService.class).getCode(requestModel.getFinalRequestBody());
    }

    public static Call loginCall(String phone, String pass) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("phoneNumber", phone);
        requestModel.add("passWord", pass);
        requestModel.add("appClientType", "tianjin");
        // Location is read from the shared BaseVariable fields as they stand when the call is
        // built; nothing here checks that they were set.
        requestModel.add("lon",BaseVariable.longitude);
        requestModel.add("lat",BaseVariable.latitude);
        return HttpManager.getInstance().req(LoginService.class).login(requestModel.getFinalRequestBody());
    }
}
