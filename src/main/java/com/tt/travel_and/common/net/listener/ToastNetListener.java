/*
 * Implements both listener interfaces, so one object can serve a BeanNetUnit or a StringNetUnit;
 * load start and finish do nothing unless a subclass overrides them.
 */
package com.tt.travel_and.common.net.listener;

import com.tt.travel_and.R;
import com.tt.travel_and.base.MyApplication;
import com.tt.travel_and.common.mvp.view.IBaseView;

/**
 * Shows every failure of the request as a toast on the view; the caller handles onSuc only. A text
 * unit takes it with T = String.
 */
public abstract class ToastNetListener<T> implements NetBeanListener<T>, NetStringListener {
    protected final IBaseView baseView;

    public ToastNetListener(IBaseView view) {
        this.baseView = view;
    }

    /**
     * For T = String, a subclass's onSuc(String) overrides this method as well. For any other T, a
     * text reply's success ends here and does nothing.
     */
    @Override
    public void onSuc(String result) {
    }

    @Override
    public void onFail(int code, String msg) {
        baseView.toast(msg);
    }

    @Override
    public void onSysErr(int code, String msg) {
        baseView.toast(msg);
    }

    @Override
    public void onNetErr() {
        baseView.toast(MyApplication.getInstance().getString(R.string.common_net_error_prompt));
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinished() {
    }
}
