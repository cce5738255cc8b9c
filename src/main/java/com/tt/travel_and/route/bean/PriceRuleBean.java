/*
 * Read-only fare parameters of one city and car type, fetched through
 * RoutePlayCallManager.getPriceRule; the bean only carries them and works out no fare itself.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * The fare rule of a city and car type: a low fee (the least a trip costs), a fee per kilometre
 * and per minute, a long-distance fee per kilometre beyond longMile, and a night fee.
 */
public class PriceRuleBean extends BaseModel {
    private double lowFee;
    private double mileFee;
    private double timeFee;
    /**
     * The threshold for distanceFee, in the same kilometre unit as mileFee.
     */
    private double longMile;
    private double distanceFee;
    /**
     * Only stored; nothing here decides which hours count as night.
     */
    private double nightFee;

    public double getLowFee() {
        return lowFee;
    }

    public double getMileFee() {
        return mileFee;
    }

    public double getTimeFee() {
        return timeFee;
    }

    public double getLongMile() {
        return longMile;
    }

    public double getDistanceFee() {
        return distanceFee;
    }

    public double getNightFee() {
        return nightFee;
    }
}
