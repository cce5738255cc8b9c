package com.tt.travel_and.common.net.listener;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;

/**
 * A screen's own request: progress while it runs and failures as toasts on the screen; only the
 * success is left to the caller.
 */
public abstract class ScreenNetBeanListener<T> implements NetBeanListener<T> {
    private final RootActivity activity;

    public ScreenNetBeanListener(RootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        activity.toast(msg);
    }

    @Override
    public void onLoadStart() {
        activity.showProgress();
    }

    @Override
    public void onLoadFinished() {
        activity.hideProgress();
    }

    @Override
    public void onNetErr() {
        activity.toast(R.string.common_net_error_prompt);
    }

    @Override
    public void onSysErr(int code, String msg) {
        activity.toast(msg);
    }
}
