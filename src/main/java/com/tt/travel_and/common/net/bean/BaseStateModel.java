/*
 * Event carrying a reply's status code; BaseNetUnit.checkState posts it only for 401.
 */
package com.tt.travel_and.common.net.bean;

/**
 * Posted on EventBus when a reply tells the app that its login is no longer valid (state 401).
 */
public class BaseStateModel {
    private int state;

    public BaseStateModel(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
