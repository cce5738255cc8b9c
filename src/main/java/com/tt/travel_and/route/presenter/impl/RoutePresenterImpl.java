/*
 * Loads an in-trip order's detail and the driver's recorded points, each through its own
 * BeanNetUnit, and hands the results to RouteView. Each unit is kept in a field so that cancelBiz
 * can cancel both requests. A new call replaces its field, so only the latest request of each kind
 * can be cancelled. Failures are left to ToastNetListener; onSuc runs only for a successful reply.
 */
package com.tt.travel_and.route.presenter.impl;

import com.amap.api.services.core.LatLonPoint;
import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.ToastNetListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.route.bean.DriverPointBean;
import com.tt.travel_and.route.callmanager.RouteCallManager;
import com.tt.travel_and.route.view.RouteView;
import com.tt.travel_and.trip.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程中的订单: its detail and the driven track.
 */
public class RoutePresenterImpl extends BasePresenter<RouteView> {
    BeanNetUnit orderNetUnit;
    BeanNetUnit pointNetUnit;

    /**
     * orderStatus is not sent to the server. It is passed back unchanged, so the view can tell
     * which status it asked about.
     */
    public void getOrderDetail(String orderId, final String orderStatus) {
        orderNetUnit = new BeanNetUnit<OrderBean>()
                .setCall(RouteCallManager.getOrderDetailCall(orderId))
                .request(new ToastNetListener<OrderBean>(mView) {
                    @Override
                    public void onSuc(OrderBean bean) {
                        mView.getOrderDetailSuc(bean, orderStatus);
                    }
                });
    }

    public void getDirverPoint(String orderId, String orderStatus) {
        pointNetUnit = new BeanNetUnit<PageBean<DriverPointBean>>()
                .setCall(RouteCallManager.getDriverPointsCall(orderId, orderStatus))
                .request(new ToastNetListener<PageBean<DriverPointBean>>(mView) {
                    @Override
                    public void onSuc(PageBean<DriverPointBean> page) {
                        // When the page is null or has no entries, the list stays empty, so the
                        // view always gets a non-null list.
                        List<LatLonPoint> points = new ArrayList<>();
                        if (page != null && CollectionUtil.isNotEmpty(page.getList())) {
                            for (DriverPointBean point : page.getList()) {
                                // Each point is converted in the page's order, so the track keeps
                                // the order the server returned.
                                points.add(new LatLonPoint(point.getLat(), point.getLon()));
                            }
                        }
                        mView.getDriverPointsSuc(points);
                    }
                });
    }

    @Override
    public void cancelBiz() {
        // Cancels both the detail request and the track request, whichever of them were started.
        cancelRequest(orderNetUnit, pointNetUnit);
    }
}
