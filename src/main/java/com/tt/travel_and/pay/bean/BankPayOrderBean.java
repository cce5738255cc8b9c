package com.tt.travel_and.pay.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * The bank's record of one payment order (getBankOrder).
 */
public class BankPayOrderBean extends BaseModel {
}
