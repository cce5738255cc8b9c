/*
 * Shows a carpool order during its trip: the start and end names come straight from the
 * "routePinOrder" argument, and the driver line is filled in when the driver request returns.
 * ButterKnife.bind sets the two TextView fields through RoutePinTrainFragment_ViewBinding, so it
 * must run before they are used.
 */
package com.tt.travel_and.route.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.net.listener.ScreenNetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.route.bean.PinDriverBean;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.callmanager.RoutePinCallManager;

/**
 * 拼车行程：订单 ("routePinOrder") 的起终点和司机
 */
public class RoutePinTrainFragment extends Fragment {
    /**
     * Package-private, because the binding class assigns these fields directly.
     */
    @BindView(R.id.tv_route_pin_train_route)
    TextView mTvRoute;
    @BindView(R.id.tv_route_pin_train_driver)
    TextView mTvDriver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_pin_train, container, false);
        ButterKnife.bind(this, view);
        PinOrderBean pinOrder = (PinOrderBean) getArguments().getSerializable("routePinOrder");
        // The route line needs no request; only the driver line waits on the network.
        mTvRoute.setText(getString(R.string.route_pin_route, pinOrder.getStartName(), pinOrder.getEndName()));
        // The activity has to be a RootActivity, as the cast for the listener requires.
        new BeanNetUnit<PinDriverBean>()
                .setCall(RoutePinCallManager.getDriverInfoCall(pinOrder))
                .request(new ScreenNetBeanListener<PinDriverBean>((RootActivity) getActivity()) {
                    @Override
                    public void onSuc(PinDriverBean driver) {
                        mTvDriver.setText(getString(R.string.route_pin_train_driver, driver.getDriverName(), driver.getPlateNumber()));
                    }
                });
        return view;
    }
}
