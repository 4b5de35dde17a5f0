package com.alipay.sdk.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Back on the pay page with nothing to go back to cancels (unpaid) and closes the window. */
@RunWith(RobolectricTestRunner.class)
public class WebPayLayoutTest {

    @Test
    public void backWithoutHistoryClosesThePayWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebPayLayout layout = new WebPayLayout(activity);
        assertTrue(layout.handleBack());
        assertTrue(activity.isFinishing());
    }
}
