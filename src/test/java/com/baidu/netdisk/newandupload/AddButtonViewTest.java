package com.baidu.netdisk.newandupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The add button hides while its list scrolls towards the end and comes back when it scrolls back. */
@RunWith(RobolectricTestRunner.class)
public class AddButtonViewTest {
    @Test
    public void hidesOnScrollingDownAndShowsOnScrollingUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            rows.add("file " + i);
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        activity.setContentView(list);
        AddButtonView add = new AddButtonView(activity);
        add.initFrom(ListenViewKtKt.FROM_SOURCE_0, null);
        add.addListenerView(list);
        shadowOf(Looper.getMainLooper()).idle();

        list.setSelection(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.getShow());

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.getShow());
        assertEquals(View.VISIBLE, add.getVisibility());
    }
}
