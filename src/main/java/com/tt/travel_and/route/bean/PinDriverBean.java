/*
 * Read-only name and plate of a carpool driver; RoutePinTrainFragment writes them into its driver
 * line once the request returns.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * The driver of a carpool order (RoutePinTrainService).
 */
public class PinDriverBean extends BaseModel {
    private String driverName;
    private String plateNumber;

    public String getDriverName() {
        return driverName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }
}
