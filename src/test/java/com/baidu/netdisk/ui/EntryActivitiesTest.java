package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.ui.permission.view.PermissionDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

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

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void aPushWaitsForTheStoragePermissionThenReachesNavigate() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(IPermission.STORAGE_PERMISSIONS);
        Activity activity = Robolectric.buildActivity(EnterPushFileActivity.class, new Intent(Intent.ACTION_VIEW)
                .setClass(RuntimeEnvironment.getApplication(), EnterPushFileActivity.class)).setup().get();
        Intent ask = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PermissionDialogActivity.class.getName(), ask.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // the user allows it in the permission dialog
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        Shadows.shadowOf(activity).receiveResult(ask, Activity.RESULT_OK,
                new Intent().putExtra("key_all_permission_granted", true));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Navigate.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("com.baidu.netdisk.extra.IS_PUSH_FILE", false));
        assertTrue(activity.isFinishing());
    }
}
