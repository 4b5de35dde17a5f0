package com.baidu.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen of several tabs: one tab per page in its title bar, a tap on a tab shows that page. */
@RunWith(RobolectricTestRunner.class)
public class MultitabActivityTest {

    public static class TwoTabs extends MultitabActivity {
        final BaseFragment files = new BaseFragment();
        final BaseFragment photos = new BaseFragment();

        @Override
        public void initFragment() {
            mFragmentMap.put(0, new FragmentTab("Files", files));
            mFragmentMap.put(1, new FragmentTab("Photos", photos));
            mFragmentCount = 2;
        }
    }

    @Test
    public void aTapOnATabShowsItsPage() {
        // the tab colours come from the skin, which the application starts
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        TwoTabs activity = Robolectric.buildActivity(TwoTabs.class).setup().get();
        assertEquals(2, activity.mPagerTabStrip.getChildCount());
        assertSame(activity.files, activity.getCurrentFragment());

        activity.mPagerTabStrip.getChildAt(1).performClick();
        assertEquals(1, activity.getViewPager().getCurrentItem());
        assertSame(activity.photos, activity.getCurrentFragment());
    }
}
