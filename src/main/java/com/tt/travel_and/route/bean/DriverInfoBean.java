package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * The driver and car serving an order (RouteWaitService, RouteTripService).
 */
public class DriverInfoBean extends BaseModel {
}
