/*
 * Update-check outcomes: checkUpdate receives the reply bean, and checkUpdateFail covers every
 * error path.
 */
package com.tt.travel_and.home.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.home.bean.UpDateBean;

public interface SplashView extends IBaseView {
    void checkUpdate(UpDateBean bean);

    void checkUpdateFail();
}
