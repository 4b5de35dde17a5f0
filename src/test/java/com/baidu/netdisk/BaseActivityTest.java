package com.baidu.netdisk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The screen resumed last is the one background work shows its dialogs and toasts on. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initView() {
        }
    }

    @Before
    public void forgetScreensOfEarlierTests() {
        // the stack is static and outlives each test's activities that were never destroyed
        BaseActivity.getActivityStack().clear();
    }

    @Test
    public void topActivityFollowsResumeAndDestroy() {
        ActivityController<Screen> first = Robolectric.buildActivity(Screen.class).setup();
        assertSame(first.get(), BaseActivity.getTopActivity());

        ActivityController<Screen> second = Robolectric.buildActivity(Screen.class).setup();
        assertSame(second.get(), BaseActivity.getTopActivity());

        // Destroying a screen that is not on top leaves the top one.
        first.pause().stop().destroy();
        assertSame(second.get(), BaseActivity.getTopActivity());

        // A screen that is finishing is passed over by getTopAvailableActivity.
        ActivityController<Screen> third = Robolectric.buildActivity(Screen.class).setup();
        third.get().finish();
        assertSame(third.get(), BaseActivity.getTopActivity());
        assertSame(second.get(), BaseActivity.getTopAvailableActivity());
        third.pause().stop().destroy();

        second.pause().stop().destroy();
        assertNull(BaseActivity.getTopActivity());
        assertNull(BaseActivity.getTopAvailableActivity());
    }
}
