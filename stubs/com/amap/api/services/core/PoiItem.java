// Stand-in for AMap's place of interest, one entry of the place list (see Places).
package com.amap.api.services.core;

import com.amap.api.services.poisearch.SubPoiItem;

import java.util.List;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final String provinceName;
    private final String cityCode;
    private final String adName;
    private final String adCode;
    private final LatLonPoint latLonPoint;
    private final List<SubPoiItem> subPois;

    /**
     * Unlike AMap's PoiItem, which is Parcelable and is built from an id, point, title and
     * snippet, this stub is a plain holder set all at once.
     */
    public PoiItem(String title, String snippet, String provinceName, String cityCode, String adName,
                   String adCode, LatLonPoint latLonPoint, List<SubPoiItem> subPois) {
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.adName = adName;
        this.adCode = adCode;
        this.latLonPoint = latLonPoint;
        this.subPois = subPois;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdCode() {
        return adCode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public List<SubPoiItem> getSubPois() {
        return subPois;
    }
}
