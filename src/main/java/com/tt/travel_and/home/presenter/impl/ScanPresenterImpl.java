/*
 * Presenter for binding a scanned recommender: doRecommend runs the call through
 * ScreenNetBeanListener with the view, reports success through doRecommendSuc, and calls
 * doRecommendFinish once the base listener's own finish handling has run.
 */
package com.tt.travel_and.home.presenter.impl;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.ScreenNetBeanListener;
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
                .request(new ScreenNetBeanListener<String>(mView) {
                    @Override
                    public void onSuc(String result) {
                        mView.doRecommendSuc();
                    }

                    @Override
                    public void onLoadFinished() {
                        // super runs first, so the base listener's loading handling is done before
                        // the view is told the request ended.
                        super.onLoadFinished();
                        mView.doRecommendFinish();
                    }
                });
    }

    @Override
    public void cancelBiz() {
        cancelRequest(recommendNetUnit);
    }
}
