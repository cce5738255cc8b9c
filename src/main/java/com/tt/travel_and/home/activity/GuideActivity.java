/*
 * Shows the guide layout and waits for its enter button; that click is the only way this screen
 * moves on.
 */
package com.tt.travel_and.home.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.GlobalUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.utils.SPUtils;

/**
 * 新手引导：离开时记下当前版本和展示次数，再进入首页
 */
public class GuideActivity extends RootActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.putAllString("app_version", GlobalUtil.getAppVersion(GuideActivity.this));
                SharedPreferences sp = getSharedPreferences("NewbieGuide", MODE_PRIVATE);
                // Reads the stored count with 0 as the default, so the first exit writes 1 and
                // each later exit adds one; apply() writes in the background without blocking the
                // click.
                sp.edit().putInt("guid", sp.getInt("guid", 0) + 1).apply();
                goActivity(HomeActivity.class);
                // finish() after starting HomeActivity keeps the guide off the back stack, so Back
                // from home does not return here.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
