/*
 * Declares the ride-request screen's presenter: fare rules at a position, immediate and scheduled
 * orders built from a RouteRequestBean, the member's orders by status, and routes by adcode and
 * user type; ids and coordinates are passed as strings.
 */
package com.tt.travel_and.route.presenter;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.route.bean.RouteRequestBean;

public abstract class RoutePlayPresenter<V extends IBaseView> extends BasePresenter<V> {
    public abstract void getPriceRule(String driverType, String lat, String lon);

    public abstract void doPromptlyOrder(RouteRequestBean requestBean);

    public abstract void doAppointmentOrder(RouteRequestBean requestBean);

    public abstract void getOrderList(String orderStatus, String memberId);

    public abstract void getRouteList(String adcode, String userType);
}
