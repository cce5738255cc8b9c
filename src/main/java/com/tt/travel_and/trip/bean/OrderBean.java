/*
 * Carries one ride order as the order-list and cancel replies deliver it. Every field, coordinates
 * and cost included, is a String exposed only through getters, so status and type checks compare
 * text such as "2.2" or "5" rather than numbers.
 */
package com.tt.travel_and.trip.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * A ride order. orderStatus: 1 waiting for a driver, 2/2.2/2.5 driver on the way, 3/3.5 on the
 * trip, 4 to pay, 5 paid, 8/9/10 cancelled. orderType: 1 now, 2 booked, 4 and 5 their
 * other-car variants. operationType "2" is an order made from the face code.
 */
public class OrderBean extends BaseModel {
    /**
     * HomeActivityTest reads this back from the routeOrder extra to tell which order a button
     * opened.
     */
    private String id;
    private String orderStatus;
    private String orderType;
    private String operationType;
    /**
     * Latitude and longitude arrive as text and must be parsed before any map or distance use.
     */
    private String startLat;
    private String startLon;
    private String endLat;
    private String endLon;
    private String orderStart;
    private String orderEnd;
    private String vehicleId;
    private String evaluateFlg;
    //应付金额(元)
    private String orderCost;

    public String getId() {
        return id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getStartLat() {
        return startLat;
    }

    public String getStartLon() {
        return startLon;
    }

    public String getEndLat() {
        return endLat;
    }

    public String getEndLon() {
        return endLon;
    }

    public String getOrderStart() {
        return orderStart;
    }

    public String getOrderEnd() {
        return orderEnd;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getEvaluateFlg() {
        return evaluateFlg;
    }

    public String getOrderCost() {
        return orderCost;
    }
}
