/*
 * Ties the progress dialog to a request's lifetime, while ToastNetListener still toasts the
 * failures.
 */
package com.tt.travel_and.common.net.listener;

import com.tt.travel_and.common.mvp.view.IBaseView;

/**
 * A ToastNetListener that also shows the progress dialog while the request runs.
 */
public abstract class ScreenNetBeanListener<T> extends ToastNetListener<T> {

    public ScreenNetBeanListener(IBaseView view) {
        super(view);
    }

    @Override
    public void onLoadStart() {
        // Called synchronously by request before the call is queued.
        baseView.showProgress();
    }

    @Override
    public void onLoadFinished() {
        baseView.hideProgress();
    }
}
