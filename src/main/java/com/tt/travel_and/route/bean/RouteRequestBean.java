/*
 * Plain holder for the fields of a ride request: member id, start and end names and coordinates,
 * city code, driver type, order type and call time, behalfName and behalfPhone, and several flags.
 * Every field is a String, numbers and flags included, so callers choose formats themselves;
 * nothing is converted or validated here. Fields stay null until set.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

public class RouteRequestBean extends BaseModel {
    private String orderStatus;
    private String memberId;
    private String startPosition;
    private String endPosition;
    /**
     * Latitude and longitude are text, so their precision is whatever the caller writes and no
     * range is checked.
     */
    private String startLat;
    private String startLon;
    private String endLat;
    private String endLon;
    private String encrypt;
    /**
     * cityCode is free text; nothing here ties it to RouteBean's adcode.
     */
    private String cityCode;
    private String driverType;
    private String behalfName;
    private String behalfPhone;
    private String orderType;
    /**
     * Stored as text in whatever format the caller supplies.
     */
    private String orderCalltime;
    /**
     * Flag fields such as meteredFlag, memberOrderWhite and isTest are strings, not booleans, so
     * their allowed values are not fixed by this class.
     */
    private String meteredFlag;
    private String memberOrderWhite;
    private String operationType;
    private String isTest;


    /**
     * Accessors follow bean naming, getX and setX for each field, including getIsTest for isTest.
     */
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getStartLon() {
        return startLon;
    }

    public void setStartLon(String startLon) {
        this.startLon = startLon;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLon() {
        return endLon;
    }

    public void setEndLon(String endLon) {
        this.endLon = endLon;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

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

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderCalltime() {
        return orderCalltime;
    }

    public void setOrderCalltime(String orderCalltime) {
        this.orderCalltime = orderCalltime;
    }

    public String getMeteredFlag() {
        return meteredFlag;
    }

    public void setMeteredFlag(String meteredFlag) {
        this.meteredFlag = meteredFlag;
    }

    public String getMemberOrderWhite() {
        return memberOrderWhite;
    }

    public void setMemberOrderWhite(String memberOrderWhite) {
        this.memberOrderWhite = memberOrderWhite;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getIsTest() {
        return isTest;
    }

    /**
     * Like every setter here it stores the value as given, without trimming or checks; passing
     * null clears the field.
     */
    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }
}
