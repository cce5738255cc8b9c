/*
 * Shows a screen with the route_choose_pin layout and its title bar, and has no logic of its own
 * beyond setting the title text.
 */
package com.tt.travel_and.route.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;

public class RouteChoosePinActivity extends RootActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_choose_pin;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.route_pin_title));
        initTitleBar();
    }
}
