package com.tt.travel_and.pay.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * The payment detail of an order (PayDetailService).
 */
public class PayDetailBean extends BaseModel {
}
