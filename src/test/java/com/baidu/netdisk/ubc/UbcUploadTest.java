package com.baidu.netdisk.ubc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.ubc.IUBCContext;
import com.baidu.ubc.MazuLogger;
import com.baidu.ubc.UBC;
import com.baidu.ubc.upload.GzipHeaderInputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/** A UBC batch is posted to the app's statistics host and its file is dropped once the server took it. */
@RunWith(RobolectricTestRunner.class)
public class UbcUploadTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    private final IUBCContext before = UBC.getUBCContext();

    @After
    public void restoreContext() {
        UBC.setUBCContext(before);
    }

    @Test
    public void aRecordedEventIsUploadedToTheStatisticsHostAndItsBatchDropped() throws Exception {
        // as NetDiskApplication does: the engine gets the application, then the host context
        UBCContextManager.initUBCContext(RuntimeEnvironment.getApplication());
        UBCContextManager.onUBCContext();
        MazuLogger.getInstance().flush();
        cloud.server.store().statisticsFiles.clear();

        UBCStatistics.onEventStatistics("2042", new JSONObject().put("page", "index"));
        File batch = MazuLogger.getInstance().flush();

        assertNotNull(batch);
        assertFalse(batch.exists());
        assertTrue(cloud.server.calls.toString(), cloud.server.calls.contains("POST /api/ztbox"));
        assertEquals(1, cloud.server.store().statisticsFiles.size());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new GZIPInputStream(new GzipHeaderInputStream(
                new ByteArrayInputStream(cloud.server.store().statisticsFiles.get(0)), 0))) {
            in.transferTo(out);
        }
        JSONObject event = new JSONObject(out.toString("UTF-8")).getJSONArray("data").getJSONObject(0);
        assertEquals("2042", event.getString("id"));
        assertEquals("index", new JSONObject(event.getString("content")).getString("page"));
    }
}
