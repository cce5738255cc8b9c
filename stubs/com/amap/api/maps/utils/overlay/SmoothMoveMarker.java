// Stand-in for AMap's smooth-moving marker: a marker that steps along the given points, one point
// per equal share of the total duration, on the main looper.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<LatLng> points = new ArrayList<>();
    private int totalSeconds;

    public SmoothMoveMarker(AMap map) {
        marker = map.addMarker(new MarkerOptions());
    }

    // the icon is not drawn
    public void setDescriptor(BitmapDescriptor descriptor) {
    }

    public void setPosition(LatLng position) {
        marker.setPosition(position);
    }

    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    public Marker getMarker() {
        return marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (!points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalSeconds = seconds;
    }

    public void removeMarker() {
        handler.removeCallbacksAndMessages(null);
        marker.remove();
    }

    /**
     * Each step is a jump straight to the next point, not the gliding motion of AMap's smooth
     * marker.
     */
    public void startSmoothMove() {
        handler.removeCallbacksAndMessages(null);
        for (int i = 1; i < points.size(); i++) {
            final LatLng point = points.get(i);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    marker.setPosition(point);
                }
            }, totalSeconds * 1000L * i / (points.size() - 1));
        }
    }
}
