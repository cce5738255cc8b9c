/*
 * Checks how close a point must be for AMapUtil.polylineCon to count it as on a segment.
 */
package com.tt.travel_and.base.utils;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AMapUtilTest {
    /**
     * Degrees of latitude per metre, so 10 * METRE_LAT moves a point about 10 m north. Longitude
     * 117.2058 is the segment's midpoint, and 117.2128 lies 0.0012 degrees past its end, about 100
     * m at this latitude.
     */
    private static final double METRE_LAT = 1 / 111195.0;

    @Test
    public void pointIsOnSegmentOnlyWithinTwentyMetres() {
        // about 1 km east-west
        List<LatLng> segment = Arrays.asList(new LatLng(39.1, 117.2), new LatLng(39.1, 117.2116));
        assertTrue(AMapUtil.polylineCon(segment, new LatLng(39.1 + 10 * METRE_LAT, 117.2058)));
        assertFalse(AMapUtil.polylineCon(segment, new LatLng(39.1 + 40 * METRE_LAT, 117.2058)));
        // on the segment's extension, about 100 m past its end
        assertFalse(AMapUtil.polylineCon(segment, new LatLng(39.1, 117.2128)));
    }
}
