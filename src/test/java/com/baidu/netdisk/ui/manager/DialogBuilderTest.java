package com.baidu.netdisk.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void choiceDialogListsItsRowsAndMovesTheMarkToTheTappedRow() {
        Map<String, String> rows = new LinkedHashMap<String, String>();
        rows.put("Name", "A to Z");
        rows.put("Time", "Newest first");
        final int[] tapped = {-1};
        Dialog dialog = new DialogBuilder().showMapChoiceDialog(activity, R.string.loading, -1, R.string.cancel,
                null, rows, 0, (parent, view, position, id) -> tapped[0] = position);
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.list_content);
        layout(list);
        assertEquals(2, list.getChildCount());
        assertEquals("Newest first", ((TextView) list.getChildAt(1).findViewById(R.id.item_double_text)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_icon).getVisibility());

        list.performItemClick(list.getChildAt(1), 1, 1);
        layout(list);
        assertEquals(1, tapped[0]);
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.item_icon).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_icon).getVisibility());
    }

    private static void layout(ListView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 1000);
    }
}
