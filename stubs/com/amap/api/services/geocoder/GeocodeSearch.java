// Stand-in for AMap's geocoding over the place list (services.core.Places). Geocode: places of the
// city whose name holds the query name or is held by it, in list order. Reverse geocode: places
// within the radius, nearest first.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored here, whereas AMap's GeocodeSearch uses it to reach its online
     * service.
     */
    public GeocodeSearch(Context context) {
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        String name = query.getLocationName() == null ? "" : query.getLocationName();
        final List<GeocodeAddress> addresses = new ArrayList<>();
        for (PoiItem place : Places.all()) {
            // Matching is by substring against a fixed local list rather than AMap's online
            // geocoder, and an empty or null name matches nothing.
            if (!name.isEmpty() && Places.inCity(place, query.city)
                    && (place.getTitle().contains(name) || name.contains(place.getTitle()))) {
                addresses.add(new GeocodeAddress(place.getLatLonPoint()));
            }
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                listener.onGeocodeSearched(new GeocodeResult(query, addresses), addresses.isEmpty() ? Places.NO_MATCH : Places.OK);
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final List<PoiItem> near = new ArrayList<>();
        for (PoiItem place : Places.all()) {
            if (Places.distance(place.getLatLonPoint(), query.getPoint()) <= query.radius) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Float.compare(Places.distance(a.getLatLonPoint(), query.getPoint()),
                        Places.distance(b.getLatLonPoint(), query.getPoint()));
            }
        });
        Places.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegeocodeSearched(new RegeocodeResult(query, near.isEmpty() ? null : new RegeocodeAddress(near)),
                        near.isEmpty() ? Places.NO_MATCH : Places.OK);
            }
        });
    }
}
