/*
 * Declares the carpool payment screen's presenter: it loads coupons page by page, pays an order
 * and asks for the bank's record of that payment, with results going to a view of type V.
 */
package com.tt.travel_and.route.presenter;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.pay.bean.PayRequestBean;
import com.tt.travel_and.route.bean.PinOrderBean;

public abstract class RoutePinPayPresenter<V extends IBaseView> extends BasePresenter<V> {
    /**
     * One page of the member's coupons.
     */
    public abstract void getCoupon(String pageNo, String pageSize);

    /**
     * Pays the order by the request's pay type; the outcome is posted as a PayResponseBean.
     */
    public abstract void onPay(PayRequestBean payRequestBean);

    /**
     * Asks the server for the bank's record of the order's payment.
     */
    public abstract void findCmbOrder(PinOrderBean orderBean);
}
