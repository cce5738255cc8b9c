/*
 * Binds the face-ride screen's code image and cancel button from a root view, sends cancel clicks
 * to clickRouteCancel, and undoes both in unbind. The single-argument constructor roots the
 * lookups at the activity's decor view.
 */
package com.tt.travel_and.route.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class RouteFaceActivty_ViewBinding implements Unbinder {
  private RouteFaceActivty target;

  private View viewBtnRouteFaceCancel;

  @UiThread
  public RouteFaceActivty_ViewBinding(RouteFaceActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteFaceActivty_ViewBinding(final RouteFaceActivty target, View source) {
    this.target = target;

    View view;
    // The layout must hold an ImageView under this id, or the typed lookup throws at bind time.
    target.mIvRouteFaceCode = Utils.findRequiredViewAsType(source, R.id.iv_route_face_code, "field 'mIvRouteFaceCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_route_face_cancel, "field 'mBtnRouteFaceCancel' and method 'clickRouteCancel'");
    target.mBtnRouteFaceCancel = Utils.castView(view, R.id.btn_route_face_cancel, "field 'mBtnRouteFaceCancel'", Button.class);
    viewBtnRouteFaceCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRouteCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteFaceActivty target = this.target;
    // Unbinding twice throws; the fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRouteFaceCode = null;
    target.mBtnRouteFaceCancel = null;

    // The listener closes over target, so detaching it is what stops the button from reaching the
    // activity.
    viewBtnRouteFaceCancel.setOnClickListener(null);
    viewBtnRouteFaceCancel = null;
  }
}
