/*
 * Keeps only the resultStatus entry of the raw result map and drops every other key.
 */
package com.tt.travel_and.pay.bean;

import com.tt.travel_and.common.bean.BaseModel;

import java.util.Map;

/**
 * The result map of an Alipay payment; resultStatus "9000" means paid.
 */
public class PayResultBean extends BaseModel {
    private String resultStatus;

    public PayResultBean(Map<String, String> rawResult) {
        // A null map leaves resultStatus null, so callers comparing it should put the literal
        // first or check for null.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
