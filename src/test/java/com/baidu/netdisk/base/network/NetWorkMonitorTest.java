package com.baidu.netdisk.base.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The network monitor tells its listener when the connection or Wi-Fi state changes, and only then. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkMonitorTest {

    private static void setNetwork(ConnectivityManager manager, int type, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    @Test
    public void changesReachTheListenerOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        final List<String> events = new ArrayList<>();
        setNetwork(manager, ConnectivityManager.TYPE_WIFI, true);
        NetWorkMonitor monitor = new NetWorkMonitor(new NetWorkMonitor.NetWorkChangeListener() {
            @Override
            public void onNetworkStateChanged(boolean isConnected, boolean isWifi) {
                events.add(isConnected + "/" + isWifi);
            }

            @Override
            public void onNetWorkStateSettled() {
                events.add("settled");
            }
        }, app);
        Intent broadcast = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the first broadcast only records the state", 0, events.size());

        setNetwork(manager, ConnectivityManager.TYPE_MOBILE, true);
        app.sendBroadcast(broadcast);
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true/false, settled]", events.toString());

        setNetwork(manager, ConnectivityManager.TYPE_MOBILE, false);
        monitor.unregisterMonitor(app);
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());
    }
}
