package com.baidu.netdisk.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChoiceStringItemDialogTest {

    @Test
    public void marksTheChosenItemAndReportsATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] tapped = {null};
        Dialog dialog = new ChoiceStringItemDialog.Builder(activity)
                .setTitle("Sort by")
                .setItems(Arrays.asList("Name", "Time", "Size"))
                .setSelectedItem("Time")
                .setItemClickListener(new ChoiceStringItemDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String item) {
                        tapped[0] = position + ":" + item;
                    }
                }).show();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_selected).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_selected).getVisibility());

        list.getChildAt(2).performClick();
        assertEquals("2:Size", tapped[0]);
        assertFalse(dialog.isShowing());
    }
}
