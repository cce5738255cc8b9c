/*
 * Adds three pairs of setup and teardown that must stay matched: EventBus registration, the
 * connectivity receiver, and passing activity lifecycle calls on to an optional MapView. Each is
 * set up in onCreate after super and undone in onDestroy before super, so subclasses find all of
 * them live during their own lifecycle code. The MapView is null on screens without a map, and
 * every hand-off checks for that.
 */
package com.tt.travel_and.base.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.amap.api.maps.MapView;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;

/**
 * Base of the map screens. It registers the screen on EventBus for its lifetime and watches the
 * connection: a lost connection shows the net error dialog, a regained one calls onNetConnected.
 * A screen with a map hands its MapView over through setMapView for the map's lifecycle calls.
 */
public abstract class BaseNetChangeReceiverActivity<V extends IBaseView, P extends BasePresenter<V>> extends BaseActivity<V, P> {
    /**
     * Runs on each connectivity broadcast; because that broadcast is sticky, it also runs once
     * right after registration with the current state.
     */
    private final BroadcastReceiver netChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                onNetConnected();
            } else {
                // Null listeners give a dialog whose buttons only close it; each new loss replaces
                // the open dialog instead of stacking another.
                dialogShowNetError(null, null);
            }
        }
    };
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
        registerReceiver(netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The connection is back; screens reload what they show.
     */
    protected void onNetConnected() {
    }

    /**
     * Asks for the location permissions; the answer goes to the listener.
     */
    protected void requestPermission(PermissionListener listener) {
        PermissionsUtil.requestPermission(mContext, listener, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Call it in the subclass's onCreate, before onResume, so the map gets its first resume and
     * every later lifecycle call.
     */
    protected void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map pauses before the activity does, the reverse of the order in onResume.
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed first; then the receiver and EventBus registrations from onCreate
        // are undone before the base class tears down.
        if (mapView != null) mapView.onDestroy();
        unregisterReceiver(netChangeReceiver);
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
