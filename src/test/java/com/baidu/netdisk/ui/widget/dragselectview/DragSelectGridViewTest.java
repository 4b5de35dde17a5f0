package com.baidu.netdisk.ui.widget.dragselectview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A drag started on an item selects every item the finger passes, and lifting the finger ends it. */
@RunWith(RobolectricTestRunner.class)
public class DragSelectGridViewTest {

    @Test
    public void draggingSelectsTheRangeAndLiftingReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragSelectGridView grid = new DragSelectGridView(activity, null);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 9;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = new TextView(parent.getContext());
                view.setMinHeight(100);
                view.setTag(position);
                return view;
            }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);

        List<String> events = new ArrayList<>();
        grid.setDragSelectListener(new IDragSelectListener() {
            @Override
            public void dragSelectEnd(int start, int end) {
                events.add("end " + start + "-" + end);
            }

            @Override
            public void setDragSelected(int position, boolean check) {
                events.add(position + (check ? "+" : "-"));
            }
        });
        grid.dragToStartSelect(true, 1);
        View target = grid.getChildAt(4);
        float x = target.getLeft() + 10;
        float y = target.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(List.of("1+", "2+", "3+", "4+", "end 1-4"), events);
    }
}
