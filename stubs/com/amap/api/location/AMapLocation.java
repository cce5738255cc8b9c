// Stand-in for AMap's location fix: coordinates plus the city and district codes.
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String cityCode;
    private final String adCode;

    /**
     * Unlike the real class, which extends Location and takes a provider name.
     */
    public AMapLocation(double latitude, double longitude, String cityCode, String adCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
