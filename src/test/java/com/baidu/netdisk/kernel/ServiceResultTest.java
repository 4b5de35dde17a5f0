package com.baidu.netdisk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** How a service job's failure reaches the screen that asked, and how requests reach the service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceResultTest {

    public static class Scheduler extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    static class Results extends ResultReceiver {
        int code;
        Bundle data;

        Results() {
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            code = resultCode;
            data = resultData;
        }
    }

    @Test
    public void failuresCarryTheErrnoOrTheNetworkFlag() {
        Results remote = new Results();
        ServiceErrorHandler.handleRemoteException(
                ServiceErrorHandler.buildRemoteException(31066, "no such file", null), remote);
        assertEquals(2, remote.code);
        assertEquals(31066, remote.data.getInt("com.baidu.netdisk.ERROR"));
        assertFalse(ServiceErrorHandler.isNetworkError(remote.data));

        Results network = new Results();
        ServiceErrorHandler.handleIOException(new IOException("timeout"), network);
        assertEquals(2, network.code);
        assertTrue(ServiceErrorHandler.isNetworkError(network.data));

        Results generic = new Results();
        ServiceErrorHandler.handleError(new RemoteException(-9, "gone"), generic);
        assertEquals(-9, generic.data.getInt("com.baidu.netdisk.ERROR"));
        ServiceErrorHandler.handleIOException(new IOException(), null);
    }

    @Test
    public void requestsGoToTheSchedulerServiceWithTheAccount() {
        Application app = RuntimeEnvironment.getApplication();
        new BaseApplicationStub().setSchedulerService(Scheduler.class);
        Results receiver = new Results();
        Intent intent = ServiceErrorHandler.buildIntent(app, "bduss", "uid", receiver).setAction("act");
        ServiceErrorHandler.startService(ServiceErrorHandler.getInstance(), app, intent);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Scheduler.class.getName(), started.getComponent().getClassName());
        assertEquals("bduss", started.getStringExtra("com.baidu.netdisk.extra.BDUSS"));
        assertEquals("uid", started.getStringExtra("com.baidu.netdisk.extra.UID"));
        assertEquals(receiver, started.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER"));
    }

    /** BaseApplication is abstract; this one only records the scheduler service. */
    static class BaseApplicationStub extends BaseApplication {
        @Override
        public void onAnyProcessInit() {
        }

        @Override
        public void onAttachContext() {
        }

        @Override
        public void onSyncInit() {
        }

        @Override
        public void onAsyncInit() {
        }

        @Override
        public void onAsyncDelayedInit() {
        }

        @Override
        public void onFirstActivityCreated() {
        }
    }
}
