/*
 * Shows the amount due on an order and pays it. Creating the view reads "routeOrder" and fetches
 * the order detail for the amount. Each pay button maps to a payType and asks the server for that
 * channel's pay data, which pay() hands to Alipay, WeChat or the bank app. Alipay and the
 * nothing-to-pay cases end in postPayResult, which posts a PayResponseBean on the event bus; the
 * WeChat and bank app outcomes reach the app outside this class.
 */
package com.tt.travel_and.route.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.net.listener.ScreenNetBeanListener;
import com.tt.travel_and.common.net.listener.ToastNetListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.pay.bean.PayResponseBean;
import com.tt.travel_and.pay.bean.PayResultBean;
import com.tt.travel_and.route.callmanager.RouteCallManager;
import com.tt.travel_and.trip.bean.OrderBean;

/**
 * 待支付: the amount, and paying by Alipay (0), WeChat (1) or the bank app (2). The outcome is
 * posted as PayResponseBean, as RoutePinPayPresenterImpl does.
 */
public class RoutePayFragment extends Fragment implements View.OnClickListener {
    private OrderBean order;
    private BeanNetUnit amountNetUnit;
    private StringNetUnit payNetUnit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_pay, container, false);
        order = (OrderBean) getArguments().getSerializable("routeOrder");
        final TextView tvAmount = view.findViewById(R.id.tv_route_pay_amount);
        view.findViewById(R.id.btn_route_pay_ali).setOnClickListener(this);
        view.findViewById(R.id.btn_route_pay_wx).setOnClickListener(this);
        view.findViewById(R.id.btn_route_pay_bank).setOnClickListener(this);
        amountNetUnit = new BeanNetUnit<OrderBean>()
                .setCall(RouteCallManager.getOrderDetailCall(order.getId()))
                .request(new ToastNetListener<OrderBean>((IBaseView) getActivity()) {
                    @Override
                    public void onSuc(OrderBean bean) {
                        // The amount comes from the detail reply's orderCost, not from the order
                        // in the arguments.
                        tvAmount.setText(getString(R.string.route_pay_amount, bean.getOrderCost()));
                    }
                });
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the Alipay and WeChat buttons gives 2, the bank app.
        final int payType = v.getId() == R.id.btn_route_pay_ali ? 0 : v.getId() == R.id.btn_route_pay_wx ? 1 : 2;
        final IBaseView view = (IBaseView) getActivity();
        payNetUnit = new StringNetUnit()
                .setCall(RouteCallManager.getPayCall(payType, order.getId()))
                .request(new ScreenNetBeanListener<String>(view) {
                    @Override
                    public void onSuc(String result) {
                        // Only the "data" member of the reply is passed on; its form differs per
                        // channel.
                        pay(payType, JSONUtil.getOneOfJsonValue(result, "data"), view);
                    }
                });
    }

    /**
     * data is what the server gives for the chosen way; "支付成功" (Alipay), empty or "{}" (the
     * others) means nothing is to pay.
     */
    private void pay(int payType, final String data, IBaseView view) {
        // Branch order matters: Alipay is checked first, so for payType 0 the empty and "{}" tests
        // never apply, while for WeChat or the bank, empty or "{}" data is settled before any SDK
        // is touched.
        if (payType == 0 && !data.contains("支付成功")) {
            // payV2 waits until the user leaves Alipay, so it runs on its own thread
            final PayTask alipay = new PayTask(getActivity());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // postPayResult runs on this background thread, so the event is posted from
                    // there, not from the main thread.
                    postPayResult(0, new PayResultBean(alipay.payV2(data, true)));
                }
            }).start();
        } else if (payType == 0 || StringUtil.isEmpty(data) || StringUtil.equals(data, "{}")) {
            // A null result makes postPayResult report success without any SDK being involved.
            postPayResult(payType, null);
        } else if (payType == 1) {
            PayReq request = new PayReq();
            request.appId = JSONUtil.getOneOfJsonValue(data, "appid");
            request.partnerId = JSONUtil.getOneOfJsonValue(data, "partnerid");
            request.prepayId = JSONUtil.getOneOfJsonValue(data, "prepayid");
            request.nonceStr = JSONUtil.getOneOfJsonValue(data, "noncestr");
            request.timeStamp = JSONUtil.getOneOfJsonValue(data, "timestamp");
            request.packageValue = JSONUtil.getOneOfJsonValue(data, "package");
            request.sign = JSONUtil.getOneOfJsonValue(data, "sign");
            IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), null);
            wxApi.registerApp(request.appId);
            // Without the WeChat app the request is not sent and only a toast is shown; no
            // PayResponseBean is posted then.
            if (wxApi.isWXAppInstalled()) {
                wxApi.sendReq(request);
            } else {
                view.toast(getString(R.string.route_pay_no_wx));
            }
        } else {
            try {
                // The "cmbAppRequest" value is opened as a URI; if starting the activity throws,
                // for instance when no app handles the link, a toast is shown instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(JSONUtil.getOneOfJsonValue(data, "cmbAppRequest"))));
            } catch (Exception e) {
                view.toast(getString(R.string.route_pay_bank_error));
            }
        }
    }

    /**
     * No Alipay result means nothing was to pay; Alipay's "9000" means paid.
     */
    private static void postPayResult(int payType, PayResultBean result) {
        PayResponseBean bean = new PayResponseBean();
        bean.setPayResultBean(result);
        bean.setPayType(payType);
        // Example: a null result gives paySuc true, a result with status "9000" gives true, and
        // any other status gives false.
        bean.setPaySuc(result == null || "9000".equals(result.getResultStatus()));
        EventBusUtil.post(bean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // amountNetUnit is always set in onCreateView; payNetUnit exists only after a click, hence
        // the null check.
        amountNetUnit.cancel();
        if (payNetUnit != null) {
            payNetUnit.cancel();
        }
    }
}
