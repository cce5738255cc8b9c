/*
 * Connects RoutePlayActivity's view fields to views in its layout and sends their clicks and check
 * changes to the activity's handler methods. The constructor looks up each required view by id,
 * casts it and stores it in the target, and also keeps every view that gets a listener. unbind
 * clears the target's fields, then removes those listeners through the kept views. It may run only
 * once; a second call throws.
 */
package com.tt.travel_and.route.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tt.travel_and.R;

public class RoutePlayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings are already cleared.
   */
  private RoutePlayActivity target;

  /**
   * Views with listeners are kept here because unbind nulls the target's fields first and still
   * needs these references to remove the listeners.
   */
  private View viewBtnRouteCall;

  private View viewRbRoutePlayOrder;

  private View viewRbRoutePlayNow;

  private View viewRlRoutePlayTime;

  private View viewRlRoutePlayBehalf;

  private View viewBtnRoutePlayOrder;

  @UiThread
  public RoutePlayActivity_ViewBinding(RoutePlayActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutePlayActivity_ViewBinding(final RoutePlayActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text describes the
    // field in that error.
    target.mMvRoute = Utils.findRequiredViewAsType(source, R.id.mv_route, "field 'mMvRoute'", MapView.class);
    target.mRvRoutePlay = Utils.findRequiredViewAsType(source, R.id.rv_route_play, "field 'mRvRoutePlay'", RecyclerView.class);
    View view;
    // Views that also get a listener are found once and then cast, so the same object goes into
    // the target field and into the kept reference.
    view = Utils.findRequiredView(source, R.id.btn_route_call, "field 'mBtnRouteCall' and method 'clickRouteCall'");
    target.mBtnRouteCall = Utils.castView(view, R.id.btn_route_call, "field 'mBtnRouteCall'", Button.class);
    viewBtnRouteCall = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after a handled one, so a
    // fast double tap reaches clickRouteCall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRouteCall(v);
      }
    });
    // Both radio buttons send check changes to the same handler, which receives the button so it
    // can tell them apart.
    view = Utils.findRequiredView(source, R.id.rb_route_play_order, "field 'mRbRoutePlayOrder' and method 'checckChangedRoutePlay'");
    target.mRbRoutePlayOrder = Utils.castView(view, R.id.rb_route_play_order, "field 'mRbRoutePlayOrder'", RadioButton.class);
    viewRbRoutePlayOrder = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checckChangedRoutePlay(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_route_play_now, "field 'mRbRoutePlayNow' and method 'checckChangedRoutePlay'");
    target.mRbRoutePlayNow = Utils.castView(view, R.id.rb_route_play_now, "field 'mRbRoutePlayNow'", RadioButton.class);
    viewRbRoutePlayNow = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checckChangedRoutePlay(buttonView, isChecked);
      }
    });
    target.mTvRoutePlayTime = Utils.findRequiredViewAsType(source, R.id.tv_route_play_time, "field 'mTvRoutePlayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_route_play_time, "field 'mRlRoutePlayTime' and method 'clickRoutePlayTime'");
    target.mRlRoutePlayTime = Utils.castView(view, R.id.rl_route_play_time, "field 'mRlRoutePlayTime'", ViewGroup.class);
    viewRlRoutePlayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoutePlayTime(v);
      }
    });
    // Cast to ViewGroup rather than a concrete layout class, so the field accepts whatever layout
    // type the id holds.
    view = Utils.findRequiredView(source, R.id.rl_route_play_behalf, "field 'mLlRoutePlayBehalf' and method 'clickRoutePlayBehalf'");
    target.mLlRoutePlayBehalf = Utils.castView(view, R.id.rl_route_play_behalf, "field 'mLlRoutePlayBehalf'", ViewGroup.class);
    viewRlRoutePlayBehalf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoutePlayBehalf(v);
      }
    });
    target.mTvRoutePlayBehalf = Utils.findRequiredViewAsType(source, R.id.tv_route_play_behalf, "field 'mTvRoutePlayBehalf'", TextView.class);
    target.mLlRoutePlayMsg = Utils.findRequiredViewAsType(source, R.id.ll_route_play_msg, "field 'mLlRoutePlayMsg'", LinearLayout.class);
    target.mRlRoutePlayNotUse = Utils.findRequiredViewAsType(source, R.id.rl_route_play_not_use, "field 'mRlRoutePlayNotUse'", RelativeLayout.class);
    // Fetched as a plain View with no cast, so any view type at that id is accepted.
    target.mEmptyView = Utils.findRequiredView(source, R.id.v_route_play_empty, "field 'mEmptyView'");
    target.mLlRoutePlayUse = Utils.findRequiredViewAsType(source, R.id.ll_route_play_use, "field 'mLlRoutePlayUse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_route_play_order, "field 'mBtnRoutePlayOrder' and method 'clickRoutePlayOrder'");
    target.mBtnRoutePlayOrder = Utils.castView(view, R.id.btn_route_play_order, "field 'mBtnRoutePlayOrder'", Button.class);
    viewBtnRoutePlayOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoutePlayOrder(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its members can still be
    // cleared below.
    RoutePlayActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMvRoute = null;
    target.mRvRoutePlay = null;
    target.mBtnRouteCall = null;
    target.mRbRoutePlayOrder = null;
    target.mRbRoutePlayNow = null;
    target.mTvRoutePlayTime = null;
    target.mRlRoutePlayTime = null;
    target.mLlRoutePlayBehalf = null;
    target.mTvRoutePlayBehalf = null;
    target.mLlRoutePlayMsg = null;
    target.mRlRoutePlayNotUse = null;
    target.mEmptyView = null;
    target.mLlRoutePlayUse = null;
    target.mBtnRoutePlayOrder = null;

    // Listeners are removed so the views no longer hold references back to the target after
    // unbinding.
    viewBtnRouteCall.setOnClickListener(null);
    viewBtnRouteCall = null;
    ((CompoundButton) viewRbRoutePlayOrder).setOnCheckedChangeListener(null);
    viewRbRoutePlayOrder = null;
    ((CompoundButton) viewRbRoutePlayNow).setOnCheckedChangeListener(null);
    viewRbRoutePlayNow = null;
    viewRlRoutePlayTime.setOnClickListener(null);
    viewRlRoutePlayTime = null;
    viewRlRoutePlayBehalf.setOnClickListener(null);
    viewRlRoutePlayBehalf = null;
    viewBtnRoutePlayOrder.setOnClickListener(null);
    viewBtnRoutePlayOrder = null;
  }
}
