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
     * Each getBillingRule call replaces this field, so cancelBiz cancels only the latest request.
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
                        // A null result produces no view callback. Only onLoadFinished clears the
                        // progress in that case.
                        if (result != null) {
                            view.getBillingRuleSuc(result);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.toast(errMsg);
                            // A business failure shows a toast and also the retry page. Retry
                            // reissues the request with the original arguments.
                            view.showNetErrorLayout(new ThrowLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    getBillingRule(cityCode, plateTypeCode,brandId);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        if (view != null) {
                            // Hides any error page left from an earlier attempt before showing
                            // progress, so a retry does not sit on top of a stale error layout.
                            view.hideExpectionPages();
                            view.showProgress();
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            // A network error shows only the retry layout, with no toast.
                            view.showNetErrorLayout(new ThrowLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    getBillingRule(cityCode, plateTypeCode,brandId);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSysErr(int errCode, String errMsg) {
                        if (view != null) {
                            // A system error passes the server message into the error layout
                            // instead of showing it as a toast.
                            view.showSysErrLayout(errMsg, new ThrowLayout.OnRetryListener() {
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
