/*
 * Binds the same four marker-item views as the other marker holders, here into
 * RoutePlayActivity.Viewholder, from the item's root view, and clears them in unbind.
 */
package com.tt.travel_and.route.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class RoutePlayActivity$Viewholder_ViewBinding implements Unbinder {
  private RoutePlayActivity.Viewholder target;

  @UiThread
  public RoutePlayActivity$Viewholder_ViewBinding(RoutePlayActivity.Viewholder target, View source) {
    this.target = target;

    // The container is typed as ViewGroup, so any layout class works there. The other three must
    // be TextView, TextView and ImageView, or binding throws.
    target.mVpMarkerCountDown = Utils.findRequiredViewAsType(source, R.id.ll_amap_item_route, "field 'mVpMarkerCountDown'", ViewGroup.class);
    target.mTvMarkerCountDown = Utils.findRequiredViewAsType(source, R.id.tv_amap_item_route_msg, "field 'mTvMarkerCountDown'", TextView.class);
    target.mTvMarkerAddress = Utils.findRequiredViewAsType(source, R.id.tv_amap_item_marker_place, "field 'mTvMarkerAddress'", TextView.class);
    target.mIvMarkerIcon = Utils.findRequiredViewAsType(source, R.id.iv_amap_item_marker_icon, "field 'mIvMarkerIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePlayActivity.Viewholder target = this.target;
    // A second unbind throws instead of quietly doing nothing, and the holder's fields are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpMarkerCountDown = null;
    target.mTvMarkerCountDown = null;
    target.mTvMarkerAddress = null;
    target.mIvMarkerIcon = null;
  }
}
