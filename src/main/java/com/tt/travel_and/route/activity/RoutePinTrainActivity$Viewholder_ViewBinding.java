/*
 * Binds a map marker item's views into a RoutePinTrainActivity.Viewholder: the place text, the
 * route message text, the marker icon and the route container. The container is typed only as
 * ViewGroup, so the layout can use any container class for it. unbind clears the four fields and
 * releases the holder.
 */
package com.tt.travel_and.route.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class RoutePinTrainActivity$Viewholder_ViewBinding implements Unbinder {
  private RoutePinTrainActivity.Viewholder target;

  public RoutePinTrainActivity$Viewholder_ViewBinding(RoutePinTrainActivity.Viewholder target, View source) {
    this.target = target;
    // Lookups run against source, the item's own root view, because there is no window constructor
    // for a holder.
    target.mTvMarkerAddress = Utils.findRequiredViewAsType(source, R.id.tv_amap_item_marker_place, "field 'mTvMarkerAddress'", TextView.class);
    target.mTvMarkerCountDown = Utils.findRequiredViewAsType(source, R.id.tv_amap_item_route_msg, "field 'mTvMarkerCountDown'", TextView.class);
    target.mIvMarkerIcon = Utils.findRequiredViewAsType(source, R.id.iv_amap_item_marker_icon, "field 'mIvMarkerIcon'", ImageView.class);
    target.mVpMarkerCountDown = Utils.findRequiredViewAsType(source, R.id.ll_amap_item_route, "field 'mVpMarkerCountDown'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    target.mTvMarkerAddress = null;
    target.mTvMarkerCountDown = null;
    target.mIvMarkerIcon = null;
    target.mVpMarkerCountDown = null;
    target = null;
  }
}
