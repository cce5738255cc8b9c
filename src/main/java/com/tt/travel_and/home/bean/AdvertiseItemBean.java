/*
 * Single entry of AdvertiseBean's list; its url is filled only by deserialization.
 */
package com.tt.travel_and.home.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 一条广告：图片路径（相对图片服务器）
 */
public class AdvertiseItemBean extends BaseModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
