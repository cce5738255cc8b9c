/*
 * Success callbacks, one per result: the route and order lists, the OrderBean from an immediate or
 * appointment order, and a PriceRuleBean. It also inherits everything IBaseView declares.
 */
package com.tt.travel_and.route.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.route.bean.PriceRuleBean;
import com.tt.travel_and.route.bean.RouteBean;
import com.tt.travel_and.trip.bean.OrderBean;

import java.util.List;

public interface RoutePlayView extends IBaseView {
    void onGetRouteListSuc(List<RouteBean> beanList);
    void onGetOrderListSuc(List<OrderBean> beanList);
    void doPromptlyOrderSuc(OrderBean bean);
    void doAppointmentOrderSuc(OrderBean bean);
    void getPriceRuleSuc(PriceRuleBean bean);
}
