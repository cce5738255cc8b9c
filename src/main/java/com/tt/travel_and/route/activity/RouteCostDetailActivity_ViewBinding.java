/*
 * Connects the cost-detail screen's fee and measurement text views, the empty-state layout, the
 * distance row with its divider view, and the fare-rule button to the activity's fields. It also
 * wires the button to clickRouteCostRule. Construction must come after the activity's layout is in
 * place, and unbind, the only inverse, may run once. Only the rule button carries a listener, so
 * it alone is kept in a field of this binding.
 */
package com.tt.travel_and.route.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class RouteCostDetailActivity_ViewBinding implements Unbinder {
  private RouteCostDetailActivity target;

  private View viewBtnRouteCostRule;

  @UiThread
  public RouteCostDetailActivity_ViewBinding(RouteCostDetailActivity target) {
    // Convenience form for activities: every lookup searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteCostDetailActivity_ViewBinding(final RouteCostDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type. A layout edit that renames or removes one of these ids therefore breaks the screen at
    // bind time instead of leaving a null field.
    target.mTvRouteCostMileFee = Utils.findRequiredViewAsType(source, R.id.tv_route_cost_mile_fee, "field 'mTvRouteCostMileFee'", TextView.class);
    target.mTvRouteCostDurationFee = Utils.findRequiredViewAsType(source, R.id.tv_route_cost_duration_fee, "field 'mTvRouteCostDurationFee'", TextView.class);
    target.mTvRouteCostNightFee = Utils.findRequiredViewAsType(source, R.id.tv_route_cost_night_fee, "field 'mTvRouteCostNightFee'", TextView.class);
    target.mTvRouteCostAdverb = Utils.findRequiredViewAsType(source, R.id.tv_route_cost_adverb, "field 'mTvRouteCostAdverb'", TextView.class);
    target.mTvRouteCostMile = Utils.findRequiredViewAsType(source, R.id.tv_route_cost_mile, "field 'mTvRouteCostMile'", TextView.class);
    target.mTvRouteCostDuration = Utils.findRequiredViewAsType(source, R.id.tv_route_cost_duration, "field 'mTvRouteCostDuration'", TextView.class);
    target.mTvRouteCostNight = Utils.findRequiredViewAsType(source, R.id.tv_route_cost_night, "field 'mTvRouteCostNight'", TextView.class);
    target.mTvRouteCostDistance = Utils.findRequiredViewAsType(source, R.id.tv_route_cost_distance, "field 'mTvRouteCostDistance'", TextView.class);
    target.mTvRouteCostDistanceFee = Utils.findRequiredViewAsType(source, R.id.tv_route_cost_distance_fee, "field 'mTvRouteCostDistanceFee'", TextView.class);
    target.mLlNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'mLlNoMessage'", LinearLayout.class);
    target.mRlRouteCostDistance = Utils.findRequiredViewAsType(source, R.id.rl_route_cost_distance, "field 'mRlRouteCostDistance'", RelativeLayout.class);
    // Bound as a plain View with no cast, so the layout may use any View subclass for this id.
    target.mVRouteCostDistance = Utils.findRequiredView(source, R.id.v_route_cost_distance, "field 'mVRouteCostDistance'");
    view = Utils.findRequiredView(source, R.id.btn_route_cost_rule, "field 'mBtnRouteCostRule' and method 'clickRouteCostRule'");
    target.mBtnRouteCostRule = Utils.castView(view, R.id.btn_route_cost_rule, "field 'mBtnRouteCostRule'", Button.class);
    viewBtnRouteCostRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRouteCostRule(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteCostDetailActivity target = this.target;
    // Clearing this.target before nulling the fields makes a second call fail fast, and later
    // calls through this binding never reach the released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRouteCostMileFee = null;
    target.mTvRouteCostDurationFee = null;
    target.mTvRouteCostNightFee = null;
    target.mTvRouteCostAdverb = null;
    target.mTvRouteCostMile = null;
    target.mTvRouteCostDuration = null;
    target.mTvRouteCostNight = null;
    target.mTvRouteCostDistance = null;
    target.mTvRouteCostDistanceFee = null;
    target.mLlNoMessage = null;
    target.mRlRouteCostDistance = null;
    target.mVRouteCostDistance = null;
    target.mBtnRouteCostRule = null;

    // Removing the listener also drops the anonymous class's hold on the activity, since it closes
    // over target.
    viewBtnRouteCostRule.setOnClickListener(null);
    viewBtnRouteCostRule = null;
  }
}
