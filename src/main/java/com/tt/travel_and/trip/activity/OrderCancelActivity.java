/*
 * Shows a confirm button. A tap sends a cancel for the order taken from the intent, and on success
 * posts the returned order and closes the screen. The request's unit is kept so onDestroy can
 * cancel it.
 */
package com.tt.travel_and.trip.activity;

import android.os.Bundle;
import android.view.View;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.net.listener.ToastNetListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.route.callmanager.RouteCallManager;
import com.tt.travel_and.trip.bean.OrderBean;

/**
 * 取消订单: cancels "routeOrder" on the server and posts the cancelled order, which the screens
 * following the order react to.
 */
public class OrderCancelActivity extends RootActivity {
    private BeanNetUnit cancelNetUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.route_cancel_order));
        initTitleBar();
        // The order must be a Serializable extra under "routeOrder"; it is read only when the
        // button is tapped.
        final OrderBean order = (OrderBean) getIntent().getSerializableExtra("routeOrder");
        findViewById(R.id.btn_order_cancel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new request and replaces the field, so onDestroy cancels only
                // the last one.
                cancelNetUnit = new BeanNetUnit<OrderBean>()
                        .setCall(RouteCallManager.cancelOrderCall(order.getId()))
                        .request(new ToastNetListener<OrderBean>(OrderCancelActivity.this) {
                            @Override
                            public void onSuc(OrderBean bean) {
                                // The order posted is the server's reply, not the one from the
                                // intent.
                                EventBusUtil.post(bean);
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (cancelNetUnit != null) {
            // Stops any pending cancel request when the screen goes away.
            cancelNetUnit.cancel();
        }
        super.onDestroy();
    }
}
