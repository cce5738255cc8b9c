/*
 * Binds the carpool train screen's fragment container and its map view from a root view, and
 * clears both on unbind.
 */
package com.tt.travel_and.route.activity;

import android.view.View;
import android.widget.LinearLayout;
import com.amap.api.maps.MapView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class RoutePinTrainActivity_ViewBinding implements Unbinder {
  private RoutePinTrainActivity target;

  public RoutePinTrainActivity_ViewBinding(RoutePinTrainActivity target, View source) {
    this.target = target;
    target.mLlRoutePinFragmentContainer = Utils.findRequiredViewAsType(source, R.id.ll_route_pin_fragment_container, "field 'mLlRoutePinFragmentContainer'", LinearLayout.class);
    // The map view comes from the AMap library; binding only stores the reference and forwards no
    // lifecycle calls to it.
    target.mMvRoutePinTrain = Utils.findRequiredViewAsType(source, R.id.mv_route_pin_train, "field 'mMvRoutePinTrain'", MapView.class);
  }

  @Override
  public void unbind() {
    target.mLlRoutePinFragmentContainer = null;
    target.mMvRoutePinTrain = null;
    target = null;
  }
}
