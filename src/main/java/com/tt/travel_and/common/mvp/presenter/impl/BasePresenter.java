/*
 * Base of the presenters: attachView and detachView bracket the time the presenter may use its
 * screen. Subclasses keep their network units so that cancelBiz can pass them to cancelRequest.
 */
package com.tt.travel_and.common.mvp.presenter.impl;

import android.content.Context;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.net.unit.BaseNetUnit;

/**
 * Base of the presenters. The screen attaches itself as view and context; on detach both become
 * null, which is why the callbacks check mView.
 */
public abstract class BasePresenter<V extends IBaseView> {
    protected V mView;
    protected Context mContext;

    public void attachView(V view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    public void detachView() {
        this.mView = null;
        this.mContext = null;
    }

    /**
     * Cancels the presenter's pending requests; the screen calls it when it closes.
     */
    public abstract void cancelBiz();

    /**
     * Cancels each unit that has been created; units still null are skipped.
     */
    protected void cancelRequest(BaseNetUnit... units) {
        // For example, cancelRequest(a, b) with only a created cancels a and skips the null b.
        for (BaseNetUnit unit : units) {
            if (unit != null) {
                unit.cancel();
            }
        }
    }
}
