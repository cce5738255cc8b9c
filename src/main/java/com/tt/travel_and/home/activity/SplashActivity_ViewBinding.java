/*
 * Binds SplashActivity's version and progress text views from the window's decor view, failing at
 * bind time if either id is missing. unbind clears both fields and may run only once.
 */
package com.tt.travel_and.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mTvSplashVersion = Utils.findRequiredViewAsType(source, R.id.tv_splash_version, "field 'mTvSplashVersion'", TextView.class);
    target.mTvSplashProgress = Utils.findRequiredViewAsType(source, R.id.tv_splash_progress, "field 'mTvSplashProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target doubles as the bound marker, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSplashVersion = null;
    target.mTvSplashProgress = null;
  }
}
