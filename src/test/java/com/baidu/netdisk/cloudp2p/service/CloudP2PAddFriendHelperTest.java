package com.baidu.netdisk.cloudp2p.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.model.VerifyParam;
import com.baidu.netdisk.ui.verify.VerifyPopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** An add-friend reply that asks for verification (-19) opens the verify popup; any other reply reaches the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class CloudP2PAddFriendHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int forwarded = -1;
    private final ResultReceiver caller = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            forwarded = resultCode;
        }
    };
    private final CloudP2PAddFriendHelper.WrapResultReceiver wrap = new CloudP2PAddFriendHelper.WrapResultReceiver(
            activity, "", new Handler(Looper.getMainLooper()), caller, null);

    @Test
    public void aVerifyReplyOpensThePopupInsteadOfReachingTheCaller() {
        Bundle reply = new Bundle();
        reply.putInt("com.baidu.netdisk.ERROR", -19);
        reply.putParcelable("key_verify_result", new VerifyParam("slide", "key1", "verify first"));

        wrap.onReceiveResult(2, reply);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyPopupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("verify first", started.getStringExtra("com.baidu.netdisk.EXTRA_VERIFY_DIALOG_TIPS"));
        assertEquals(-1, forwarded);
    }

    @Test
    public void anotherErrorReachesTheCaller() {
        Bundle reply = new Bundle();
        reply.putInt("com.baidu.netdisk.ERROR", -3);

        wrap.onReceiveResult(2, reply);

        assertEquals(2, forwarded);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
