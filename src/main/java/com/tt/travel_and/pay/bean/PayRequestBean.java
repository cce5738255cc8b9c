/*
 * Immutable value object: all five fields are final and set once in the constructor, so a changed
 * choice needs a new instance.
 */
package com.tt.travel_and.pay.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * One payment to make: the order, the amount, the coupon used ("" for none) and the pay type
 * (0 Alipay, 1 WeChat, 2 bank); existBankApp chooses the bank's app over its web page.
 */
public class PayRequestBean extends BaseModel {
    /**
     * The constructor does not check payType against the three listed values or payMoney against
     * zero, so callers must pass valid values.
     */
    private final int payType;
    private final String orderId;
    /**
     * A double amount: for example, 0.1 + 0.2 gives 0.30000000000000004, so round or format it
     * before display or sending.
     */
    private final double payMoney;
    private final String couponId;
    private final boolean existBankApp;

    public PayRequestBean(int payType, String orderId, double payMoney, String couponId, boolean existBankApp) {
        this.payType = payType;
        this.orderId = orderId;
        this.payMoney = payMoney;
        this.couponId = couponId;
        this.existBankApp = existBankApp;
    }

    public int getPayType() {
        return payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public String getCouponId() {
        return couponId;
    }

    public boolean isExistBankApp() {
        return existBankApp;
    }
}
