/*
 * Starts one asynchronous AMap distance query from a single origin to a destination, with a new
 * DistanceSearch per call bound to the application context.
 */
package com.tt.travel_and.base.utils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceSearch;
import com.tt.travel_and.base.MyApplication;

import java.util.Collections;

/**
 * 两点间的行驶距离和时间; the result arrives in onDistanceSearched.
 */
public class GDDistanceUtil {
    public static void getDistance(LatLonPoint from, LatLonPoint to, DistanceSearch.OnDistanceSearchListener listener) {
        DistanceSearch distanceSearch = new DistanceSearch(MyApplication.getInstance());
        distanceSearch.setDistanceSearchListener(listener);
        DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
        // The query takes a list of origins; here it is always a one-item list.
        query.setOrigins(Collections.singletonList(from));
        query.setDestination(to);
        distanceSearch.calculateRouteDistanceAsyn(query);
    }
}
