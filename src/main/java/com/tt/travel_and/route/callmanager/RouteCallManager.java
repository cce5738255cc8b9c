/*
 * Builds the Retrofit calls of a running ride order without starting them; the route fragments run
 * them through net units. orderModel is the shared base: every call starts from orderId and
 * memberId, and some chain further add calls onto it. All services, whether payment, route, wait,
 * trip, evaluation, complete or cancel, are reached through req.
 */
package com.tt.travel_and.route.callmanager;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.pay.service.PayService;
import com.tt.travel_and.route.service.RouteCompleteService;
import com.tt.travel_and.route.service.RouteEvaluationService;
import com.tt.travel_and.route.service.RouteService;
import com.tt.travel_and.route.service.RouteTripService;
import com.tt.travel_and.route.service.RouteWaitService;
import com.tt.travel_and.trip.service.OrderCancelService;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Calls of a running order (following, paying, evaluating, cancelling); each carries orderId and
 * memberId.
 */
public class RouteCallManager {
    /**
     * A new model on every call, so fields added for one call never turn up in another.
     */
    private static TravelRequestModel orderModel(String orderId) {
        return new TravelRequestModel().add("orderId", orderId).add("memberId", UserManager.getInstance().getMemberId());
    }

    private static <S> S req(Class<S> service) {
        return HttpManager.getInstance().req(service);
    }

    //订单详情,含应付金额
    public static Call getOrderDetailCall(String orderId) {
        return req(PayService.class).getReceivable(orderModel(orderId).getFinalRequestBody());
    }

    //车辆在该状态下的轨迹点
    public static Call getDriverPointsCall(String orderId, String orderStatus) {
        // orderStatus goes as a string on top of orderId and memberId.
        return req(RouteService.class).getDriverPoints(orderModel(orderId).add("orderStatus", orderStatus).getFinalRequestBody());
    }

    public static Call getWaitDriverCall(String orderId) {
        return req(RouteWaitService.class).getDriverInfo(orderModel(orderId).getFinalRequestBody());
    }

    public static Call getTripDriverCall(String orderId) {
        return req(RouteTripService.class).getDriverInfo(orderModel(orderId).getFinalRequestBody());
    }

    //一键报警,带乘客当前位置
    public static Call reportPoliceCall(String orderId) {
        // The position is read from BaseVariable when the call is built, not when it runs, so a
        // call built earlier sends the older position.
        TravelRequestModel model = orderModel(orderId).add("lat", BaseVariable.latitude).add("lon", BaseVariable.longitude);
        return req(RouteTripService.class).reportPolice(model.getFinalRequestBody());
    }

    public static Call doEvaluationCall(String orderId, int score, String content) {
        // The score arrives as an int; RouteEvaluationFragment truncates the rating bar value
        // before passing it.
        return req(RouteEvaluationService.class).doEvaluation(orderModel(orderId).add("score", score).add("content", content).getFinalRequestBody());
    }

    public static Call getEvaluationCall(String orderId) {
        return req(RouteCompleteService.class).getEvaluation(orderModel(orderId).getFinalRequestBody());
    }

    /**
     * payType 0 Alipay, 1 WeChat, 2 bank app.
     */
    public static Call getPayCall(int payType, String orderId) {
        // Every channel gets the same body; only the service method differs. Example: payType 2,
        // or any value other than 0 and 1, picks payBankApp.
        RequestBody body = orderModel(orderId).getFinalRequestBody();
        PayService service = req(PayService.class);
        return payType == 0 ? service.payAli(body) : payType == 1 ? service.payWX(body) : service.payBankApp(body);
    }

    public static Call cancelOrderCall(String orderId) {
        return req(OrderCancelService.class).cancelOrder(orderModel(orderId).getFinalRequestBody());
    }
}
