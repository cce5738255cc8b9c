/*
 * ButterKnife-style binding: finds the scanner view and assigns it to ScanActivity.mScanZb, then
 * clears it on unbind.
 */
package com.tt.travel_and.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.tt.travel_and.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // Throws if scan_zb is missing or is not a ZXingView; the quoted field name appears in that
    // error.
    target.mScanZb = Utils.findRequiredViewAsType(source, R.id.scan_zb, "field 'mScanZb'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a second unbind fail the check above.
    this.target = null;

    target.mScanZb = null;
  }
}
