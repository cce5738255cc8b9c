// Stand-in for AMap's place keyword search over the place list (services.core.Places): places of
// the city whose name or address holds the keyword, in list order, pages of 20 from page 0.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 20;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageNum;

        /**
         * The type is ignored in this stub, unlike AMap, which narrows the search to that category
         * of place.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : Places.all()) {
            if (Places.inCity(place, query.city)
                    && (place.getTitle().contains(query.keyword) || place.getSnippet().contains(query.keyword))) {
                found.add(place);
            }
        }
        int from = Math.min(found.size(), query.pageNum * PAGE_SIZE);
        final ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
        Places.post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(new PoiResult(page), page.isEmpty() ? Places.NO_MATCH : Places.OK);
            }
        });
    }
}
