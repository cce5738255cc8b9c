/*
 * Schedules a one-off callback on the main thread, using a new main-looper Handler for each call.
 */
package com.tt.travel_and.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs a listener on the main thread after a delay.
 */
public class HandlerUtil {
    private static final int MSG_DELAYED = 1;

    public interface MyHandlerListener {
        void onHandler(int what);
    }

    public void handlerForDelayed(long delayMillis, final MyHandlerListener listener) {
        Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Runs on the main thread whatever thread scheduled it; what is always MSG_DELAYED
                // here.
                listener.onHandler(msg.what);
                // Returning true marks the message as handled.
                return true;
            }
        });
        handler.sendEmptyMessageDelayed(MSG_DELAYED, delayMillis);
    }
}
