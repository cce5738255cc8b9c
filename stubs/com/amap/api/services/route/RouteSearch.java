// Stand-in for AMap's route planning: one drive route along the great circle from start to end
// (distance in metres, duration at 36 km/h, one step whose line has five points), on the main
// looper with code 1000.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    /**
     * Driving speed in metres per second.
     */
    static final float SPEED = 10f;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * mode, passedBy, avoidPolygons and avoidRoad are dropped, so this stub's route never goes
         * through waypoints or around avoided areas or roads, unlike AMap's drive query, which
         * plans the route with them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final LatLonPoint from = query.fromAndTo.from;
        final LatLonPoint to = query.fromAndTo.to;
        List<LatLonPoint> line = new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            line.add(new LatLonPoint(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * i / 4,
                    from.getLongitude() + (to.getLongitude() - from.getLongitude()) * i / 4));
        }
        float distance = Places.distance(from, to);
        final DrivePath path = new DrivePath(distance, (long) (distance / SPEED), Collections.singletonList(new DriveStep(line)));
        Places.post(new Runnable() {
            @Override
            public void run() {
                listener.onDriveRouteSearched(new DriveRouteResult(from, to, Collections.singletonList(path)), Places.OK);
            }
        });
    }
}
