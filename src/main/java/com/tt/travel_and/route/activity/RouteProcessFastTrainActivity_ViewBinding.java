/*
 * Attaches the fast-train process screen's map view and count-down view to the activity, from its
 * window or a given root, and detaches both on unbind.
 */
package com.tt.travel_and.route.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tt.travel_and.R;

public class RouteProcessFastTrainActivity_ViewBinding implements Unbinder {
  private RouteProcessFastTrainActivity target;

  @UiThread
  public RouteProcessFastTrainActivity_ViewBinding(RouteProcessFastTrainActivity target) {
    // Uses the decor view, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteProcessFastTrainActivity_ViewBinding(RouteProcessFastTrainActivity target, View source) {
    this.target = target;

    target.mMvRouteProcessNow = Utils.findRequiredViewAsType(source, R.id.mv_route_process_now, "field 'mMvRouteProcessNow'", MapView.class);
    // Bound as a plain View, so the layout may use any view type for this id.
    target.mVrouteProcessNowCountDown = Utils.findRequiredView(source, R.id.v_route_process_now_count_down, "field 'mVrouteProcessNowCountDown'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteProcessFastTrainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMvRouteProcessNow = null;
    target.mVrouteProcessNowCountDown = null;
  }
}
