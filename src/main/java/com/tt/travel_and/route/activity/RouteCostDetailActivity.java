/*
 * Shows the fare breakdown for the RouteBean passed in the "routeCost" extra. onCreate has to call
 * loadRoute before showCostDetail, because showCostDetail reads the route field that loadRoute
 * sets. When the driver type is "2", only the no-message panel is shown. Otherwise mileage,
 * duration and distance each get a label with the amount and unit plus a fee in yuan, the total is
 * shown, and the distance row is hidden when there is no positive distance. The rule button opens
 * the billing rule screen.
 */
package com.tt.travel_and.route.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.route.bean.RouteBean;
import com.tt.travel_and.user.activity.BillingRuleActivity;

public class RouteCostDetailActivity extends RootActivity {
    @BindView(R.id.tv_route_cost_mile_fee)
    TextView mTvRouteCostMileFee;
    @BindView(R.id.tv_route_cost_duration_fee)
    TextView mTvRouteCostDurationFee;
    @BindView(R.id.tv_route_cost_night_fee)
    TextView mTvRouteCostNightFee;
    @BindView(R.id.tv_route_cost_adverb)
    TextView mTvRouteCostAdverb;
    @BindView(R.id.btn_route_cost_rule)
    Button mBtnRouteCostRule;
    @BindView(R.id.tv_route_cost_mile)
    TextView mTvRouteCostMile;
    @BindView(R.id.tv_route_cost_duration)
    TextView mTvRouteCostDuration;
    @BindView(R.id.tv_route_cost_night)
    TextView mTvRouteCostNight;
    @BindView(R.id.tv_route_cost_distance)
    TextView mTvRouteCostDistance;
    @BindView(R.id.tv_route_cost_distance_fee)
    TextView mTvRouteCostDistanceFee;
    @BindView(R.id.ll_no_message)
    LinearLayout mLlNoMessage;
    /**
     * Set once in loadRoute and read only by showCostDetail.
     */
    private RouteBean route;
    @BindView(R.id.rl_route_cost_distance)
    RelativeLayout mRlRouteCostDistance;
    @BindView(R.id.v_route_cost_distance)
    View mVRouteCostDistance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_cost_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.route_cost_detail_title));
        initTitleBar();
        loadRoute();
        showCostDetail();
    }

    private void loadRoute() {
        route = (RouteBean) getIntent().getSerializableExtra("routeCost");
    }

    private void showCostDetail() {
        // For driver type "2" the fee views stay unfilled and only mLlNoMessage is made visible.
        if (StringUtil.equals(route.getRouteDriverType(), "2")) {
            mLlNoMessage.setVisibility(View.VISIBLE);
        } else {
            // Each label is the fee name followed by the quantity and unit in brackets; with a
            // mile value of 12.5 it reads the mileage-fee text, "(12.5", the mile unit text and
            // ")".
            mTvRouteCostMile.setText(getString(R.string.route_cost_detail_mile_fee) + "(" + route.getRouteMile() +
                    getString(R.string.common_mile) + ")");
            mTvRouteCostDuration.setText(getString(R.string.route_cost_detail_duration_fee) + "(" + route.getRouteDuration() +
                    getString(R.string.common_minute) + ")");
            mTvRouteCostDistance.setText(getString(R.string.route_cost_detail_distance_fee) + "(" + route.getRouteDistance() +
                    getString(R.string.common_mile) + ")");
            mTvRouteCostMileFee.setText(route.getRouteMileFee() + getString(R.string.common_cost_yuan));
            mTvRouteCostDurationFee.setText(route.getRouteDurationFee() + getString(R.string.common_cost_yuan));
            mTvRouteCostDistanceFee.setText(route.getRouteDistanceFee() + getString(R.string.common_cost_yuan));
            // The total is set straight from getRouteCost, without the yuan suffix that the three
            // fee lines add.
            mTvRouteCostAdverb.setText(route.getRouteCost());
            // A distance of 0 or less hides both the distance row and its companion view, and the
            // other rows stay visible.
            if (route.getRouteDistance() <= 0) {
                mRlRouteCostDistance.setVisibility(View.GONE);
                mVRouteCostDistance.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btn_route_cost_rule)
    public void clickRouteCostRule(View v) {
        goActivity(BillingRuleActivity.class);
    }

}
