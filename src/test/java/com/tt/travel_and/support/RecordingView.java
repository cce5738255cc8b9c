/*
 * Records, in call order, what a presenter reports, so tests can assert on it afterwards. Toasts
 * go to one list. Every error dialog or error page goes to another, with "net" standing for a
 * network error and the message for a system error. Progress calls and hiding error pages leave no
 * trace.
 */
package com.tt.travel_and.support;

import android.content.DialogInterface;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.widget.ThrowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter's view for tests: records toasts and error pages, ignores progress.
 */
public class RecordingView implements IBaseView {
    public final List<String> toasts = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();
    /**
     * Null until an error page is shown; each later error page replaces it. A test can call it to
     * trigger the presenter's retry.
     */
    public ThrowLayout.OnRetryListener retry;

    @Override
    public void toast(String msg) {
        toasts.add(msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showProgress(String msg) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgressForView() {
    }

    @Override
    public void hideProgressForView() {
    }

    @Override
    public void dialogShowNetError(DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener cancelListener) {
        // Dialog errors are recorded, but their retry and cancel listeners are not kept.
        errors.add("net");
    }

    @Override
    public void dialogShowSystemError(String msg, DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener cancelListener) {
        errors.add(msg);
    }

    @Override
    public void showNetErrorLayout(ThrowLayout.OnRetryListener retryListener) {
        errors.add("net");
        retry = retryListener;
    }

    @Override
    public void showSysErrLayout(String msg, ThrowLayout.OnRetryListener retryListener) {
        errors.add(msg);
        retry = retryListener;
    }

    @Override
    public void hideExpectionPages() {
    }
}
