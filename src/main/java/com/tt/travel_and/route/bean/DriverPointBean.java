/*
 * A latitude and longitude pair with getters only, one per point of the driver's track for an
 * order status.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * One recorded position of the driver (RouteService.getDriverPoints).
 */
public class DriverPointBean extends BaseModel {
    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
