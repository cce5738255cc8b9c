/*
 * Callbacks that StringNetUnit makes; result still includes the reply's code and msg, for the
 * caller to parse.
 */
package com.tt.travel_and.common.net.listener;

/**
 * Like NetBeanListener, but onSuc gets the whole reply body as text.
 */
public interface NetStringListener {
    void onSuc(String result);

    void onFail(int code, String msg);

    void onLoadStart();

    void onLoadFinished();

    void onNetErr();

    void onSysErr(int code, String msg);
}
