/*
 * Gives picture-picking screens a TakePhoto, created on first use, that reports back to the
 * activity itself, and forwards activity results to it. It also supplies a helper for the title
 * bar's right-hand icon. Subclasses start a pick through getTakePhoto and override takeSuccess; by
 * default a failure is shown as a toast.
 */
package com.tt.travel_and.base.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

/**
 * Base of the screens that pick a picture: getTakePhoto starts the pick, and its result comes
 * back through takeSuccess / takeFail / takeCancel.
 */
public abstract class BaseTakePhotoActivity<V extends IBaseView, P extends BasePresenter<V>> extends BaseActivity<V, P>
        implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created on first use with this screen as both host and result listener, so one
            // instance serves every pick.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before super so that a camera or gallery result reaches TakePhoto, which then
        // calls one of the three take methods below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The title bar's right control.
     */
    protected void setupTitleRight(int drawableRes, View.OnClickListener listener) {
        ImageView right = findViewById(R.id.iv_title_right);
        right.setImageResource(drawableRes);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
