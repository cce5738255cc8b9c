// Stand-in for AMap's geometry helper: the point of a line nearest to a given point.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /**
     * Index of the segment start (0 for a single point) and the nearest point on the line; null
     * for an empty line. Works in a local plane (longitude scaled by the cosine of latitude).
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> line, LatLng point) {
        if (line.isEmpty()) {
            return null;
        }
        double k = Math.cos(Math.toRadians(point.latitude));
        Pair<Integer, LatLng> best = Pair.create(0, line.get(0));
        double bestDist = Double.MAX_VALUE;
        for (int i = 0; i < Math.max(1, line.size() - 1); i++) {
            LatLng a = line.get(i);
            LatLng b = line.get(Math.min(i + 1, line.size() - 1));
            double ax = a.longitude * k, bx = b.longitude * k, px = point.longitude * k;
            double dx = bx - ax, dy = b.latitude - a.latitude;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (point.latitude - a.latitude) * dy) / len));
            double x = ax + t * dx, y = a.latitude + t * dy;
            double dist = (x - px) * (x - px) + (y - point.latitude) * (y - point.latitude);
            if (dist < bestDist) {
                bestDist = dist;
                best = Pair.create(i, new LatLng(y, x / k));
            }
        }
        return best;
    }
}
