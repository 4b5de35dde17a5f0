package com.baidu.ubc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.baidu.diagnostics.TroubleInfoReporter;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.common.runtime.AppRuntimeInit;
import com.baidu.ubc.upload.GzipHeaderInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class UbcEngineTest {

    private static JSONObject readBatch(File file) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new GZIPInputStream(new GzipHeaderInputStream(new FileInputStream(file), 0))) {
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
        return new JSONObject(out.toString("UTF-8"));
    }

    @Test
    public void eventsAndFlowsAreFlushedAsOneBatch() throws Exception {
        AppRuntimeInit.onApplicationattachBaseContext(RuntimeEnvironment.getApplication());
        UBCManager ubc = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        // Earlier tests in this JVM may have queued events in the singleton engine: send them off first.
        MazuLogger.getInstance().flush();

        TroubleInfoReporter.reportTrouble("crash", "home", "x");
        Bundle bundle = new Bundle();
        bundle.putParcelable("flow", ubc.beginFlow("1566", new JSONObject().put("step", "open")));
        Flow flow = bundle.getParcelable("flow");
        ubc.flowSetValueWithDuration(flow, "{\"ok\":1}");
        ubc.flowEnd(flow);

        // an id the server closed is dropped
        UbcUploadConfig closed = new UbcUploadConfig("999", "1", "0", 0, "0", "0");
        UbcConfig.getInstance().updateConfigList(Collections.singletonList(closed));
        ubc.onEvent("999", "{}");

        File batch = MazuLogger.getInstance().flush();
        assertNotNull(batch);
        // The engine is a JVM singleton holding the first test's context, so only the folder is compared.
        assertEquals("ubcsenddir", batch.getParentFile().getName());
        JSONObject json = readBatch(batch);
        JSONArray data = json.getJSONArray("data");
        assertEquals(2, data.length());
        JSONObject event = data.getJSONObject(0);
        assertEquals("508", event.getString("id"));
        assertEquals("home", new JSONObject(event.getString("content")).getString("page"));
        assertEquals("1566", data.getJSONObject(1).getString("id"));
        assertEquals(batch.getName(), json.getJSONObject("metadata").getString("md5"));
        assertNull(MazuLogger.getInstance().flush());
    }
}
