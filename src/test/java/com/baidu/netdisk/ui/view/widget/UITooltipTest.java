package com.baidu.netdisk.ui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.view.widget.tooltip.UITooltip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UITooltipTest {

    @Test
    public void showsBesideItsAnchorAndGoesWhenTheAnchorLeaves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, 200, 100);
        activity.setContentView(root);
        final Boolean[] fromUser = {null};
        UITooltip tooltip = new UITooltip.Builder(activity)
                .anchorTo(anchor, 0, 0, false)
                .setLayout(R.layout.ui_tooltip_custom_blue_button, R.id.ui_id_toast_text)
                .setMessage("Tap to switch")
                .setDuration(0L)
                .build();
        tooltip.setOnDismissListener(new UITooltip.OnDismissListener() {
            @Override
            public void onDismiss(UITooltip t, View a, boolean user) {
                fromUser[0] = user;
            }
        });

        tooltip.show(anchor, UITooltip.Gravity.TOP, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tooltip.isShowing());
        assertEquals("Tap to switch",
                ((TextView) tooltip.getContentView().findViewById(R.id.ui_id_toast_text)).getText().toString());

        // the anchor's screen goes away: the tooltip is dismissed with it
        root.removeView(anchor);
        assertFalse(tooltip.isShowing());
        assertNull(tooltip.getPopupContainer());
        assertEquals(Boolean.FALSE, fromUser[0]);
    }

    @Test
    public void aTooltipWithADurationFadesOutByItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, 200, 100);
        activity.setContentView(root);
        UITooltip tooltip = new UITooltip.Builder(activity)
                .setLayout(R.layout.ui_tooltip_custom_blue_button, R.id.ui_id_toast_text)
                .setDuration(1000L)
                .build();
        tooltip.show(anchor, UITooltip.Gravity.BOTTOM, true);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(tooltip.isShowing());

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(tooltip.isShowing());
        assertNull(tooltip.getPopupContainer());
    }
}
