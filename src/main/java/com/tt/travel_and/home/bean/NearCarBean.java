/*
 * Element of the list that HomePresenterImpl passes to HomeView.getNearCarSuc; both coordinates
 * are read-only doubles.
 */
package com.tt.travel_and.home.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 附近车辆的位置
 */
public class NearCarBean extends BaseModel {
    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
