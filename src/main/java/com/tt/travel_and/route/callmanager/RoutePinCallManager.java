/*
 * Builds the Retrofit calls of the carpool flow, each from a fresh TravelRequestModel: list the
 * routes, list the member's orders, place an order on a route, then fetch its ticket code and
 * driver. The order calls take their ids from the beans the screens already hold. Most read the
 * member id from UserManager; getPinOrderCall takes it as an argument and getDriverInfoCall sends
 * none.
 */
package com.tt.travel_and.route.callmanager;

import android.text.TextUtils;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.bean.PinRouteBean;
import com.tt.travel_and.route.service.RoutePinConfirmOrderService;
import com.tt.travel_and.route.service.RoutePinService;
import com.tt.travel_and.route.service.RoutePinTicketCodeService;
import com.tt.travel_and.route.service.RoutePinTrainService;

import java.util.List;

import retrofit2.Call;

/**
 * Calls of the carpool screens: the member's orders, the routes to join, placing an order, its ticket code and driver.
 */
public class RoutePinCallManager {
    /**
     * Asks for the carpool routes with nothing but the member id.
     */
    public static Call getPinRouteCall() {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("memberId", UserManager.getInstance().getMemberId());
        return HttpManager.getInstance().req(RoutePinService.class).getPinRoute(requestModel.getFinalRequestBody());
    }

    /**
     * The member's carpool orders in the given statuses, sent as "1000,2000".
     */
    public static Call getPinOrderCall(String memberId, List<String> orderStatus) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("memberId", memberId);
        // TextUtils.join puts a comma between items: ["1000", "2000"] becomes "1000,2000", one
        // item is sent alone and an empty list sends an empty string.
        requestModel.add("orderStatus", TextUtils.join(",", orderStatus));
        return HttpManager.getInstance().req(RoutePinService.class).getPinOrder(requestModel.getFinalRequestBody());
    }

    public static Call doPinOrderCall(PinRouteBean pinRoute) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("memberId", UserManager.getInstance().getMemberId());
        // The route id alone identifies what is ordered; the seats and price on the bean are not
        // sent.
        requestModel.add("routeId", pinRoute.getId());
        return HttpManager.getInstance().req(RoutePinConfirmOrderService.class).doPinOrder(requestModel.getFinalRequestBody());
    }

    public static Call getTicketCodeCall(PinOrderBean pinOrder) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("memberId", UserManager.getInstance().getMemberId());
        requestModel.add("orderId", pinOrder.getId());
        return HttpManager.getInstance().req(RoutePinTicketCodeService.class).getTicketCode(requestModel.getFinalRequestBody());
    }

    public static Call getDriverInfoCall(PinOrderBean pinOrder) {
        TravelRequestModel requestModel = new TravelRequestModel();
        // Only orderId is sent here, unlike the other order calls, which add memberId.
        requestModel.add("orderId", pinOrder.getId());
        return HttpManager.getInstance().req(RoutePinTrainService.class).getDriverInfo(requestModel.getFinalRequestBody());
    }
}
