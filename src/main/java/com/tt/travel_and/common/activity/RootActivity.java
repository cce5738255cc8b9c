/*
 * Base of all screens. It wraps each subclass layout in a shared frame and implements the view
 * side of the MVP contract: toasts, a reused progress dialog, a progress bar inside the frame, one
 * replaceable error or reminder dialog, and an error page inside the frame. onCreate must finish
 * before any view helper is used, because the frame views are looked up there. onDestroy dismisses
 * any dialog still showing.
 */
package com.tt.travel_and.common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tt.travel_and.R;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.widget.ThrowLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. Its frame holds a title bar (hidden until initTitleBar), the screen's own
 * layout, an error page and an in-view progress; it binds the screen's views with ButterKnife.
 */
public abstract class RootActivity extends AppCompatActivity implements IBaseView {
    /**
     * The screen itself, kept for code that needs an Activity reference.
     */
    protected Activity activity;
    private Unbinder unbinder;
    private TextView mTvTitle;
    private ThrowLayout mThrowLayout;
    private View mPbLoading;
    private ProgressDialog progressDialog;
    private Dialog dialog;

    protected abstract int getLayoutId();

    /**
     * Window features; runs before the content is set.
     */
    protected void setupWindow() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Runs before setContentView because window features can only be requested before content
        // is added.
        setupWindow();
        setContentView(R.layout.activity_root);
        // The subclass layout is inflated into the root layout's content frame, so its ids live in
        // the same view tree as the title bar and the error page.
        getLayoutInflater().inflate(getLayoutId(), findViewById(R.id.fl_root_content));
        mTvTitle = findViewById(R.id.tv_title);
        mThrowLayout = findViewById(R.id.tl_root);
        mPbLoading = findViewById(R.id.pb_root_loading);
        // Bound last, after both layouts exist, so ButterKnife finds the subclass's views.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog from outliving its window when the screen closes.
        hideProgress();
        hideDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * For screens that draw their own header: the title bar stays hidden, error pages closed.
     */
    protected void initBase() {
        findViewById(R.id.rl_title_bar).setVisibility(View.GONE);
        hideExpectionPages();
    }

    /**
     * Shows the title bar; its back control closes the screen.
     */
    protected void initTitleBar() {
        findViewById(R.id.rl_title_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setTitleText(String title) {
        // Needs onCreate to have run; mTvTitle is null before that.
        mTvTitle.setText(title);
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void showProgress() {
        showProgress(null);
    }

    @Override
    public void showProgress(String msg) {
        // One dialog is reused for the whole life of the screen; only the message changes between
        // calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Touches outside do not close it, but the back key still can, because it stays
            // cancelable.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgressForView() {
        // A bar inside the frame over the content, separate from the progress dialog; both can
        // show at once.
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressForView() {
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void dialogShowNetError(DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener cancelListener) {
        // Uses the shared network-error text under the same one-dialog rule as system errors.
        dialogShowSystemError(getString(R.string.common_net_error_prompt), retryListener, cancelListener);
    }

    /**
     * One error dialog at a time; a listener left null only closes the dialog.
     */
    @Override
    public void dialogShowSystemError(String msg, DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener cancelListener) {
        // Closes any open error or reminder dialog first, so only the newest one shows.
        hideDialog();
        // Not cancelable: back and outside taps do nothing, so one of the two buttons must be
        // pressed, and either one closes the dialog after its listener runs.
        dialog = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.common_retry, retryListener)
                .setNegativeButton(R.string.common_cancel, cancelListener)
                .show();
    }

    /**
     * A reminder dialog with two choices (iconId and themeResId 0: none / default).
     */
    public void dialogShowRemind(int iconId, String title, String msg, String positiveText, String negativeText,
                                 DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener,
                                 int themeResId, boolean cancelable, boolean canceledOnTouchOutside) {
        hideDialog();
        dialog = new AlertDialog.Builder(this, themeResId)
                .setIcon(iconId)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
        // Passing true here also makes the dialog cancelable, even when cancelable was false.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void hideDialog() {
        // The reference is kept after dismiss; the next dialog simply replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showNetErrorLayout(ThrowLayout.OnRetryListener retryListener) {
        // Unlike the dialogs, the error page sits inside the frame and stays until
        // hideExpectionPages.
        mThrowLayout.show(getString(R.string.common_net_error_prompt), retryListener);
    }

    @Override
    public void showSysErrLayout(String msg, ThrowLayout.OnRetryListener retryListener) {
        mThrowLayout.show(msg, retryListener);
    }

    @Override
    public void hideExpectionPages() {
        mThrowLayout.setVisibility(View.GONE);
    }
}
