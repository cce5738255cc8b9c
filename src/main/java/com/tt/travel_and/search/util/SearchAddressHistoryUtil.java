/*
 * Keeps the search history as one JSON string under KEY in SharedPreferences. add reads the whole
 * list, edits it and writes it back, keeping at most MAX entries.
 */
package com.tt.travel_and.search.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.search.bean.AddressBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索历史: the chosen places, newest first, kept in SharedPreferences as JSON.
 */
public class SearchAddressHistoryUtil {
    private static final String KEY = "search_address_history";
    private static final int MAX = 10;

    public List<AddressBean> getHistory() {
        // With nothing stored, the default "[]" gives an empty list; the null check covers a
        // stored JSON null.
        List<AddressBean> list = new Gson().fromJson(SPUtils.getString(KEY, "[]"), new TypeToken<List<AddressBean>>() {
        }.getType());
        return list == null ? new ArrayList<AddressBean>() : list;
    }

    /**
     * The place goes first; an earlier entry with the same address is dropped.
     */
    public void add(AddressBean bean) {
        List<AddressBean> list = getHistory();
        for (Iterator<AddressBean> it = list.iterator(); it.hasNext(); ) {
            // Entries are matched by address text only, so the same text with other coordinates is
            // still replaced.
            if (TextUtils.equals(it.next().getAddress(), bean.getAddress())) {
                it.remove();
            }
        }
        list.add(0, bean);
        // Keeps the first MAX entries: with 10 stored plus a new one the list has 11, and the
        // oldest is dropped.
        SPUtils.putAllString(KEY, new Gson().toJson(list.subList(0, Math.min(MAX, list.size()))));
    }
}
