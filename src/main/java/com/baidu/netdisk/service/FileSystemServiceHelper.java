/*
 * Builds the intents that FileSystemService dispatches and holds the blocking network calls for
 * push messages and subtitle feedback. Most request methods check login with checkLoginState, read
 * bduss and uid from AccountUtils and return silently if either is empty. They then build the
 * intent with buildServiceIntent and pass it to startService with a number specific to each
 * action. The instance methods create a new FileSystemNetdiskApi for each call. They turn key, TLS
 * and JSON exceptions into a null or false result, while RemoteException and IOException reach the
 * caller.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.io.FileSystemNetdiskApi;
import com.baidu.netdisk.io.model.filesystem.NoticePushMessageListResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class FileSystemServiceHelper extends ServiceErrorHandler {
    public static final String TAG = "FileSystemServiceHelper";

    public FileSystemServiceHelper() {
    }

    /**
     * createIntent is inherited from ServiceErrorHandler; this adds only the service-type extra
     * with value 2, which every intent here carries.
     */
    public static Intent buildServiceIntent(final Context context, final String dynamicBduss, String dynamicUid,
                                            final ResultReceiver resultReceiver) {
        return createIntent(context, dynamicBduss, dynamicUid, resultReceiver).
                putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 2);
    }

    /**
     * The intent is only built, not started, and no login check is made. The caller's receiver
     * goes only under the video-player key, because a null receiver is given to
     * buildServiceIntent.
     */
    public static Intent buildRetryInstallIntent(final Context context, final ResultReceiver resultReceiver) {
        return buildServiceIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), null)
                .setAction(FileSystemService.ACTION_RETRY_INSTALL_VIDEO_PLUGIN)
                .putExtra("com.baidu.netdisk.videoplayer.VIDEO_PLAYER_PLUGIN_RECEIVER", resultReceiver);
    }

    /**
     * Unlike the other request methods, this one does not reject empty bduss or uid values before
     * building the intent.
     */
    public static void startDownloadTaskAfterInstall(final Context context, final ResultReceiver resultReceiver) {
        if (checkLoginState(context, resultReceiver)) {
            Intent intent = buildServiceIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), resultReceiver)
                    .setAction(FileSystemService.ACTION_GET_DOWNLOAD_TASK_AFTER_INSTALL);
            // If startService throws anything, the same intent is posted once more. An exception
            // from that later attempt is not caught here, and checkLoginState is not checked
            // again.
            try {
                // The number 52 matches the one StartServiceRunnable uses, so the retry goes
                // through the same startService call.
                startService(52, context, intent);
            } catch (Exception e) {
                // retry once after 2 seconds on the main thread
                new Handler(Looper.getMainLooper()).postDelayed(new StartServiceRunnable(context, intent), 2000);
            }
        }
    }

    /**
     * The && chain short-circuits, so the empty checks run only after checkLoginState returns
     * true.
     */
    public static boolean isPushMessageAvailable(final Context context, final ResultReceiver resultReceiver,
                                                 final String dynamicBduss, String dynamicUid) {
        return checkLoginState(context, resultReceiver) &&
                (!TextUtils.isEmpty(dynamicBduss)) &&
                (!TextUtils.isEmpty(dynamicUid));
    }

    /**
     * A null result means one of the five locally caught exceptions was logged. Network failures
     * instead propagate as RemoteException or IOException.
     */
    public NoticePushMessageListResponse getPushMessageList(final String type, final String page,
                                                            final String pagesize, final String status,
                                                            final String dynamicBduss, String dynamicUid)
            throws RemoteException, IOException {
        try {
            FileSystemNetdiskApi api = new FileSystemNetdiskApi(dynamicBduss, dynamicUid);
            return api.getNoticePushMessageDetail(type, page, pagesize, status);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }

    /**
     * Each early return leaves resultReceiver unanswered, so a caller relying on it must handle
     * getting no reply.
     */
    public static void requestPushMessageList(final Context context, final ResultReceiver resultReceiver,
                                              final String type, final String page,
                                              final String pagesize, final String status) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String dynamicBduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(dynamicBduss)) {
            return;
        }

        String dynamicUid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(dynamicUid)) {
            return;
        }

        // All four strings are forwarded exactly as given, including nulls.
        Intent intent = buildServiceIntent(context, dynamicBduss, dynamicUid, resultReceiver)
                .setAction(FileSystemService.ACTION_GETPUSH_MESSAGE_LIST)
                .putExtra(FileSystemService.EXTRA_PUSH_TYPE, type)
                .putExtra(FileSystemService.EXTRA_PUSH_PAGE, page)
                .putExtra(FileSystemService.EXTRA_PUSH_PAGESIZE, pagesize)
                .putExtra(FileSystemService.EXTRA_PUSH_STATUS, status);

        startService(54, context, intent);
    }

    /**
     * False comes either from the API or from one of the five caught exceptions, so the caller
     * cannot tell a refused mark from a local failure.
     */
    public boolean markPushMessageRead(final String msgIds, final String dynamicBduss, String dynamicUid)
            throws RemoteException, IOException {

        try {
            FileSystemNetdiskApi api = new FileSystemNetdiskApi(dynamicBduss, dynamicUid);
            return api.getNoticePushMessageMarkread(msgIds);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return false;
    }

    public static void requestPushMessageMarkRead(final Context context, final ResultReceiver resultReceiver,
                                                  final String msgIds) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String dynamicBduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(dynamicBduss)) {
            return;
        }

        String dynamicUid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(dynamicUid)) {
            return;
        }

        Intent intent = buildServiceIntent(context, dynamicBduss, dynamicUid, resultReceiver)
                .setAction(FileSystemService.ACTION_GETPUSH_MESSAGE_MARKREAD)
                .putExtra(FileSystemService.EXTRA_PUSH_TYPE, msgIds);

        startService(55, context, intent);
    }

    /**
     * Because the return type is Void, the result is null on success and after a caught exception
     * alike; only a thrown RemoteException or IOException signals failure.
     */
    public Void submitSubtitleFeedback(final String url,
                                      final String dynamicBduss, String dynamicUid)
            throws RemoteException, IOException {

        try {
            FileSystemNetdiskApi api = new FileSystemNetdiskApi(dynamicBduss, dynamicUid);
            return api.getSubtitleFeedback(url);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "getSubtitleFeedback api lead to KeyManagementException", e);
            return null;
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "getSubtitleFeedback api lead to UnrecoverableKeyException", e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "getSubtitleFeedback api lead to NoSuchAlgorithmException", e);
            return null;
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "getSubtitleFeedback api lead to KeyStoreException", e);
            return null;
        } catch (JSONException e) {
            DebugLog.e(TAG, "getSubtitleFeedback api lead to JSONException", e);
            return null;
        }
    }

    public static void requestSubtitleFeedback(final Context context, final String url
                                              ) {
        // No receiver is involved anywhere on this path: none is passed to the login check or to
        // the intent, and the service gives the job null as well.
        if (!checkLoginState(context, null)) {
            return;
        }

        String dynamicBduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(dynamicBduss)) {
            return;
        }

        String dynamicUid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(dynamicUid)) {
            return;
        }

        Intent intent = buildServiceIntent(context, dynamicBduss, dynamicUid, null)
                .setAction(FileSystemService.ACTION_VIDEO_SUBTITLE_FEEDBACK)
                .putExtra(FileSystemService.EXTRA_SUBTITLE_CALLBACK_URL, url);

        // Sending does not wait for the feedback request; its outcome is not reported back to the
        // caller.
        startService(57, context, intent);
    }

}
