package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateSelectDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final String[] picked = {null};

    private Dialog show(Calendar start, Calendar end, Calendar current) {
        return new DateSelectDialog.Builder(activity)
                .setStartCalendar(start)
                .setEndCalendar(end)
                .setCurrentCalendar(current)
                .setListener(new DateSelectDialog.OnDateSetListener() {
                    @Override
                    public void onDateSelected(String date) {
                        picked[0] = date;
                    }

                    @Override
                    public void onCalendarSelected(Calendar calendar) {
                    }
                }).show();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    @Test
    public void doneReportsThePickedDayAndCloses() {
        Dialog dialog = show(null, null, day(2024, Calendar.MARCH, 5));
        dialog.findViewById(R.id.done_button).performClick();
        assertEquals("2024-03-05", picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRangeThatExcludesTheCurrentDayIsDropped() {
        // the start lies after the current day, so the picker stays unbounded and keeps that day
        Dialog dialog = show(day(2025, Calendar.JANUARY, 1), day(2025, Calendar.DECEMBER, 31),
                day(2024, Calendar.MARCH, 5));
        dialog.findViewById(R.id.done_button).performClick();
        assertEquals("2024-03-05", picked[0]);
    }
}
