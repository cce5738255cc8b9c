/*
 * Callbacks for the recommender bind: success, then finish once the request ends.
 */
package com.tt.travel_and.home.view;

import com.tt.travel_and.common.mvp.view.IBaseView;

public interface ScanView extends IBaseView {
    void doRecommendSuc();

    void doRecommendFinish();
}
