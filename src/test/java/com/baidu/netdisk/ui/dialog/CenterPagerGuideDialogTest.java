package com.baidu.netdisk.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.view.widget.viewpager.UIViewPager;
import com.baidu.netdisk.ui.widget.IGuideClickListener;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The guide dialog pages through its guides, each page's title and text shown, and the try button reports. */
@RunWith(RobolectricTestRunner.class)
public class CenterPagerGuideDialogTest {

    @Test
    public void pagesShowTheirTextsAndTryReportsAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as SkinBaseApplication does at the start: a page's picture comes through the skin
        ThemeSkinLoader.getInstance().init(activity.getApplication());
        List<String> events = new ArrayList<>();
        CenterPagerGuideDialog dialog = new CenterPagerGuideDialog(activity, Arrays.asList(
                new GuidePage(R.drawable.normal_blue_btn_bg, "Back up photos", "Every photo, safe", null),
                new GuidePage(null, "Free up space", "Remove what is backed up", null)),
                "Try now", new IGuideClickListener() {
                    @Override
                    public void onClickClose() {
                        events.add("close");
                    }

                    @Override
                    public void onClickGuide() {
                        events.add("try");
                    }
                });
        dialog.show();
        TextView title = dialog.findViewById(R.id.guide_title);
        assertEquals("Back up photos", title.getText().toString());
        assertEquals("Try now", ((TextView) dialog.findViewById(R.id.go_to_try)).getText().toString());

        UIViewPager pager = dialog.findViewById(R.id.guide_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Free up space", title.getText().toString());
        assertEquals("Remove what is backed up", ((TextView) dialog.findViewById(R.id.guide_content)).getText().toString());

        dialog.findViewById(R.id.go_to_try).performClick();
        assertEquals(List.of("try"), events);
        assertFalse(dialog.isShowing());
    }
}
