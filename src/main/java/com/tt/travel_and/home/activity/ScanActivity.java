/*
 * Reads a recommendation QR code, either live from the camera through the ZXingView or from a
 * gallery picture picked via TakePhoto and decoded in a background AsyncTask. Both routes end in
 * the same check: the text must carry a recommendId query parameter, with distType member and the
 * expected appType. Only then is it handed to the presenter's doRecommend, and success closes the
 * screen. The camera runs between onStart and onStop, and camera and vibrate permissions are
 * requested in onCreate and again after a camera error. A pending decode is cancelled on destroy.
 */
package com.tt.travel_and.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.BaseTakePhotoActivity;
import com.tt.travel_and.base.utils.HandlerUtil;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.home.presenter.impl.ScanPresenterImpl;
import com.tt.travel_and.home.view.ScanView;

import java.util.Arrays;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

public class ScanActivity extends BaseTakePhotoActivity<ScanView, ScanPresenterImpl> implements QRCodeView.Delegate, PermissionListener, ScanView {
    @BindView(R.id.scan_zb)
    ZXingView mScanZb;
    private TakePhoto takePhoto;
    private Uri imageUri;
    /**
     * The running gallery decode, kept only so onDestroy can cancel it. It is replaced on each
     * pick.
     */
    private AsyncTask decodeTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.scan_title));
        initTitleBar();
        // The title-bar button opens the gallery, and the chosen image comes back through
        // takeSuccess.
        setupTitleRight(R.mipmap.icon_choose_pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto.onPickFromGallery();
            }
        });
        setupViews();
        initTakePhoto();
    }

    private void setupViews() {
        mScanZb.setDelegate(this);
        PermissionsUtil.requestPermission(mContext, this, Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
    }

    @Override
    protected void onStart() {
        // Failures here are only logged. permissionGranted and onScanQRCodeOpenCameraError give
        // the camera another chance to start.
        try {
            mScanZb.startCamera();
            mScanZb.startSpotAndShowRect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        mScanZb.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mScanZb.onDestroy();
        if (decodeTask != null) {
            // cancel(true) keeps onPostExecute from running, so a late decode result does not
            // toast or call the presenter on a destroyed screen.
            decodeTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback on a read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        LogUtils.e("扫描获取到的结果是" + result);
        if (result.contains("recommendId")) {
            Uri uri = Uri.parse(result);
            String recommendId = uri.getQueryParameter("recommendId");
            String distType = uri.getQueryParameter("distType");
            String appType = uri.getQueryParameter("appType");
            if (StringUtil.equals(distType, "member") && StringUtil.equals(appType, "tianjin")) {
                presenter.doRecommend(recommendId, distType);
            } else {
                // Rejected codes get a toast, and scanning resumes after 2000 ms. The accepted
                // path does not restart spotting here. The null check guards against the view
                // being gone when the delay fires.
                new HandlerUtil().handlerForDelayed(2000, new HandlerUtil.MyHandlerListener() {
                    @Override
                    public void onHandler(int what) {
                        if (mScanZb != null) {
                            mScanZb.startSpot();
                        }
                    }
                });
                toast(getString(R.string.scan_error));
            }
        } else {
            new HandlerUtil().handlerForDelayed(2000, new HandlerUtil.MyHandlerListener() {
                @Override
                public void onHandler(int what) {
                    if (mScanZb != null) {
                        mScanZb.startSpot();
                    }
                }
            });
            toast(getString(R.string.scan_error));
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Adds the darkness hint once when the camera reports low light, and removes it when light
        // returns.
        String tipText = mScanZb.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mScanZb.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip at the hint's start, so any text after the hint is dropped too. For
                // base text T, T plus the hint becomes T again.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mScanZb.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        PermissionsUtil.requestPermission(mContext, this, Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
    }

    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        // Compression limits: max size 50 * 1024 = 51200 and max pixel 800.
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, true);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showProgress();
        // Decodes the picked image's original file path, and shows progress until the background
        // decode reports back.
        String path = result.getImage().getOriginalPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        decodeQrFromBitmap(bitmap, "请选择正确的二维码");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @SuppressLint("StaticFieldLeak")
    private void decodeQrFromBitmap(final Bitmap bitmap, String errorMessage) {
        decodeTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Runs off the main thread. An empty or null result means no code was found.
                return QRCodeDecoder.syncDecodeQRCode(bitmap);
            }

            @Override
            protected void onPostExecute(String result) {
                // Runs on the main thread and applies the same recommendId, distType and appType
                // check as live scanning, but without the delayed resume of scanning.
                hideProgress();
                if (TextUtils.isEmpty(result)) {
                    toast(errorMessage);
                } else {
                    LogUtils.e("识别获取到的结果是" + result);
                    if (result.contains("recommendId")) {
                        Uri uri = Uri.parse(result);
                        String recommendId = uri.getQueryParameter("recommendId");
                        String distType = uri.getQueryParameter("distType");
                        String appType = uri.getQueryParameter("appType");
                        if (StringUtil.equals(distType, "member") && StringUtil.equals(appType, "tianjin")) {
                            presenter.doRecommend(recommendId, distType);
                        } else {
                            toast(getString(R.string.scan_error));
                        }
                    } else {
                        toast(getString(R.string.scan_error));
                    }

                }
            }
        }.execute();
    }

    @Override
    public void doRecommendSuc() {
        // Closing the screen is the only outcome of a successful recommendation.
        finish();
    }

    @Override
    public void doRecommendFinish() {

    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        // Both camera and vibrate must be in the granted list to start scanning. Otherwise both
        // are requested again.
        if (Arrays.asList(permissions).contains(Manifest.permission.CAMERA) && Arrays.asList(permissions).contains(Manifest.permission.VIBRATE)) {
            mScanZb.startCamera();
            mScanZb.startSpotAndShowRect();
        } else {
            PermissionsUtil.requestPermission(mContext, this, Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        }
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {
        // A denial only shows a toast, and the camera stays off.
        toast(getString(R.string.scan_camera_denied));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initPresenter() {
        setPresenter(new ScanPresenterImpl());
    }


}
