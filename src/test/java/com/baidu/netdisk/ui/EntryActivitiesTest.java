package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.netdisk.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Files shared or pushed from other apps and links from the web reach Navigate, marked by entry. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivitiesTest {

    @Before
    public void forgetScreensOfEarlierTests() {
        BaseActivity.getActivityStack().clear();
    }

    private Intent forwarded(Class<? extends Activity> entry, Intent in) {
        Activity activity = Robolectric.buildActivity(entry, in.setClass(RuntimeEnvironment.getApplication(), entry))
                .setup().get();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Navigate.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void eachEntryHandsItsIntentToNavigate() {
        Intent share = forwarded(EnterShareFileActivity.class,
                new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/a.jpg")));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getBooleanExtra("com.baidu.netdisk.extra.IS_SHARE_FILE", false));

        Intent push = forwarded(EnterPushFileActivity.class, new Intent(Intent.ACTION_VIEW));
        assertTrue(push.getBooleanExtra("com.baidu.netdisk.extra.IS_PUSH_FILE", false));

        // a link from the web also tells Navigate whether the app was already open
        Intent wap = forwarded(WapLauncherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("bdnetdisk://n/action.OPENFILE")));
        assertEquals("bdnetdisk://n/action.OPENFILE", wap.getDataString());
        assertTrue(wap.hasExtra(WapLauncherActivity.EXTRA_IS_COLD_START));
    }
}
