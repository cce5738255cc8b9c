/*
 * Ties the visibility of the right-hand compound drawable to whether the field has text, and turns
 * a release inside that drawable's area into clearing the text.
 */
package com.tt.travel_and.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: the clear control shows at the right end while there is text; a tap on it
 * empties the field.
 */
public class ClearEditText extends EditText {
    private Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // clear is still null while the super constructor runs, so text set there shows no
        // control; this call sets the right state once the drawable exists.
        showClear(length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showClear(text.length() > 0);
    }

    private void showClear(boolean show) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, show ? clear : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand drawable; the strip from getWidth minus the total right
        // padding to the edge covers the drawable and its padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Clearing fires onTextChanged, which hides the control again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
