package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.utils.FormatUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quota bar asks for the signed-in user's space and shows what is left once the answer comes. */
@RunWith(RobolectricTestRunner.class)
public class QuotaProgressBarFragmentTest {

    @After
    public void tearDown() throws InterruptedException {
        TestAccount.signOut();
    }

    @Test
    public void showsTheSpaceLeftWhenTheQuotaArrives() {
        TestAccount.signIn("1001", "bduss-1001", "alice");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuotaProgressBarFragment fragment = new QuotaProgressBarFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("Getting space…", fragment.mUserQuota.getText());

        Quota quota = new Quota();
        quota.total = 100L << 30;
        quota.used = 30L << 30;
        Bundle result = new Bundle();
        result.putParcelable("com.baidu.netdisk.RESULT", quota);
        ((ResultReceiver) fragment.mGetQuotaResultReceiver).send(BaseResultReceiver.SUCCESS, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FormatUtil.formatSize(70L << 30) + " left", fragment.mUserQuota.getText());
    }
}
