/*
 * Renders a bank payment page that arrives as an HTML string rather than a URL. The WebView comes
 * from the layout through its view binding, and onCreate sets the title before building the title
 * bar, then configures and loads the page.
 */
package com.tt.travel_and.pay.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;

/**
 * 一卡通H5支付：shows the bank's pay page (the HTML of the reply's cmbPage, "bankPage" extra).
 */
public class BankPayWebViewActivity extends RootActivity {
    @BindView(R.id.wv_bank_pay)
    WebView mWvBankPay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_pay_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.route_pin_pay_bank));
        initTitleBar();
        // the page submits itself to the bank by script; its links stay in this view
        mWvBankPay.getSettings().setJavaScriptEnabled(true);
        mWvBankPay.setWebViewClient(new WebViewClient());
        // With a null base URL, relative links in the page have nothing to resolve against, so
        // only absolute links work.
        mWvBankPay.loadDataWithBaseURL(null, getIntent().getStringExtra("bankPage"), "text/html", "utf-8", null);
    }
}
