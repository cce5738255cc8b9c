// Stand-in for AMap's my-location dot style: there is no dot to draw.
package com.amap.api.maps.model;

public class MyLocationStyle {
    /**
     * The type is ignored here, unlike AMap, where it picks how the map follows or rotates with
     * the location.
     */
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
