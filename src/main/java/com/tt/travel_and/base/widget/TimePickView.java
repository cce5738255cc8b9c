/*
 * Builds a fresh three-wheel dialog on each show and, when OK is pressed, passes the chosen labels
 * to the listener. The listener gets the joined text, such as 明天 08点30分, and the three labels
 * separately. setTimePickListener must run before OK is pressed, because the listener is called as
 * it stands.
 */
package com.tt.travel_and.base.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.TimePickUtils;

import java.util.Locale;

/**
 * 预约时间选择: day (今天/明天/后天), hour and minute in a dialog.
 */
public class TimePickView {
    public interface MyTimePickListener {
        void getTimePickStr(String str, String day, String hour, String minute);
    }

    private final Context context;
    private MyTimePickListener listener;

    public TimePickView(Context context) {
        this.context = context;
    }

    public void setTimePickListener(MyTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Each wheel's value is an index into its labels, from 0 to the last one.
        final NumberPicker day = picker(TimePickUtils.PICK_DAYS);
        final NumberPicker hour = picker(labels(24, "点"));
        final NumberPicker minute = picker(labels(60, "分"));
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(day);
        layout.addView(hour);
        layout.addView(minute);
        new AlertDialog.Builder(context).setView(layout).setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String d = value(day), h = value(hour), m = value(minute);
                        // The day label comes first, then a space, then the hour and minute labels
                        // run together.
                        listener.getTimePickStr(d + " " + h + m, d, h, m);
                    }
                }).show();
    }

    private NumberPicker picker(String[] values) {
        NumberPicker picker = new NumberPicker(context);
        // The minimum stays at 0, so the range covers exactly the labels.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        return picker;
    }

    private static String value(NumberPicker picker) {
        // Reads the label rather than the index, so callers get text such as 08点.
        return picker.getDisplayedValues()[picker.getValue()];
    }

    // "00点".."23点", "00分".."59分"
    private static String[] labels(int count, String unit) {
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            // %02d pads to two digits, so 7 becomes 07.
            labels[i] = String.format(Locale.CHINA, "%02d%s", i, unit);
        }
        return labels;
    }
}
