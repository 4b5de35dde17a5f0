package com.baidu.netdisk.share.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountTestApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Sharing a link to Weibo: the share waits for the Weibo app, and without it tells the app that the share failed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class ShareSinaActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> outcomes = new ArrayList<>();
    private final BroadcastReceiver listener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            outcomes.add(intent.getAction());
        }
    };

    @Before
    public void setUp() {
        IntentFilter filter = new IntentFilter(ShareSinaActivity.ACTION_SINA_SHARE_SUCCESS);
        filter.addAction(ShareSinaActivity.ACTION_SINA_SHARE_FAILED);
        LocalBroadcastManager.getInstance(context).registerReceiver(listener, filter);
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(listener);
    }

    private ShareSinaActivity share() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShareSinaActivity.share(caller, null, null, "My files", "Shared with you", "https://pan.example/s/1", null);
        Intent open = shadowOf(caller).getNextStartedActivity();
        ShareSinaActivity activity = Robolectric.buildActivity(ShareSinaActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withWeiboTheShareWaitsForIt() {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(context.getPackageManager()).installPackage(weibo);

        ShareSinaActivity activity = share();

        assertFalse(activity.isFinishing());
        assertTrue(activity.mProgressDialog.isShowing());
        assertTrue(outcomes.isEmpty());
    }

    @Test
    public void withoutWeiboTheShareFails() {
        ShareSinaActivity activity = share();

        assertTrue(activity.isFinishing());
        assertEquals(List.of(ShareSinaActivity.ACTION_SINA_SHARE_FAILED), outcomes);
    }
}
