/*
 * Declares the carpool trip screen's callbacks: a police report accepted, and the driver's details
 * loaded.
 */
package com.tt.travel_and.route.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.route.bean.PinDriverBean;

public interface RoutePinTrainView extends IBaseView {
    void reportPoliceSuc();

    void getPinDriverInfoSuc(PinDriverBean driverInfo);
}
