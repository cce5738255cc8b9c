/*
 * Declares the one operation a billing-rule presenter must provide: fetching price rules for a
 * city, plate type and brand.
 */
package com.tt.travel_and.user.presenter;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;

public abstract  class BillingRulePresenter<V extends IBaseView> extends BasePresenter<V> {
    public abstract void getBillingRule(String cityCode, String plateType, String brandId);
}
