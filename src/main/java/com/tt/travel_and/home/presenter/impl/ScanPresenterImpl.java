package com.tt.travel_and.home.presenter.impl;

import com.tt.travel_and.R;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.home.callmanager.ScanCallManager;
import com.tt.travel_and.home.view.ScanView;

/**
 * 扫码绑定推荐人
 */
public class ScanPresenterImpl extends BasePresenter<ScanView> {
    StringNetUnit recommendNetUnit;

    public void doRecommend(String recommendId, String distType) {
        recommendNetUnit = new StringNetUnit().setCall(ScanCallManager.doRecommendCall(recommendId, distType))
                .request(new NetStringListener() {
                    @Override
                    public void onSuc(String result) {
                        if (mView != null) {
                            mView.doRecommendSuc();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        if (mView != null) {
                            mView.showProgress();
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (mView != null) {
                            mView.hideProgress();
                            mView.doRecommendFinish();
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (mView != null) {
                            mView.toast(mContext.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }
                });
    }

    @Override
    public void cancelBiz() {
        cancelRequest(recommendNetUnit);
    }
}
