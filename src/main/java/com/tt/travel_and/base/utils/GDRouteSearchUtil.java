/*
 * Starts an asynchronous AMap driving route search between two points, with a new RouteSearch per
 * call bound to the application context.
 */
package com.tt.travel_and.base.utils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.tt.travel_and.base.MyApplication;

/**
 * 驾车路线规划; the result arrives in the listener's onDriveRouteSearched.
 */
public class GDRouteSearchUtil {
    public static void doRouteSearch(LatLonPoint from, LatLonPoint to, RouteSearch.OnRouteSearchListener listener) {
        RouteSearch routeSearch = new RouteSearch(MyApplication.getInstance());
        routeSearch.setRouteSearchListener(listener);
        // Passes 0 as the mode and gives no waypoints, avoid areas or avoid road.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(from, to), 0, null, null, ""));
    }
}
