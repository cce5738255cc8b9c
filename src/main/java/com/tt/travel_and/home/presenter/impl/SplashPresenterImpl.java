/*
 * Presenter for the launch-time update check. It uses a bare NetBeanListener with empty load
 * callbacks, so no loading UI appears, and it maps failure, network and system errors alike to
 * SplashView.checkUpdateFail. Every view call is guarded against a null mView, because the reply
 * may arrive after the view has gone.
 */
package com.tt.travel_and.home.presenter.impl;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.home.bean.UpDateBean;
import com.tt.travel_and.home.callmanager.SplashCallManager;
import com.tt.travel_and.home.view.SplashView;

/**
 * 启动页：检查更新，失败时当作无更新
 */
public class SplashPresenterImpl extends BasePresenter<SplashView> {
    BeanNetUnit updateNetUnit;

    public void checkUpdate(String appVersion, String packageName) {
        updateNetUnit = new BeanNetUnit<UpDateBean>().setCall(SplashCallManager.checkUpdateCall(appVersion, packageName))
                .request(new NetBeanListener<UpDateBean>() {
                    @Override
                    public void onSuc(UpDateBean bean) {
                        // The bean may be null or carry an empty url; deciding what that means is
                        // left to the view.
                        if (mView != null) {
                            mView.checkUpdate(bean);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        fail();
                    }

                    @Override
                    public void onLoadStart() {
                    }

                    @Override
                    public void onLoadFinished() {
                    }

                    @Override
                    public void onNetErr() {
                        fail();
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        fail();
                    }
                });
    }

    /**
     * Single funnel for the three error callbacks, so the view sees one outcome whatever went
     * wrong; the code and message are dropped.
     */
    private void fail() {
        if (mView != null) {
            mView.checkUpdateFail();
        }
    }

    @Override
    public void cancelBiz() {
        cancelRequest(updateNetUnit);
    }
}
