/*
 * Error page that inflates its content from layout_throw into itself. show fills in the message,
 * binds the retry button and makes the page visible; a retry tap hides the page and then hands
 * control back to the caller.
 */
package com.tt.travel_and.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.travel_and.R;

/**
 * The error page laid over a screen's content: a message and a retry button.
 */
public class ThrowLayout extends LinearLayout {
    public interface OnRetryListener {
        void onRetry();
    }

    private TextView mTvMessage;
    private Button mBtnRetry;

    /**
     * Only the XML constructor exists, so the page is declared in layouts.
     */
    public ThrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_throw, this);
        mTvMessage = findViewById(R.id.tv_throw_message);
        mBtnRetry = findViewById(R.id.btn_throw_retry);
    }

    /**
     * Shows the page with the message; the retry button hides it and calls the listener.
     */
    public void show(String message, final OnRetryListener retryListener) {
        mTvMessage.setText(message);
        // Replaced on every show, so only the latest retryListener runs; it must not be null.
        mBtnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the call, so the listener can call show again for a new error.
                setVisibility(GONE);
                retryListener.onRetry();
            }
        });
        setVisibility(VISIBLE);
    }
}
