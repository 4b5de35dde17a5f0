package com.baidu.netdisk.ui.businessplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The pop-up web page takes its box size from the url; without a url it closes at once. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPopupWebActivityTest {

    private static ActivityController<BusinessPopupWebActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessPopupWebActivity.class);
        intent.putExtra("extra_url", url);
        return Robolectric.buildActivity(BusinessPopupWebActivity.class, intent).create();
    }

    @Test
    public void boxTakesTheSizeFromTheUrlAndCloseFinishes() {
        ActivityController<BusinessPopupWebActivity> page = open("https://pan.example/popup?height=300&width=280");
        BusinessPopupWebActivity activity = page.get();
        View box = activity.findViewById(R.id.content_url);
        assertEquals(DisplayUtils.dpToPx(300), box.getLayoutParams().height);
        assertEquals(DisplayUtils.dpToPx(280), box.getLayoutParams().width);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.content_close).performClick();
        assertTrue(activity.isFinishing());
        // Destroyed so that the screen leaves BaseActivity's stack of open screens.
        page.destroy();
    }

    @Test
    public void noUrlClosesThePage() {
        ActivityController<BusinessPopupWebActivity> page = open("");
        assertTrue(page.get().isFinishing());
        page.destroy();
    }
}
