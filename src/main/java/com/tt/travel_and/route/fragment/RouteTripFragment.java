/*
 * Reuses the waiting screen for an order on its trip: the parent inflates the layout and loads the
 * driver info, this class swaps in the trip driver call by overriding getDriverCall, and it shows
 * the alarm button. The alarm request is built only on a click, so its net unit may still be null
 * when the view goes.
 */
package com.tt.travel_and.route.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tt.travel_and.R;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.net.listener.ToastNetListener;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.route.callmanager.RouteCallManager;

import retrofit2.Call;

/**
 * 行程中: the driver and car, and the alarm button.
 */
public class RouteTripFragment extends RouteWaitFragment {
    private StringNetUnit policeNetUnit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first: the parent inflates the layout and sets order, which getDriverCall and
        // the alarm both read.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View alarm = view.findViewById(R.id.btn_route_alarm);
        // The button sits in the shared layout; this screen makes it visible.
        alarm.setVisibility(View.VISIBLE);
        alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPolice((IBaseView) getActivity());
            }
        });
        return view;
    }

    @Override
    protected Call getDriverCall() {
        return RouteCallManager.getTripDriverCall(order.getId());
    }

    //一键报警
    private void reportPolice(final IBaseView view) {
        policeNetUnit = new StringNetUnit()
                .setCall(RouteCallManager.reportPoliceCall(order.getId()))
                .request(new ToastNetListener<String>(view) {
                    @Override
                    public void onSuc(String result) {
                        view.toast(getString(R.string.route_trip_alarm_suc));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (policeNetUnit != null) {
            policeNetUnit.cancel();
        }
    }
}
