/*
 * Pays for a carpool order. onCreate shows the order, offers three pay types with the first one
 * checked, and asks the presenter for coupons. The pay button sends the presenter the checked
 * type, the order, the amount, the chosen coupon and whether the bank app is installed. Results
 * come back either as an EventBus PayResponseBean, which opens the ticket-code screen or shows a
 * cancel toast, or, for bank payment, as an order lookup run when the user returns. The activity
 * stays registered on EventBus from onCreate until onDestroy.
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.pay.bean.BankPayOrderBean;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.pay.bean.PayRequestBean;
import com.tt.travel_and.pay.bean.PayResponseBean;
import com.tt.travel_and.route.adapter.RoutePinPayAdapter;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.presenter.impl.RoutePinPayPresenterImpl;
import com.tt.travel_and.route.view.RoutePinPayView;
import com.tt.travel_and.user.bean.PayTypeBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼车支付：订单、优惠券、支付方式；支付成功去乘车码
 */
public class RoutePinPayActivity extends BaseActivity<RoutePinPayView, RoutePinPayPresenterImpl> implements RoutePinPayView {
    @BindView(R.id.tv_route_pin_pay_route)
    TextView mTvRoute;
    @BindView(R.id.tv_route_pin_pay_money)
    TextView mTvMoney;
    @BindView(R.id.tv_route_pin_pay_coupon)
    TextView mTvCoupon;
    @BindView(R.id.lv_route_pin_pay)
    ListView mLvPayType;
    /**
     * Backs the pay-type list adapter; the item click handler keeps exactly one entry checked at a
     * time.
     */
    private final List<PayTypeBean> payTypes = new ArrayList<>();
    private PinOrderBean pinOrder;
    /**
     * Set only by getCouponSuc, and only when the coupon list is not empty.
     */
    private String couponId = "";
    // 去了一卡通支付，回来时查订单
    private boolean bankPaying;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_pin_pay;
    }

    @Override
    protected void initPresenter() {
        setPresenter(new RoutePinPayPresenterImpl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, onEventPay receives
        // PayResponseBean posts on the main thread.
        EventBusUtil.register(this);
        setTitleText(getString(R.string.route_pin_pay_title));
        initTitleBar();
        pinOrder = (PinOrderBean) getIntent().getSerializableExtra("routePinOrder");
        mTvRoute.setText(getString(R.string.route_pin_route, pinOrder.getStartName(), pinOrder.getEndName()));
        mTvMoney.setText(getString(R.string.route_pin_money, pinOrder.getOrderMoney()));
        payTypes.add(new PayTypeBean(0, getString(R.string.route_pin_pay_ali), R.mipmap.icon_pay_ali, true));
        payTypes.add(new PayTypeBean(1, getString(R.string.route_pin_pay_wx), R.mipmap.icon_pay_wx));
        payTypes.add(new PayTypeBean(2, getString(R.string.route_pin_pay_bank), R.mipmap.icon_pay_bank));
        final RoutePinPayAdapter payTypeAdapter = new RoutePinPayAdapter(this, R.layout.item_route_pin_pay, payTypes);
        mLvPayType.setAdapter(payTypeAdapter);
        mLvPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecks every other row so that clickPay finds exactly one checked type;
                // tapping row 2 leaves only the bank entry checked.
                for (int i = 0; i < payTypes.size(); i++) {
                    payTypes.get(i).setChecked(i == position);
                }
                payTypeAdapter.notifyDataSetChanged();
            }
        });
        presenter.getCoupon("1", "20");
    }

    @OnClick(R.id.btn_route_pin_pay)
    public void clickPay(View view) {
        // Falls back to type 0 if nothing is checked; if several were checked, the last one in the
        // list would win.
        int payType = 0;
        for (PayTypeBean bean : payTypes) {
            if (bean.isChecked()) {
                payType = bean.getPayType();
            }
        }
        // Remembered so that onRestart, after the user comes back from the bank app, knows to
        // query the order status.
        bankPaying = payType == 2;
        presenter.onPay(new PayRequestBean(payType, pinOrder.getId(), pinOrder.getOrderMoney(), couponId, isExistBankApp()));
    }

    /**
     * 一卡通APP: an app that opens the bank's scheme.
     */
    private boolean isExistBankApp() {
        // True when some installed activity can handle a view intent for the bank scheme; the
        // result goes into the pay request.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("cmbmobilebank://")).resolveActivity(getPackageManager()) != null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reset before querying so that each bank payment triggers only one lookup, even if the
        // screen restarts again.
        if (bankPaying) {
            bankPaying = false;
            showProgress();
            presenter.findCmbOrder(pinOrder);
        }
    }

    /**
     * The first coupon is used.
     */
    @Override
    public void getCouponSuc(List<CouponBean> coupons) {
        // A null or empty list leaves couponId unchanged and shows the no-coupon text.
        if (CollectionUtil.isNotEmpty(coupons)) {
            couponId = coupons.get(0).getId();
            mTvCoupon.setText(coupons.get(0).getName());
        } else {
            mTvCoupon.setText(R.string.route_pin_pay_no_coupon);
        }
    }

    @Override
    public void getBankOrderSuc(BankPayOrderBean bankPayOrder) {
        // Shows the looked-up bank order number and status as a toast only; it does not move on to
        // the ticket screen.
        toast(getString(R.string.route_pin_pay_bank_order, bankPayOrder.getOrderNo(), bankPayOrder.getOrderStatus()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(PayResponseBean payResponse) {
        // On success the same order goes on under routePinOrder and this screen finishes, so going
        // back does not return to payment. Any other result leaves the user here to try again.
        if (payResponse.isPaySuc()) {
            Intent intent = new Intent(activity, RoutePinTicketCodeActivity.class);
            intent.putExtra("routePinOrder", pinOrder);
            startActivity(intent);
            finish();
        } else {
            toast(R.string.common_pay_cancel);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the superclass teardown, so no event is delivered to a destroyed
        // activity.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
