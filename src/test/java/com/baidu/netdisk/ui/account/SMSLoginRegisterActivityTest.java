package com.baidu.netdisk.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.netdisk.account.R;
import com.baidu.sapi2.SapiAccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone sign-in page asks the passport for its SMS login and closes with RESULT_OK on success. */
@RunWith(RobolectricTestRunner.class)
public class SMSLoginRegisterActivityTest {

    @After
    public void signOut() {
        SapiAccountManager.getInstance().logout();
    }

    @Test
    public void theSmsLoginSignsThePassportIn() {
        SMSLoginRegisterActivity activity = Robolectric.buildActivity(SMSLoginRegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((TextView) activity.findViewById(R.id.title_text)).getText().toString()
                .contains(activity.getString(R.string.bind_baidu_account)));
        assertTrue(SapiAccountManager.getInstance().isLogin());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
