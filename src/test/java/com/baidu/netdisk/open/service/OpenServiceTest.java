package com.baidu.netdisk.open.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.broadcast.BroadcastParams;
import com.baidu.netdisk.open.FileInfo;
import com.baidu.netdisk.open.ICallback;
import com.baidu.netdisk.open.storage.OpenContract;
import com.baidu.netdisk.open.storage.OpenProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The open API service: each session of a bound app hears that the account signed out. */
@RunWith(RobolectricTestRunner.class)
public class OpenServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LinkedBlockingQueue<String> errors = new LinkedBlockingQueue<>();
    private final ICallback callback = new ICallback.Stub() {
        @Override
        public void onResult(String url, String localPath, List<FileInfo> fileInfoList) {
        }

        @Override
        public void onError(String url, int errorCode) {
            errors.add(url + ":" + errorCode);
        }
    };

    @Test
    public void signOutReachesEverySessionOfTheBoundApp() throws Exception {
        Robolectric.setupContentProvider(OpenProvider.class, OpenContract.PACKAGE_AUTHORITY);
        for (String[] row : new String[][]{{"binder-1", "s1"}, {"binder-1", "s2"}, {"binder-2", "other"}}) {
            ContentValues session = new ContentValues();
            session.put(OpenContract.Sessions.BINDER_ID, row[0]);
            session.put(OpenContract.Sessions.SESSION_ID, row[1]);
            session.put(OpenContract.Sessions.ACTION, "com.baidu.netdisk.action.DOWNLOAD");
            session.put("app_id", "app-42");
            context.getContentResolver().insert(OpenContract.Sessions.CONTENT_URI, session);
        }
        ServiceController<OpenService> controller = Robolectric.buildService(OpenService.class).create();
        // The binder's setCallback decodes the params with the native RC4 key, which this JVM lacks:
        // the app's params are put as setCallback keeps them.
        controller.get().getCallbacks().put(
                new CallbackParams("app-42", "com.example.reader", "md5", "binder-1"), callback);

        controller.get().logoutReceiver.onReceive(context, new Intent(BroadcastParams.ACTION_LOGOUT));

        assertEquals("s1:-3", errors.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        assertEquals("s2:-3", errors.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        assertNull(errors.poll(500, TimeUnit.MILLISECONDS));
        controller.destroy();
    }

    /** A request that failed inside the app is answered to its session with the reason, and no task runs. */
    @Test
    public void aFailedRequestIsReportedToItsSession() throws Exception {
        ServiceController<OpenService> controller = Robolectric.buildService(OpenService.class).create();
        CallbackParams params = new CallbackParams("app-42", "com.example.reader", "md5", "binder-1");
        controller.get().getCallbacks().put(params, callback);

        ActionReceiver.sendErrorCallback(context, -7, "com.baidu.netdisk.action.QUERY_DOWNLOAD", "s9", params);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("s9:-7", errors.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        controller.destroy();
    }
}
