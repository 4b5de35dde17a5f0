package com.baidu.netdisk.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.UIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreDialogBuilderTest {

    @Test
    public void sheetShowsItsTitleItemsAndCloseButton() {
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoreDialogBuilder builder = new MoreDialogBuilder(activity)
                .setTitle("a.txt")
                .addItem("Rename", null, null, false)
                .addItem("Delete", null, null, false)
                .setDismissOnClick(true)
                .setShowCloseButton(true);
        EditMoreDialog dialog = builder.buildDialog();
        dialog.show();

        assertTrue(dialog.isShowing());
        ViewGroup content = (ViewGroup) dialog.findViewById(R.id.popup_menu_item_content);
        // title, two items, and the divider after the last item
        assertEquals(4, content.getChildCount());
        assertEquals("a.txt", ((TextView) content.getChildAt(0).findViewById(R.id.popup_menu_tittle_content)).getText().toString());
        assertEquals("Rename", ((TextView) content.getChildAt(1).findViewById(R.id.popup_menu_item_content)).getText().toString());
        assertEquals("Delete", ((TextView) content.getChildAt(2).findViewById(R.id.popup_menu_item_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel).getVisibility());
    }
}
