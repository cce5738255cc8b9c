/*
 * Callbacks that BeanNetUnit makes for one request; ToastNetListener implements them with default
 * failure handling.
 */
package com.tt.travel_and.common.net.listener;

/**
 * Results of a request whose reply data is parsed into T. onLoadStart comes first and
 * onLoadFinished last; exactly one of the others comes between them.
 */
public interface NetBeanListener<T> {
    /**
     * t is the reply's data field, and it is null if the reply carries none.
     */
    void onSuc(T t);

    /**
     * The server answered with a business error code and message.
     */
    void onFail(int code, String msg);

    void onLoadStart();

    void onLoadFinished();

    /**
     * No connection to the server.
     */
    void onNetErr();

    /**
     * The server failed (HTTP error or an unreadable reply).
     */
    void onSysErr(int code, String msg);
}
