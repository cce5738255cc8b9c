/*
 * Drawer menu that reads login state from UserManager each time instead of caching it: onResume
 * refreshes the name line, and every click checks again. The hosting activity supplies the drawer
 * so both listeners can close it before navigating.
 */
package com.tt.travel_and.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.search.activity.SearchAddressActivity;
import com.tt.travel_and.user.activity.LoginActivity;
import com.tt.travel_and.user.bean.UserInfoBean;

/**
 * 侧边菜单：显示登录的会员（昵称或手机号），未登录时点击去登录；常用地址打开地址搜索，未登录时去登录
 */
public class HomeMenuFragment extends Fragment {
    /**
     * Both click listeners dereference this, so setDrawerLayout must be called before the user can
     * tap an item.
     */
    private DrawerLayout drawerLayout;
    private TextView mTvName;

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_menu, container, false);
        mTvName = view.findViewById(R.id.tv_home_menu_name);
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name while logged in does nothing; only a guest is sent to
                // LoginActivity.
                if (!UserManager.getInstance().isUserLogin()) {
                    // The drawer is closed before the new activity starts, so it is shut when the
                    // user comes back.
                    drawerLayout.closeDrawers();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        view.findViewById(R.id.tv_home_menu_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                // The target is chosen by the login state at the moment of the tap: address search
                // for a member, login for a guest.
                startActivity(new Intent(getActivity(), UserManager.getInstance().isUserLogin() ? SearchAddressActivity.class : LoginActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Refreshing here rather than in onCreateView means returning from LoginActivity shows the
        // newly logged-in user.
        super.onResume();
        UserInfoBean user = UserManager.getInstance().getCurrentLoginUser();
        if (user == null) {
            mTvName.setText(R.string.home_menu_login);
        } else {
            // A non-empty nickname wins; a user whose nickname is empty or null is shown by phone
            // number instead.
            mTvName.setText(StringUtil.isNotEmpty(user.getNickName()) ? user.getNickName() : user.getPhoneNumber());
        }
    }
}
