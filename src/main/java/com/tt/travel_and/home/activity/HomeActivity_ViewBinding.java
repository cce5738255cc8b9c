/*
 * Connects HomeActivity to its layout. The two-argument constructor looks up each view by id under
 * a root view, casts it and stores it in the activity's fields. Clickable views also get debounced
 * click listeners that forward to the activity's handler methods. Every clickable view is kept in
 * a private field as well, so that unbind can null the activity's fields and remove those
 * listeners again. Binding must happen after the layout is in place, because a missing id makes
 * the lookup fail.
 */
package com.tt.travel_and.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tt.travel_and.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private HomeActivity target;

  /**
   * This field and the view fields below hold only the views that got click listeners, so unbind
   * can remove them. Views without listeners are not kept here.
   */
  private View viewIvHomeMenu;

  private View viewBtnHomeLocation;

  private View viewIvHomeLocation;

  private View viewBtnHomeOrder;

  private View viewBtnHomePinOrder;

  private View viewIvHomeBack;

  private View viewIvHomeSao;

  private View viewVpHomeSearch;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if the id is absent. A layout
    // without this view therefore fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_home_menu, "field 'mIvHomeMenu' and method 'clickHomeMenu'");
    target.mIvHomeMenu = Utils.castView(view, R.id.iv_home_menu, "field 'mIvHomeMenu'", ImageView.class);
    viewIvHomeMenu = view;
    // The debouncing listener filters out rapid repeat clicks before doClick runs, so a double tap
    // does not call clickHomeMenu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHomeMenu(v);
      }
    });
    // Views without a click handler are found and cast in one step and need no listener
    // bookkeeping.
    target.mMvHome = Utils.findRequiredViewAsType(source, R.id.mv_home, "field 'mMvHome'", MapView.class);
    target.mDlHome = Utils.findRequiredViewAsType(source, R.id.dl_home, "field 'mDlHome'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.vp_home_search, "field 'mVpHomeSearch' and method 'clickSearch'");
    target.mVpHomeSearch = Utils.castView(view, R.id.vp_home_search, "field 'mVpHomeSearch'", ViewGroup.class);
    viewVpHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_location, "field 'mBtnHomeLocation' and method 'clickLocation'");
    target.mBtnHomeLocation = Utils.castView(view, R.id.btn_home_location, "field 'mBtnHomeLocation'", Button.class);
    viewBtnHomeLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_location, "field 'mIvHomeLocation' and method 'clickIvLocation'");
    target.mIvHomeLocation = Utils.castView(view, R.id.iv_home_location, "field 'mIvHomeLocation'", ImageView.class);
    viewIvHomeLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvLocation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_order, "field 'mBtnHomeOrder' and method 'clickBtnOrder'");
    target.mBtnHomeOrder = Utils.castView(view, R.id.btn_home_order, "field 'mBtnHomeOrder'", Button.class);
    viewBtnHomeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnOrder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_pin_order, "field 'mBtnHomePinOrder' and method 'clickBtnPinOrder'");
    target.mBtnHomePinOrder = Utils.castView(view, R.id.btn_home_pin_order, "field 'mBtnHomePinOrder'", Button.class);
    viewBtnHomePinOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnPinOrder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_back, "field 'mIvHomeBack' and method 'clickHomeBack'");
    target.mIvHomeBack = Utils.castView(view, R.id.iv_home_back, "field 'mIvHomeBack'", ImageView.class);
    viewIvHomeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHomeBack(v);
      }
    });
    target.mVpHomeInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_home_invite_code, "field 'mVpHomeInviteCode'", ViewGroup.class);
    target.mTvHomeChooseLocation = Utils.findRequiredViewAsType(source, R.id.tv_home_choose_location, "field 'mTvHomeChooseLocation'", TextView.class);
    target.mLlHomeChooseLocation = Utils.findRequiredViewAsType(source, R.id.ll_home_choose_location, "field 'mLlHomeChooseLocation'", ViewGroup.class);
    target.mIvHomePosition = Utils.findRequiredViewAsType(source, R.id.iv_home_position, "field 'mIvHomePosition'", ImageView.class);
    target.mTvHomePosition = Utils.findRequiredViewAsType(source, R.id.tv_home_position, "field 'mTvHomePosition'", TextView.class);
    target.mLlHomePosition = Utils.findRequiredViewAsType(source, R.id.ll_home_position, "field 'mLlHomePosition'", ViewGroup.class);
    // This view is bound only for its click. No activity field receives it, and the handler is
    // called without the view argument.
    view = Utils.findRequiredView(source, R.id.iv_home_sao, "method 'clikcHomeSao'");
    viewIvHomeSao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clikcHomeSao();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object lives
    // on.
    target.mIvHomeMenu = null;
    target.mMvHome = null;
    target.mDlHome = null;
    target.mVpHomeSearch = null;
    target.mBtnHomeLocation = null;
    target.mIvHomeLocation = null;
    target.mBtnHomeOrder = null;
    target.mBtnHomePinOrder = null;
    target.mIvHomeBack = null;
    target.mVpHomeInviteCode = null;
    target.mTvHomeChooseLocation = null;
    target.mLlHomeChooseLocation = null;
    target.mIvHomePosition = null;
    target.mTvHomePosition = null;
    target.mLlHomePosition = null;

    // Removing the listeners breaks the reference from each view to the activity that its
    // anonymous listener holds.
    viewIvHomeMenu.setOnClickListener(null);
    viewIvHomeMenu = null;
    viewVpHomeSearch.setOnClickListener(null);
    viewVpHomeSearch = null;
    viewBtnHomeLocation.setOnClickListener(null);
    viewBtnHomeLocation = null;
    viewIvHomeLocation.setOnClickListener(null);
    viewIvHomeLocation = null;
    viewBtnHomeOrder.setOnClickListener(null);
    viewBtnHomeOrder = null;
    viewBtnHomePinOrder.setOnClickListener(null);
    viewBtnHomePinOrder = null;
    viewIvHomeBack.setOnClickListener(null);
    viewIvHomeBack = null;
    viewIvHomeSao.setOnClickListener(null);
    viewIvHomeSao = null;
  }
}
