/*
 * Shows the chosen carpool route and its unit price from the intent. On confirm it places an order
 * for that route and hands the returned order to the pay screen. The route read in onCreate is
 * kept in pinRoute so the click handler can send it.
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.net.listener.ScreenNetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.bean.PinRouteBean;
import com.tt.travel_and.route.callmanager.RoutePinCallManager;

/**
 * 拼车确认订单：下单后去支付
 */
public class RoutePinConfirmOrderActivity extends RootActivity {
    @BindView(R.id.tv_route_pin_confirm_route)
    TextView mTvRoute;
    @BindView(R.id.tv_route_pin_confirm_price)
    TextView mTvPrice;
    private PinRouteBean pinRoute;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_pin_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.route_pin_confirm_title));
        initTitleBar();
        // The routePinRoute extra must be present; a missing one leaves pinRoute null and the next
        // line throws.
        pinRoute = (PinRouteBean) getIntent().getSerializableExtra("routePinRoute");
        mTvRoute.setText(getString(R.string.route_pin_route, pinRoute.getStartName(), pinRoute.getEndName()));
        mTvPrice.setText(getString(R.string.route_pin_money, pinRoute.getUnitPrice()));
    }

    @OnClick(R.id.btn_route_pin_confirm)
    public void clickConfirm(View view) {
        new BeanNetUnit<PinOrderBean>()
                .setCall(RoutePinCallManager.doPinOrderCall(pinRoute))
                .request(new ScreenNetBeanListener<PinOrderBean>(this) {
                    @Override
                    public void onSuc(PinOrderBean pinOrder) {
                        // The order, not the route, travels on under the routePinOrder key, which
                        // the pay screen reads back.
                        Intent intent = new Intent(activity, RoutePinPayActivity.class);
                        intent.putExtra("routePinOrder", pinOrder);
                        startActivity(intent);
                        // Finishing removes this screen, so going back from payment does not offer
                        // to place the same order again.
                        finish();
                    }
                });
    }
}
