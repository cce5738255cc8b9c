/*
 * Wraps the login reply around the member record returned by getUserInfo.
 */
package com.tt.travel_and.user.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * The login reply.
 */
public class UserInfoBaseBean extends BaseModel {
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
