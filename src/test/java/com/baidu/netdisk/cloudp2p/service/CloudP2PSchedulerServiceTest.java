package com.baidu.netdisk.cloudp2p.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.stubserver.CloudStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The cloud p2p service runs the user-info request of the signed-in account against the cloud service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class CloudP2PSchedulerServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LinkedBlockingQueue<Bundle> results = new LinkedBlockingQueue<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            resultData.putInt("code", resultCode);
            results.add(resultData);
        }
    };
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final CloudP2PSchedulerService service = new CloudP2PSchedulerService(new JobExecutor());

    @Before
    public void setUp() {
        // As the start's onSyncInit does: the job's stoken fetch reports its outcome to this service.
        ((BaseApplication) context).setSchedulerService(NetdiskService.class);
    }

    private Intent userInfo(String bduss, long uk) {
        return new Intent(CloudP2PSchedulerService.ACTION_GET_USERINFO)
                .putExtra("com.baidu.netdisk.extra.BDUSS", bduss)
                .putExtra("com.baidu.netdisk.extra.UID", "1001")
                .putExtra("com.baidu.netdisk.extra.RESULT_RECEIVER", receiver)
                .putExtra(CloudP2PSchedulerService.EXTRA_USER_LIST, new long[]{uk});
    }

    @Test
    public void theUserInfoOfAnotherUserComesBack() throws Exception {
        CloudStore.Account bob = cloud.server.store().account("bduss-bob");

        service.onHandleIntent(userInfo("bduss-1001", bob.uk), context);

        Bundle result = results.poll(20, TimeUnit.SECONDS);
        assertEquals(1, result.getInt("code"));
        UserInfoBean info = result.getParcelable("com.baidu.netdisk.RESULT");
        assertEquals(bob.uk, info.mUK);
        assertEquals(bob.name, info.mUName);
    }

    @Test
    public void aRequestOfAnotherLoginIsDropped() throws Exception {
        service.onHandleIntent(userInfo("bduss-old", 1L), context);

        assertNull(results.poll(2, TimeUnit.SECONDS));
        assertTrue(cloud.server.calls.isEmpty());
    }
}
