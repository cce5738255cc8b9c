// Stand-in for AMap's map controls settings: there are no controls to show.
package com.amap.api.maps;

public class UiSettings {
    /**
     * The flag is ignored in this stub, unlike AMap, where it shows or hides the zoom buttons.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
