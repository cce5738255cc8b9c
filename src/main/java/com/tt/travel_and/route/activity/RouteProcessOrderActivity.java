/*
 * Shows a waiting-for-answer screen with a map. It reads the depart and arrive addresses from the
 * intent and forwards the map's lifecycle calls.
 */
package com.tt.travel_and.route.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.search.bean.AddressBean;

public class RouteProcessOrderActivity extends RootActivity {
    @BindView(R.id.btn_route_process_order_cancel)
    Button mBtnRouteCancel;
    @BindView(R.id.mv_route_process_order)
    MapView mMvRouteCancel;

    private AddressBean departAddress;
    private AddressBean arriveAddress;
    private LatLonPoint departPoint;
    private LatLonPoint arrivePoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs its lifecycle forwarded, onCreate with the saved state.
        mMvRouteCancel.onCreate(savedInstanceState);
        setTitleText("等待应答");
        initTitleBar();
        initAddresses();
    }

    private void initAddresses() {
        // Both extras must be present as Parcelable AddressBeans, because getLatLonPoint is called
        // on each one.
        departAddress = getIntent().getParcelableExtra("departAddress");
        arriveAddress = getIntent().getParcelableExtra("arriveAddress");
        departPoint = departAddress.getLatLonPoint();
        arrivePoint = arriveAddress.getLatLonPoint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView resumes after the activity and pauses before it, matching the activity's own
        // order.
        mMvRouteCancel.onResume();
    }

    @Override
    protected void onPause() {
        mMvRouteCancel.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own onDestroy runs.
        mMvRouteCancel.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_process_order;
    }
}
