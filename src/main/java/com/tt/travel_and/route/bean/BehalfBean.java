/*
 * Holds the name and phone of the person a ride is booked on behalf of, read and set through plain
 * accessors that check nothing.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * The person a ride is ordered for.
 */
public class BehalfBean extends BaseModel {
    private String behalfName;
    private String behalfPhone;

    public String getBehalfName() {
        return behalfName;
    }

    public void setBehalfName(String behalfName) {
        this.behalfName = behalfName;
    }

    public String getBehalfPhone() {
        return behalfPhone;
    }

    public void setBehalfPhone(String behalfPhone) {
        this.behalfPhone = behalfPhone;
    }
}
