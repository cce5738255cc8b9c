/*
 * Declares the callbacks through which RoutePresenterImpl hands an in-trip order's detail and the
 * driver's track to its screen.
 */
package com.tt.travel_and.route.view;

import com.amap.api.services.core.LatLonPoint;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.trip.bean.OrderBean;

import java.util.List;

public interface RouteView extends IBaseView {
    /**
     * The order as the server has it now; orderStatus is the status it was asked for.
     */
    void getOrderDetailSuc(OrderBean orderBean, String orderStatus);

    /**
     * The driven track, a list the view may change.
     */
    void getDriverPointsSuc(List<LatLonPoint> points);
}
