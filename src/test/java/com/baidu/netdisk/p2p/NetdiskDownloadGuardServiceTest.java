package com.baidu.netdisk.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.kernel.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;

import java.util.function.BooleanSupplier;

/**
 * The download guard (NetdiskDownloadGuardService, as MainActivity binds it) binds the P2P download service
 * (NetdiskDownloadService) and keeps it in the foreground with the notification of the running download or of the
 * playing video; the video notification's tap reaches VideoNotificationBroadcast. The P2P engine itself is native and
 * does not load here: the service runs without it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class NetdiskDownloadGuardServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<NetdiskDownloadGuardService> guard;

    @After
    public void tearDown() {
        if (guard != null) {
            guard.destroy();
        }
        ((BaseApplication) app).setSchedulerService(null);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && !done.getAsBoolean(); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
    }

    private static void send(Intent intent) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void keepsTheDownloadServiceInTheForegroundWithTheActiveNotification() throws Exception {
        // LocalBroadcastManager is one per process: drop the receivers that earlier tests' guards left on it
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ((BaseApplication) app).setSchedulerService(Service.class);
        NetdiskDownloadService download = Robolectric.buildService(NetdiskDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NetdiskDownloadService.class),
                new ComponentName(app, NetdiskDownloadService.class), download.onBind(null));
        ShadowService shadow = shadowOf(download);
        guard = Robolectric.buildService(NetdiskDownloadGuardService.class).create();

        Notification active = new NotificationCompat.Builder(app, "100001").setContentTitle("report.pdf").build();
        send(new Intent(DownloadNotificationCenter.ACTION_DOWNLOAD_ACTIVE)
                .putExtra(DownloadNotificationCenter.EXTRA_DOWNLOAD_NOTIFICATION, active)
                .putExtra(DownloadNotificationCenter.EXTRA_DOWNLOAD_ID, 1002));
        waitUntil(() -> shadow.getLastForegroundNotification() != null);
        assertEquals(1002, shadow.getLastForegroundNotificationId());
        assertEquals("report.pdf", shadow.getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));

        // A playing video takes the foreground with its own notification, whose tap closes the system panel.
        send(new Intent(DownloadNotificationCenter.ACTION_VIDEO_PLAY_STATUS_CHANGE)
                .putExtra(DownloadNotificationCenter.EXTRA_IS_VIDEO_PLAYING, true));
        waitUntil(() -> shadow.getLastForegroundNotificationId() == 9001);
        assertEquals(9001, shadow.getLastForegroundNotificationId());
        PendingIntent tap = shadow.getLastForegroundNotification().contentIntent;
        tap.send();
        ShadowLooper.idleMainLooper();
        boolean closed = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            closed |= Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(sent.getAction());
        }
        assertTrue("the tap closes the notification panel", closed);

        // Nothing plays or downloads any more: the service leaves the foreground.
        send(new Intent(DownloadNotificationCenter.ACTION_VIDEO_PLAY_STATUS_CHANGE)
                .putExtra(DownloadNotificationCenter.EXTRA_IS_VIDEO_PLAYING, false));
        send(new Intent(DownloadNotificationCenter.ACTION_DOWNLOAD_ALL_COMPLETE));
        waitUntil(shadow::isForegroundStopped);
        assertTrue(shadow.isForegroundStopped());
    }
}
