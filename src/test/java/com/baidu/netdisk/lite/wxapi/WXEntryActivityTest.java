package com.baidu.netdisk.lite.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void shareSuccessFromWeChatIsBroadcastAndClosesTheScreen() {
        final String[] got = new String[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got[0] = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        }, new IntentFilter("com.baidu.netdisk.ACTION_WX_SHARE_SUCCESS"));
        WXEntryActivity.businessType = 0;
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        resp.transaction = "share-1";
        activity.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("share-1", got[0]);
        assertTrue(activity.isFinishing());
    }
}
