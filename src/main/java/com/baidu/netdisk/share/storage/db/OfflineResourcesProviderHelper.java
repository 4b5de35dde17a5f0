/*
 * Reads and writes offline download task rows through a content provider, and every URI is built
 * from the account key given to the constructor. Single-row methods call insert, update, delete or
 * query directly. List methods build ContentProviderOperation batches, send them with applyBatch,
 * and report success when the batch returns results. Resource objects become column values through
 * toContentValues or fillBuilder, and both skip unset fields, so an update changes only the
 * columns that a resource carries. Higher-level flows replace the task list with server data,
 * record transfer info, turn file metadata into task rows, and apply progress updates matched by
 * server URL.
 */
package com.baidu.netdisk.share.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.share.io.model.OfflineResource;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.share.io.model.RestTaskProgressInfo;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * offline_resource表的DB操作
 *
 */
public class OfflineResourcesProviderHelper {
    public static final String TAG = "OfflineResourcesProviderHelper";
    /**
     * Account key passed to each buildUriForBduss call, so every read and write here is scoped to
     * that account's rows. It is set once in the constructor.
     */
    public String mBduss;

    public OfflineResourcesProviderHelper(String bduss) {
        mBduss = bduss;
    }

    /**
     * 将Databases表的sid置为empty
     *
     * @param context
     */
    public void resetSid(Context context) {
        // A single update operation that sets the sid column to the literal string "empty" on this
        // account's Databases URI. It is sent through applyBatch, and any exception is only
        // logged, so the caller gets no result either way.
        ArrayList<ContentProviderOperation> operationArrayList = new ArrayList<ContentProviderOperation>(1);
        operationArrayList.add(ContentProviderOperation
                .newUpdate(OfflineResourcesContract.Databases.buildUriForBduss(mBduss))
                .withValue("sid", "empty")
                .build());

        try {
            context.getContentResolver().applyBatch(OfflineResourcesContract.RESOURCE_AUTHORITY, operationArrayList);
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        } catch (Exception e) {
            DebugLog.e(TAG, "closeDatabase", e);
        }
    }

    /**
     * Offline resource to ContentValues
     *
     * @param resource OfflineResource实例化对象.
     * @return resource对应的ContentValues
     */
    private ContentValues toContentValues(final OfflineResource resource) {
        // Puts a column only when its field carries data. Longs equal to 0, ints equal to -1 and
        // null or empty strings are left out, so an update leaves those columns as they were. The
        // task name is stored URL-decoded, so "a%20b" is written as "a b".
        ContentValues values = new ContentValues();
        if (resource.mCreateTime != 0L) {
            values.put("create_time", resource.mCreateTime);
        }
        if (resource.mFileSize != 0L) {
            values.put("file_size", resource.mFileSize);
        }
        if (resource.mFinishSize != 0L) {
            values.put("finish_size", resource.mFinishSize);
        }
        if (resource.mFinishTime != 0L) {
            values.put("finish_time", resource.mFinishTime);
        }
        if (!TextUtils.isEmpty(resource.mFsid)) {
            values.put("fsid", resource.mFsid);
        }
        if (!TextUtils.isEmpty(resource.mServerUrl)) {
            values.put("server_url", resource.mServerUrl);
        }
        if (!TextUtils.isEmpty(resource.mSourceUrl)) {
            values.put("source_url", resource.mSourceUrl);
        }
        if (resource.mStartTime != 0L) {
            values.put("start_time", resource.mStartTime);
        }
        if (resource.mStatus != -1) {
            values.put("status", resource.mStatus);
        }
        if (!TextUtils.isEmpty(resource.mTaskId)) {
            values.put("task_id", resource.mTaskId);
        }
        if (!TextUtils.isEmpty(resource.mTaskName)) {
            values.put("task_name", Uri.decode(resource.mTaskName));
        }
        if (resource.mTaskType != -1) {
            values.put("task_type", resource.mTaskType);
        }
        if (resource.mTaskCategory != -1) {
            values.put("task_category",
                    resource.mTaskCategory);
        }
        return values;
    }

