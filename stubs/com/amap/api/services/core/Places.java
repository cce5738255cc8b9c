// Stand-in for AMap's search servers: the small place list (stubs/amap_places.tsv) that geocode,
// reverse geocode and POI search answer from, and the reply on the main looper.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.poisearch.SubPoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Places {
    /**
     * Reply codes: a result, and nothing matched the query.
     */
    public static final int OK = 1000, NO_MATCH = 1800;
    private static List<PoiItem> places;

    /**
     * Lines: name, address, province, city code, district, district code, lat, lon and optional
     * sub-places "name@lat,lon;..." separated by tabs; '#' starts a comment.
     */
    public static synchronized List<PoiItem> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Places.class.getClassLoader().getResourceAsStream("amap_places.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().isEmpty() || line.startsWith("#")) continue;
                    String[] f = line.split("\t");
                    List<SubPoiItem> subs = new ArrayList<>();
                    for (String sub : f.length > 8 ? f[8].split(";") : new String[0]) {
                        String[] s = sub.split("[@,]");
                        subs.add(new SubPoiItem(s[0], point(s[1], s[2])));
                    }
                    places.add(new PoiItem(f[0], f[1], f[2], f[3], f[4], f[5], point(f[6], f[7]), subs));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }

    private static LatLonPoint point(String lat, String lon) {
        return new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lon));
    }

    /**
     * The city may be empty (any), a city code, the start of the province name or an area code
     * (120000 holds 1201xx and so on).
     */
    public static boolean inCity(PoiItem place, String city) {
        return city == null || city.isEmpty() || city.equals(place.getCityCode()) || place.getProvinceName().startsWith(city)
                || city.matches("\\d{6}") && place.getAdCode().startsWith(city.replaceAll("0+$", ""));
    }

    public static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    public static void post(Runnable reply) {
        new Handler(Looper.getMainLooper()).post(reply);
    }
}
