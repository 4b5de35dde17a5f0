package com.baidu.helios.clouds.cuidstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.baidu.android.common.util.DeviceId;
import com.baidu.helios.clouds.cuidstore.http.IHttpRequest;
import com.baidu.helios.clouds.cuidstore.store.CuidStoreManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The cuid store uploads this device's identifiers once, as the app's start loads it. */
@RunWith(RobolectricTestRunner.class)
public class CuidStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<JSONObject> uploads = new ArrayList<>();

    @After
    public void tearDown() {
        CuidManager.instance = null;
        CuidManager.Builder.instance = null;
    }

    /** A server that answers every upload with the given errno. */
    private CuidManager managerAnswering(final int errno) {
        CuidManager.instance = null;
        CuidManager.Builder.instance = null;
        CuidManager manager = CuidManager.Builder.getInstance(context).setHttpFactory(() -> new IHttpRequest() {
            @Override
            public String execute(String url, String method, Map<String, String> headers, JSONObject body) {
                assertEquals("POST", method);
                uploads.add(body);
                return "{\"errno\":" + errno + "}";
            }
        }).build();
        return manager;
    }

    /** One start of the app: the loader builds the store's manager and uploads. */
    private void runUpload(CuidManager manager) throws Exception {
        CuidStoreManager.getInstance(context).getLoader().load();
        Thread worker = manager.workThread;
        if (worker != null) {
            worker.join(5000);
        }
        if (manager.initThread != null) {
            manager.initThread.join(5000);
        }
    }

    @Test
    public void uploadsTheDeviceIdsOnceAndSkipsUnchangedData() throws Exception {
        CuidManager manager = managerAnswering(0);
        runUpload(manager);
        assertEquals(1, uploads.size());
        assertEquals(context.getPackageName(), uploads.get(0).getString(IParamesV1List.PP.PKG));
        assertEquals(DeviceId.getCUID(context), uploads.get(0).getString(IParamesV1List.PP.ADRID));
        assertEquals(2, manager.state.get());

        // The next start has the same data: nothing is sent.
        runUpload(managerAnswering(0));
        assertEquals(1, uploads.size());
    }

    @Test
    public void refusedUploadIsSentAgainNextTime() throws Exception {
        CuidManager manager = managerAnswering(-1);
        runUpload(manager);
        assertEquals(1, uploads.size());
        assertFalse(manager.state.get() == 2);

        // The next start sends it again.
        runUpload(managerAnswering(0));
        assertEquals(2, uploads.size());
    }
}
