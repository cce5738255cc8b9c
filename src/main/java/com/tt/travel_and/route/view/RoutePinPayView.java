/*
 * Declares the carpool payment screen's callbacks: a page of coupons, and the bank's record of an
 * order's payment, which answer RoutePinPayPresenter's getCoupon and findCmbOrder.
 */
package com.tt.travel_and.route.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.pay.bean.BankPayOrderBean;
import com.tt.travel_and.pay.bean.CouponBean;

import java.util.List;

public interface RoutePinPayView extends IBaseView {
    void getCouponSuc(List<CouponBean> coupons);

    void getBankOrderSuc(BankPayOrderBean bankPayOrder);
}
