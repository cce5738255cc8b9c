/*
 * Reply of SplashService.checkUpdate, passed unchanged to SplashView.checkUpdate; both fields are
 * strings filled only by deserialization.
 */
package com.tt.travel_and.home.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 版本更新：安装包地址（空为无更新），是否强制更新（"1"）
 */
public class UpDateBean extends BaseModel {
    private String url_;
    private String needForceUpdata;

    public String getUrl_() {
        return url_;
    }

    public String getNeedForceUpdata() {
        return needForceUpdata;
    }
}
