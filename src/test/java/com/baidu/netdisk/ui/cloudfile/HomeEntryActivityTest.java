package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.R;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The add page: it opens as the add-and-upload sheet; a tap on the safety notice leaves with code 16. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntryActivityTest {

    /** The skin loader as the app's start (selfCreateOperation, after the agreement) leaves it. */
    @Before
    public void setUp() {
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theSheetOpensAndItsNoticeClosesThePage() {
        ActivityController<HomeEntryActivity> controller =
                Robolectric.buildActivity(HomeEntryActivity.class).setup();
        HomeEntryActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("AddAndUploadDialogFragment");
        assertNotNull(sheet);
        assertFalse(activity.isFinishing());

        sheet.requireView().findViewById(R.id.safe_notice).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(16, shadowOf(activity).getResultCode());
        controller.pause().stop().destroy();
    }
}
