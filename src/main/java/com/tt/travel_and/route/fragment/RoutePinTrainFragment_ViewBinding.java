/*
 * Ties RoutePinTrainFragment's two TextView fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.tt.travel_and.route.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class RoutePinTrainFragment_ViewBinding implements Unbinder {
  private RoutePinTrainFragment target;

  public RoutePinTrainFragment_ViewBinding(RoutePinTrainFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the field
    // text names the field in that error.
    target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route_pin_train_route, "field 'mTvRoute'", TextView.class);
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_route_pin_train_driver, "field 'mTvDriver'", TextView.class);
  }

  @Override
  public void unbind() {
    target.mTvRoute = null;
    target.mTvDriver = null;
    target = null;
  }
}
