/*
 * Holds the reply to saving a common address: the saved entry's id and address type.
 */
package com.tt.travel_and.search.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 设置常用地址的返回: the saved common address.
 */
public class UpdateAddressBean extends BaseModel {
    private String id;
    private String addressType;
}
