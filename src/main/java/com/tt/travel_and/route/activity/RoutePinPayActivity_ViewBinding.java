/*
 * Binds the pay screen's route, money and coupon text views and its pay-type list view from a root
 * view, and sends pay-button clicks to clickPay. The button is held here only so its listener can
 * be detached in unbind. unbind clears the activity's fields and then drops this binding's
 * reference to the activity.
 */
package com.tt.travel_and.route.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class RoutePinPayActivity_ViewBinding implements Unbinder {
  private RoutePinPayActivity target;

  private View viewBtnPay;

  public RoutePinPayActivity_ViewBinding(final RoutePinPayActivity target, View source) {
    this.target = target;
    target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route_pin_pay_route, "field 'mTvRoute'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_route_pin_pay_money, "field 'mTvMoney'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_route_pin_pay_coupon, "field 'mTvCoupon'", TextView.class);
    target.mLvPayType = Utils.findRequiredViewAsType(source, R.id.lv_route_pin_pay, "field 'mLvPayType'", ListView.class);
    viewBtnPay = Utils.findRequiredView(source, R.id.btn_route_pin_pay, "method 'clickPay'");
    // The debounce keeps one quick double tap from sending two pay requests through the presenter.
    viewBtnPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPay(v);
      }
    });
  }

  @Override
  public void unbind() {
    target.mTvRoute = null;
    target.mTvMoney = null;
    target.mTvCoupon = null;
    target.mLvPayType = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    target = null;
  }
}
