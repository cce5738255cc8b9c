/*
 * Base screen tied to one presenter. The subclass creates its presenter in initPresenter through
 * setPresenter, which attaches this activity as both view and context. onDestroy cancels the
 * presenter's requests and detaches it. It also holds small helpers for the keyboard, progress and
 * empty results.
 */
package com.tt.travel_and.common.mvp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;

/**
 * Base of the screens with a presenter: the screen is its presenter's view, and closing the screen
 * cancels the presenter's requests.
 */
public abstract class BaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends RootActivity {
    protected P presenter;
    protected Context mContext;

    /**
     * Creates the presenter through setPresenter.
     */
    protected abstract void initPresenter();

    @SuppressWarnings("unchecked")
    protected void setPresenter(P presenter) {
        this.presenter = presenter;
        // The cast is unchecked: at run time it checks only IBaseView, so a subclass that is not
        // the presenter's V fails later, where the presenter uses it.
        presenter.attachView((V) this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        // Runs before super.onCreate, so presenter is already set when RootActivity's onCreate
        // runs.
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Cancelled calls report nothing, so no listener reaches the view after it is
            // detached.
            presenter.cancelBiz();
            presenter.detachView();
        }
        super.onDestroy();
    }

    public void showSoftKeyboard(View view) {
        view.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showDialogProgress() {
        showProgress();
    }

    /**
     * Tells that nothing was found: msg, or the default text when null.
     */
    public void showDialogNullMessageLayout(String msg) {
        toast(msg != null ? msg : getString(R.string.common_null_message));
    }
}
