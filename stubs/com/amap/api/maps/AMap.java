// Stand-in for AMap's map controller: keeps markers, lines, the camera and listeners, and draws
// nothing. animateCamera moves the camera at once and, as after an animation, tells the camera
// listener (onCameraChange, then onCameraChangeFinish) on the main looper.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(null, 10f);
    private OnCameraChangeListener cameraListener;
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * The real adapter also declares getInfoContents, which this stub leaves out and never calls.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // display settings of the real map: nothing to draw here
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setCustomMapStylePath(String path) {
    }

    public void setMapCustomEnable(boolean enable) {
    }

    // markers are never tapped on this map
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.getPosition());
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options.getPoints());
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Returns every marker added, while the real map returns only the markers currently inside the
     * screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        showInfoWindow(null);
    }

    public void animateCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target,
                Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
        final CameraPosition moved = camera;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cameraListener != null) {
                    cameraListener.onCameraChange(moved);
                    cameraListener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    /**
     * Removes a marker or line of this map (called by Marker and Polyline).
     */
    public void remove(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
    }

    /**
     * Shows the adapter's view for the marker over the map, null hides it (called by Marker).
     */
    public void showInfoWindow(Marker marker) {
        // The adapter's view joins the MapView as a plain child with default layout, not anchored
        // above the marker as on the real map.
        view.removeView(infoWindow);
        infoWindow = marker == null || infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (infoWindow != null) {
            view.addView(infoWindow);
        }
    }
}
