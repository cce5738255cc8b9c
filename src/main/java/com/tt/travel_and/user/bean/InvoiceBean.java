package com.tt.travel_and.user.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * An invoice request's reply (InvoiceService).
 */
public class InvoiceBean extends BaseModel {
}
