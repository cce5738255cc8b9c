/*
 * Fetches a price rule and drives a BillingRuleView through the request's lifecycle.
 * getBillingRule builds the call through RoutePlayCallManager, wraps it in a BeanNetUnit and
 * stores that unit so cancelBiz can cancel it. Each callback checks mView first, because the view
 * may be gone when the response arrives. Every failure path shows an error layout whose retry
 * handler calls getBillingRule again with the same three arguments.
 */
package com.tt.travel_and.user.presenter.impl;

import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.widget.ThrowLayout;
import com.tt.travel_and.route.bean.PriceRuleBean;
import com.tt.travel_and.route.callmanager.RoutePlayCallManager;
import com.tt.travel_and.user.presenter.BillingRulePresenter;
import com.tt.travel_and.user.view.BillingRuleView;

public class BillingRulePresenterImpl extends BillingRulePresenter<BillingRuleView> {
    /**
     * Holds only the most recent request; a second getBillingRule call overwrites it, so cancelBiz
     * cancels just the latest one.
     */
    BeanNetUnit billingRuleNetUnit;

    @Override
    public void cancelBiz() {
        cancelRequest(billingRuleNetUnit);
    }

    @Override
    public void getBillingRule(final String cityCode, final String plateTypeCode, final String brandId) {
        billingRuleNetUnit = new BeanNetUnit<PriceRuleBean>()
                .setCall(RoutePlayCallManager.getPriceRule(cityCode, plateTypeCode, brandId))
                .request(new NetBeanListener<PriceRuleBean>() {
                    @Override
                    public void onSuc(PriceRuleBean result) {
                        // A null result is dropped silently: the view gets neither a success call
                        // nor an error layout, and only the progress indicator is hidden.
                        if (result != null && mView != null) {
                            mView.getBillingRuleSuc(result);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (mView != null) {
                            mView.toast(errMsg);
                            mView.showNetErrorLayout(new ThrowLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    getBillingRule(cityCode, plateTypeCode,brandId);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        if (mView != null) {
                            // Clears any error page left by an earlier failed attempt before the
                            // progress indicator appears, so a retry starts without the old error
                            // showing.
                            mView.hideExpectionPages();
                            mView.showProgress();
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (mView != null) {
                            mView.hideProgress();
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (mView != null) {
                            mView.showNetErrorLayout(new ThrowLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    getBillingRule(cityCode, plateTypeCode,brandId);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSysErr(int errCode, String errMsg) {
                        if (mView != null) {
                            mView.showSysErrLayout(errMsg, new ThrowLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    getBillingRule(cityCode, plateTypeCode,brandId);
                                }
                            });
                        }
                    }
                });
    }
}
