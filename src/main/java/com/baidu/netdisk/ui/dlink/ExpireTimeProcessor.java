/*
 * Resolves download-link details for one transfer task by querying the offline-resources content
 * provider for the row keyed by the account token and task id. getExpireTime, getRefreshedDlink
 * and getFsid each read a single column of that row, and invalidate deletes the row. getHeaders
 * reads the whole row to build a "dlink_info" header value. When the row has no fsid, the fid is
 * recovered from the query string of the link that DownloadCaller returns. Every query builds the
 * same URI from mBduss and mTask.mTaskId, so both must be set before any call.
 */
package com.baidu.netdisk.ui.dlink;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.file.download.component.caller.DownloadCaller;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.share.storage.db.OfflineResourcesContract;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.transmitter.IDlinkExpireTimeProcessor;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;

import java.util.HashMap;
import java.util.Map;

public class ExpireTimeProcessor implements IDlinkExpireTimeProcessor {

    public static final String TAG = "ExpireTimeProcessor";

    /**
     * Task whose mTaskId keys every provider query; getHeaders also logs its file path and remote
     * URL when the id is invalid.
     */
    public DownloadTask3 mTask;

    /**
     * Account token used in each provider URI and passed to DownloadCaller together with mUid.
     */
    public String mBduss;
    public String mUid;

    public ExpireTimeProcessor(DownloadTask3 task, String bduss,
                               String uid) {
        mTask = task;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public String getDlink() throws StopRequestException {
        // A StopRequestException propagates from here to the caller, while getFid catches it and
        // falls back to a null fid.
        return DownloadCaller.getDlink(mTask, mBduss, mUid);
    }

    @Override
    public void invalidate() {
        // Deletes the cached row for this token and task, after which the getters below return
        // their no-row defaults (1 or null) and getHeaders returns an empty map.
        BaseApplication.getInstance()
                .getContentResolver()
                .delete(OfflineResourcesContract.TransferFileResource
                                .buildUriForBdussAndTaskId(mBduss, mTask.mTaskId),
                        null, null);
    }

    @Override
    public long getExpireTime() {
        Cursor cursor = BaseApplication
                .getInstance()
                .getContentResolver()
                .query(OfflineResourcesContract.TransferFileResource
                                .buildUriForBdussAndTaskId(mBduss, mTask.mTaskId),
                        new String[]{"uk"},
                        null, null, null);
        // A null cursor from the provider yields -1, which differs from the 1 returned when no row
        // exists or reading it throws.
        if (cursor == null) {
            return -1;
        }
        try {
            if (cursor.moveToFirst()) {
                // Only one column is projected, so index 0 is that column.
                return cursor.getLong(0);
            }
            return 1;
        } catch (Exception e) {
            DebugLog.w(TAG, "getUK", e);
        } finally {
            // The finally block closes the cursor on every path, including the returns inside the
            // try block.
            cursor.close();
        }
        return 1;
    }

    @Override
    public String getRefreshedDlink() {
        Cursor cursor = BaseApplication
                .getInstance()
                .getContentResolver()
                .query(OfflineResourcesContract.TransferFileResource
                                .buildUriForBdussAndTaskId(mBduss, mTask.mTaskId),
                        new String[]{"server_path"},
                        null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            DebugLog.w(TAG, "getNetdiskPath", e);
        } finally {
            cursor.close();
        }
        return null;
    }

    @Override
    public String getFsid() {
        Cursor cursor = BaseApplication
                .getInstance()
                .getContentResolver()
                .query(OfflineResourcesContract.TransferFileResource
                                .buildUriForBdussAndTaskId(mBduss, mTask.mTaskId),
                        new String[]{"fsid"},
                        null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                // Same pattern as getRefreshedDlink: null for a null cursor, no row, or a read
                // error.
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            DebugLog.w(TAG, "getNetdiskPath", e);
        } finally {
            cursor.close();
        }
        return null;
    }

    @Override
    public Map<String, String> getHeaders() throws StopRequestException {
        // Rejects a task id of zero or below with status -10016 before any query, logging the
        // fields that help identify the bad task.
        if (mTask.mTaskId <= 0) {
            DebugLog.e(TAG, "id:" + mTask.mTaskId + " ,mFilePath:" + mTask.mFilePath + " ,mRemoteUrl:"
                    + mTask.mRemoteUrl);
            throw new StopRequestException(-10016,
                    "mTask.mTaskId:" + mTask.mTaskId);
        }
        // A null projection returns all columns, so the fields below are looked up by name.
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(OfflineResourcesContract
                .TransferFileResource.buildUriForBdussAndTaskId(mBduss, mTask.mTaskId), null, null, null, null);

        // An empty map is returned when the cursor is null or has no row, so the caller then gets
        // no dlink_info entry.
        Map<String, String> headers = new HashMap<String, String>();
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("server_path");
            String remoteSharePath = cursor.getString(columnIndex);

            columnIndex = cursor.getColumnIndex("uk");
            String uk = cursor.getString(columnIndex);

            columnIndex = cursor.getColumnIndex("share_id");
            String shareId = cursor.getString(columnIndex);

            columnIndex = cursor.getColumnIndex("fsid");
            String fid = cursor.getString(columnIndex);
            // An empty stored fsid falls back to parsing the fid out of the download link.
            if (TextUtils.isEmpty(fid)) {
                fid = getFid();
            }

            columnIndex = cursor.getColumnIndex("type");
            int linkType = cursor.getInt(columnIndex);
            // Closed here once every column is read; the else-if branch closes the cursor when
            // there is no row.
            cursor.close();

            // Without any fid the link is forced to type 1. For example, a stored type of 2 with
            // fid 42 gives "album", but type 2 with no fid gives "share".
            if (TextUtils.isEmpty(fid)) {
                linkType = 1;
            }

            String linkName = linkType == 2 ? "album" : "share";

            DebugLog.d(TAG, "remoteSharePath = " + remoteSharePath + " uk = " + uk
                    + " shareId = " + shareId + " fid = " + fid + " type = " + linkType);

            String dlinkInfo = buildRequestParams(uk, shareId, fid, linkName);
            headers.put("dlink_info", dlinkInfo);
        } else if (cursor != null) {
            cursor.close();
        }

        return headers;
    }

    /**
     * Takes the fid query parameter of the link and keeps the part after its last hyphen. For
     * example, abc-42 gives 42, and a value without a hyphen is kept whole because lastIndexOf
     * returns -1 and the substring starts at 0. Returns null when the link cannot be fetched or
     * lacks the parameter.
     */
    private String getFid() {
        String dlink = null;
        try {
            dlink = getDlink();
        } catch (StopRequestException e) {
            DebugLog.e(TAG, "getFidFromDlink error:" + e.mFinalStatus);
        }
        String fid = null;
        if (dlink != null) {
            Uri uri = Uri.parse(dlink);
            fid = uri.getQueryParameter("fid");
            if (fid != null) {
                fid = fid.substring(fid.lastIndexOf("-") + 1);
            }
        }
        return fid;
    }

    private String buildRequestParams(String uk, String shareId, String fid, String type) {
        // Wraps the single fid in square brackets to form a one-element list, so 42 becomes [42];
        // whatever HttpParams.toString produces is used as the header value.
        String fidListStr = "[" + fid + "]";
        HttpParams params = new HttpParams();
        params.add("uk", uk);
        params.add("primaryid", shareId);
        params.add("fid_list", fidListStr);
        params.add("product", type);
        return params.toString();
    }
}
