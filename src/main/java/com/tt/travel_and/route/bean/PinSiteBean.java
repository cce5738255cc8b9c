package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * One carpool site (RoutePinService.getPinSite).
 */
public class PinSiteBean extends BaseModel {
}
