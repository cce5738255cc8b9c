/*
 * Shows the driver and car for an order that waits to be picked up: onCreateView reads
 * "routeOrder", starts the request from getDriverCall and writes name and plate into one text
 * line. Subclasses change only which call is made, by overriding getDriverCall as
 * RouteTripFragment does.
 */
package com.tt.travel_and.route.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.net.listener.ToastNetListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.route.bean.DriverInfoBean;
import com.tt.travel_and.route.callmanager.RouteCallManager;
import com.tt.travel_and.trip.bean.OrderBean;

import retrofit2.Call;

/**
 * 等待接驾: the driver and car coming to the passenger.
 */
public class RouteWaitFragment extends Fragment {
    /**
     * Protected so that subclasses build their calls from the same order.
     */
    protected OrderBean order;
    private BeanNetUnit driverNetUnit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_driver, container, false);
        // order has to be set before getDriverCall runs two lines below, since overrides read it
        // too.
        order = (OrderBean) getArguments().getSerializable("routeOrder");
        final TextView tvDriver = view.findViewById(R.id.tv_route_driver);
        driverNetUnit = new BeanNetUnit<DriverInfoBean>()
                .setCall(getDriverCall())
                .request(new ToastNetListener<DriverInfoBean>((IBaseView) getActivity()) {
                    @Override
                    public void onSuc(DriverInfoBean bean) {
                        tvDriver.setText(getString(R.string.route_driver_info, bean.getDriverName(), bean.getPlateNo()));
                    }
                });
        return view;
    }

    protected Call getDriverCall() {
        return RouteCallManager.getWaitDriverCall(order.getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Always set in onCreateView, so no null check is needed.
        driverNetUnit.cancel();
    }
}
