/*
 * Draws a driving route on an AMap map: a start marker, an end marker and polylines built either
 * from a path's step geometry or from any list of points. addToMap places the markers and, when a
 * path was given, the route line. removePolyline trims the route line up to a reached point, and
 * removeFromMap takes everything off again. Every polyline added goes into one list so a single
 * removal clears them all, and routeLine points at one of them. zoomToSpan fits the camera to
 * start and end, and to the route too if asked.
 */
package com.tt.travel_and.route.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.tt.travel_and.base.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物: start and end markers, the route line of the path and other lines (the driven
 * track) on the map.
 */
public class DrivingRouteNewOverlay {
    private final AMap map;
    private final DrivePath drivePath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private Marker startMarker;
    private Marker endMarker;
    //路线
    private Polyline routeLine;
    /**
     * Every polyline this overlay has added, the route line included; removeFromMap walks and then
     * empties it.
     */
    private final List<Polyline> lines = new ArrayList<>();

    /**
     * The context is not kept; only the map, the path and the two end points are stored.
     */
    public DrivingRouteNewOverlay(Context context, AMap map, DrivePath drivePath, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.drivePath = drivePath;
        this.start = start;
        this.end = end;
    }

    /**
     * 只添加起点和终点
     */
    public void addOnlyStartAndEnd(BitmapDescriptor startIcon, BitmapDescriptor endIcon) {
        // Each call adds new markers and replaces the references held in startMarker and
        // endMarker.
        startMarker = map.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(start)).icon(startIcon));
        endMarker = map.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(end)).icon(endIcon));
    }

    /**
     * 添加起点、终点和路线
     */
    public void addToMap(BitmapDescriptor startIcon, BitmapDescriptor endIcon) {
        addOnlyStartAndEnd(startIcon, endIcon);
        if (drivePath != null) {
            // Drawn through addPolyLine, so the route line is also in lines and goes away with
            // removeFromMap; with a null path only the markers are shown.
            routeLine = addPolyLine(routePoints());
        }
    }

    /**
     * Converts each point in order and draws them as one line. An empty list gives a line with no
     * points, and the line is always recorded in lines.
     */
    public Polyline addPolyLine(List<LatLonPoint> points) {
        List<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : points) {
            latLngs.add(AMapUtil.convertToLatLng(point));
        }
        Polyline line = map.addPolyline(new PolylineOptions().addAll(latLngs));
        lines.add(line);
        return line;
    }

    /**
     * 去掉路线上该点之前(已走过)的部分
     */
    public void removePolyline(LatLonPoint point) {
        if (routeLine != null) {
            List<LatLng> points = routeLine.getPoints();
            // indexOf matches by LatLng equality, so the point must equal a vertex exactly.
            // Otherwise it returns -1 and the line is left as it is.
            int index = points.indexOf(AMapUtil.convertToLatLng(point));
            // Index 0 means nothing has been passed yet. For example, with 5 vertices and a match
            // at 2, vertices 2 to 4 are kept, and the matched point stays as the new first vertex.
            if (index > 0) {
                routeLine.setPoints(points.subList(index, points.size()));
            }
        }
    }

    public void removeFromMap() {
        if (startMarker != null) startMarker.remove();
        if (endMarker != null) endMarker.remove();
        for (Polyline line : lines) {
            line.remove();
        }
        lines.clear();
        // Clearing routeLine stops later removePolyline calls from touching a line that has
        // already been removed.
        routeLine = null;
    }

    public void setStartMarerVisiable(boolean visible) {
        if (startMarker != null) startMarker.setVisible(visible);
    }

    public void zoomToSpan() {
        zoomToSpan(false);
    }

    /**
     * Moves the camera over start and end, and the route too when withRoute.
     */
    public void zoomToSpan(boolean withRoute) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(start);
        points.add(end);
        if (withRoute && drivePath != null) {
            points.addAll(routePoints());
        }
        // The bounds are taken over all collected points; 100 is the padding, in pixels, kept
        // around them on screen.
        zoomToSpan(AMapUtil.getLatLngBounds(points));
    }

    public void zoomToSpan(LatLngBounds bounds) {
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * Joins every step's polyline in step order. A point shared by the end of one step and the
     * start of the next appears twice.
     */
    private List<LatLonPoint> routePoints() {
        List<LatLonPoint> points = new ArrayList<>();
        for (DriveStep step : drivePath.getSteps()) {
            points.addAll(step.getPolyline());
        }
        return points;
    }
}
