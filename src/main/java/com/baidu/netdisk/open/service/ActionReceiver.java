/*
 * Turns broadcast intents into work for OpenService. Every intent with a non-empty action becomes
 * a Session built from its session id, action and CallbackParams, and the client's callback is
 * looked up through the service. A nonzero reason is delivered as onError and stops there.
 * Otherwise one of four actions submits a matching task, with the service and session, to the
 * service's job executor. sendErrorCallback sends, through LocalBroadcastManager, an intent
 * carrying exactly the extras onReceive reads.
 */
package com.baidu.netdisk.open.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.open.ICallback;
import com.baidu.netdisk.open.service.callback.DlinkTask2;
import com.baidu.netdisk.open.service.callback.QueryDownloadTask;
import com.baidu.netdisk.open.service.callback.QueryPreviewTask;
import com.baidu.netdisk.open.service.callback.QueryUploadTask;
import com.baidu.netdisk.open.service.callback.Session;

/**
 * 隐式提交任务,并发送错误码.
 *
 */
public class ActionReceiver extends BroadcastReceiver {

    public static final String TAG = "ActionReceiver";

    /**
     * Supplies the callback lookup and the job executor, and is passed to every task submitted
     * below.
     */
    public OpenService mService;

    public ActionReceiver(OpenService openService) {
        mService = openService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        //  action为空是不执行后面的逻辑
        if (TextUtils.isEmpty(action)) {
            DebugLog.d(TAG, "action is null");
            return;
        }
        final CallbackParams callbackParams =
                intent.getParcelableExtra(Extras.CALLBACK_PARAMS);
        final String sessionId = intent.getStringExtra(Extras.SESSION_ID);
        final Session session = new Session(sessionId, action, callbackParams);
        // The lookup is keyed by the CallbackParams from the intent; with no matching callback
        // nothing is reported at all, not even an error.
        final ICallback mCallback = mService.getCallback(session.callbackParams);
        // callback为None时不执行后面的逻辑
        if (mCallback == null) {
            DebugLog.d(TAG, "callback is null");
            return;
        }

        // A missing reason reads as 0, meaning success; any nonzero value takes priority over the
        // action, so no task runs for that intent.
        final int reason = intent.getIntExtra(Extras.REASON, 0);
        DebugLog.d(TAG, "action:" + action + ",reason:" + reason);
        if (0 != reason) {
            try {
                mCallback.onError(sessionId, reason);
            } catch (RemoteException remoteException) {
                DebugLog.w(TAG, "发送错误码失败", remoteException);
            } catch (Exception exception) {
                DebugLog.w(TAG, "发送错误码失败", exception);
            }
            return;
        }

        // Actions other than these four are ignored without a log. Matching tasks are handed to
        // the executor instead of running inside onReceive.
        switch (action) {
            case "com.baidu.netdisk.action.QUERY_DOWNLOAD":
                mService.getJobExecutor()
                        .submit(new QueryDownloadTask(mService, session,
                                intent.getStringExtra(Extras.QUERY_SESSION_ID)));
                break;
            case "com.baidu.netdisk.action.QUERY_PREVIEW":
                mService.getJobExecutor()
                        .submit(new QueryPreviewTask(mService, session,
                                intent.getStringExtra(Extras.QUERY_SESSION_ID)));
                break;
            case "com.baidu.netdisk.action.QUERY_UPLOAD":
                mService.getJobExecutor()
                        .submit(new QueryUploadTask(mService, session,
                                intent.getStringExtra(Extras.QUERY_SESSION_ID)));
                break;
            case "com.baidu.netdisk.action.GET_DLINK":
                // Unlike the query actions, this one reads a path list and two string extras whose
                // keys are written out here instead of taken from Extras.
                mService.getJobExecutor()
                        .submit(new DlinkTask2(mService, session,
                                intent.getStringArrayListExtra(Extras.PATH),
                                intent.getStringExtra("com.baidu.netdisk.extra.BDUSS"),
                                intent.getStringExtra("com.baidu.netdisk.extra.UID")));
                break;
        }
    }

    /**
     * Because the reason is nonzero, onReceive stops before its switch, so the action only has to
     * match what the receiver listens for. Passing errorCode 0 would instead be treated as success
     * and could dispatch that action's task.
     */
    public static void sendErrorCallback(Context context, int errorCode, String action,
                                         String sessionId, CallbackParams params) {
        Intent errorIntent = new Intent(action)
                .putExtra(Extras.CALLBACK_PARAMS, params)
                .putExtra(Extras.SESSION_ID, sessionId)
                .putExtra(Extras.REASON, errorCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(errorIntent);
    }
}
