/*
 * Fetches and shows the ride code for a paid carpool order received through the intent.
 * getTicketCode issues the request and maps its callbacks onto the screen: progress while loading,
 * the code text on success, and a network or system error page on failure. The error pages carry a
 * retry listener that simply calls getTicketCode again, so a retry repeats the whole request.
 */
package com.tt.travel_and.route.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.common.widget.ThrowLayout;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.callmanager.RoutePinCallManager;

/**
 * 乘车码：已支付拼车订单的乘车码，取不到时显示错误页，可重试
 */
public class RoutePinTicketCodeActivity extends RootActivity {
    @BindView(R.id.tv_route_pin_ticket_route)
    TextView mTvRoute;
    @BindView(R.id.tv_route_pin_ticket_code)
    TextView mTvTicketCode;
    private PinOrderBean pinOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_pin_ticket_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.route_pin_ticket_title));
        initTitleBar();
        pinOrder = (PinOrderBean) getIntent().getSerializableExtra("routePinOrder");
        mTvRoute.setText(getString(R.string.route_pin_route, pinOrder.getStartName(), pinOrder.getEndName()));
        getTicketCode();
    }

    private void getTicketCode() {
        // Built once per call and captured by the request listener, so all three failure paths
        // offer the same retry.
        final ThrowLayout.OnRetryListener retry = new ThrowLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getTicketCode();
            }
        };
        new StringNetUnit().setCall(RoutePinCallManager.getTicketCodeCall(pinOrder)).request(new NetStringListener() {
            @Override
            public void onSuc(String result) {
                // Only the data field of the JSON response is shown; the rest of the body is
                // ignored.
                mTvTicketCode.setText(JSONUtil.getOneOfJsonValue(result, "data"));
            }

            @Override
            public void onFail(int code, String msg) {
                // onFail and onSysErr both show the system error page with the server's message.
                showSysErrLayout(msg, retry);
            }

            @Override
            public void onLoadStart() {
                showProgressForView();
            }

            @Override
            public void onLoadFinished() {
                hideProgressForView();
            }

            @Override
            public void onNetErr() {
                showNetErrorLayout(retry);
            }

            @Override
            public void onSysErr(int code, String msg) {
                showSysErrLayout(msg, retry);
            }
        });
    }
}
