/*
 * Read-only driver name and plate number, filled only from a reply; RouteWaitFragment shows both
 * in one text line.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * The driver and car serving an order (RouteWaitService, RouteTripService).
 */
public class DriverInfoBean extends BaseModel {
    private String driverName;
    //车牌号
    private String plateNo;

    public String getDriverName() {
        return driverName;
    }

    public String getPlateNo() {
        return plateNo;
    }
}
