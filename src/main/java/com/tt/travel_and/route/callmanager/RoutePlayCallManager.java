/*
 * Builds the Retrofit calls of planning a ride through RoutePlayService, each from a fresh request
 * model. The two order calls share orderBody, so an instant and a booked order send the same field
 * set and differ only in the service method.
 */
package com.tt.travel_and.route.callmanager;

import com.google.gson.JsonElement;
import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.route.service.RoutePlayService;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Calls of the ride planning screen: ride types, fare rule and placing an order.
 */
public class RoutePlayCallManager {
    private static RoutePlayService service() {
        return HttpManager.getInstance().req(RoutePlayService.class);
    }

    //当地可用的车型菜单
    public static Call getRouteListCall(String adcode, String userType) {
        return service().getRouteList(new TravelRequestModel().add("adcode", adcode).add("user_type", userType).getFinalRequestBody());
    }

    /**
     * The fare rule; the ride screen sends (driverType, lat, lon), the billing rule screen
     * (cityCode, plateType, brandId).
     */
    public static Call getPriceRule(String key, String arg1, String arg2) {
        // The values always go under the fixed names key, arg1 and arg2, whichever of the two sets
        // is sent.
        return service().getPriceRule(new TravelRequestModel().add("key", key).add("arg1", arg1).add("arg2", arg2).getFinalRequestBody());
    }

    public static Call doPromptlyOrder(RouteRequestBean request) {
        return service().doPromptlyOrder(orderBody(request));
    }

    public static Call doAppointmentOrder(RouteRequestBean request) {
        return service().doAppointmentOrder(orderBody(request));
    }

    // the fields the caller set
    private static RequestBody orderBody(RouteRequestBean request) {
        TravelRequestModel model = new TravelRequestModel();
        // Each value goes through getAsString, so the bean's fields have to be plain values such
        // as numbers or strings; a number like 12.5 is sent as the text "12.5".
        for (Map.Entry<String, JsonElement> field : JSONUtil.objectToJSON(request).getAsJsonObject().entrySet()) {
            model.add(field.getKey(), field.getValue().getAsString());
        }
        return model.getFinalRequestBody();
    }
}
