/*
 * Holds the advert items that HomeService.getAdvert returns; the list stays null if the reply
 * omits it.
 */
package com.tt.travel_and.home.bean;

import com.tt.travel_and.common.bean.BaseModel;

import java.util.List;

/**
 * 首页广告列表
 */
public class AdvertiseBean extends BaseModel {
    private List<AdvertiseItemBean> list;

    public List<AdvertiseItemBean> getList() {
        return list;
    }
}
