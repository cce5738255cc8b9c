/*
 * Runs an asynchronous AMap keyword place search within a city and turns each hit into an
 * AddressBean for the caller's listener. A missing result object goes to onSearchError with AMap's
 * code. Otherwise onSearchResult gets the converted list, the code and the keyword.
 */
package com.tt.travel_and.base.utils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tt.travel_and.base.MyApplication;
import com.tt.travel_and.search.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键字搜索地点
 */
public class GDSearchUtil {
    public interface MySearchListener {
        /**
         * @param list         the places found, empty when none matched
         * @param errorCode    the search code, 1000 on success
         * @param searchTxtStr the keyword searched
         */
        void onSearchResult(List<AddressBean> list, int errorCode, String searchTxtStr);

        void onSearchError(int errorCode);
    }

    /**
     * Searches the keyword in the city; page counts from 0.
     */
    public static void doSearchQuery(final String keyword, String city, int page, final MySearchListener listener) {
        // An empty type string leaves the place category open, so only the keyword and the city
        // narrow the search.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageNum(page);
        PoiSearch poiSearch = new PoiSearch(MyApplication.getInstance(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                // 没有结果对象时为搜索失败
                if (result == null) {
                    listener.onSearchError(code);
                    return;
                }
                List<AddressBean> list = new ArrayList<>();
                for (PoiItem item : result.getPois()) {
                    AddressBean bean = new AddressBean();
                    bean.setLatLonPoint(item.getLatLonPoint());
                    bean.setAddress(item.getTitle());
                    bean.setSubaddress(item.getSnippet());
                    // Province and district names are joined with no separator, so 天津市 and 和平区
                    // give 天津市和平区.
                    bean.setCity(item.getProvinceName() + item.getAdName());
                    // The coordinates are also kept as text, alongside the point itself.
                    bean.setLatitude(item.getLatLonPoint().getLatitude() + "");
                    bean.setLongitude(item.getLatLonPoint().getLongitude() + "");
                    bean.setCitycode(item.getCityCode());
                    bean.setAdCode(item.getAdCode());
                    bean.setSubPoiItems(item.getSubPois());
                    list.add(bean);
                }
                // The keyword goes back with the list so a caller can tell which of several
                // overlapping searches a reply belongs to.
                listener.onSearchResult(list, code, keyword);
            }
        });
        poiSearch.searchPOIAsyn();
    }
}
