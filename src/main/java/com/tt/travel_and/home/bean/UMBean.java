/*
 * Wraps a device token as a fixed value; with no setter, the token given at construction is what
 * readers get.
 */
package com.tt.travel_and.home.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 友盟推送注册成功：设备token（sticky事件）
 */
public class UMBean extends BaseModel {
    private String deviceToken;

    public UMBean(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
