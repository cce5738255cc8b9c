/*
 * Builds the Retrofit calls for paying a carpool order but starts none of them; the caller runs
 * each. The coupon and bank-order calls build their own bodies. The four pay channels share
 * payBody, so each channel gets the same member, order, amount and coupon fields. The member id is
 * read from UserManager at the moment a call is built.
 */
package com.tt.travel_and.route.callmanager;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.pay.bean.PayRequestBean;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.service.PinPayService;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Calls of the carpool payment: coupons, one pay call a channel, and the bank order check.
 */
public class PinPayCallManager {
    /**
     * pageNo is sent under the key pageNum; both page values pass through as strings without
     * checks.
     */
    public static Call getCouponCall(String pageNo, String pageSize) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("memberId", UserManager.getInstance().getMemberId());
        requestModel.add("pageNum", pageNo);
        requestModel.add("pageSize", pageSize);
        return service().getCoupon(requestModel.getFinalRequestBody());
    }

    public static Call getAliPayCall(PayRequestBean payRequest) {
        return service().payAli(payBody(payRequest));
    }

    public static Call getWXPayCall(PayRequestBean payRequest) {
        return service().payWX(payBody(payRequest));
    }

    /**
     * The bank app and bank H5 channels differ only in the service method they call.
     */
    public static Call getBankPayCall(PayRequestBean payRequest) {
        return service().payBankApp(payBody(payRequest));
    }

    public static Call getBankPayH5Call(PayRequestBean payRequest) {
        return service().payBankH5(payBody(payRequest));
    }

    /**
     * Asks for the bank's record of the given carpool order, keyed by member and order id.
     */
    public static Call getBankPayOrderCall(PinOrderBean order) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("memberId", UserManager.getInstance().getMemberId());
        requestModel.add("orderId", order.getId());
        return service().getBankOrder(requestModel.getFinalRequestBody());
    }

    /**
     * Every channel is asked for the same payment.
     */
    private static RequestBody payBody(PayRequestBean payRequest) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("memberId", UserManager.getInstance().getMemberId());
        requestModel.add("orderId", payRequest.getOrderId());
        requestModel.add("payMoney", payRequest.getPayMoney());
        requestModel.add("couponId", payRequest.getCouponId());
        return requestModel.getFinalRequestBody();
    }

    /**
     * Looked up on every call; HttpManager supplies the PinPayService instance.
     */
    private static PinPayService service() {
        return HttpManager.getInstance().req(PinPayService.class);
    }
}
