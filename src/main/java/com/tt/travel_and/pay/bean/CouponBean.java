/*
 * Read-only; id and name come only from deserialization and stay null if the reply omits them.
 */
package com.tt.travel_and.pay.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * One coupon of the member (PayService.getCoupon, PinPayService.getCoupon).
 */
public class CouponBean extends BaseModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
