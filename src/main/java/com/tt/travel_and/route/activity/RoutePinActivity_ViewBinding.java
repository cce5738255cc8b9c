/*
 * Puts the route recycler view into RoutePinActivity's field from a given root view and clears it
 * on unbind. There is no click wiring and no decor-view constructor.
 */
package com.tt.travel_and.route.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class RoutePinActivity_ViewBinding implements Unbinder {
  private RoutePinActivity target;

  public RoutePinActivity_ViewBinding(RoutePinActivity target, View source) {
    this.target = target;
    target.mRvRoutePin = Utils.findRequiredViewAsType(source, R.id.rv_route_pin, "field 'mRvRoutePin'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target.mRvRoutePin = null;
    target = null;
  }
}
