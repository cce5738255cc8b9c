/*
 * Fills the confirm screen's route and price text views from a root view and routes the confirm
 * button's clicks to clickConfirm. The activity has no field for the button, so this binding keeps
 * it as a plain View only so that unbind can take its listener off.
 */
package com.tt.travel_and.route.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class RoutePinConfirmOrderActivity_ViewBinding implements Unbinder {
  private RoutePinConfirmOrderActivity target;

  private View viewBtnConfirm;

  public RoutePinConfirmOrderActivity_ViewBinding(final RoutePinConfirmOrderActivity target, View source) {
    this.target = target;
    target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route_pin_confirm_route, "field 'mTvRoute'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_route_pin_confirm_price, "field 'mTvPrice'", TextView.class);
    viewBtnConfirm = Utils.findRequiredView(source, R.id.btn_route_pin_confirm, "method 'clickConfirm'");
    // Debouncing keeps a quick double tap from starting two order requests.
    viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm(v);
      }
    });
  }

  @Override
  public void unbind() {
    target.mTvRoute = null;
    target.mTvPrice = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    target = null;
  }
}
