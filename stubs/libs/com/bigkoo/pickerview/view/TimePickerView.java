// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), written from the app's
// calls: a dialog at the bottom of the screen showing the layout given to setLayoutRes. Its WheelViews
// with the ids year, month and day pick a date inside the range; returnData() hands it to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};

    private final Dialog dialog;
    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    private Calendar chosen;
    private final WheelView[] wheels = new WheelView[3];
    private final int[] lowest = new int[3];

    public TimePickerView(TimePickerBuilder builder) {
        Context context = builder.context;
        listener = builder.timeSelectListener;
        start = builder.startDate != null ? (Calendar) builder.startDate.clone() : date(1900, 0, 1);
        end = builder.endDate != null ? (Calendar) builder.endDate.clone() : date(2100, 11, 31);
        chosen = clamp(builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance());

        FrameLayout root = new FrameLayout(context);
        View content = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
        root.addView(content);
        for (int i = 0; i < wheels.length; i++) {
            int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
            View v = id == 0 ? null : content.findViewById(id);
            if (!(v instanceof WheelView)) continue;
            if (builder.type != null && i < builder.type.length && !builder.type[i]) {
                v.setVisibility(View.GONE);
                continue;
            }
            final int wheel = i;
            wheels[i] = (WheelView) v;
            wheels[i].setCyclic(false);
            wheels[i].setTextSize(builder.contentTextSize);
            wheels[i].setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheels[i].setOnItemSelectedListener(index -> pick(wheel, lowest[wheel] + index));
        }
        fill();
        if (builder.customListener != null) builder.customListener.customLayout(content);

        // The picker is always shown in a Dialog here. Android-PickerView adds it to the
        // activity's decor view by default, and uses a dialog only when built with isDialog(true).
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(builder.outSideCancelable);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the date on the wheels (time of day from setDate) to the OnTimeSelectListener. */
    public void returnData() {
        if (listener != null) listener.onTimeSelect(chosen.getTime(), null);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) return (Calendar) start.clone();
        if (c.after(end)) return (Calendar) end.clone();
        return c;
    }

    // The wheel shows a new value: keep the other fields, shorten the day to the month, stay in range.
    private void pick(int wheel, int value) {
        int year = wheel == 0 ? value : chosen.get(Calendar.YEAR);
        int month = wheel == 1 ? value - 1 : chosen.get(Calendar.MONTH);
        int day = wheel == 2 ? value : chosen.get(Calendar.DAY_OF_MONTH);
        Calendar c = (Calendar) chosen.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        chosen = clamp(c);
        fill();
    }

    // Puts on each wheel the values the range allows for the chosen year and month.
    private void fill() {
        int year = chosen.get(Calendar.YEAR), month = chosen.get(Calendar.MONTH);
        boolean firstYear = year == start.get(Calendar.YEAR), lastYear = year == end.get(Calendar.YEAR);
        boolean firstMonth = firstYear && month == start.get(Calendar.MONTH);
        boolean lastMonth = lastYear && month == end.get(Calendar.MONTH);
        int[] low = {start.get(Calendar.YEAR), firstYear ? start.get(Calendar.MONTH) + 1 : 1,
                firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1};
        int[] high = {end.get(Calendar.YEAR), lastYear ? end.get(Calendar.MONTH) + 1 : 12,
                lastMonth ? end.get(Calendar.DAY_OF_MONTH) : chosen.getActualMaximum(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < wheels.length; i++) {
            lowest[i] = low[i];
            if (wheels[i] == null) continue;
            List<Integer> values = new ArrayList<>();
            for (int v = low[i]; v <= high[i]; v++) values.add(v);
            wheels[i].setAdapter(new ArrayWheelAdapter<>(values));
            wheels[i].setCurrentItem(chosen.get(FIELDS[i]) + (i == 1 ? 1 : 0) - low[i]);
        }
    }
}
