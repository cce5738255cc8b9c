/*
 * Lists carpool routes. The recycler view's adapter wraps pinRoutes directly, and one network
 * request in onCreate refills that list and tells the adapter to redraw. Because the adapter and
 * the request share the same list object, the list is changed in place rather than replaced.
 */
package com.tt.travel_and.route.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.net.listener.ScreenNetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.route.adapter.RoutePinAdapter;
import com.tt.travel_and.route.bean.PinRouteBean;
import com.tt.travel_and.route.callmanager.RoutePinCallManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼车路线：可拼的路线，每条的按钮去确认下单
 */
public class RoutePinActivity extends RootActivity {
    @BindView(R.id.rv_route_pin)
    RecyclerView mRvRoutePin;
    /**
     * Final and shared with RoutePinAdapter; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private final List<PinRouteBean> pinRoutes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_pin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.route_pin_title));
        initTitleBar();
        mRvRoutePin.setLayoutManager(new LinearLayoutManager(this));
        mRvRoutePin.setAdapter(new RoutePinAdapter(this, R.layout.item_route_pin, pinRoutes));
        new BeanNetUnit<List<PinRouteBean>>()
                .setCall(RoutePinCallManager.getPinRouteCall())
                .request(new ScreenNetBeanListener<List<PinRouteBean>>(this) {
                    @Override
                    public void onSuc(List<PinRouteBean> routes) {
                        // Clearing first means a null or empty response shows an empty list
                        // instead of keeping stale routes.
                        pinRoutes.clear();
                        if (CollectionUtil.isNotEmpty(routes)) {
                            pinRoutes.addAll(routes);
                        }
                        // Needed because the adapter is not told about in-place changes to its
                        // backing list.
                        mRvRoutePin.getAdapter().notifyDataSetChanged();
                    }
                });
    }
}
