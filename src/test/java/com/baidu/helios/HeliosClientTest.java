package com.baidu.helios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.netdisk.Waiting;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device identity client starts its bridge: this app alone is in its trust zone. */
@RunWith(RobolectricTestRunner.class)
public class HeliosClientTest {

    @Test
    public void theBridgeTrustsThisAppAloneAndSharesNoIds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HeliosClient.instance = null;
        HeliosClient client = HeliosClient.getInstance(app);
        client.start();

        assertTrue(client.isSupported());
        assertFalse(client.getBridge().checkPackage("com.example.other"));
        // no id provider is served on this machine
        assertNull(client.getAid());

        final HeliosClient.SidList[] sids = new HeliosClient.SidList[1];
        client.requestSidListOn(new OnGetIdResultCallback<HeliosClient.SidList>() {
            @Override
            public void onResult(HeliosClient.SidList result, Bundle extra) {
                sids[0] = result;
            }

            @Override
            public void onError(int code, Throwable cause, Bundle extra) {
            }
        }, Looper.getMainLooper());
        for (long end = Waiting.deadline(); Waiting.before(end) && sids[0] == null; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, sids[0].getEntries().size());
    }
}
