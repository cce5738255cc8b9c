/*
 * Shows the fare rule for the city in BaseVariable.cityCode. onCreate sets the title and asks the
 * presenter for the rule, and the presenter answers through getBillingRuleSuc, which fills one
 * TextView from a formatted string. Nothing is shown until that callback arrives.
 */
package com.tt.travel_and.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.route.bean.PriceRuleBean;
import com.tt.travel_and.user.presenter.impl.BillingRulePresenterImpl;
import com.tt.travel_and.user.view.BillingRuleView;

/**
 * 计价规则: the fast car's fare rule of the current city.
 */
public class BillingRuleActivity extends BaseActivity<BillingRuleView, BillingRulePresenterImpl> implements BillingRuleView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_rule;
    }

    @Override
    protected void initPresenter() {
        setPresenter(new BillingRulePresenterImpl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.billing_rule_title));
        initTitleBar();
        // 快车 ("1"), no brand
        presenter.getBillingRule(BaseVariable.cityCode, "1", "");
    }

    /**
     * The six values fill billing_rule_text by position, in the order lowFee, mileFee, timeFee,
     * distanceFee, longMile, nightFee, so this order must match that resource's placeholders.
     */
    @Override
    public void getBillingRuleSuc(PriceRuleBean bean) {
        ((TextView) findViewById(R.id.tv_billing_rule)).setText(getString(R.string.billing_rule_text, bean.getLowFee(), bean.getMileFee(),
                bean.getTimeFee(), bean.getDistanceFee(), bean.getLongMile(), bean.getNightFee()));
    }
}
