/*
 * Read-only result bean: both fields arrive as strings and have no setters, so their values come
 * only from deserialization.
 */
package com.tt.travel_and.pay.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * The bank's record of one payment order (getBankOrder).
 */
public class BankPayOrderBean extends BaseModel {
    private String orderNo;
    private String orderStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
