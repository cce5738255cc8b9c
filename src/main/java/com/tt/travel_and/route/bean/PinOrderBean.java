/*
 * A carpool order as the server returns it, with getters only: its id keys the ticket code, driver
 * and bank order calls, and its start and end names head the trip screen.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * A carpool order. orderStatus: 1000 to pay, 2000 paid (ticket code), 3000 on the trip.
 */
public class PinOrderBean extends BaseModel {
    /**
     * Sent as orderId in every follow-up call about this order.
     */
    private String id;
    private int orderStatus;
    private String startName;
    private String endName;
    private String startCode;
    private String endCode;
    private double orderMoney;

    public String getId() {
        return id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getStartName() {
        return startName;
    }

    public String getEndName() {
        return endName;
    }

    public String getStartCode() {
        return startCode;
    }

    public String getEndCode() {
        return endCode;
    }

    public double getOrderMoney() {
        return orderMoney;
    }
}
