/*
 * The screen side of the MVP pair. Presenters and the network listeners call these methods to
 * toast, to show or hide progress, and to show network or system errors, either as a dialog with
 * retry and cancel buttons or as an error page with a retry action.
 */
package com.tt.travel_and.common.mvp.view;

import android.content.DialogInterface;

import com.tt.travel_and.common.widget.ThrowLayout;

/**
 * What every presenter may ask of its screen. The base activities implement all of it.
 */
public interface IBaseView {
    void toast(String msg);

    void showProgress();

    void showProgress(String msg);

    void hideProgress();

    void showProgressForView();

    void hideProgressForView();

    void dialogShowNetError(DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener cancelListener);

    void dialogShowSystemError(String msg, DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener cancelListener);

    void showNetErrorLayout(ThrowLayout.OnRetryListener retryListener);

    void showSysErrLayout(String msg, ThrowLayout.OnRetryListener retryListener);

    void hideExpectionPages();
}
