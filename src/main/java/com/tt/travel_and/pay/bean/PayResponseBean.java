/*
 * A plain event holder filled through setters; the pin-pay screen's subscriber reads only
 * isPaySuc, choosing between moving on to the ticket screen and showing a cancel message.
 */
package com.tt.travel_and.pay.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * Posted on EventBus when a payment ends: the pay type (0 Alipay, 1 WeChat, 2 bank) and whether
 * it succeeded.
 */
public class PayResponseBean extends BaseModel {
    private PayResultBean payResultBean;
    private int payType;
    private boolean paySuc;

    public void setPayResultBean(PayResultBean payResultBean) {
        this.payResultBean = payResultBean;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isPaySuc() {
        return paySuc;
    }

    public void setPaySuc(boolean paySuc) {
        this.paySuc = paySuc;
    }
}
