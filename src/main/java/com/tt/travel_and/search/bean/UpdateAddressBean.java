package com.tt.travel_and.search.bean;

/**
 * 设置常用地址的返回: the saved common address.
 */
public class UpdateAddressBean {
    private String id;
    private String addressType;

    public String getId() {
        return id;
    }

    public String getAddressType() {
        return addressType;
    }
}