    /**
     * 插入一条Offline resource记录
     *
     * @param context 上下文.
     * @param resource OfflineResource实例化对象.
     * @return 插入数据对应的ID值.
     */
    public long insertResource(Context context, OfflineResource resource) {
        // A null resource throws at once instead of inserting an empty row. The returned value is
        // the id parsed from the URI that the provider returns for the new row.
        if (resource == null) {
            throw new NullPointerException("insert resource is null");
        }
        ContentValues values = toContentValues(resource);
        return OfflineResourcesContract.OfflineResources.parseIdFromUri(
                context.getContentResolver().insert(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss), values));
    }

    /**
     * 批量插入Offline Resource
     *
     * @param context 上下文.
     * @param resourceList OfflineResource实例化对象列表.
     * @return 操作结果.
     */
    public boolean insertResources(Context context, List<OfflineResource> resourceList) {
        // A null or empty list throws, so callers must check the size first. Each resource becomes
        // one insert operation, and all of them go out in a single batch.
        if (CollectionUtils2.isEmpty(resourceList)) {
            throw new NullPointerException("insert resource is null or size = 0");
        }
        int size = resourceList.size();
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>(size);
        for (int i = 0; i < size; i++) {
            operationList.add(fillBuilder(
                    ContentProviderOperation.newInsert(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss)),
                    resourceList.get(i)).build());
        }
        ContentProviderResult[] cpr = null;
        try {
            cpr = context.getContentResolver().applyBatch(OfflineResourcesContract.RESOURCE_AUTHORITY, operationList);
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }
        // True when applyBatch returned at least one result. RemoteException and
        // OperationApplicationException are logged and give false.
        return cpr != null && cpr.length > 0;
    }

    /**
     * 更新一条Offline resource记录.
     *
     * @param context 上下文.
     * @param resource OfflineResource实例化对象.
     * @return 操作结果.
     */
    public boolean updateResource(Context context, OfflineResource resource) {
        if (resource == null) {
            throw new NullPointerException("update resource is null");
        }
        // Only the columns that toContentValues kept are written. The match is on task_id, so
        // every row holding this task id gets the same values.
        ContentValues values = toContentValues(resource);
        // 更新该条目的局部数据
        final int rows = context.getContentResolver().update(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss), values,
                "task_id=?",
                new String[]{String.valueOf(resource.mTaskId)});
        return rows > 0L;
    }

    /**
     * 得到指定状态的task id
     *
     * @param context 上下文.
     * @param status OfflineResourceEnum对应的status类型.
     * @return 对应的task id列表.
     */
    public ArrayList<String> getTaskIdsByStatus(Context context, OfflineResourceEnum status) {
        // Projects only task_id. A null cursor or a cursor with no rows gives an empty list, and
        // the finally block closes the cursor even if reading throws.
        Cursor cursor = context.getContentResolver().query(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss),
                new String[]{"task_id"},
                "status=?",
                new String[]{String.valueOf(status.valueOf())}, null);
        ArrayList<String> result = new ArrayList<String>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(
                            cursor.getColumnIndex("task_id")));
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * Asks for a COUNT(0) projection, so the single result row holds the count in column 0; three
     * rows with the status give 3. A null cursor, an empty cursor or any exception gives 0, and
     * the cursor is always closed in finally.
     */
    public int countByStatus(Context context, OfflineResourceEnum status) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss),
                    new String[]{"COUNT(0)"},
                    "status=?",
                    new String[]{String.valueOf(status.valueOf())},
                    null);
            if (cursor == null || !cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(0);
        } catch (Exception e) {
            DebugLog.w(TAG, "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 填充ContentProviderOperation
     *
     * @param builder ContentProviderOperation.Builder
     * @param resource OfflineResource实例化对象.
     * @return 填充后的ContentProviderOperation.Builder
     */
    private ContentProviderOperation.Builder fillBuilder(final ContentProviderOperation.Builder builder,
                                                         final OfflineResource resource) {
        // Applies the same skip rules and URL decoding as toContentValues, but onto an operation
        // builder for batch use. A column added to one of the two methods must also be added to
        // the other, or single and batch writes will differ.
        if (resource.mCreateTime != 0L) {
            builder.withValue("create_time", resource.mCreateTime);
        }
        if (resource.mFileSize != 0L) {
            builder.withValue("file_size", resource.mFileSize);
        }
        if (resource.mFinishSize != 0L) {
            builder.withValue("finish_size", resource.mFinishSize);
        }
        if (resource.mFinishTime != 0L) {
            builder.withValue("finish_time", resource.mFinishTime);
        }
        if (!TextUtils.isEmpty(resource.mFsid)) {
            builder.withValue("fsid", resource.mFsid);
        }
        if (!TextUtils.isEmpty(resource.mServerUrl)) {
            builder.withValue("server_url", resource.mServerUrl);
        }
        if (!TextUtils.isEmpty(resource.mSourceUrl)) {
            builder.withValue("source_url", resource.mSourceUrl);
        }
        if (resource.mStartTime != 0L) {
            builder.withValue("start_time", resource.mStartTime);
        }
        if (resource.mStatus != -1) {
            builder.withValue("status", resource.mStatus);
        }
        if (!TextUtils.isEmpty(resource.mTaskId)) {
            builder.withValue("task_id", resource.mTaskId);
        }
        if (!TextUtils.isEmpty(resource.mTaskName)) {
            builder.withValue("task_name", Uri.decode(resource.mTaskName));
        }
        if (resource.mTaskType != -1) {
            builder.withValue("task_type", resource.mTaskType);
        }
        if (resource.mTaskCategory != -1) {
            builder.withValue("task_category", resource.mTaskCategory);
        }
        return builder;
    }

    /**
     * 根据id更新离线下载任务
     *
     * @param context 上下文.
     * @param resourceList 更新对象列表.
     * @return 操作执行结果.
     */
    public boolean updateResourcesByTaskId(Context context, List<OfflineResource> resourceList) {
        // A null or empty list throws IllegalArgumentException. Each resource becomes an update
        // limited to its own task_id and carries only its set columns.
        if (resourceList == null || resourceList.size() == 0) {
            throw new IllegalArgumentException("offlineresource is null or size is 0");
        }
        int size = resourceList.size();
        DebugLog.d(TAG, "updateOfflineResourcesByTaskId size=" + size);
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>(size);

        for (int i = 0; i < size; i++) {
            OfflineResource resource = resourceList.get(i);
            operationList.add(fillBuilder(ContentProviderOperation.newUpdate(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss))
                    , resource)
                    .withSelection("task_id=?", new String[]{String.valueOf(resource.mTaskId)})
                    .build());
        }

        ContentProviderResult[] cpr = null;
        try {
            cpr = context.getContentResolver().applyBatch(OfflineResourcesContract.RESOURCE_AUTHORITY,
                    operationList);
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }
        // applyBatch yields one result per operation, so true here means the batch ran. It does
        // not show that any row matched a task id.
        return cpr != null && cpr.length > 0;

    }

    /**
     * 根据下载地址更新离线下载任务
     *
     * @param context 上下文.
     * @param resourceList 更新对象列表.
     * @return 操作执行结果.
     */
    public boolean updateResourcesByServerUrl(Context context, List<OfflineResource> resourceList) {
        // Same flow as updateResourcesByTaskId, but each update selects rows by the resource's
        // server_url, for callers that know the URL but not the task id.
        if (resourceList == null || resourceList.size() == 0) {
            throw new IllegalArgumentException("offlineresource is null or size is 0");
        }
        int size = resourceList.size();
        DebugLog.d(TAG, "updateOfflineResourcesByTaskId size=" + size);
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>(size);

        for (int i = 0; i < size; i++) {
            OfflineResource resource = resourceList.get(i);
            operationList.add(fillBuilder(ContentProviderOperation.newUpdate(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss))
                    , resource)
                    .withSelection("server_url=?", new String[]{String.valueOf(resource.mServerUrl)})
                    .build());
        }

        ContentProviderResult[] cpr = null;
        try {
            cpr = context.getContentResolver().applyBatch(OfflineResourcesContract.RESOURCE_AUTHORITY,
                    operationList);
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }
        return cpr != null && cpr.length > 0;

    }

    /**
     * 删除离线资源任务
     *
     * @param context 上下文.
     * @param id 任务对应离线的ID.
     * @return 删除结果.
     */
    public boolean deleteById(Context context, long id) {
        // Matches the row's _id column. Returns true when at least one row was removed.
        int rows = context.getContentResolver().delete(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss),
                "_id=?",
                new String[]{String.valueOf(id)});
        return rows > 0;
    }

    /**
     * 删除离线资源任务
     *
     * @param context 上下文.
     * @param taskId 任务对应的TASK_ID.
     */
    public void deleteByTaskId(Context context, String taskId) {
        // Does nothing when context is null. The deleted row count is not returned, so callers
        // cannot tell whether the task existed.
        if (context != null) {
            context.getContentResolver().delete(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss),
                    "task_id=?",
                    new String[]{taskId});
        }
    }

    /**
     * 批量删除离线资源
     *
     * @param context 上下文.
     * @param taskIdList 要删除的资源id列表.
     * @return 返回删除结果.
     */
    public boolean deleteByTaskIds(Context context, List<String> taskIdList) {

        // One delete operation per task id, all sent in a single batch. The result follows the
        // same rule as the other batch methods.
        int size = taskIdList.size();
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>(size);
        for (int i = 0; i < size; i++) {
            operationList.add(ContentProviderOperation.newDelete(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss))
                    .withSelection("task_id=?", new String[]{taskIdList.get(i)})
                    .build());
        }

        ContentProviderResult[] cpr = null;
        try {
            cpr = context.getContentResolver().applyBatch(OfflineResourcesContract.RESOURCE_AUTHORITY,
                    operationList);
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }
        return cpr != null && cpr.length > 0;
    }

    /**
     * 删除非下载状态离线资源
     *
     * @param context 上下文
     * @return 删除行数.
     */
    public int deleteNonDownloading(Context context) {
        // Removes every row whose status is anything other than DOWNLOADING and returns how many
        // rows went.
        return context.getContentResolver().delete(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss),
                "status<>?",
                new String[]{String.valueOf(OfflineResourceEnum.DOWNLOADING.valueOf())});
    }


    /**
     * 根据任务类型批量删除离线资源
     *
     * @param context 上下文.
     * @param taskType 任务类型.
     * @return 返回删除结果.
     */
    public boolean deleteByTaskType(Context context, int taskType) {
        // Removes every row with the given task_type. Returns true when at least one row was
        // deleted.
        int rows = context.getContentResolver().delete(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss),
                "task_type=?",
                new String[]{String.valueOf(taskType)});
        return rows > 0;
    }

    /**
     * 根据任务id查询离线资源
     *
     * @param context 上下文.
     * @param taskId 任务id.
     * @return 对应任务的Cursor.
     */
    public Cursor queryByTaskId(Context context, String taskId) {
        // Returns all columns for the task. The cursor may be null, and the caller owns it and
        // must close it.
        return context.getContentResolver().query(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss),
                null,
                "task_id=?",
                new String[]{taskId},
                null);

    }

    /**
     * 根据id列表查询下载中的任务
     *
     * @param context 上下文.
     * @param taskIdList 任务ID.
     * @return 对应任务的Cursor.
     */
    public Cursor queryDownloadingByTaskIds(Context context, List<String> taskIdList) {

        // Builds an IN clause with one placeholder per id, and puts the ids into selectionArgs at
        // the same positions. For ids ["a","b","c"] the clause is "(?,?,?)" and the args are
        // "a","b","c" followed by the status value.
        int size = taskIdList.size();

        // 每个任务id对应一个占位符，最后一个参数为状态
        String[] selectionArgs = new String[size + 1];
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                builder.append("(");
            }
            builder.append("?");
            selectionArgs[i] = String.valueOf(taskIdList.get(i));
            if (i == size - 1) {
                builder.append(")");
            } else {
                builder.append(",");
            }
        }
        // The extra last slot binds the trailing "status=?", so selectionArgs always holds size +
        // 1 entries.
        selectionArgs[size] = String.valueOf(OfflineResourceEnum.DOWNLOADING.valueOf());

        // Returns only the OfflineTaskQuery projection columns for matching rows that are still
        // downloading. The caller must close the cursor.
        return context.getContentResolver().query(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss),
                OfflineResourcesContract.OfflineTaskQuery.PROJECTION,
                "task_id IN " + builder.toString() +
                        " AND status=?",
                selectionArgs,
                null);

    }


    /**
     * 删除现有数据，插入完整的新数据
     *
     * @param context   上下文.
     * @param taskInfos 从服务器取得的任务信息列表
     * @return 设置结果.
     */
    public boolean replaceWithRestTasks(Context context, List<RestTaskInfo> taskInfos) {
        int size = taskInfos.size();
        // Capacity is size + 1 to leave room for the leading delete. The delete must come first in
        // the batch so the rows inserted below survive it. It removes every row whose task_type is
        // below 1001 and keeps all others.
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>(size + 1);

        // 删除离线下载业务
        operationList.add(ContentProviderOperation.newDelete(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss))
                .withSelection("task_type<?",
                        new String[]{String.valueOf(1001)})
                .build());

        // Each remaining server task is converted with its own taskId and appended as an insert
        // that carries only its set columns.
        for (int i = 0; i < size; i++) {
            RestTaskInfo info = taskInfos.get(i);
            // TASK已经被删除或者不存在的情况下跳过不插入.
            if (OfflineResourceEnum.TASK_EXISTS.valueOf() == info.status ||
                    OfflineResourceEnum.TASK_DELETE.valueOf() == info.status ||
                    OfflineResourceEnum.TASK_INVALID.valueOf() == info.status) {
                continue;
            }
            operationList.add(fillBuilder(ContentProviderOperation.newInsert(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss)),
                    OfflineResource.changeRestTaskInfo2OfflineResource(info.taskId, info))
                    .build());
        }

        ContentProviderResult[] cpr = null;
        try {
            cpr = context.getContentResolver().applyBatch(OfflineResourcesContract.RESOURCE_AUTHORITY,
                    operationList);
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }
        // The batch always holds the delete, so an empty taskInfos list still clears those rows
        // and returns true.
        return cpr != null && cpr.length > 0;
    }

    /**
     * 写入对应的share_id等转存信息.
     *
     * @param context 上下文.
     * @param taskID 任务Id.
     * @param serverFileUrl 服务器地址.
     * @param shareUk 分享uk.
     * @param shareId 分享ID.
     * @param fsId 离线详情fsid.
     * @param type 分享类型.
     * @return 插入结果.
     */
    public boolean insertShareResource(Context context, long taskID, String serverFileUrl, String shareUk,
                                       String shareId, String fsId, int type) {
        // A null context returns false before any URI or values are built.
        if (context == null) {
            return false;
        }

        boolean result = false;
        Uri uri = OfflineResourcesContract.TransferFileResource
                .buildUriForBduss(mBduss);
        // The row goes to the transfer file table rather than the offline resource table. Only a
        // positive parsed id counts as success.
        ContentValues values = toShareContentValues(taskID, serverFileUrl, shareUk, shareId, fsId, type);
        long id = OfflineResourcesContract.TransferFileResource
                .parseIdFromUri(context.getContentResolver().insert(uri, values));
        if (id > 0) {
            result = true;
        }
        return result;
    }

    /**
     * 获取转存信息的ContentValues对象
     *
     * @param taskID 任务Id.
     * @param serverFileUrl 服务器地址.
     * @param shareUk 分享uk.
     * @param shareId 分享ID.
     * @param fsId fsid
     * @param type 类型
     * @return {@link ContentValues}实例.
     */
    private ContentValues toShareContentValues(long taskID, String serverFileUrl, String shareUk, String shareId,
                                               String fsId, int type) {
        // Writes all six columns unconditionally, unlike toContentValues. A null string argument
        // is stored as a null column value.
        ContentValues values = new ContentValues();
        values.put("task_id", taskID);
        values.put("server_path", serverFileUrl);
        values.put("uk", shareUk);
        values.put("share_id", shareId);
        values.put("fsid", fsId);
        values.put("type", type);
        return values;
    }

    /**
     * Caches the returned file metadata, then builds offline rows for the requested paths and
     * inserts them. Returns false for a null response or a null info array, or when no path yields
     * an entry.
     */
    public boolean insertFromMetaResponse(Context context, GetMetaResponse response, ArrayList<String> insertPaths) {

        if (response == null) {
            DebugLog.d(TAG, "FileMetaResultReceiver::onResult::result == null ");
            return false;
        }

        CloudFile[] files = response.info;

        if (files == null) {
            DebugLog.d(TAG, "FileMetaResultReceiver::onResult::files == null ");
            return false;
        }

        // The cloud file cache uses the current account's bduss from AccountUtils, while the
        // offline rows inserted later go under mBduss.
        String bduss = AccountUtils.getInstance().getBduss();
        CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);

        // Every returned file is cached, including files whose path was not requested.
        helper.insertFiles(context, CloudFileContract.Files.getFilesUri(bduss), files);

        ArrayList<CloudFile> incompletePathFiles = new ArrayList<>();

        // Empty paths are skipped. Each other path is looked up among the returned files by exact
        // path equality.
        for (String inserPath : insertPaths) {
            if (TextUtils.isEmpty(inserPath)) {
                continue;
            }
            boolean isFind = false;
            for (CloudFile file : files) {
                if (inserPath.equals(file.path)) {
                    isFind = true;
                    // A matched directory sets isFind but is not added, so it is dropped entirely
                    // and gets no placeholder either.
                    if (file.isDir != 1) {
                        incompletePathFiles.add(file);
                        DebugLog.d(TAG, "add getmeta insertofflinedb file id =" + file.id);
                    }
                    break;
                }
            }

            // 服务器未返回该路径的信息时，只用路径补全
            if (!isFind) {
                // The placeholder carries only the path. Every other CloudFile field stays at its
                // default.
                CloudFile file = new CloudFile();
                file.path = inserPath;
                incompletePathFiles.add(file);
            }

        }

        // Stops before conversion when no path survived, for example when every requested path was
        // a directory.
        if (incompletePathFiles.size() == 0) {
            return false;
        }

        List<OfflineResource> resources = OfflineResource.changeFile2OfflineResource(incompletePathFiles, true);
        boolean isSuccess = insertResources(context, resources);
        // The local broadcast is sent only after a successful insert, so listeners refresh only
        // when new rows exist.
        if (isSuccess) {
            DebugLog.d(TAG, "insert offline resource");
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("com.baidu.netdisk.ACTION_NEW_FINISH_OFFLINE_TASK"));
        }
        return isSuccess;
    }

    public boolean updateProgress(List<RestTaskProgressInfo> progressList, String bduss, Context context) {
        // An empty or null list returns false here instead of reaching updateResourcesByServerUrl,
        // which throws on empty input.
        if (CollectionUtils2.isEmpty(progressList)) {
            return false;
        }

        int size = progressList.size();
        List<OfflineResource> resources = new ArrayList<OfflineResource>(progressList.size());
        for (int i = 0; i < size; i++) {
            DebugLog.d(TAG, "FSID=" + progressList.get(i).fsid);
            // Each entry is converted with a null task id, which is why the update below matches
            // rows by server_url.
            resources.add(OfflineResource.changeRestTaskInfo2OfflineResource(null, progressList.get(i)));
        }
        return updateResourcesByServerUrl(context, resources);
    }

    public Cursor queryDownloading() {
        // Uses the application context, so this can be called without a caller-supplied context.
        // The returned cursor may be null, and the caller must close it.
        Context context = BaseApplication.getInstance();
        return context.getContentResolver().query(OfflineResourcesContract.OfflineResources.buildUriForBduss(mBduss),
                null,
                "status = " + OfflineResourceEnum.DOWNLOADING.valueOf(),
                null,
                null);
    }

}
