/*
 * Broadcasts one error code to every registered SDK callback. For each callback entry held by the
 * service, it first clears the authenticated flag of all apps. It then queries that binder's
 * sessions and calls onError once per session id. A failing callback is logged and skipped so the
 * remaining sessions are still told, while a failure reading the cursor is rethrown after the
 * cursor is closed.
 */
package com.baidu.netdisk.open.service.callback;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.RemoteException;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.open.ICallback;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.open.service.OpenService;
import com.baidu.netdisk.open.storage.OpenContract;

import java.util.Map.Entry;
import java.util.Set;

/**
 * 将发生的错误码告知开放sdk
 */
public class CallbackErrorJob extends CallbackJob {
    public static final String TAG = "CallbackErrorJob";
    public int errorCode;

    public CallbackErrorJob(OpenService service, int err) {
        super(TAG, service);
        errorCode = err;
    }

    @Override
    public void performExecute() throws Exception {


        // Iterates the service's live callback map; entries are visited in the map's own order.
        Set<Entry<CallbackParams, ICallback>> entries = openService.getCallbacks().entrySet();
        DebugLog.debug(TAG,"callbacks size:" + entries.size());
        for (Entry<CallbackParams, ICallback> entry : entries) {
            notifySessions(entry);
        }
    }
    /**
     * 将错误码告知binder的所有会话
     */
    private void notifySessions(Entry<CallbackParams, ICallback> entry) {

        // Runs once per callback entry; after the first pass no rows still hold 1, so later
        // updates change 0 rows.
        abandonAuthentication();
        CallbackParams params = entry.getKey();
        ContentResolver resolver = openService.getContentResolver();
        //将binderId所有会话告知
        Cursor sessionCursor = resolver.query(OpenContract.Sessions.CONTENT_URI,
                new String[] {"session_id"}, "binder_id=?", new String[] { params.binderId }, null);
        // A null cursor skips this binder, so its sessions get no error.
        if (sessionCursor == null) {
            DebugLog.debug(TAG,"sessionCursor null ");
            return;
        }
        try {
            if (sessionCursor.moveToFirst()) {
                ICallback iCallback = entry.getValue();
                do {
                    reportError(iCallback,sessionCursor.getString(0));
                } while(sessionCursor.moveToNext());
            }else{
                DebugLog.debug(TAG,"binder " + params.binderId + "无会话" + ",取消通知错误码" + errorCode);
            }
        } catch (Exception e) {
            // Cursor errors propagate to the caller, ending the loop over the remaining callbacks.
            throw e;
        }finally{
            sessionCursor.close();
        }
    }

    private void reportError(ICallback iCallback, String sessionId) {

        // Catching here keeps one dead or failing callback from stopping delivery to the binder's
        // other sessions.
        try {
            iCallback.onError(sessionId,errorCode);
        } catch (RemoteException e) {
            DebugLog.warn(TAG,e.getMessage(),e);
        }catch (Exception e) {
            DebugLog.warn(TAG,e.getMessage(),e);
        }
    }

    /**
     * 取消全部已授权应用
     */
    private void abandonAuthentication() {
            // Sets is_authenticated to 0 on every row that has 1; the log line reports how many
            // rows changed.
            ContentValues values = new ContentValues(1);
            values.put("is_authenticated", 0);
        DebugLog.debug(TAG,"abandonAuthentication:" + openService.getContentResolver().update(OpenContract.Apps.CONTENT_URI, values,
                "is_authenticated=?",
                new String[]{String.valueOf(1)}) + "个应用");
    }

}
