package com.baidu.down.request.taskmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.baidu.down.common.CallbackData;
import com.baidu.down.common.DownloadRequest;
import com.baidu.down.common.InitConfig;
import com.baidu.down.common.TaskObserverInterface;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.stubserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The download engine fetches a file's bytes from the stand-in cloud server; its network receiver (BinaryTaskManager$2) checks the tasks after a network change. */
@RunWith(RobolectricTestRunner.class)
public class BinaryTaskManagerTest {
    private CloudServer server;
    private BinaryTaskManager manager;
    private final BlockingQueue<Integer> ends = new LinkedBlockingQueue<Integer>();
    private File dir;
    private byte[] data;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start();
        Application app = RuntimeEnvironment.getApplication();
        manager = DownloadFacade.getInstance(app).getManager().getTaskManager();
        manager.addObserver(new TaskObserverInterface() {
            @Override
            public void onUpdate(Object o) {
                int status = ((CallbackData) o).status;
                if (status == 1003 || status == 1006) {
                    ends.add(status);
                }
            }

            @Override
            public void onDownloadMsgType(String packageName, long taskId, int what, Object message) {
            }
        });
        dir = new File(app.getFilesDir(), "down");
        data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }
        server.store().account("t").putFile("/a.bin", data, "fail", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String url(String path) {
        return server.baseUrl() + "/rest/2.0/pcs/file?method=download&path=" + path + "&bduss=t";
    }

    @Test
    public void downloadsTheServersBytesIntoTheFile() throws Exception {
        manager.addTask(new DownloadRequest(url("/a.bin"), 1, dir.getPath(), "a.bin", null, false, null));
        assertEquals(Integer.valueOf(1003), ends.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        assertArrayEquals(data, Files.readAllBytes(new File(dir, "a.bin").toPath()));
    }

    @Test
    public void resumesAPartialFileAndFailsOnAMissingOne() throws Exception {
        dir.mkdirs();
        // A head of zeros that only a ranged request leaves in place.
        Files.write(new File(dir, "b.bin").toPath(), new byte[5000]);
        manager.addTask(new DownloadRequest(url("/a.bin"), 2, dir.getPath(), "b.bin", null, false, null));
        assertEquals(Integer.valueOf(1003), ends.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        byte[] expected = data.clone();
        java.util.Arrays.fill(expected, 0, 5000, (byte) 0);
        assertArrayEquals(expected, Files.readAllBytes(new File(dir, "b.bin").toPath()));

        manager.addTask(new DownloadRequest(url("/none.bin"), 3, dir.getPath(), "c.bin", null, false, null));
        assertEquals(Integer.valueOf(1006), ends.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
    }

    @Test
    public void aBurstOfNetworkChangesReachesTheEngineOnceItEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BinaryTaskManager fresh = new BinaryTaskManager(app, new InitConfig());
        try {
            fresh.setCallback((taskId, status) -> { });
            // the system's broadcast, twice in a burst: the engine's receiver waits for the burst to end
            app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            assertNotNull(fresh.getCallback());
            // then the network check runs, which drops the callback
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            for (long end = Waiting.deadline(); Waiting.before(end) && fresh.getCallback() != null; ) {
                Thread.sleep(20);
            }
            assertNull(fresh.getCallback());
        } finally {
            fresh.release();
        }
    }
}
