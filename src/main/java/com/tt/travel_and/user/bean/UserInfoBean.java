/*
 * Holds the logged-in member as stored through UserManager. The tests build one from JSON with
 * Gson, so fields missing there stay null or 0.
 */
package com.tt.travel_and.user.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * The logged-in member. memberOrderWhite "1" lets the member order without the check for running
 * orders.
 */
public class UserInfoBean extends BaseModel {
    /**
     * A primitive long, so a reply without an id yields 0 rather than null.
     */
    private long id;
    private String uuid;
    private String phoneNumber;
    private String nickName;
    private String memberOrderWhite;
    private String isTest;

    public long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMemberOrderWhite() {
        return memberOrderWhite;
    }

    public String getIsTest() {
        return isTest;
    }
}
