package com.baidu.netdisk.ui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.netdisk.ui.view.widget.toast.UniversalToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UniversalToastTest {

    @Test
    public void withoutAnActivityTheSystemToastShowsTheMessage() {
        Application app = RuntimeEnvironment.getApplication();
        UniversalToast.makeText(app, "saved").showToast(false);
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        // cancelAll takes it down
        UniversalToast.cancelAll();
        assertTrue(Shadows.shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }
}
