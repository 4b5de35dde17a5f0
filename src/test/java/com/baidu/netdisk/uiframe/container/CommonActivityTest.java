package com.baidu.netdisk.uiframe.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.ui.preview.video.VideoFeedbackPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A page that a launcher opens on its own: the common activity builds it from the page's containers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class CommonActivityTest {

    @After
    public void forgetScreens() {
        BaseActivity.getActivityStack().clear();
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theVideoFeedbackPageOpensWithItsChoices() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new VideoFeedbackPage(caller).open();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());

        CommonActivity page = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.fragment.isAdded());
        assertNotNull(page.findViewById(R.id.root));
        RecyclerView list = findList(page.fragment.getView());
        assertNotNull(list);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void aTurnedScreenKeepsOnePage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new VideoFeedbackPage(caller).open();
        Intent intent = shadowOf(caller).getNextStartedActivity();

        ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CommonActivity page = controller.get();
        assertEquals(1, page.getSupportFragmentManager().getFragments().size());
        assertSame(page.getSupportFragmentManager().findFragmentById(R.id.root), page.fragment);
    }
}
