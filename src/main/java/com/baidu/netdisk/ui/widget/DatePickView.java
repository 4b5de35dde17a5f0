package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年月日滚轮选择控件：DateSelectDialog 用它选日期，可限定可选范围。
 * Built on the platform DatePicker in spinner mode (set in the layout).
 */
public class DatePickView extends DatePicker {

    public DatePickView(Context context) {
        super(context);
    }

    public DatePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picked day, at midnight. */
    public Calendar getDate() {
        final Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(), getMonth(), getDayOfMonth());
        return calendar;
    }

    /** Shows date; a date outside the range is moved to its nearest end by the picker. */
    public void setDate(Calendar date) {
        updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    /** Only days from start to end (both included) can be picked. */
    public void setDateRange(Calendar start, Calendar end) {
        setMinDate(start.getTimeInMillis());
        setMaxDate(end.getTimeInMillis());
    }

    /** Lets every wheel run on past its last value to its first, and back. */
    public void enableLoopDisplay() {
        wrapWheels(this);
    }

    private static void wrapWheels(View view) {
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setWrapSelectorWheel(true);
        } else if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                wrapWheels(group.getChildAt(i));
            }
        }
    }
}
