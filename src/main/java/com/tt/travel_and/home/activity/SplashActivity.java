/*
 * Asks the presenter for an update and copies the map style asset to external storage. It then
 * either offers the update in a dialog or moves on. The presenter answers through checkUpdate or
 * checkUpdateFail. Every path that is allowed to continue calls enterNextPage, which waits one
 * second, opens either the guide or the home screen, then closes the splash. When the update is
 * forced, declining it or a failed download closes the screen instead, and accepting it keeps the
 * user on the splash while the APK downloads.
 */
package com.tt.travel_and.home.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.GlobalUtil;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.home.bean.UpDateBean;
import com.tt.travel_and.home.presenter.impl.SplashPresenterImpl;
import com.tt.travel_and.home.view.SplashView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SplashActivity extends BaseActivity<SplashView, SplashPresenterImpl> implements OnDownloadListener, SplashView {
    private final int splashDelay = 1000;// 闪屏停留时间，毫秒
    @BindView(R.id.tv_splash_version)
    TextView mTvSplashVersion;
    @BindView(R.id.tv_splash_progress)
    TextView mTvSplashProgress;
    /**
     * Set for each update response. It decides whether declining the update or a download error
     * ends the screen.
     */
    private boolean forceUpdate = false;
    private boolean canGoHome = true;

    @Override
    protected void setupWindow() {
        // 设置隐藏顶部栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature only takes effect before the content view is set, so this must run
        // before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startUpdateCheck();
        setupViews();
    }

    @Override
    protected void initPresenter() {
        setPresenter(new SplashPresenterImpl());
    }

    private void startUpdateCheck() {
        presenter.checkUpdate(GlobalUtil.getAppVersion(mContext),
                getApplication().getPackageName());
        // The style file copy runs synchronously on the main thread, right after the update check
        // is started.
        copyStyleFile();
    }

    private void setupViews() {
    }

    /**
     * 进入下一个页面
     */
    private void enterNextPage() {
        Handler handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message message) {
                // With nothing stored, the default 1.0.0 is used, so when compareVersion returns 1
                // against it the guide screen opens. Any other stored version, or any other
                // comparison result, leads to home.
                String lastUseVersion = SPUtils.getString("app_version", "1.0.0");
                if (GlobalUtil.compareVersion(GlobalUtil.getAppVersion(
                        mContext), lastUseVersion) == 1 && canGoHome) {
                    if (StringUtil.equals(lastUseVersion, "1.0.0")) {
                        goActivity(GuideActivity.class);
                    } else {
                        goActivity(HomeActivity.class);
                    }
                } else {
                    goActivity(HomeActivity.class);
                }
                // Finishing keeps the splash off the back stack.
                finish();
                return false;
            }
        });
        // The callback never reads the message code; only the splashDelay of 1000 ms matters.
        handler.sendEmptyMessageDelayed(4616, splashDelay);
    }

    /**
     * 在线升级
     *
     * @param bean
     */

    @Override
    public void checkUpdate(UpDateBean bean) {
        // No response or no download address means no update is offered.
        if (bean == null || !StringUtil.isNotEmpty(bean.getUrl_())) {
            enterNextPage();
        } else {
            // Reset first so a previous response cannot leave the flag set. Only the exact value 1
            // marks a forced update.
            forceUpdate = false;
            if (StringUtil.isNotEmpty(bean.getNeedForceUpdata()) && StringUtil.equals(bean.getNeedForceUpdata(), "1")) {
                forceUpdate = true;
            }
            dialogShowRemind(
                    0,
                    getString(R.string.dialog_confirm_update_message),
                    "1.修改bug\n2.优化项目",
                    getString(R.string.dialog_confirm_update_btn_update),
                    getString(R.string.dialog_confirm_update_btn_cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            DownloadManager manager = DownloadManager.getInstance(mContext);
                            UpdateConfiguration configuration = new UpdateConfiguration();
                            configuration.setOnDownloadListener(SplashActivity.this);
                            // The APK is saved as Trip.apk in TripCus on external storage, and
                            // this activity receives the download callbacks.
                            manager.setApkName("Trip.apk").setApkUrl(HttpManager.onApiHost("https://downloads.example/" + bean.getUrl_()))
                                    .setDownloadPath(Environment.getExternalStorageDirectory() + "/TripCus")
                                    .setSmallIcon(R.mipmap.app_logo).setConfiguration(configuration).download();
                            dialog.dismiss();
                            //如果不是强制更新，安装新版本是后进入主界面，否则原地等待用户安装，直到安装成功
                            if (!forceUpdate) {
                                enterNextPage();
                            } else {
                                toast(getString(R.string.dialog_confirm_update_install_new));
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //如果点击了稍后更新，并且是强制更新要执行的动作
                            if (forceUpdate) {
                                // Declining a forced update closes the splash without ever
                                // entering the app.
                                finish();
                            } else {
                                //如果不是强制更新就点了取消，进入App
                                dialog.dismiss();
                                enterNextPage();
                            }
                        }
                    }, 0, false, false);
        }
    }

    /**
     * 拷贝地图的样式文件
     */
    private void copyStyleFile() {
        try {
            File fileDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "data");
            // The mkdir result is not checked. If the folder cannot be made, the file creation
            // below throws and the outer catch logs it.
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
            File file = new File(fileDir.getAbsoluteFile(), "style.data");
            // An existing file is never overwritten, so the asset is copied only once per device
            // storage.
            if (file.exists()) {
                return;
            }
            file.createNewFile();
            try (InputStream inputStream = getResources().getAssets().open("styleMap/style.data");
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                int len = 0;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                fileOutputStream.flush();
            } catch (Exception e) {
                // Deleting on failure matters because the exists check above would otherwise keep
                // a half-written file forever.
                file.delete();
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkUpdateFail() {
        enterNextPage();
    }

    /**
     * 下载进入开始
     */
    @Override
    public void start() {
        LogUtils.e("开始下载");
    }

    /**
     * 下载中
     *
     * @param max     app总大小
     * @param progess 已下载大小
     */
    @Override
    public void downloading(int max, int progess) {
        LogUtils.e("下载进行中" + progess + "/" + max);
    }

    /**
     * 下载完成
     *
     * @param apk 下载完成后的文件
     */
    @Override
    public void done(File apk) {
        LogUtils.e("下载完成");
    }

    /**
     * 下载异常
     *
     * @param e 异常
     */
    @Override
    public void error(Exception e) {
        LogUtils.e("下载异常");
        // Only a forced update ends the screen on a download error. Otherwise the user has already
        // moved on via enterNextPage.
        if (forceUpdate) {
            toast(getString(R.string.dialog_confirm_update_download_fail));
            finish();
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


}
