/*
 * Presenter that starts no requests of its own.
 */
package com.tt.travel_and.route.presenter.impl;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.route.view.RoutePinTrainView;

/**
 * Presenter of the carpool trip screen. The screen asks it for nothing yet; the driver is loaded by
 * RoutePinTrainFragment.
 */
public class RoutePinTrainPresenterImpl extends BasePresenter<RoutePinTrainView> {
    /**
     * Empty because no network unit is ever started here, so there is nothing to cancel.
     */
    @Override
    public void cancelBiz() {
    }
}
