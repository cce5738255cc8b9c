/*
 * Small AMap helpers: converting between the search and map coordinate types, testing whether a
 * point is on a route, a bounding box over points, and setting visibility on many markers.
 */
package com.tt.travel_and.base.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * 地图坐标与标注工具
 */
public class AMapUtil {
    /**
     * 车辆距路段在此距离(米)以内即视为在路段上, the same 20 m as the nearness to a route point.
     */
    private static final float ON_LINE_METRES = 20f;

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * True when the point lies on the line, within ON_LINE_METRES of it.
     */
    public static boolean polylineCon(List<LatLng> line, LatLng point) {
        // Gives the index of the nearest segment and the nearest point on the line; the test then
        // measures the straight distance from that point, so a car 15 m off the route counts as on
        // it and one 25 m off does not.
        Pair<Integer, LatLng> nearest = SpatialRelationUtil.calShortestDistancePoint(line, point);
        return nearest != null && AMapUtils.calculateLineDistance(nearest.second, point) <= ON_LINE_METRES;
    }

    /**
     * The smallest rectangle holding all the points.
     */
    public static LatLngBounds getLatLngBounds(List<LatLonPoint> points) {
        // The start values lie past every real coordinate, so the first point replaces all four.
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLonPoint point : points) {
            south = Math.min(south, point.getLatitude());
            north = Math.max(north, point.getLatitude());
            west = Math.min(west, point.getLongitude());
            east = Math.max(east, point.getLongitude());
        }
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }

    public static void setMarkersVisable(List<Marker> markers, boolean visible) {
        for (Marker marker : markers) {
            marker.setVisible(visible);
        }
    }
}
