/*
 * Gives each ListView row one helper, stored in the row view's tag: get inflates a row and a
 * helper when the list has none to recycle, and otherwise returns the helper stored earlier.
 */
package com.tt.travel_and.common.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a CommonlyAdapter, kept in the row view's tag so that a recycled row is reused.
 */
public class ViewHolderHelper {
    private final View mConvertView;

    private ViewHolderHelper(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            // With attachToRoot false the parent supplies layout params only; the ListView
            // attaches the row itself.
            return new ViewHolderHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        return (ViewHolderHelper) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        return mConvertView.findViewById(viewId);
    }
}
