// Stand-in for AMap's reverse geocoded address: nearby places, nearest first, and the codes of
// the nearest.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final List<PoiItem> pois;

    RegeocodeAddress(List<PoiItem> pois) {
        this.pois = pois;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public String getCityCode() {
        return pois.get(0).getCityCode();
    }

    public String getAdCode() {
        return pois.get(0).getAdCode();
    }
}
