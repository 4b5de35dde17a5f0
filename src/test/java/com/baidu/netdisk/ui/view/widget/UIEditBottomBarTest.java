package com.baidu.netdisk.ui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UIEditBottomBarTest {

    @Test
    public void showsItsItemsAndSlidesAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIEditBottomBar bar = new UIEditBottomBar(activity);
        activity.setContentView(bar);
        final List<String> clicked = new ArrayList<>();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(((TextView) v.findViewById(R.id.ui_id_menu_text)).getText().toString());
            }
        };
        bar.setMenuItems(Arrays.asList(
                new UIEditBottomBar.MenuItem("copy", new ColorDrawable(), "Copy", listener),
                new UIEditBottomBar.MenuItem("move", new ColorDrawable(), "Move", listener),
                new UIEditBottomBar.MenuItem("delete", new ColorDrawable(), "Delete", listener, false)));
        ViewGroup grid = (ViewGroup) bar.getChildAt(0);
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Move"), clicked);
        assertFalse(grid.getChildAt(2).isEnabled());

        bar.show(true);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(bar.isShow());
        assertEquals(View.VISIBLE, bar.getVisibility());

        // hidden with the animation, the bar stays on screen until the slide ends
        bar.hide(true);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
