// Stand-in for AMap's marker image factory.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    /**
     * The resource id is ignored in this stub, unlike AMap, which loads the image from it.
     */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
