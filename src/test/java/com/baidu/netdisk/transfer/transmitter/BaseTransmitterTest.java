package com.baidu.netdisk.transfer.transmitter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.transfer.transmitter.plugin.PluginLinkDownloadTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.RateCalculators;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.ThresholdRateLimiter;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** A download transmitter writes the server's bytes into the local file, resuming what is there. */
@RunWith(RobolectricTestRunner.class)
public class BaseTransmitterTest {
    private CloudServer server;
    private File file;
    private byte[] data;
    private final Callback callback = new Callback();

    private static class Callback implements IStatusCallback {
        int rows = 1;
        long offset = -1;
        String success;
        Integer failure;

        @Override
        public int onUpdate(long offsetSize, long rate) {
            offset = offsetSize;
            return rows;
        }

        @Override
        public void onSuccess(String content) {
            success = content;
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            failure = errorCode;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start();
        file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl/a.bin");
        data = new byte[50000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        server.store().account("t").putFile("/a.bin", data, "fail", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BaseTransmitter transmitter(String path, long size) {
        return transmitter(path, size, null);
    }

    private BaseTransmitter transmitter(String path, long size, IRateLimitable limiter) {
        TransmitterOptions options = new TransmitterOptions.Builder()
                .setStatusCallback(callback)
                .setRateCalculator(new RateCalculators.RateCalculator())
                .setRateLimiter(limiter)
                .build();
        String url = server.baseUrl() + "/rest/2.0/pcs/file?method=download&path=" + path + "&bduss=t";
        return new PluginLinkDownloadTransmitter(7, url, file.getPath(), size, options, null, null);
    }

    @Test
    public void downloadsTheFile() throws Exception {
        transmitter("/a.bin", data.length).run(null);

        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        assertEquals(file.getPath(), callback.success);
        assertEquals(data.length, callback.offset);
        assertNull(callback.failure);
    }

    @Test
    public void resumesFromTheBytesOnDisk() throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Arrays.copyOf(data, 12345));
        }

        transmitter("/a.bin", data.length).run(null);

        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        assertEquals(file.getPath(), callback.success);
    }

    @Test
    public void holdsTheDownloadToTheSpeedLimit() {
        ThresholdRateLimiter limiter = new ThresholdRateLimiter();
        limiter.setThreshold(25000);
        long start = System.currentTimeMillis();

        transmitter("/a.bin", data.length, limiter).run(null);

        // 50000 bytes at 25000 a second take two seconds at least.
        assertTrue(System.currentTimeMillis() - start >= 1900);
        assertEquals(file.getPath(), callback.success);
    }

    @Test
    public void failsWhenTheServerHasNoSuchFile() {
        transmitter("/missing.bin", 10).run(null);

        assertEquals(Integer.valueOf(31066), callback.failure);
        assertNull(callback.success);
    }

    @Test
    public void stopsWithoutSuccessWhenTheTaskNoLongerRuns() {
        callback.rows = 0;
        BaseTransmitter transmitter = transmitter("/a.bin", data.length);

        transmitter.run(null);

        assertNull(callback.success);
        assertNull(callback.failure);
        assertFalse(transmitter.isCancelled());
    }
}
