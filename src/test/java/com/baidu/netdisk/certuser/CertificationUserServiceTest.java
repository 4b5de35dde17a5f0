package com.baidu.netdisk.certuser;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.executor.job.JobExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The certification fetch: only the signed-in account's own evidence is asked about. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class CertificationUserServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestAccount.signOut();
    }

    @Test
    public void evidenceOfAnotherAccountIsRefused() throws Exception {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        TestAccount.signIn("1001", "bduss-1001", "alice");
        final LinkedBlockingQueue<Integer> results = new LinkedBlockingQueue<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultCode);
            }
        };
        Intent intent = new Intent("com.baidu.netdisk.certuser.ACTION_FETCHCERTIFICATIONINFO")
                .putExtra("android.os.ResultReceiverresultReceiver", receiver)
                .putExtra("__com.baidu.netdisk.account.Evidence__evidence", new Evidence("2002", "bduss-2002"))
                .putExtra("__long__uk", 7L);

        new CertificationUserService(new JobExecutor("test"), context).onHandle(intent);

        assertEquals(Integer.valueOf(2), results.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
    }

    @Test
    public void anExpiredCertificationShowsExpiredWhateverItsReview() {
        assertEquals(R.string.certification_user_item_status_expired,
                (int) new CertificationUser("alice", "id", 1, 2).getStatusEnterResource().getFirst());
        assertEquals(R.string.certification_user_item_status_approve,
                (int) new CertificationUser("alice", "id", 0, 2).getStatusEnterResource().getFirst());
        assertEquals(R.string.certification_user_item_status_approving,
                (int) new CertificationUser("alice", "id", 0, 9).getStatusEnterResource().getFirst());
    }
}
