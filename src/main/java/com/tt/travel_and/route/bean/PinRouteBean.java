/*
 * A carpool route a driver offers, read-only: its id is the only part placing an order sends, and
 * the other fields describe the car, the seats, the price and the start window.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * A carpool trip offered by a driver: seats left, price per seat, and the window of its start
 * time in milliseconds.
 */
public class PinRouteBean extends BaseModel {
    /**
     * RoutePinCallManager.doPinOrderCall sends this as routeId, so an order refers to its route by
     * this value alone.
     */
    private String id;
    private String userName;
    private String userPicture;
    private String carType;
    private int idleSeat;
    /**
     * The price of one seat; nothing here multiplies it by a seat count.
     */
    private double unitPrice;
    private String startName;
    private String endName;
    private long earliestTime;
    private long latestTime;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public String getCarType() {
        return carType;
    }

    public int getIdleSeat() {
        return idleSeat;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getStartName() {
        return startName;
    }

    public String getEndName() {
        return endName;
    }

    public long getEarliestTime() {
        return earliestTime;
    }

    public long getLatestTime() {
        return latestTime;
    }
}
