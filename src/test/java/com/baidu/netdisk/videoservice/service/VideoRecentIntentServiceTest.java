package com.baidu.netdisk.videoservice.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.stubserver.CloudStore;
import com.baidu.netdisk.videoservice.service.list.VideoRecentListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The recently watched videos: the list job reads them from the cloud service, the clear job drops some. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class VideoRecentIntentServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LinkedBlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(new Object[]{resultCode, resultData});
        }
    };
    private CloudServer server;
    private VideoRecentIntentService service;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
        service = new VideoRecentIntentService(new JobExecutor("test", 1));
        CloudStore.Account account = server.store().account("bduss-1001");
        account.videoViews.put(11L, 1700000000L);
        account.videoViews.put(22L, 1700000100L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private VideoRecentListResponse list() throws InterruptedException {
        service.recentList(context, receiver, "bduss-1001", "1001");
        Object[] result = results.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        assertNotNull(result);
        assertEquals(1, result[0]);
        Bundle bundle = (Bundle) result[1];
        bundle.setClassLoader(VideoRecentListResponse.class.getClassLoader());
        return bundle.getParcelable("com.baidu.netdisk.RESULT");
    }

    @Test
    public void theListComesNewestFirstAndClearingDropsAVideo() throws Exception {
        VideoRecentListResponse response = list();
        assertArrayEquals(new String[]{"22", "11"}, response.getFsidList());
        assertArrayEquals(new Integer[]{1700000100, 1700000000}, response.getViewTime());

        service.recentClear(context, receiver, "bduss-1001", "1001", new String[]{"22"}, 0);
        Object[] cleared = results.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        assertNotNull(cleared);
        assertEquals(1, cleared[0]);

        assertArrayEquals(new String[]{"11"}, list().getFsidList());
    }
}
