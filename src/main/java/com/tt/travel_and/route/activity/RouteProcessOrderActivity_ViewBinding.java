/*
 * Looks up a map view and a cancel button by resource id, stores them in the activity's fields,
 * and nulls them again on unbind.
 */
package com.tt.travel_and.route.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tt.travel_and.R;

public class RouteProcessOrderActivity_ViewBinding implements Unbinder {
    private RouteProcessOrderActivity target;

    @UiThread
    public RouteProcessOrderActivity_ViewBinding(RouteProcessOrderActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RouteProcessOrderActivity_ViewBinding(RouteProcessOrderActivity target, View source) {
        this.target = target;

        // The required lookup throws if the id is missing or the view is of another type; the
        // quoted field name labels that error.
        target.mMvRouteCancel = Utils.findRequiredViewAsType(source, R.id.mv_route_process_order, "field 'mMvRouteCancel'", MapView.class);
        target.mBtnRouteCancel = Utils.findRequiredViewAsType(source, R.id.btn_route_process_order_cancel, "field 'mBtnRouteCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteProcessOrderActivity target = this.target;
        // A second unbind fails here, since the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMvRouteCancel = null;
        target.mBtnRouteCancel = null;
    }
}
