// Stand-in for AMap's distance measuring: for each origin the great-circle distance to the
// destination and the time at RouteSearch's speed, on the main looper with code 1000.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int code);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The distance here is a straight line, unlike AMap, whose default query measures the driving
     * distance by road.
     */
    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final List<DistanceItem> items = new ArrayList<>();
        for (LatLonPoint origin : query.origins) {
            float distance = Places.distance(origin, query.destination);
            items.add(new DistanceItem(distance, distance / RouteSearch.SPEED));
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                listener.onDistanceSearched(new DistanceResult(items), Places.OK);
            }
        });
    }
}
