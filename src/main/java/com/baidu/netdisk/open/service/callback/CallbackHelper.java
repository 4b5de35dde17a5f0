/*
 * Reads transfer task state and pending open-API sessions from content providers, then reports
 * results to client callbacks over binder. The sync methods fill each FileInfo's state and errorNo
 * from the download, upload or preview task tables, turning table codes into negative client error
 * numbers and setting state 10 when no row matches. The session getters group transfer rows by
 * session_id into Session objects and drop rows whose CallbackParams have no ICallback registered
 * in the OpenService. callbackTransfers then delivers each session through onResult and passes
 * notify-once files to the given listener, while markNotified sets is_notified to 1 on matching
 * rows. All task state lives in the providers; the one field is the service used for the resolver
 * and the callback lookup.
 */
package com.baidu.netdisk.open.service.callback;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.open.FileInfo;
import com.baidu.netdisk.open.ICallback;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.open.service.OpenService;
import com.baidu.netdisk.open.storage.OpenContract;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class CallbackHelper {

    public static final String TAG = "CallbackHelper";

    /**
     * Set only by the constructor. It supplies the ContentResolver for every query and the
     * registry behind getCallback, so a row's CallbackParams are useful only if this service has a
     * binder for them.
     */
    public OpenService mService;

    public CallbackHelper(OpenService service) {
        mService = service;
    }

    /**
     * 同步任务列表状态
     */
    public boolean syncDownloadTasks(List<FileInfo> files) {
        String where;
        // Builds one OR-joined clause with a remote/local pair per file. Single quotes are doubled
        // so a path such as it's becomes the SQL literal 'it''s'. A null localPath or serverPath
        // throws here, outside the try, so the exception reaches the caller.
        StringBuilder whereBuilder = new StringBuilder();
        for (FileInfo info : files) {
            String clientLocalPath = info.localPath.replaceAll("'", "''");
            String clientServerPath = info.serverPath.replaceAll("'", "''");
            if (whereBuilder.length() > 0) {
                whereBuilder.append(" OR ");
            }
            whereBuilder.append("remote_url").append("='").append(clientServerPath).append("'")
                    .append(" COLLATE NOCASE").append(" AND ");
            whereBuilder.append("local_url").append("='").append(clientLocalPath).append("'")
                    .append(" COLLATE NOCASE");
        }
        where = whereBuilder.toString();
        KernelLog.d(TAG, "where:" + where);
        Cursor cursor = mService.getContentResolver().query(TransferContract.DownloadTasks.DOWNLOAD_TASKS_URI,
                new String[]{"local_url", "remote_url", "state", "extra_info_num"},
                where, null, null);
        // A null cursor returns false and leaves every FileInfo untouched.
        if (cursor == null) {
            return false;
        }
        try {
            // The cursor is rescanned from its first row for each file, so the cost is files times
            // rows. The Java match is case-sensitive even though the query used COLLATE NOCASE, so
            // a row that differs only in case is fetched but not matched, and that file ends with
            // state 10.
            for (FileInfo info : files) {
                boolean isFound = false;
                // 若没有找到结果,就当作没有此任务，状态设为10
                if (cursor.moveToFirst()) {
                    do {
                        String localPath = cursor.getString(0);
                        String remotePath = cursor.getString(1);
                        if (localPath.equals(info.localPath) && remotePath.equals(info.serverPath)) {
                            info.state = cursor.getInt(2);
                            info.errorNo = cursor.getInt(3);
                            // Maps extra_info_num to client error numbers: 1 becomes -257, 3
                            // becomes -258, 6 becomes -259, and 101 or 102 become -2. Any other
                            // value, such as 0, is kept unchanged.
                            switch (info.errorNo) {
                                case 1:
                                    info.errorNo = -257;
                                    break;
                                case 3:
                                    info.errorNo = -258;
                                    break;
                                case 6:
                                    info.errorNo = -259;
                                    break;
                                case 101:
                                case 102:
                                    info.errorNo = -2;
                                    break;
                            }
                            isFound = true;
                            break;
                        }
                    } while (cursor.moveToNext());
                }
                // Only the state is reset; errorNo keeps whatever the caller passed in.
                if (!isFound) {
                    info.state = 10;
                }
            }
            return true;
        } catch (Exception e) {
            KernelLog.w(TAG, "syncDownloadTasks", e);
            return false;
        } finally {
            cursor.close();
        }
    }

    /**
     * 同步单个任务的状态，视频先查下载表，其他查预览表
     */
    public boolean syncSingleDownloadTask(FileInfo file) {
        KernelLog.d(TAG, "file:" + file);
        String serverPath = file.serverPath;
        // Video paths are looked up in the download table first and fall back to preview. Every
        // other path is looked up only in the preview table.
        boolean isVideo = FileType.isVideo(serverPath);
        Uri uri = isVideo ? TransferContract.DownloadTasks.DOWNLOAD_TASKS_URI
                : PreviewContract.PreviewTasks.previewTasksUri;
        KernelLog.d(TAG, "uri:" + uri);
        Cursor cursor = mService.getContentResolver().query(uri,
                new String[]{"local_url", "remote_url", "state", "extra_info_num"},
                "remote_url=? COLLATE NOCASE",
                new String[]{serverPath}, null);

        if (cursor == null) {
            return false;
        }
        try {
            // An empty non-video cursor skips this branch, reaches the match loop below with no
            // rows, and ends with state 10.
            if (isVideo && !cursor.moveToFirst()) { // 找不到在下载表, 在预览表中查找
                cursor.close();
                KernelLog.d(TAG, "下载表未找到，再检索预览表");
                cursor = mService.getContentResolver().query(PreviewContract.PreviewTasks.previewTasksUri,
                        new String[]{"local_url", "remote_url", "state", "extra_info_num"},
                        "remote_url=? COLLATE NOCASE",
                        new String[]{serverPath}, null);
                // If the second query returns null, the first cursor is already closed and cursor
                // is now null, which is why the finally block checks for null.
                if (cursor == null) {
                    return false;
                }
            }
            // 若没有找到结果,就当作没有此任务，状态设为10

            if (cursor.moveToFirst()) {
                do {
                    String remotePath = cursor.getString(1);
                    // The match is on the remote path only, using case-sensitive equals. The row's
                    // local_url then overwrites file.localPath.
                    if (remotePath.equals(file.serverPath)) {
                        file.localPath = cursor.getString(0);
                        file.state = cursor.getInt(2);
                        file.errorNo = cursor.getInt(3);
                        // Uses the same code mapping as syncDownloadTasks: 1 becomes -257, 3
                        // becomes -258, 6 becomes -259, and 101 or 102 become -2.
                        switch (file.errorNo) {
                            case 1:
                                file.errorNo = -257;
                                break;
                            case 3:
                                file.errorNo = -258;
                                break;
                            case 6:
                                file.errorNo = -259;
                                break;
                            case 101:
                            case 102:
                                file.errorNo = -2;
                                break;
                        }

                        KernelLog.d(TAG, "找到文件:" + file);
                        return true;
                    }
                } while (cursor.moveToNext());
            }

            // A missing task still counts as success: the state becomes 10 and execution falls
            // through to return true.
            file.state = 10;
            KernelLog.d(TAG, "未找到文件:" + file);
        } catch (Exception e) {
            KernelLog.w(TAG, "syncDownloadTasks", e);
            return false;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * 同步上传任务列表状态
     */
    public boolean syncUploadTasks(List<FileInfo> files) {
        String where;
        // Builds the same OR clause as the download sync, with the local path before the remote
        // path in each pair. Quotes are doubled the same way.
        StringBuilder whereBuilder = new StringBuilder();
        for (FileInfo info : files) {
            String clientLocalPath = info.localPath.replaceAll("'", "''");
            String clientServerPath = info.serverPath.replaceAll("'", "''");
            if (whereBuilder.length() > 0) {
                whereBuilder.append(" OR ");
            }
            whereBuilder.append("local_url").append("='").append(clientLocalPath).append("'").append(" COLLATE NOCASE").append(" AND ");
            whereBuilder.append("remote_url").append("='").append(clientServerPath).append("'").append(" COLLATE NOCASE");
        }
        where = whereBuilder.toString();
        KernelLog.d(TAG, "where:" + where);
        Cursor cursor = mService.getContentResolver().query(TransferContract.UploadTasks.UPLOAD_TASKS_URI,
                new String[]{"local_url", "remote_url", "state", "extra_info_num"},
                where, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            for (FileInfo info : files) {
                // A file that arrives with errorNo -513 is not looked up. It gets state 106 and
                // keeps its errorNo.
                if (-513 == info.errorNo) {
                    info.state = 106;
                    continue;
                }
                boolean isFound = false;
                // 若没有找到结果,就当作没有此任务，状态设为10
                if (cursor.moveToFirst()) {
                    do {
                        String localPath = cursor.getString(0);
                        String remotePath = cursor.getString(1);
                        if (localPath.equals(info.localPath) && remotePath.equals(info.serverPath)) {
                            info.state = cursor.getInt(2);
                            info.errorNo = cursor.getInt(3);
                            // Upload mapping: 2 becomes -514 and 1 becomes -513. Every other code
                            // is kept.
                            if (2 == info.errorNo) {
                                info.errorNo = -514;
                            } else if (1 == info.errorNo) {
                                info.errorNo = -513;
                            }
                            isFound = true;
                            KernelLog.d(TAG, "synced:" + info);
                            break;
                        }
                    } while (cursor.moveToNext());
                    // Logged only when the cursor had rows; an empty cursor skips the log but
                    // still sets state 10 below.
                    if (!isFound) {
                        KernelLog.d(TAG, "未找到任务:" + info);
                    }
                }
                if (!isFound) {
                    info.state = 10;
                }
            }
            return true;
        } catch (Exception e) {
            KernelLog.w(TAG, "syncUploadTasks", e);
            return false;
        } finally {
            cursor.close();
        }
    }

    /**
     * 通过本地地址和远程地址获取传输任务状态。
     *
     * @param isFinished 为true时，状态为100的任务视为已完成
     */
    public FileInfo getTask(Uri uri, String localUrl, String remoteUrl, boolean isFinished) {
        // With an empty or null localUrl, the clause matches on remote_url alone, and the argument
        // array below shrinks to match the placeholders.
        StringBuilder whereBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(localUrl)) {
            whereBuilder.append("local_url").append("=?").append(" COLLATE NOCASE AND ");
        }
        whereBuilder.append("remote_url").append("=?").append(" COLLATE NOCASE");

        Cursor cursor = mService.getContentResolver().query(uri,
                new String[]{"state", "extra_info_num", "local_url"},
                whereBuilder.toString(),
                TextUtils.isEmpty(localUrl)?new String[]{remoteUrl} : new String[]{localUrl, remoteUrl}, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first matching row is used.
            if (cursor.moveToFirst()) {
                int errorNo = cursor.getInt(1);
                int state = cursor.getInt(0);
                // 状态为100且已结束或错误码为103时，状态改为11
                state = (100 == state && (isFinished || 103 == errorNo)) ? 11 : state;
                // The local path comes from the row, while the remote path is the argument as
                // given, whatever its case.
                return new FileInfo(cursor.getString(2), remoteUrl, state, errorNo);
            }
        } catch (Exception e) {
            // On an exception, control continues past the finally block and the method returns
            // null.
            KernelLog.w(TAG, "getTask", e);
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * 获取指定的预览任务。
     */
    public Session getPreviewTask(CallbackParams callbackParams, String sessionId) {
        // The URI targets the previews entry for this appId and sessionId. The selection also
        // requires the caller's package name and signature and is_authenticated = 1.
        Uri uri = OpenContract.Transfers.buildPathUri(OpenContract.Transfers.PREVIEWS_URI, callbackParams.appId, sessionId);
        ContentResolver cr = mService.getContentResolver();
        Cursor cursor = cr.query(uri,
                new String[]{"action", "remote_url", "error_code"},
                "package_name=? AND sign_md5=? AND is_authenticated=?",
                new String[]{callbackParams.packageName, callbackParams.signMD5, String.valueOf(1)}, null);
        if (cursor == null) {
            return null;
        }
        Session task = null;
        try {
            // Only the first row is read. The Session is built with null CallbackParams and holds
            // one file carrying only the server path and the stored error code.
            if (cursor.moveToFirst()) {
                String action = cursor.getString(0);
                task = new Session(sessionId, action, null);
                FileInfo file = new FileInfo();
                file.serverPath = cursor.getString(1);
                file.errorNo = cursor.getInt(2);
                task.getFiles().add(file);
                KernelLog.d(TAG, "找到预览任务:" + task);
            } else {
                KernelLog.d(TAG, "找不到预览任务:" + "sessionId=" + sessionId);
            }
            // Returns null when no row matches.
            return task;
        } catch (Exception e) {
            // An exception ends in the return null below.
            KernelLog.w(TAG, "callbackOnError", e);
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Reads every download row of one session owned by the given package and signature into a
     * single Session, taking the action from the first row and leaving CallbackParams null.
     * Returns null when nothing matches or the cursor is null. An exception returns whatever files
     * were added before it.
     */
    public Session getDownloadSessionTask(CallbackParams callbackParams, String sessionId) {
        Uri uri = OpenContract.Transfers.buildPathUri(OpenContract.Transfers.DOWNLOADS_URI, callbackParams.appId, sessionId);
        ContentResolver cr = mService.getContentResolver();
        Cursor cursor = cr.query(uri,
                new String[]{"action", "remote_url", "local_url", "error_code"},
                "package_name=? AND sign_md5=? AND is_authenticated=?",
                new String[]{callbackParams.packageName, callbackParams.signMD5, String.valueOf(1)}, null);
        if (cursor == null) {
            return null;
        }
        Session session = null;
        try {
            if (cursor.moveToFirst()) {

                do {
                    if (session == null) {
                        String action = cursor.getString(0);
                        session = new Session(sessionId, action, null);
                    }
                    FileInfo file = new FileInfo();
                    file.serverPath = cursor.getString(1);
                    file.localPath = cursor.getString(2);
                    file.errorNo = cursor.getInt(3);
                    session.getFiles().add(file);

                } while (cursor.moveToNext());

            }
            return session;
        } catch (Exception e) {
            KernelLog.w(TAG, "callbackOnError", e);
        } finally {
            cursor.close();
        }
        return session;
    }

    /**
     * Upload counterpart of getDownloadSessionTask. Note that the projection puts local_url before
     * remote_url, so the column indexes here differ from the download version. No rows or a null
     * cursor give null, and an exception returns the partly built session.
     */
    public Session getUploadSessionTasks(CallbackParams callbackParams, String sessionId) {
        Uri uri = OpenContract.Transfers.buildPathUri(OpenContract.Transfers.UPLOADS_URI, callbackParams.appId, sessionId);
        ContentResolver cr = mService.getContentResolver();
        Cursor cursor = cr.query(uri,
                new String[]{"action", "local_url", "remote_url", "error_code"},
                "package_name=? AND sign_md5=? AND is_authenticated=?",
                new String[]{callbackParams.packageName, callbackParams.signMD5, String.valueOf(1)}, null);
        if (cursor == null) {
            return null;
        }
        Session session = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    if (session == null) {
                        String action = cursor.getString(0);
                        session = new Session(sessionId, action, null);
                    }
                    FileInfo file = new FileInfo();
                    file.localPath = cursor.getString(1);
                    file.serverPath = cursor.getString(2);
                    file.errorNo = cursor.getInt(3);
                    session.getFiles().add(file);
                } while (cursor.moveToNext());

            }
            return session;
        } catch (Exception e) {
            KernelLog.w(TAG, "getUploadSessionTasks", e);
        } finally {
            cursor.close();
        }
        return session;
    }

    /**
     * 查询未通知得上传任务session列表
     * 按servicePath和localPath
     */
    public Collection<Session> getUploadSessions(String localPath, String serverPath) {
        ContentResolver cr = mService.getContentResolver();
        // Keyed by session_id, so rows of the same session merge into one Session.
        HashMap<String, Session> sessions = new HashMap<String, Session>();
        // Only rows not yet notified (is_notified = 0) and authenticated (is_authenticated = 1)
        // are selected. Both paths are compared case-insensitively.
        Cursor cursor = cr.query(OpenContract.Transfers.UPLOADS_URI,
                new String[]{"session_id", "package_name", "action", "error_code", "sign_md5", "binder_id",
                        "app_id"},
                "local_url=? COLLATE NOCASE AND remote_url=? COLLATE NOCASE AND is_notified=? AND is_authenticated=?",
                new String[]{localPath, serverPath, String.valueOf(0), String.valueOf(1)}, null);
        if (cursor == null) {
            // A null cursor yields an empty collection, not null.
            return sessions.values();
        }

        try {
            if (cursor.moveToFirst()) {
                do {
                    String sessionId = cursor.getString(0);
                    String packageName = cursor.getString(1);
                    String action = cursor.getString(2);
                    int errorNo = cursor.getInt(3);
                    String signMD5 = cursor.getString(4);
                    String execId = cursor.getString(5);
                    String appId = cursor.getString(6);
                    // The binder_id column is passed as the fourth CallbackParams argument.
                    CallbackParams callbackParams = new CallbackParams(appId, packageName, signMD5, execId);
                    // Rows whose client has no registered callback are dropped. A session whose
                    // every row is dropped never appears in the result.
                    if (mService.getCallback(callbackParams) == null) {
                        KernelLog.d(TAG, "在" + mService.getCallbacks() + "中找不到" + callbackParams);
                        continue;
                    }
                    Session session = sessions.get(sessionId);
                    if (session == null) {
                        // The action and CallbackParams are taken from the first accepted row of
                        // each session.
                        session = new Session(sessionId, action, callbackParams);
                        sessions.put(sessionId, session);
                    }
                    FileInfo file = new FileInfo();
                    // Both paths come from the arguments rather than the row, so every file
                    // carries the caller's spelling.
                    file.localPath = localPath;
                    file.serverPath = serverPath;
                    file.errorNo = errorNo;
                    session.getFiles().add(file);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            KernelLog.w(TAG, "getUploadSessions", e);
        } finally {
            cursor.close();
        }
        return sessions.values();

    }

    /**
     * 查询未通知得下载任务session列表
     */
    public Collection<Session> getDownloadSessions(String localPath, String serverPath) {

        ContentResolver cr = mService.getContentResolver();
        HashMap<String, Session> sessions = new HashMap<String, Session>();
        String where;
        StringBuilder whereBuilder = new StringBuilder();
        String[] selectionArgs;
        // An empty or null localPath drops the local_url condition, so one remote file can match
        // many local targets.
        if (TextUtils.isEmpty(localPath)) {
            whereBuilder.append("remote_url=? COLLATE NOCASE AND is_notified=? AND is_authenticated=?");
            selectionArgs = new String[]{serverPath, String.valueOf(0), String.valueOf(1)};
        } else {
            whereBuilder.append("local_url=? COLLATE NOCASE AND remote_url=? COLLATE NOCASE AND "
                    + "is_notified=? AND is_authenticated=?");
            selectionArgs = new String[]{localPath, serverPath, String.valueOf(0), String.valueOf(1)};
        }
        where = whereBuilder.toString();
        Cursor cursor = cr.query(OpenContract.Transfers.DOWNLOADS_URI,
                new String[]{"session_id", "package_name", "action", "error_code", "sign_md5", "binder_id",
                        "app_id", "local_url"},
                where, selectionArgs, null);
        if (cursor == null) {
            return sessions.values();
        }

        try {
            if (cursor.moveToFirst()) {
                do {
                    String sessionId = cursor.getString(0);
                    String packageName = cursor.getString(1);
                    String action = cursor.getString(2);
                    int errorNo = cursor.getInt(3);
                    String signMD5 = cursor.getString(4);
                    String execId = cursor.getString(5);
                    String appId = cursor.getString(6);
                    CallbackParams callbackParams = new CallbackParams(appId, packageName, signMD5, execId);
                    if (mService.getCallback(callbackParams) == null) {
                        KernelLog.d(TAG, "在" + mService.getCallbacks() + "中找不到" + callbackParams);
                        continue;
                    }
                    Session session = sessions.get(sessionId);
                    if (session == null) {
                        session = new Session(sessionId, action, callbackParams);
                        sessions.put(sessionId, session);
                    }
                    FileInfo file = new FileInfo();
                    file.errorNo = errorNo;
                    // The local path is read from the row because the caller may not have supplied
                    // one. The server path is the argument.
                    file.localPath = cursor.getString(7);
                    file.serverPath = serverPath;
                    session.getFiles().add(file);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            KernelLog.w(TAG, "getDownloadSessions", e);
        } finally {
            cursor.close();
        }
        return sessions.values();

    }

    /**
     * Despite its name, this method queries the previews table by remote URL, keeping only rows
     * that are not yet notified and are authenticated. It groups them per session the same way as
     * getDownloadSessions. Each file carries only the server path and the error code, and rows
     * without a registered callback are skipped.
     */
    public Collection<Session> getDownloadSessionsByRemoteUrl(String remoteUrl) {

        ContentResolver cr = mService.getContentResolver();
        HashMap<String, Session> sessions = new HashMap<>();
        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append("remote_url=? COLLATE NOCASE AND is_notified=? AND is_authenticated=?");
        String[] selectionArgs = new String[]{remoteUrl, String.valueOf(0), String.valueOf(1)};
        String where = whereBuilder.toString();
        Cursor cursor = cr.query(OpenContract.Transfers.PREVIEWS_URI,
                new String[]{"session_id", "package_name", "action", "error_code", "sign_md5", "binder_id",
                        "app_id"},
                where, selectionArgs, null);
        if (cursor == null) {
            return sessions.values();
        }

        try {
            if (cursor.moveToFirst()) {
                do {
                    String sessionId = cursor.getString(0);
                    String packageName = cursor.getString(1);
                    String action = cursor.getString(2);
                    int errorNo = cursor.getInt(3);
                    String signMD5 = cursor.getString(4);
                    String execId = cursor.getString(5);
                    String appId = cursor.getString(6);
                    CallbackParams callbackParams = new CallbackParams(appId, packageName, signMD5, execId);
                    if (mService.getCallback(callbackParams) == null) {
                        KernelLog.d(TAG, "在" + mService.getCallbacks() + "中找不到" + callbackParams);
                        continue;
                    }
                    Session session = sessions.get(sessionId);
                    if (session == null) {
                        session = new Session(sessionId, action, callbackParams);
                        sessions.put(sessionId, session);
                    }
                    FileInfo file = new FileInfo();
                    file.errorNo = errorNo;
                    file.serverPath = remoteUrl;
                    session.getFiles().add(file);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            KernelLog.w(TAG, "getDownloadSessions", e);
        } finally {
            cursor.close();
        }
        return sessions.values();
    }

    /**
     * Does nothing when no callback is registered for these params.
     */
    public void callbackOnError(CallbackParams callbackParams, String sessionId, int errorCode) {
        ICallback callback = mService.getCallback(callbackParams);
        if (callback == null) {
            return;
        }
        try {
            // Remote or other failures are logged and not rethrown, so the caller cannot tell
            // whether the client received the error.
            callback.onError(sessionId, errorCode);
        } catch (RemoteException e) {
            KernelLog.w(TAG, "callbackOnError", e);
        } catch (Exception e) {
            KernelLog.w(TAG, "callbackOnError", e);
        }
    }

    /**
     * 将传输结果回调给客户端，并通知只需通知一次的文件
     */
    public void callbackTransfers(Collection<Session> sessions, DownloadListener2 callback) {
        // Each session looks up its own binder from its CallbackParams. Sessions without one are
        // skipped and nothing is marked for them.
        for (Session session : sessions) {
            ICallback binder = mService.getCallback(session.callbackParams);
            if (binder == null) {
                KernelLog.d(TAG, "callback is null");
                continue;
            }
            List<FileInfo> files = session.getFiles();
            try {
                // onResult runs before any file is marked. If it throws, no setNotified call is
                // made for that session, and the loop moves on to the next session.
                binder.onResult(session.id, session.action, files);
                for (FileInfo info : files) {
                    // Only files whose isNotifyOnce returns true are handed to the listener. The
                    // other files stay unmarked.
                    if (info.isNotifyOnce()) {
                        callback.setNotified(session.id, info);
                    }
                }
            } catch (RemoteException e) {
                KernelLog.w(TAG, "callbackTransfer", e);
            } catch (Exception e) {
                KernelLog.w(TAG, "callbackTransfer", e);
            }
        }
    }

    /**
     * 将会话中指定的任务标记为已通知
     *
     * @param columnName 用于匹配任务的列名
     * @param value      该列的值
     */
    public boolean markNotified(Uri uri, String sessionId, String columnName, String value) {
        // Sets is_notified to 1 on the rows of this session whose given column matches value. That
        // is the flag the session queries above filter on with is_notified = 0.
        ContentValues values = new ContentValues(1);
        values.put("is_notified", String.valueOf(1));
        // columnName is concatenated into the SQL, so it must be a real column name. COLLATE
        // NOCASE applies only to the value comparison, and session_id is matched exactly.
        int total = mService.getContentResolver().update(uri, values,
                "session_id=?" + " AND "
                        + columnName + "=?"
                        + " COLLATE NOCASE",
                new String[]{sessionId, value});
        // True when at least one row was updated. If nothing matched, the method returns false and
        // throws nothing.
        return total > 0;
    }
}
