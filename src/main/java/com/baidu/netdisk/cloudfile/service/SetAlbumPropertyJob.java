/*
 * Switches a list of cloud directories between album and plain-folder property, given their server
 * paths in the intent. performExecute walks the path list fifty at a time. For each batch,
 * queryFidsAndProperties finds matching directory rows in the local files table and
 * setPropertyOnServer sends their fids to the server. On success, updatePropertyInDatabase
 * rewrites the local file_property and markGuideSwitchOk flags the guide paths. Each processed
 * batch is removed from the list, so the loop ends when the list is empty or a server call fails.
 * The outcome goes to the ResultReceiver as code 1 with a path and count, or code 2.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * 转换相册和普通文件夹
 */
public class SetAlbumPropertyJob extends BaseReportJob {

    public static final String TAG = "SetAlbumPropertyJob";

    /**
     * All of these are set by the constructor. performExecute reads the paths and target property
     * from mIntent, and mBduss selects the per-account provider URIs and the API session.
     */
    public Context mContext;
    public Intent mIntent;
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;

    /**
     * Paths per round trip: 120 paths run as batches of 50, 50 and 20. The same number is also
     * used as the initial capacity of the operation lists.
     */
    public static final int BATCH_SIZE = 50;

    public SetAlbumPropertyJob(Context context, Intent intent, ResultReceiver receiver, final String bduss, final String uid) {
        super("SetAlbumPropertyJob");
        this.mContext = context;
        this.mIntent = intent;
        this.mReceiver = receiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        List<String> dirList = mIntent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_DIR_PATH_LIST");
        // Target property sent to the server and merged into the local flags; it is 1 when the
        // extra is absent.
        int property = mIntent.getIntExtra("com.baidu.netdisk.EXTRA_DIR_PROPERTY", 1);
        if (dirList == null || dirList.isEmpty()) {
            DebugLog.d(TAG, "dirList is null or size 0");
            return;
        }

        try {
            DebugLog.d(TAG, "dirList size:" + dirList.size());
            // Stays true only while every batch so far found no matching rows, because any server
            // call, successful or not, clears it. It selects the fallback report after the loop.
            boolean canceled = true;
            boolean hasSuccessFid = false;
            // Captured before the loop because the list shrinks as batches are removed; it is
            // reported when no directory needed changing.
            String defaultSuccessServerPath = dirList.get(0);
            int defaultSuccessCount = dirList.size();
            String successServerPath = null;
            int successCount = 0;

            while (!dirList.isEmpty()) {
                List<String> targetDirList = new ArrayList<String>();
                // The batch is copied into its own list because dirList is shrunk with removeAll
                // afterwards.
                if (dirList.size() > BATCH_SIZE) {
                    targetDirList.addAll(dirList.subList(0, BATCH_SIZE));
                }
                else {
                    targetDirList.addAll(dirList);
                }
                Pair<ArrayList<String>, HashMap<String, Integer>> result = queryFidsAndProperties(targetDirList);
                // No matching rows, or a failed query (which also returns null), means nothing to
                // send. The paths are still marked and dropped so the loop advances.
                if (result == null || result.second.size() <= 0) {
                    markGuideSwitchOk(targetDirList);
                    // removeAll drops every occurrence of each batch path, so duplicates in the
                    // input leave in the same round.
                    dirList.removeAll(targetDirList);
                    continue;
                }
                boolean success = setPropertyOnServer(result.second.keySet(), property);
                DebugLog.d(TAG, "result:" + success);
                // A server refusal stops the loop, but batches already done stay applied. If an
                // earlier batch succeeded, the receiver still gets code 1 with the partial count.
                if (!success) {
                    canceled = false;
                    break;
                }
                else {
                    //取第一个成功的路径
                    if (!hasSuccessFid) {
                        // Only the first successful batch supplies the reported path; result.first
                        // holds the server paths of the matched rows.
                        successServerPath = pickRepresentativePath(targetDirList, result.first);
                        hasSuccessFid = true;
                    }

                    // Counts matched rows, not input paths: a batch of 50 paths with 30 matching
                    // directories adds 30.
                    successCount += result.first.size();
                    updatePropertyInDatabase(result.second, property);
                    markGuideSwitchOk(targetDirList);
                    dirList.removeAll(targetDirList);
                    canceled = false;
                }
            }
            // A null receiver skips reporting; all server and database work is already done by
            // now.
            if (mReceiver == null)
                return;
            if (hasSuccessFid) {
                Bundle bundle = new Bundle(2);
                bundle.putString("com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_PATH", successServerPath);
                bundle.putInt("com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_COUNT", successCount);
                mReceiver.send(1, bundle);
            }
            else if (canceled && !TextUtils.isEmpty(defaultSuccessServerPath) && defaultSuccessCount > 0) {
                Bundle bundle = new Bundle(2);
                bundle.putString("com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_PATH", defaultSuccessServerPath);
                bundle.putInt("com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_COUNT", defaultSuccessCount);
                mReceiver.send(1, bundle);
            }
            else {
                // Reached when the first server call with matched rows was refused.
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleIOException(e, mReceiver);
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
        }
    }

    /**
     * <br>获取代表路径
     * <br>1。如果查询结果只有一个路径，则直接返回该路径
     * <br>2。如果全部路径都有结果，则返回第一个路径
     * <br>3。否则返回第一个有结果的路径
     */
    private String pickRepresentativePath(@NonNull List<String> pathList
            , @NonNull ArrayList<String> fidList) {
        if (CollectionUtils2.isEmpty(pathList) || CollectionUtils2.isEmpty(fidList)) {
            return null;
        }
        // With one match, the matched path is returned even if it is not the first path of the
        // batch.
        if (fidList.size() == 1) return fidList.get(0);
        int pathCount = pathList.size();
        // Equal sizes are taken to mean every batch path matched, so the first batch path is used
        // without checking.
        if (pathCount == fidList.size()) {
            return pathList.get(0);
        }
        // Example: batch [a, b, c] with matched paths [c, b] has sizes 3 and 2. The loop then
        // follows batch order and returns b, the first batch path that matched; it returns null if
        // none match.
        for (int idx = 0; idx < pathCount; idx++) {
            String path = pathList.get(idx);
            if (fidList.contains(path)) {
                return path;
            }
        }
        return null;
    }


    /**
     * 查询符合条件的目录，返回其路径和属性
     */
    private Pair<ArrayList<String>, HashMap<String, Integer>> queryFidsAndProperties(List<String> dirList) {
        // This builds an OR over the values from getPropertiesOfCategory(0). Only directories whose
        // file_property is one of those values are returned.
        final int[] indexArray = CloudFileContract.getPropertiesOfCategory(0);
        StringBuilder whereSql = new StringBuilder();
        boolean firstTime = true;
        // Example: with category values 4 and 8, whereSql becomes file_property=4 OR
        // file_property=8. It is wrapped in parentheses below so the OR does not bind against the
        // isdir and path terms.
        for (int index : indexArray) {
            if (firstTime) {
                firstTime = false;
            }
            else {
                whereSql.append(" OR ");
            }
            whereSql.append("file_property=").append(index);
        }
        String selection = null;
        String[] selectionArgs = null;
        // A single path is bound through selectionArgs. Several paths are inlined as an IN list,
        // each quoted separately, and empty paths are skipped.
        if (dirList.size() == 1) {
            selection = "isdir=? AND server_path=?"
                    + " AND (" + whereSql + ")";
            selectionArgs = new String[]{String.valueOf(1), dirList.get(0)};
        }
        else {
            StringBuffer whereBuffer = new StringBuffer(" IN(");
            final int N = dirList.size();
            String path;
            boolean firstPath = true;
            for (int i = 0; i < N; i++) {
                path = dirList.get(i);
                if (TextUtils.isEmpty(path))
                    continue;
                // sqlEscapeString wraps the value in single quotes and doubles embedded quotes, so
                // /it's becomes '/it''s'.
                path = DatabaseUtils.sqlEscapeString("" + path);
                if (!firstPath) {
                    whereBuffer.append(",");
                }
                whereBuffer.append(path);
                firstPath = false;
            }
            whereBuffer.append(")");
            selection = "isdir=1 AND "
                    + "server_path" + whereBuffer.toString()
                    + " AND (" + whereSql + ")";
            selectionArgs = null;
        }
        // The loop below reads columns by position, so it depends on the order of
        // CloudFileContract.Query.PROJECTION.
        Cursor cursor = mContext.getContentResolver().query(CloudFileContract.Files.getFilesUri(mBduss),
                CloudFileContract.Query.PROJECTION, selection, selectionArgs, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // The map is keyed by fid, so a repeated fid keeps the last property read, while
                // dirIdList keeps one entry per row.
                HashMap<String, Integer> propertyMap = new HashMap<String, Integer>();
                ArrayList<String> dirIdList = new ArrayList<String>();
                do {
                    // fid -> 属性
                    propertyMap.put(cursor.getString(1), cursor.getInt(12));
                    // 路径
                    dirIdList.add(cursor.getString(9));
                } while (cursor.moveToNext());

                return Pair.create(dirIdList, propertyMap);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryFidAndFilterPropertyDir", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 设置属性
     */
    private boolean setPropertyOnServer(Set<String> fidList, int property) throws RemoteException,
            IOException {
        // An empty set returns false, which performExecute would treat as a server refusal.
        if (fidList == null || fidList.isEmpty()) {
            DebugLog.d(TAG, "fidList is null or size 0");
            return false;
        }
        // IOException and RemoteException propagate to performExecute; JSON and key-store errors
        // are logged and give false.
        try {
            CloudFileApi cloudFileIo = new CloudFileApi(mBduss, mUid);
            return cloudFileIo.setDirectoryProperty(fidList, property);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * 更新数据库中的属性
     */
    private void updatePropertyInDatabase(HashMap<String, Integer> fidMap, int property) {
        if (fidMap == null || fidMap.isEmpty()) {
            DebugLog.d(TAG, "fidList is null or size 0");
            return;
        }
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>(BATCH_SIZE);
        Set<Map.Entry<String, Integer>> set = fidMap.entrySet();
        for (Map.Entry<String, Integer> entry : set) {
            String fid = entry.getKey();
            int source = entry.getValue();
            // The new value is computed per fid from the flags read during the query, merged with
            // the requested property.
            int target = CloudFileContract.combineFlags(source, property);

            operationList.add(ContentProviderOperation.newUpdate(CloudFileContract.Files.getFilesUri(mBduss))
                    .withValue("file_property", target)
                    .withSelection("fid=?", new String[]{fid})
                    .build());
        }
        // All updates of the batch go to the provider in one applyBatch call.
        applyOperations(CloudFileContract.AUTHORITY, operationList);
    }

    /**
     * tableName is passed as the provider authority. Failures are logged and swallowed, so callers
     * cannot tell whether the rows were written. The list is cleared only after a successful
     * batch.
     */
    private void applyOperations(String tableName, ArrayList<ContentProviderOperation> arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            DebugLog.d(TAG, "flush size:" + arrayList.size());
            try {
                mContext.getContentResolver().applyBatch(tableName, arrayList);
                arrayList.clear();
            } catch (android.os.RemoteException e) {
                DebugLog.e(TAG, "flush", e);
            } catch (OperationApplicationException e) {
                DebugLog.e(TAG, "flush", e);
            }
            DebugLog.d(TAG, "flush end");
        }
    }

    /**
     * 更新已经遍历过的路径
     */
    private void markGuideSwitchOk(List<String> dirList) {
        if (dirList == null || dirList.isEmpty()) return;
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>(BATCH_SIZE);
        // Every batch path is flagged, whether or not it matched a directory. guide_path values
        // carry a trailing slash, so /photos matches the row /photos/.
        for (String path : dirList) {
            operationList.add(ContentProviderOperation.newUpdate(FileNumberContract.GuidePath.getUriWithBduss(mBduss))
                    .withValue("is_switch_ok", Integer.valueOf(1))
                    .withSelection("guide_path=?", new String[]{path + "/"})
                    .build());
        }
        applyOperations(FileNumberContract.AUTHORITY, operationList);
    }
}
