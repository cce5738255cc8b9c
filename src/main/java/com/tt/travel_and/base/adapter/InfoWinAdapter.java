/*
 * Builds a car marker's info window as a plain padded TextView showing the marker's snippet, in
 * highlight colours when the marker's object is an InfoWinBean of type "2".
 */
package com.tt.travel_and.base.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.tt.travel_and.R;
import com.tt.travel_and.base.MyApplication;
import com.tt.travel_and.base.bean.InfoWinBean;

/**
 * 车辆标注的信息窗口: the marker's snippet; an arrival (InfoWinBean "2") is shown highlighted.
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter {
    @Override
    public View getInfoWindow(Marker marker) {
        TextView view = new TextView(MyApplication.getInstance());
        Resources res = view.getResources();
        // Any other object, or none, counts as not arrived and gets dark text on white.
        boolean arrived = marker.getObject() instanceof InfoWinBean && "2".equals(((InfoWinBean) marker.getObject()).getType());
        view.setText(marker.getSnippet());
        view.setTextColor(res.getColor(arrived ? R.color.white : R.color.text_dark));
        view.setBackgroundColor(res.getColor(arrived ? R.color.colorAccent : R.color.white));
        // 8 dp horizontally and 4 dp vertically; at density 2 that is 16 px and 8 px.
        int padding = (int) (8 * res.getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }
}
