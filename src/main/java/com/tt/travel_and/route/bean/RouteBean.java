/*
 * Plain data holder for one ride option in the option list. RoutePlayAdapter reads routeDriverType
 * for the icon, routeTypeName for the label, status to decide whether cost text appears, routeCost
 * for the amount and isSelected for the highlight, and hands the whole bean to the cost detail
 * screen. Accessors only get and set; nothing is derived or checked here.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

public class RouteBean extends BaseModel {

    private int id;
    private String menu;
    private String user_type;
    private int num;
    /**
     * RoutePlayAdapter treats only "1" as the state that shows a cost or a type label; any other
     * value leaves the default text.
     */
    private String status;
    private String adcode;
    private String android_version;
    private String menu_value;
    private PriceRuleBean priceRuleBean;
    /**
     * Plain doubles with no unit recorded here; they stay 0 until set.
     */
    private double routeDistance;
    private double routeDuration;
    private double routeMile;
    /**
     * Named isSelected while its accessors are isSelected() and setSelected(), so bean-style tools
     * see a property called selected.
     */
    private boolean isSelected;
    /**
     * Compared as text against "1" to "6"; a value such as " 1" or "01" matches no branch in the
     * adapter.
     */
    private String routeDriverType;
    private String routeTypeName;
    /**
     * Kept as display text and concatenated straight into the row label, so it should arrive
     * already formatted; a null prints as "null".
     */
    private String routeCost;
    /**
     * The fee parts are strings like routeCost; nothing here sums them or checks that they match
     * it.
     */
    private String routeNightFee;
    private String routeMileFee;
    private String routeDistanceFee;
    private String routeDurationFee;

    public String getRouteMileFee() {
        return routeMileFee;
    }

    public void setRouteMileFee(String routeMileFee) {
        this.routeMileFee = routeMileFee;
    }

    public String getRouteDurationFee() {
        return routeDurationFee;
    }

    public void setRouteDurationFee(String routeDurationFee) {
        this.routeDurationFee = routeDurationFee;
    }

    public String getRouteDistanceFee() {
        return routeDistanceFee;
    }

    public void setRouteDistanceFee(String routeDistanceFee) {
        this.routeDistanceFee = routeDistanceFee;
    }

    public String getRouteNightFee() {
        return routeNightFee;
    }

    public void setRouteNightFee(String routeNightFee) {
        this.routeNightFee = routeNightFee;
    }

    public String getRouteTypeName() {
        return routeTypeName;
    }

    public void setRouteTypeName(String routeTypeName) {
        this.routeTypeName = routeTypeName;
    }

    public String getRouteDriverType() {
        return routeDriverType;
    }

    public void setRouteDriverType(String routeDriverType) {
        this.routeDriverType = routeDriverType;
    }

    public String getRouteCost() {
        return routeCost;
    }

    public void setRouteCost(String routeCost) {
        this.routeCost = routeCost;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The adapter reads this flag only when a row is bound, so after a change the list must be
     * refreshed for the highlight to move.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public PriceRuleBean getPriceRuleBean() {
        return priceRuleBean;
    }

    public void setPriceRuleBean(PriceRuleBean priceRuleBean) {
        this.priceRuleBean = priceRuleBean;
    }

    public double getRouteDistance() {
        return routeDistance;
    }

    public void setRouteDistance(double routeDistance) {
        this.routeDistance = routeDistance;
    }

    public double getRouteDuration() {
        return routeDuration;
    }

    public void setRouteDuration(double routeDuration) {
        this.routeDuration = routeDuration;
    }

    public double getRouteMile() {
        return routeMile;
    }

    public void setRouteMile(double routeMile) {
        this.routeMile = routeMile;
    }

    public String getMenu_value() {
        return menu_value;
    }

    public void setMenu_value(String menu_value) {
        this.menu_value = menu_value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }
}
