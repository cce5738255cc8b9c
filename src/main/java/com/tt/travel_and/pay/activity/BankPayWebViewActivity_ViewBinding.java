/*
 * Binds wv_bank_pay from the given source view into mWvBankPay, throwing if it is missing or not a
 * WebView; unbind clears the field and the target reference. There is no one-argument constructor.
 */
package com.tt.travel_and.pay.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class BankPayWebViewActivity_ViewBinding implements Unbinder {
  private BankPayWebViewActivity target;

  public BankPayWebViewActivity_ViewBinding(BankPayWebViewActivity target, View source) {
    this.target = target;
    target.mWvBankPay = Utils.findRequiredViewAsType(source, R.id.wv_bank_pay, "field 'mWvBankPay'", WebView.class);
  }

  @Override
  public void unbind() {
    target.mWvBankPay = null;
    target = null;
  }
}
