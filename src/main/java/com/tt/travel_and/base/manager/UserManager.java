/*
 * Stores the logged-in member as one JSON string in a private preferences file and reads it back
 * on every query, so login state is simply whether that string exists.
 */
package com.tt.travel_and.base.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tt.travel_and.base.MyApplication;
import com.tt.travel_and.user.bean.UserInfoBean;

/**
 * The logged-in member, kept in SharedPreferences so that it outlives the app's process.
 */
public class UserManager {
    private static final String FILE_NAME = "travel_user";
    private static final String KEY_USER = "userInfo";
    private static UserManager instance;

    /**
     * Synchronized so that two threads racing on first use still end up with a single instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        // apply writes to disk in the background, yet a read made right after already sees the new
        // value.
        sp().edit().putString(KEY_USER, new Gson().toJson(userInfo)).apply();
    }

    public boolean isUserLogin() {
        return getCurrentLoginUser() != null;
    }

    /**
     * The stored member, null when nobody is logged in.
     */
    public UserInfoBean getCurrentLoginUser() {
        String json = sp().getString(KEY_USER, null);
        // Parsed again on every call, so each caller gets its own object.
        return json == null ? null : new Gson().fromJson(json, UserInfoBean.class);
    }

    /**
     * The member id as text, "" when nobody is logged in.
     */
    public String getMemberId() {
        UserInfoBean user = getCurrentLoginUser();
        // An id of 42 gives "42".
        return user == null ? "" : user.getId() + "";
    }
}
