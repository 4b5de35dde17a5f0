package com.baidu.netdisk.share.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.kernel.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The QQ share screen hands the link to QQ's SDK and reports how it went. */
@RunWith(RobolectricTestRunner.class)
public class ShareQQActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    @Before
    public void listen() {
        BaseApplication.mContext = context;
        IntentFilter filter = new IntentFilter(ShareQQActivity.ACTION_QQ_FRIEND_SHARE_FAILED);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                results.add(intent.getAction());
            }
        }, filter);
    }

    @Test
    public void aQqShareThatQqRefusesEndsAsFailed() {
        Intent intent = new Intent(context, ShareQQActivity.class)
                .putExtra(ShareQQActivity.BUNDLE_SHARE_TO, 9)
                .putExtra(ShareQQActivity.BUNDLE_SHARE_TITLE, "a.txt")
                .putExtra(ShareQQActivity.BUNDLE_SHARE_URL, "https://pan.example/s/1abc")
                .putExtra(ShareQQActivity.BUNDLE_SHARE_THUMBNAIL, "https://pan.example/t.png");
        ShareQQActivity activity = Robolectric.buildActivity(ShareQQActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals("[" + ShareQQActivity.ACTION_QQ_FRIEND_SHARE_FAILED + "]", results.toString());
    }
}
