/*
 * Turns cloud-file records, search requests and per-file flags into content-provider calls on
 * CloudFileContract and on the image, transfer and safe-box URIs, mostly scoped by the account key
 * held in mBduss; a few methods read the current account from AccountUtils or use fsid URIs with
 * no account key. Bulk writes first probe with canBulkInsert and then use one bulkInsert of
 * ContentValues, or fall back to a batch of ContentProviderOperations run through applyOperations.
 * Many public builders only return operations, and the caller gathers them and calls applyBatch.
 * Search methods build a whole SELECT from per-table sub-selects joined by UNION ALL and pass it
 * as the selection of a query or update on a search URI. Path lists become escaped IN clauses
 * through buildInClause, which the delete, update, count and failure-record methods share.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.SearchRecognition;
import com.baidu.netdisk.cloudfile.io.model.SearchRecognitionOperator;
import com.baidu.netdisk.cloudfile.io.model.SearchTerm;
import com.baidu.netdisk.cloudfile.io.model.Thumbs;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.db.DatabaseStateChecker;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.netdisk.utils.SqlUtils;
import com.baidu.netdisk.utils.TextHelper;
import com.baidu.netdisk.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/**
 * The account key is the only state, so one instance serves every call for that account. Methods
 * that take their own bduss argument use it only for the URI they build.
 */
public class CloudFileProviderHelper {

    public static final int DEFAULT_LIMIT = 4;
    public static final String TAG = "CloudFileProviderHelper";
    /**
     * Passed to the contract URI builders on each call. It is public and mutable, so assigning it
     * sends later calls to another account's rows, while queryFileByPathForUser, queryFile and the
     * count methods ignore it and use AccountUtils.
     */
    public String mBduss;

    public CloudFileProviderHelper(final String bduss) {
        this.mBduss = bduss;
    }

    /**
     * 拼装数据库更新时插入指令
     *
     * @param parentPath 父目录
     * @param path       文件路径
     */
    public ContentProviderOperation buildInsertOperation(String path, String fileName,
                                                         String fsId, long serverCtime, long serverMtime,
                                                         long localCtime, long localMtime, String parentPath) {
        KernelLog.DebugLog.debug(TAG, "parentPath:" + parentPath + ", serverPath:" + path + ", fileName:" + fileName);
        // The insert targets the parent directory's files URI rather than a URI for the new path,
        // so the provider sees which listing the row belongs to.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
                CloudFileContract.Files.getDirectoryFilesUri(parentPath, mBduss));
        // Category, property and size are -1 and md5 is null. fillInsertBuilder therefore writes 0
        // to both flag columns and leaves out file_size and file_md5. isDir is fixed at true, so
        // this builder only produces directory rows.
        return fillInsertBuilder(path, fileName, true, -1, -1, fsId,
                serverCtime, serverMtime, localCtime, localMtime, null, -1, parentPath, 0, 0, builder);
    }

    /**
     * 批量执行插入命令
     *
     * @param context    上下文信息
     * @param uri        插入的Uri
     * @param cloudFiles 需要插入的数据
     */
    public boolean insertFiles(Context context, Uri uri, CloudFile[] cloudFiles) {
        // Sized for every input entry; skipped entries just leave the list shorter.
        ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<ContentProviderOperation>(
                cloudFiles.length);
        for (CloudFile cloudFile : cloudFiles) {
            // Entries that are null or have an empty path are dropped, so a row is never inserted
            // without a server_path.
            if (cloudFile != null && !TextUtils.isEmpty(cloudFile.path)) {
                // The parent path comes from the file's own path, the fsid is stored as a string
                // in fid, and fileATime is 0. The uri passed in decides which table receives the
                // rows.
                contentProviderOperations.add(
                        fillInsertBuilder(
                                cloudFile.path,
                                cloudFile.filename,
                                CloudFileContract.isDirectory(cloudFile.isDir),
                                cloudFile.category,
                                cloudFile.property,
                                String.valueOf(cloudFile.id),
                                cloudFile.serverCTime,
                                cloudFile.serverMTime,
                                cloudFile.localCTime,
                                cloudFile.localMTime,
                                cloudFile.md5,
                                cloudFile.size,
                                PathUtils.FileUtils2.getParentPath(cloudFile.path),
                                0,
                                cloudFile.wpFile,
                                ContentProviderOperation.newInsert(uri)
                        ));
            }
        }
        // applyOperations rethrows provider failures as JSONException. Here they are logged and
        // turned into false, so false means either that there was nothing to insert or that the
        // batch failed.
        try {
            return applyOperations(context, contentProviderOperations);
        } catch (JSONException e) {
            KernelLog.DebugLog.error(TAG, "", e);
            return false;
        }
    }

    /**
     * 批量插入CloudFile
     *
     * @param context    上下文
     * @param uri        插入的uri
     * @param cloudFiles 插入的CloudFile列表
     */
    public void insertFileList(Context context, Uri uri,
                               List<CloudFile> cloudFiles) {
        // The probe costs one extra provider call. When it reports -2 the method goes to the batch
        // path and inserts the same files through insertFiles.
        if (canBulkInsert(context, uri)) {
            // Sized for the whole list and trimmed at the end, because skipped entries leave
            // unused slots.
            ContentValues[] valueses = new ContentValues[cloudFiles.size()];

            int index = 0;
            for (int i = 0; i < cloudFiles.size(); i++) {
                CloudFile cloudFile = cloudFiles.get(i);
                // Same skip rule as insertFiles, so both paths insert the same set of rows.
                if(cloudFile == null || TextUtils.isEmpty(cloudFile.path)){
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("fid", String.valueOf(cloudFile.id));
                values.put("server_path", cloudFile.path);
                values.put("file_name", cloudFile.filename);
                values.put("isdir", cloudFile.isDir);
                values.put("file_category", cloudFile.category);
                values.put("file_property", cloudFile.property);
                values.put("wp_file", cloudFile.wpFile);

                // A property of -1 gives 0 for the share-root column; any other value is reduced
                // to its lowest bit by getShareRootFlag. For example, property 9 gives 1 and
                // property 8 gives 0.
                if (-1 == cloudFile.property) {
                    values.put("is_my_shared_root_directory", 0);
                } else {
                    values.put("is_my_shared_root_directory",
                            getShareRootFlag(cloudFile.property));
                }

                // Same -1 rule for the collection column; otherwise getCollectionFlag tests the
                // bit of value 8. For example, property 9 gives 1 and property 1 gives 0.
                if (-1 == cloudFile.property) {
                    values.put("file_is_collection", 0);
                } else {
                    values.put("file_is_collection",
                            getCollectionFlag(cloudFile.property));
                }

                values.put("parent_path",
                        PathUtils.FileUtils2.getParentPath(cloudFile.path));
                // A null md5 is stored as an empty string here, while the operation path through
                // fillInsertBuilder leaves the column out altogether.
                values.put("file_md5",
                        cloudFile.md5 == null ? "" : cloudFile.md5);
                values.put("file_size",
                        cloudFile.size);
                values.put("server_ctime", cloudFile.serverCTime);
                values.put("server_mtime", cloudFile.serverMTime);
                values.put("client_ctime", cloudFile.localCTime);
                values.put("client_mtime", cloudFile.localMTime);
                // server_atime is written only when positive; with 0 or less the column is left
                // out of the row.
                if(cloudFile.serverATime > 0) {
                    values.put("server_atime", cloudFile.serverATime);
                }
                valueses[index] = values;
                index++;
            }
            // Cuts the array to the rows actually filled, so bulkInsert gets no null slots. For
            // example, 5 files with 2 skipped end with index 3 and an array of length 3.
            valueses = Arrays.copyOf(valueses, index);
            context.getContentResolver().bulkInsert(uri, valueses);
        } else {
            // Fallback when bulk insert is refused: the list becomes an array and goes through the
            // operation batch in insertFiles, whose boolean result is dropped here.
            insertFiles(context, uri, cloudFiles.toArray(new CloudFile[cloudFiles.size()]));
        }

    }

    /**
     * Probes the provider by bulk-inserting the DatabaseStateChecker check values into the same
     * uri. Any result other than -2 counts as permission for the bulkInsert path, and -2 sends
     * callers to their operation-batch fallback.
     */
    private boolean canBulkInsert(Context context, Uri uri){
        int canInsertRows = context.getContentResolver().bulkInsert(uri, DatabaseStateChecker.getCheckValues());
        KernelLog.DebugLog.debug(TAG, "canInsertRows " + canInsertRows);
        return canInsertRows != -2;
    }

    /**
     * 删除某个文件
     *
     * @param serverPath 文件路径
     */
    public ContentProviderOperation buildDeleteFileOperation(String serverPath) throws RemoteException,
            OperationApplicationException {
        // File rows are removed through the RefreshFiles directory URI for the path, whereas
        // buildDeleteFolderOperation uses the Files directory-files URI. The URI alone picks the
        // rows, so no selection is set.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(
                CloudFileContract.RefreshFiles.getDirectoryUri(serverPath, mBduss));
        // With yield disallowed, the provider is not offered a point to release its transaction at
        // this operation while the batch runs.
        builder.withYieldAllowed(false);
        return builder.build();

    }


    /**
     * 删除某个文件夹
     *
     * @param serverPath 文件夹路径
     */
    public ContentProviderOperation buildDeleteFolderOperation(String serverPath) throws RemoteException,
            OperationApplicationException {
        // Targets the directory-files URI for the folder path, the same URI buildInsertOperation
        // inserts children into, so what is removed is whatever the provider maps that URI to.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(
                CloudFileContract.Files.getDirectoryFilesUri(serverPath, mBduss));
        builder.withYieldAllowed(false);
        return builder.build();
    }

    /**
     * 插入一个搜索结果行
     */
    public ContentProviderOperation buildInsertOperationWithPriority(String serverPath,
                                                                     String fileName,
                                                                     boolean isDir,
                                                                     int category,
                                                                     int property,
                                                                     String fsId,
                                                                     long serverCtime,
                                                                     long serverMtime,
                                                                     long localCtime,
                                                                     long localMtime,
                                                                     String md5,
                                                                     long size,
                                                                     String parentPath,
                                                                     int showPriority) {
        // Search-result rows go to the account's search URI. buildClearCacheOperation and
        // deleteAllCache empty that same URI.
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(CloudFileContract.Search.getSearchUri(mBduss));

        // Same column set as fillInsertBuilder except that wp_file is absent and show_priority may
        // be added.
        builder.withValue("server_path", serverPath);
        builder.withValue("parent_path", parentPath);
        builder.withValue("file_name", fileName);
        builder.withValue("isdir", isDir);
        builder.withValue("file_category", category);
        builder.withValue("file_property", property);
        builder.withValue("server_ctime", serverCtime);
        builder.withValue("server_mtime", serverMtime);
        builder.withValue("client_ctime", localCtime);
        builder.withValue("client_mtime", localMtime);
        builder.withValue("fid", fsId);
        // An empty md5 is left out rather than written, and a negative size leaves file_size out,
        // so callers can pass -1 for an unknown size.
        if (!TextUtils.isEmpty(md5)) {
            builder.withValue("file_md5", md5);
        }

        if (size >= 0) {
            builder.withValue("file_size", size);
        }

        // The two flag columns follow the same -1 rule as insertFileList, so search rows and
        // file-list rows carry matching flags for the same property.
        if (-1 == property) {
            builder.withValue("is_my_shared_root_directory", 0);
        } else {
            builder.withValue("is_my_shared_root_directory",
                    getShareRootFlag(property)
            );
        }
        if (-1 == property) {
            builder.withValue("file_is_collection", 0);
        } else {
            builder.withValue("file_is_collection",
                    getCollectionFlag(property));
        }

        // show_priority is written only for values of 0 or more; a negative value leaves the
        // column to the provider.
        if (showPriority >= 0) {
            builder.withValue("show_priority", showPriority);
        }

        // Allowing a yield after each insert lets a long batch of search rows give up the
        // transaction between rows instead of holding it throughout.
        builder.withYieldAllowed(true);
        return builder.build();
    }

    /**
     * 插入一个搜索结果行(包含ATime字段)
     */
    public ContentProviderOperation buildInsertOperationWithAtime(String serverPath,
                                                                  String fileName,
                                                                  boolean isDir,
                                                                  int category,
                                                                  int property,
                                                                  String fsId,
                                                                  long serverCtime,
                                                                  long serverMtime,
                                                                  long localCtime,
                                                                  long localMtime,
                                                                  String md5,
                                                                  long size,
                                                                  String parentPath,
                                                                  long fileATime,
                                                                  long serverATime,
                                                                  int wpFile,
                                                                  ContentProviderOperation.Builder builder) {
        // server_atime always receives a value: the server access time when positive, otherwise
        // server_mtime. For example, serverATime 0 with serverMtime 1234 stores 1234.
        if(serverATime > 0) {
            builder.withValue("server_atime", serverATime);
        }
        else {
            builder.withValue("server_atime", serverMtime);
        }
        // server_atime is set on the caller's builder before fillInsertBuilder adds the remaining
        // columns and calls build, so the order of these two steps matters. The builder's own URI
        // decides the target table.
        return fillInsertBuilder(serverPath, fileName, isDir, category, property, fsId,
                serverCtime, serverMtime, localCtime, localMtime, md5, size, parentPath,
                fileATime, wpFile, builder);
    }

    /**
     * 填充插入Builder
     * @param serverPath 服务器路径
     * @param fileName 文件名
     * @param isDir 文件夹
     * @param category 文件分类
     * @param serverCtime 服务器创建时间
     * @param serverMtime 服务器修改时间
     * @param localCtime 本地创建时间
     * @param localMtime 本地修改时间
     * @param md5 MD5
     * @param size 长度
     * @param parentPath 父路径
     * @param builder Builder
     * @return 插入Operation
     */
    public ContentProviderOperation fillInsertBuilder(String serverPath,
                                                      String fileName,
                                                      boolean isDir,
                                                      int category,
                                                      int property,
                                                      String fsId,
                                                      long serverCtime,
                                                      long serverMtime,
                                                      long localCtime,
                                                      long localMtime,
                                                      String md5,
                                                      long size,
                                                      String parentPath,
                                                      long fileATime,
                                                      long wpFile,
                                                      ContentProviderOperation.Builder builder) {
        // The caller's builder supplies the target URI and operation type; this method only adds
        // values and builds, so the same builder cannot be reused afterward.
        builder.withValue("server_path", serverPath);
        builder.withValue("parent_path", parentPath);
        builder.withValue("file_name", fileName);
        builder.withValue("isdir", isDir);
        builder.withValue("file_category", category);
        builder.withValue("file_property", property);
        builder.withValue("server_ctime", serverCtime);
        builder.withValue("server_mtime", serverMtime);
        builder.withValue("client_ctime", localCtime);
        builder.withValue("client_mtime", localMtime);
        builder.withValue("fid", fsId);
        // wp_file is always written, unlike md5 and size, which are only added when present.
        builder.withValue("wp_file", wpFile);

        // Empty md5 leaves file_md5 out of the row instead of storing an empty string.
        if (!TextUtils.isEmpty(md5)) {
            builder.withValue("file_md5", md5);
        }

        // A negative size, such as the -1 from buildInsertOperation, leaves file_size out.
        if (size >= 0) {
            builder.withValue("file_size", size);
        }

        // A property of -1 forces both flag columns to 0; other values are split into bits by
        // getShareRootFlag and getCollectionFlag.
        if (-1 == property) {
            builder.withValue("is_my_shared_root_directory", 0);
        } else {
            builder.withValue("is_my_shared_root_directory",
                    getShareRootFlag(property)
            );
        }
        if (-1 == property) {
            builder.withValue("file_is_collection", 0);
        } else {
            builder.withValue("file_is_collection",
                    getCollectionFlag(property));
        }

        // Allows the provider to yield between inserts, which keeps long refresh batches from
        // holding the transaction for their whole length.
        builder.withYieldAllowed(true);
        return builder.build();
    }


    /**
     * 填充插入Builder(缩略图)
     * @param serverPath 服务器路径
     * @param fileName 文件名
     * @param isDir 文件夹
     * @param category 文件分类
     * @param serverCtime 服务器创建时间
     * @param serverMtime 服务器修改时间
     * @param localCtime 本地创建时间
     * @param localMtime 本地修改时间
     * @param md5 MD5
     * @param size 长度
     * @param parentPath 父路径
     * @param builder Builder
     * @return 插入Operation
     */
    public ContentProviderOperation fillInsertBuilderWithThumbs(String serverPath,
                                                                String fileName,
                                                                boolean isDir,
                                                                int category,
                                                                int property,
                                                                String fsId,
                                                                long serverCtime,
                                                                long serverMtime,
                                                                long localCtime,
                                                                long localMtime,
                                                                String md5,
                                                                long size,
                                                                String parentPath,
                                                                Thumbs thumbs,
                                                                int leftTime,
                                                                ContentProviderOperation.Builder builder) {
        // With null thumbs both URLs stay null and are still written, so the thumbnail columns are
        // explicitly null rather than missing.
        String smallThumbUrl = null;
        String largeThumbUrl = null;
        if(null != thumbs) {
            // url1 is used as the small thumbnail, and getLargeThumb chooses the large one.
            smallThumbUrl = thumbs.url1;
            largeThumbUrl = thumbs.getLargeThumb();
        }

        builder.withValue("server_path", serverPath);
        builder.withValue("parent_path", parentPath);
        builder.withValue("file_name", fileName);
        builder.withValue("isdir", isDir);
        builder.withValue("file_category", category);
        builder.withValue("file_property", property);
        builder.withValue("server_ctime", serverCtime);
        builder.withValue("server_mtime", serverMtime);
        builder.withValue("client_ctime", localCtime);
        builder.withValue("client_mtime", localMtime);
        builder.withValue("fid", fsId);

        builder.withValue("small_thumb_url", smallThumbUrl);
        builder.withValue("large_thumb_url", largeThumbUrl);
        // left_time is written as given, with no range check.
        builder.withValue("left_time", leftTime);

        // Unlike fillInsertBuilder, no flag columns and no wp_file are written for thumbnail rows,
        // while md5 and size follow the same omit-when-absent rules.
        if (!TextUtils.isEmpty(md5)) {
            builder.withValue("file_md5", md5);
        }

        if (size >= 0) {
            builder.withValue("file_size", size);
        }

        builder.withYieldAllowed(true);
        return builder.build();
    }

    /**
     * 批量插入奇简版CloudFile列表
     *
     * @param context         上下文
     * @param uri             CloudFile表Uri
     * @param simpleCloudFile 奇简CloudFile列表
     */
    public void insertSimpleFiles(Context context, Uri uri, List<CloudFile> simpleCloudFile) {
        // Only fid, server_path and parent_path are written in both branches; every other column
        // is left to the provider.
        if (canBulkInsert(context, uri)) {
            ContentValues[] valueList = new ContentValues[simpleCloudFile.size()];
            int index = 0;
            for (int i = 0; i < simpleCloudFile.size(); i++) {
                CloudFile cloudFile = simpleCloudFile.get(i);
                // Null entries and entries with an empty path are skipped, leaving their slots at
                // the end of the array unfilled.
                if (cloudFile == null || TextUtils.isEmpty(cloudFile.path)) {
                    continue;
                }

                ContentValues values = new ContentValues();
                values.put("fid", String.valueOf(cloudFile.id));
                values.put("server_path", cloudFile.path);
                values.put("parent_path",
                        PathUtils.FileUtils2.getParentPath(cloudFile.path));
                valueList[index] = values;
                index++;

            }
            // The array goes to bulkInsert at its full list length, with filled slots first.
            context.getContentResolver().bulkInsert(uri, valueList);
        }else{
            // Fallback when the probe refuses bulk insert: one simple insert operation per file,
            // run as a single batch.
            ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<ContentProviderOperation>(
                    simpleCloudFile.size());
            for(CloudFile cloudFile : simpleCloudFile)
            {
                if (cloudFile == null || TextUtils.isEmpty(cloudFile.path)) {
                    continue;
                }
                contentProviderOperations.add(
                        buildSimpleInsertOperation(
                                uri,
                                cloudFile.path,
                                String.valueOf(cloudFile.id),
                                PathUtils.FileUtils2.getParentPath(cloudFile.path)
                        ));
            }
            try {
                // The boolean result is not checked; a failed batch only shows up as the logged
                // exception below.
                applyOperations(context, contentProviderOperations);
            } catch (JSONException e) {
                KernelLog.DebugLog.error(TAG, "", e);
            }
            // applyOperations clears the list only after a successful applyBatch, so this line
            // also empties it after a failure.
            contentProviderOperations.clear();
        }
    }

    /**
     * 简单构造插入Operation,只需要path和fsid
     *
     * @param uri        Uri
     * @param serverPath path
     * @param fileID     文件的fsid
     * @return operation
     */
    private ContentProviderOperation buildSimpleInsertOperation(Uri uri, String serverPath,
            String fileID, String parentPath) {
        // Builds the same three-column row as the bulk branch of insertSimpleFiles, against the
        // uri the caller gives.
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(uri);
        builder.withValue("server_path", serverPath);
        builder.withValue("parent_path", parentPath);
        builder.withValue("fid", fileID);
        builder.withYieldAllowed(true);
        return builder.build();
    }

    /**
     * 获得一个移除文件Operation
     */
    public ContentProviderOperation getFailedRemoveOperation() {
        // A delete on the account's whole files URI with no selection, so the rows removed are
        // exactly those the provider maps to that URI.
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newDelete(CloudFileContract.Files.getFilesUri(mBduss));
        return builder.build();
    }

    /**
     * 清空所有智能识别结果
     */
    public ContentProviderOperation buildClearRecognitionOperation() {
        // A delete with no selection on the recognition URI. Placing it before
        // buildRecognitionInsert operations in one batch replaces all results at once.
        return ContentProviderOperation
                .newDelete(CloudFileContract.Search.getRecognitionUri(mBduss))
                .build();
    }

    /**
     * 清除所有缓存的文件
     *
     * @return 清理操作
     */
    public ContentProviderOperation buildClearCacheOperation() {
        // Same URI as deleteAllCache, but returned as an operation so it can run inside a batch,
        // for example before search-result inserts.
        return ContentProviderOperation
                .newDelete(CloudFileContract.Search.getSearchUri(mBduss))
                .build();
    }

    /**
     * 清空缓存文件
     *
     * @param context 上下文
     * @return 清理结果
     */
    public int deleteAllCache(Context context) {
        // Runs at once instead of as an operation and returns the provider's deleted-row count.
        return context.getContentResolver().delete(CloudFileContract.Search.getSearchUri(mBduss), null, null);
    }

    /**
     * 批量提交更新数据库操作
     */
    private boolean applyOperations(Context context,
                                    ArrayList<ContentProviderOperation> contentProviderOperations) throws JSONException {
        // An empty list returns false without touching the provider, so callers whose entries were
        // all skipped see false.
        boolean isSuccess = false;
        if (contentProviderOperations.isEmpty()) {
            return isSuccess;
        }
        ContentProviderResult[] results = null;
        try {
            // Every operation in the list must target a URI under CloudFileContract.AUTHORITY,
            // because the whole batch goes to that single authority.
            results = context.getContentResolver().applyBatch(
                    CloudFileContract.AUTHORITY, contentProviderOperations);
            // The list is emptied only after the batch succeeds; on an exception it keeps its
            // operations.
            contentProviderOperations.clear();
        } catch (RemoteException e) {
            KernelLog.DebugLog.error(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (SQLiteException e) {
            KernelLog.DebugLog.error(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            KernelLog.DebugLog.error(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        }
        // Success means a non-null, non-empty result array; applyBatch returns one result for each
        // operation it applied.
        isSuccess = null != results && results.length != 0;
        return isSuccess;
    }

    /**
     * 构造删除Operation
     * @param serverPathList 路径列表
     * @return 删除Operation
     */
    public ContentProviderOperation buildDeleteByPathsOperation(List<String> serverPathList) {
        // buildInClause embeds already-escaped literals, so the selection needs no arguments and
        // an empty array is passed.
        return ContentProviderOperation
                .newDelete(CloudFileContract.Files.getFilesUri(mBduss))
                .withSelection(buildInClause(serverPathList), new String[0])
                .build();
    }

    /**
     * 删除path列表并处理相关数据库
     * @param context 上下文
     * @param serverPathList 路径列表
     * @throws RemoteException 远程异常
     * @throws OperationApplicationException 操作异常
     */
    public void deletePathsAndTransfers(Context context, List<String> serverPathList)
            throws RemoteException, OperationApplicationException {
        // One batch holds both deletes: first the file rows, then the download-task rows with the
        // same paths. Provider exceptions reach the caller unchanged.
        ArrayList<ContentProviderOperation> contentProviderOperationList = new ArrayList<ContentProviderOperation>(1);
        contentProviderOperationList.add(buildDeleteByPathsOperation(serverPathList));
        // The same IN clause is applied to the account's download task files, so transfer records
        // for the removed paths go too.
        ContentProviderOperation deleteTransfers =
                ContentProviderOperation
                        .newDelete(TransferContract.DownloadTaskFiles.buildFilesUri(mBduss))
                        .withSelection(buildInClause(serverPathList), new String[0])
                        .build();
        contentProviderOperationList.add(deleteTransfers);
        context.getContentResolver().applyBatch(
                CloudFileContract.AUTHORITY, contentProviderOperationList);
    }

    /**
     * 删除某些fsId
     * @param context 上下文
     * @param fsIds fsId列表
     */
    public void deleteByFsIds(Context context, List<Long> fsIds) {
        // The fsids are joined straight into the clause, so the list must be non-null numbers. For
        // example, [5, 7] gives "fid IN (5,7)".
        context.getContentResolver().delete(CloudFileContract.Files.getFilesUri(mBduss),
                "fid"
                        + " IN ("
                        + TextUtils
                        .join(",", fsIds)
                        + ")", null);
    }

    /**
     * 更新分述路径对应的文件或文件夹的状态
     */
    private int updateStateByPaths(Context context, List<String> serverPathList, int state) throws
            RemoteException, OperationApplicationException {
        // Sets the state column on every row whose server_path is in the list, using a
        // one-operation batch.
        ArrayList<ContentProviderOperation> contentProviderOperationList =
                new ArrayList<ContentProviderOperation>(1);

        ContentProviderOperation clearAll = ContentProviderOperation
                .newUpdate(CloudFileContract.Files.getFilesUri(mBduss))
                .withValue("state", state)
                .withSelection(buildInClause(serverPathList), new String[0])
                .build();
        contentProviderOperationList.add(clearAll);

        ContentProviderResult[] results = context.getContentResolver().applyBatch(
                CloudFileContract.AUTHORITY, contentProviderOperationList);

        // Returns the first result's row count, or -1 when applyBatch returns no results.
        if (results.length > 0) {
            return results[0].count;
        }
        return -1;
    }

    /**
     * 更新路径对应目录的刷新状态
     */
    private int updateRefreshingState(Context context, String serverPath, boolean state) {
        // The Boolean is stored in state_is_refreshing; getRefreshingState reads the column back
        // as an int.
        ContentValues values = new ContentValues();
        values.put("state_is_refreshing", state);
        return context.getContentResolver().update(CloudFileContract.RefreshFiles.getDirectoryStateUri(
                serverPath, mBduss), values, null, null);
    }

    /**
     * 获取文件的状态
     */
    public int getOperatingState(Context context, String path) {
        // Reads state for the row at the exact server path. A null cursor and a missing row both
        // give 0, so callers cannot tell an unknown path from state 0.
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.Files.getServerPathUri(path, mBduss),
                new String[]{"state"}, null, null, null);
        if (cursor == null) {
            KernelLog.DebugLog.debug(TAG, "isOperatingState cursor is null");
            return 0;
        }
        try {
            // Only the first row is read even if the URI matches several.
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor
                        .getColumnIndex("state"));
            }
            return 0;
        } finally {
            // Closed in finally, so the cursor is released even when getColumnIndex or getInt
            // throws.
            cursor.close();
        }
    }

    /**
     * 获取目录的刷新状态
     */
    public int getRefreshingState(Context context, String serverPath) {
        // Reads state_is_refreshing from the directory-state URI, the same URI
        // updateRefreshingState writes, and gives 0 when there is no cursor or no row.
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.RefreshFiles.getDirectoryStateUri(
                        serverPath, mBduss),
                new String[]{"state_is_refreshing"}, null, null, null);
        if (null == cursor) {
            KernelLog.DebugLog.debug(TAG, "isOperatingState cursor is null");
            return 0;
        }

        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor
                        .getColumnIndex("state_is_refreshing"));
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 将一个分述路径列表的状态设置为正在操作
     */
    public void setOperatingState(Context context, List<String> serverPathList) throws RemoteException,
            OperationApplicationException {
        // State 1 marks the paths as being operated on. The updated-row count from
        // updateStateByPaths is dropped, so paths with no row are ignored silently.
        updateStateByPaths(context, serverPathList, 1);
    }

    /**
     * 清除指定路径列表的状态
     * @param context 上下文
     * @param serverPathList 路径列表
     * @throws RemoteException 远程异常
     * @throws OperationApplicationException 操作异常
     */
    public void clearOperatingState(Context context, List<String> serverPathList) throws RemoteException,
            OperationApplicationException {
        // Writes state 0 for the same paths, the value getOperatingState also returns for unknown
        // paths.
        updateStateByPaths(context, serverPathList, 0);
    }

    /**
     * 指定文件路径正在刷新中
     * @param context 上下文
     * @param serverPath 路径
     * @throws RemoteException 远程异常
     * @throws OperationApplicationException 操作异常
     */
    public void startRefreshing(Context context, String serverPath) throws RemoteException,
            OperationApplicationException {
        // Writes true to state_is_refreshing through updateRefreshingState. The declared
        // exceptions are not thrown by that call, because it uses a plain update.
        updateRefreshingState(context, serverPath, true);
    }

    /**
     * 指定文件路径停止刷新
     * @param context 上下文
     * @param serverPath 文件路径
     * @throws RemoteException 远程异常
     * @throws OperationApplicationException 操作异常
     */
    public void stopRefreshing(Context context, String serverPath) throws RemoteException,
            OperationApplicationException {
        // Writes false to the same column that startRefreshing sets.
        updateRefreshingState(context, serverPath, false);
    }

    /**
     * 判断改文件夹是否已经存在
     *
     * @return 是否存在
     */
    public boolean isDirectoryExist(Context context, String serverPath) {
        // Any row at the server path counts, whether or not it is a directory, since only _id is
        // read and isdir is never checked.
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.Files.getServerPathUri(serverPath, mBduss),
                new String[]{"_id"}, null, null, null);
        if (null == cursor) {
            KernelLog.DebugLog.debug(TAG, "isDirectoryExist cursor is null");
            return false;
        }
        try {
            // A first row exists, so the path is present; an empty cursor gives false.
            if (cursor.moveToFirst()) {
                return true;
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    /**
     * 根据fsid查找文件
     * @param context 上下文
     * @param path FsId
     * @return CloudFile
     */
    public CloudFile queryFileByPath(Context context, String path) {
        // The path argument is passed to the fsid URI builder, so it is treated as an fsid, and
        // this URI carries no account key.
        Cursor cursor = context
                .getContentResolver()
                .query(CloudFileContract.Files.getFsidFilesUri(path),
                        CloudFileContract.Query.PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Only the first row is converted; createFormCursor reads the columns of
                    // CloudFileContract.Query.PROJECTION.
                    return new CloudFile().createFormCursor(cursor);
                }
            } catch (Exception e) {
                KernelLog.DebugLog.error(TAG, e.getMessage(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * 通过fsid从保险箱中查找文件
     * @param context 上下文
     * @param path FsId
     * @return CloudFile
     */
    public CloudFile querySafeBoxFile(Context context, String path) {
        // Looks up the fsid in the safe-box table for this account, projecting the safe-box
        // columns, and parses the first row with the same CloudFile parser.
        Cursor cursor = context
                .getContentResolver()
                .query(SafeBoxContract.FileUris.buildFsidUri(path, mBduss),
                        SafeBoxContract.FileColumns.COLUMNS, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return new CloudFile().createFormCursor(cursor);
                }
            } catch (Exception e) {
                KernelLog.DebugLog.error(TAG, e.getMessage(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * 通过分述路径查找文件
     * @param context 上下文
     * @param serverPath 路径
     * @return CloudFile
     */
    public CloudFile queryFileByPathForUser(Context context, String serverPath) {
        // Uses the account currently logged in through AccountUtils, not mBduss, so the result
        // follows the active account even if this helper was built for another.
        Cursor cursor = context
                .getContentResolver()
                .query(CloudFileContract.Files.getServerPathUri(serverPath, AccountUtils.getInstance().getBduss()),
                        CloudFileContract.Query.PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return new CloudFile().createFormCursor(cursor);
                }
            } catch (Exception e) {
                KernelLog.DebugLog.error(TAG, e.getMessage(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Each path is quoted and escaped by sqlEscapeString, then the trailing comma is dropped. For
     * example, ["/a", "/b'c"] gives "server_path IN('/a','/b''c')". An empty list gives
     * "server_path IN()".
     */
    private String buildInClause(List<String> serverPathList) {
        StringBuilder sbPath = new StringBuilder();
        sbPath.append("server_path");
        sbPath.append(" IN(");
        for(String serverPath : serverPathList) {
            sbPath.append(DatabaseUtils.sqlEscapeString(serverPath)).append(",");
        }
        // For a non-empty list the last character is always the comma appended in the loop, so
        // deleting the last character removes exactly that comma.
        if (sbPath.lastIndexOf(",") != -1) {
            sbPath.deleteCharAt(sbPath.length() - 1);
        }
        sbPath.append(")");
        return sbPath.toString();
    }

    /**
     * Returns CloudFileContract.Files.FILE_SELECTION unchanged; queryAllFiles uses it as its
     * selection.
     */
    private String buildFileSelection() {
        StringBuilder selection = new StringBuilder();
        selection.append(CloudFileContract.Files.FILE_SELECTION);
        return selection.toString();
    }

    /**
     * 构建重命名操作
     */
    public ContentProviderOperation buildRenameOperation(String oldServerPath,
                                                         String newServerPath, String newFileName) {
        // Matches the old path case-insensitively and rewrites only server_path and file_name on
        // the matching rows; parent_path is left as it was.
        return ContentProviderOperation
                .newUpdate(CloudFileContract.Files.getFilesUri(mBduss))
                .withValue("server_path", newServerPath)
                .withValue("file_name", newFileName)
                .withSelection("server_path=? COLLATE NOCASE",
                        new String[]{oldServerPath}).build();
    }

    /**
     * 当某个文件夹或文件被重命名时，对云端图片表进行更新
     * @param oldServerPath 旧的路径
     * @param newServerPath 新的路径
     * @param newFileName 新的文件名
     * @param isDir 是否是文件夹
     */
    public void updatePathInImageTable(String oldServerPath, String newServerPath,
                                       String newFileName, boolean isDir) {
        // Works through the application's content resolver rather than a passed context, on the
        // cloud media table.
        ContentValues values = new ContentValues();
        ContentResolver contentResolver = BaseApplication.getInstance()
                .getContentResolver();

        // For a folder, rows under the old path's media URI get parent_path set to the new folder
        // path, which moves their grouping to the renamed folder.
        if (isDir) {
            values.put("parent_path", newServerPath);
            contentResolver.update(BaseCloudImageContract.CloudMedia.buildServerPathMediaUri(oldServerPath, mBduss),
                    values, null, null);
        } else if (FileType.isImageOrVideo(oldServerPath)) {
            // If the new name is still an image or video, path and name are updated in place; the
            // where clause here is case-sensitive, unlike buildRenameOperation.
            if (FileType.isImageOrVideo(newFileName)) {
                values.put("server_path", newServerPath);
                values.put("file_name", newFileName);
                contentResolver.update(BaseCloudImageContract.CloudMedia.buildCloudMediaUri(mBduss),
                        values, "server_path=?",
                        new String[]{oldServerPath});
            } else {
                // Renaming to a non-media name removes the row from the image table instead. For
                // example, "a.jpg" renamed to "a.txt" is deleted there.
                ArrayList<String> list = new ArrayList<String>(1);
                list.add(oldServerPath);
                deleteImagesByPaths(BaseApplication.getInstance(), list);
            }
        }

    }

    /**
     * 构建移动操作
     */
    public ContentProviderOperation buildMoveImageOperation(String oldServerPath,
                                                            String newServerPath) {
        // newServerPath is the target folder; for the root no separator is added, so a file
        // "f.jpg" moved to "/" becomes "/f.jpg" rather than "//f.jpg".
        String parentPath = "/".equals(newServerPath) ? newServerPath :
                newServerPath + PathUtils.FileUtils2.SEPARATOR;
        String newPath = parentPath
                + PathUtils.FileUtils2.getFileName(oldServerPath);
        // As in buildMoveFileOperation, parent_path is recomputed from the new full path, so it is
        // the target folder. For "/a/b" it is the parent path of "/a/b/f.jpg".
        String newBucketPath = PathUtils.FileUtils2.getParentPath(newPath);
        // Updates the media row whose server_path matches the old path case-insensitively, setting
        // both the new path and its folder.
        return ContentProviderOperation
                .newUpdate(BaseCloudImageContract.CloudMedia.buildCloudMediaUri(mBduss))
                .withValue("parent_path", newBucketPath)
                .withValue("server_path", newPath)
                .withSelection("server_path=? COLLATE NOCASE",
                        new String[]{oldServerPath}).build();
    }

    /**
     * 将图库中的某个目录路径更新为新的目标路径
     * @param oldServerPath 旧的目录路径
     * @param newServerPath 新的目标路径
     * @return 更新Operation
     */
    public ContentProviderOperation buildUpdateParentOperation(String oldServerPath,
                                                               String newServerPath) {
        // For a folder being moved, the new location is the target folder plus the folder's own
        // name. For example, old "/a/pics" moved into "/b" gives "/b/pics".
        String tmpNextPath = "/".equals(newServerPath) ? newServerPath :
                newServerPath + PathUtils.FileUtils2.SEPARATOR;
        String newPath = tmpNextPath + PathUtils.FileUtils2.getFileName(oldServerPath);
        // Every media row under the old folder's URI gets that new location as parent_path;
        // server_path is not changed by this operation.
        return ContentProviderOperation
                .newUpdate(BaseCloudImageContract.CloudMedia.buildServerPathMediaUri(oldServerPath, mBduss))
                .withValue("parent_path", newPath)
                .build();
    }

    /**
     * 构建移动操作
     */
    public ContentProviderOperation buildMoveFileOperation(String oldServerPath,
                                                           String newServerPath) {
        // The root case avoids a double separator, as in buildMoveImageOperation.
        final String parentPath = "/".equals(newServerPath) ? newServerPath :
                newServerPath + PathUtils.FileUtils2.SEPARATOR;
        // The file keeps its name in the target folder. For example, "/a/f.txt" moved into "/b"
        // becomes "/b/f.txt", and parent_path is recomputed from it.
        final String newPath = parentPath
                + PathUtils.FileUtils2.getFileName(oldServerPath);
        final String newParentPath = PathUtils.FileUtils2.getParentPath(newPath);
        // Only the row at the old path is moved; rows below a moved folder are not touched by this
        // operation.
        return ContentProviderOperation
                .newUpdate(CloudFileContract.Files.getFilesUri(mBduss))
                .withValue("parent_path", newParentPath)
                .withValue("server_path", newPath)
                .withSelection("server_path=? COLLATE NOCASE",
                        new String[]{oldServerPath}).build();
    }

    /**
     * 构造文件管理任务失败记录的插入Operation
     */
    public ContentProviderOperation buildTransferFailedOperation(String bduss, long taskId, FileManagerTaskListInfoResponse fileManagerTaskListInfoResponse) {
        // Records one failed transfer task from the response's from/to paths and their meta
        // objects, which must be non-null. The ctime columns receive the meta mtime values.
        ContentValues insertValues = new ContentValues();
        insertValues.put("task_id", taskId);
        insertValues.put("from_file_path", fileManagerTaskListInfoResponse.from);
        insertValues.put("from_file_size", fileManagerTaskListInfoResponse.from_meta.size);
        insertValues.put("from_file_ctime", fileManagerTaskListInfoResponse.from_meta.mtime);
        insertValues.put("from_file_isdir", fileManagerTaskListInfoResponse.from_meta.isdir);
        insertValues.put("to_file_path", fileManagerTaskListInfoResponse.to);
        insertValues.put("to_file_size", fileManagerTaskListInfoResponse.to_meta.size);
        insertValues.put("to_file_ctime", fileManagerTaskListInfoResponse.to_meta.mtime);
        insertValues.put("to_file_isdir", fileManagerTaskListInfoResponse.to_meta.isdir);
        insertValues.put("failed_type", 2);
        // Written to the failed-list URI of the bduss argument, not mBduss, with failed_type 2.
        return ContentProviderOperation.newInsert(CloudFileContract.FileManagerFailed.getFailedListUri(bduss))
                .withValues(insertValues)
                .build();
    }

    /**
     * 根据失败列表构造失败操作
     * @param bduss 登录用户
     * @param taskId 任务ID
     * @param failedList 失败的路径列表
     * @return Operation列表
     */
    public ArrayList<ContentProviderOperation> buildFailedOperations(String bduss,
                                                                     long taskId,
                                                                     ArrayList<String> failedList) {
        // Paths known locally are recorded with their real isdir value; paths not found are
        // recorded afterwards with isdir 0. All records get failed_type 1.
        ArrayList<ContentProviderOperation> contentProviderOperationList = new ArrayList<>();
        // The query uses this helper's account key through the application resolver, while the
        // inserts go to the failed-list URI of the bduss argument.
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(CloudFileContract.Files.getFilesUri(
                mBduss),
                new String[] {"server_path", "isdir"},
                buildInClause(failedList), null, null);
        if(null == cursor) {
            return contentProviderOperationList;
        }
        try {
            if(cursor.moveToFirst()) {
                do{
                    ContentValues insertValues = new ContentValues();
                    // Column 0 is server_path and column 1 is isdir, in the order of the
                    // projection above.
                    String path = cursor.getString(0);
                    // Removing each found path leaves only the unknown paths for the loop below.
                    // The removal uses exact string equality, so a path returned in different
                    // letter case stays in the list.
                    failedList.remove(path);
                    insertValues.put("task_id", taskId);
                    insertValues.put("from_file_path", path);
                    insertValues.put("from_file_isdir", cursor.getInt(1));
                    insertValues.put("failed_type", 1);
                    contentProviderOperationList.add(ContentProviderOperation.newInsert(
                            CloudFileContract.FileManagerFailed.getFailedListUri(bduss))
                            .withValues(insertValues)
                            .build());
                }while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        // Whatever is left in failedList had no local row, so its isdir cannot be read and 0 is
        // stored.
        for(String file : failedList) {
            ContentValues insertValues = new ContentValues();
            insertValues.put("task_id", taskId);
            insertValues.put("from_file_path", file);
            insertValues.put("from_file_isdir", 0);
            insertValues.put("failed_type", 1);
            contentProviderOperationList.add(ContentProviderOperation.newInsert(
                    CloudFileContract.FileManagerFailed.getFailedListUri(bduss))
                    .withValues(insertValues)
                    .build());
        }
        // The caller's list is consumed: it is always empty when this method returns.
        failedList.clear();
        return contentProviderOperationList;
    }

    public List<String> queryFsIds(Context context, List<String> pathList) {
        // Looks up the given paths in the account's cloud image files and reads column 0 of
        // FsidQuery.PROJECTION from each row.
        Cursor cursor = context.getContentResolver().query(BaseCloudImageContract.CloudMedia
                .buildCloudImageFilesUri(mBduss),
                BaseCloudImageContract.FsidQuery.PROJECTION,
                buildInClause(pathList),
                null, null);
        // Stays null, not an empty list, when the cursor is null or has no rows, so callers must
        // check for null.
        List<String> fsIdList = null;
        try {
            if(null != cursor) {
                if (cursor.moveToFirst()) {
                    fsIdList = new ArrayList<String>(cursor.getCount());
                    fsIdList.add(cursor.getString(0));
                    while (cursor.moveToNext()) {
                        fsIdList.add(cursor.getString(0));
                    }
                }
            }
        } finally {
            if(null != cursor) {
                cursor.close();
            }
        }

        return fsIdList;
    }

    /**
     * Returns fid, server_path and file_category for the listed paths; the caller owns the cursor
     * and must close it, and it may be null.
     */
    public  Cursor queryFileInfoByPaths(Context context, List<String> pathList) {
        Uri uri = CloudFileContract.Files.getFilesUri(mBduss);
        String[] projection = {
                "fid",
                "server_path",
                "file_category",
        };

        return context.getContentResolver().query(uri, projection, buildInClause(pathList), null, null);
    }

    /**
     * 根据查询条件查找文件
     * @param keyword       关键字
     * @param categoryArray 分类数组
     * @param isFileOnly    是否只查找文件
     * @param parentPath    父目录
     * @return 查询Cursor
     */
    public Cursor searchFiles(String keyword, ArrayList<SearchTerm> terms, int[] categoryArray, boolean isFileOnly,
                              String parentPath, int searchScope) {
        // An empty keyword returns null at once, with no query made.
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }

        Uri uri = CloudFileContract.Search.getLocalSearchUri(mBduss);
        KernelLog.DebugLog.debug(TAG, "uri = " + uri.toString());

        // The whole SELECT text is passed as the selection of a query on the local search URI with
        // a null projection, so the provider must run it as a complete statement.
        String sql = buildSearchSql(keyword, terms, categoryArray, isFileOnly, parentPath, searchScope);
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(uri, null, sql, null, null);
        return cursor;
    }

    public int updateSearchFiles(String keyword, ArrayList<SearchTerm> terms, int[] categoryArray, boolean isFileOnly,
                                 String parentPath, int searchScope) {
        // An empty keyword gives -1, a value an update never returns as a row count.
        if (TextUtils.isEmpty(keyword)) {
            return -1;
        }

        Uri uri = CloudFileContract.Search.getLocalSearchUri(mBduss);
        KernelLog.DebugLog.debug(TAG, "uri = " + uri.toString());

        String sql = buildSearchSql(keyword, terms, categoryArray, isFileOnly, parentPath, searchScope);
        // update is called with null values and the SQL as its where argument; the provider runs
        // the search and returns a count, and its observers then load the rows.
        int count = BaseApplication.getInstance().getContentResolver().update(uri, null, sql, null);
        return count;
    }

    /**
     * The search page's cloud search: the union search (updateSearchFilesUnion) runs at the cloud
     * search uri, whose observers then load the rows.
     */
    public int searchCloudFiles(String keyword, ArrayList<SearchTerm> terms, int[] categoryArray,
                                boolean isFileOnly, String parentPath, int searchScope) {
        return updateSearchFilesUnion(keyword, terms, categoryArray, isFileOnly, parentPath, searchScope);
    }

    /**
     * The search page's local search: updateSearchFiles runs at the local search uri, whose
     * observers then load the rows.
     */
    public int searchLocalFiles(String keyword, ArrayList<SearchTerm> terms, int[] categoryArray,
                                boolean isFileOnly, String parentPath, int searchScope) {
        return updateSearchFiles(keyword, terms, categoryArray, isFileOnly, parentPath, searchScope);
    }

    private String buildSearchSql(String keyword, ArrayList<SearchTerm> terms, int[] categoryArray,
                                  boolean isFileOnly, String parentPath, int searchScope) {
        // searchScope 0 searches file names only, 1 searches recognition results only, and any
        // other value searches both. For example, scope 2 turns on both flags.
        boolean isSearchLocal = (searchScope != 1);
        boolean isSearchScope = (searchScope != 0);

        StringBuilder localNameSelect = null;
        StringBuilder localIdentifyResult = null;
        StringBuilder termNameSelect = null;
        StringBuilder termIdentifyResult = null;

        if (isSearchLocal) {
            // The name match on cachefilelist gets show_priority 0 and null operators, so its rows
            // line up with the recognition rows in the union.
            localNameSelect = buildSelectSql(keyword, "cachefilelist", "file_name",
                    getFileColumns() + ", 0 as show_priority, null as term_operator, null as content_operator",
                    categoryArray, isFileOnly, parentPath);
        }
        // Recognition results are searched only when the keyword's display width is at least 4;
        // shorter keywords search names alone.
        if (isSearchScope && TextHelper.getDisplayWidth(keyword) >= 4) {
            // Recognition rows come from v_search_recognition_result, with show_priority 1 and
            // operator_id as content_operator.
            localIdentifyResult = buildSelectSql(keyword, "v_search_recognition_result",
                    "recognition_result",
                    getFileColumns() + ", 1 as show_priority, null as term_operator, operator_id as content_operator",
                    categoryArray, isFileOnly, parentPath);
        }
        // Term searches repeat the same two arms but put each term's source in term_operator.
        if (terms != null && terms.size() > 0) {
            if (isSearchLocal) {
                termNameSelect = buildTermSelectSql(terms, "cachefilelist", "file_name",
                        getFileColumns() + ", 0 as show_priority, source as term_operator, null as content_operator",
                        categoryArray, isFileOnly,
                        parentPath);
            }
            if (isSearchScope && TextHelper.getDisplayWidth(keyword) >= 4) {
                termIdentifyResult = buildTermSelectSql(terms, "v_search_recognition_result",
                        "recognition_result",
                        getFileColumns()
                                + ", 1 as show_priority, source as term_operator, operator_id as content_operator",
                        categoryArray, isFileOnly,
                        parentPath);
            }
        }

        // The arms are joined in a fixed order: name, term name, recognition, term recognition.
        // UNION ALL keeps duplicate rows when a file matches in more than one arm.
        StringBuilder sql = new StringBuilder();
        if (localNameSelect != null) {
            sql.append(localNameSelect);
        }
        if (termNameSelect != null) {
            if (sql.length() > 0) {
                sql.append(" UNION ALL ");
                sql.append(termNameSelect);
            } else {
                sql.append(termNameSelect);
            }
        }
        if (localIdentifyResult != null) {
            if (sql.length() > 0) {
                sql.append(" UNION ALL ");
                sql.append(localIdentifyResult);
            } else {
                sql.append(localIdentifyResult);
            }
        }
        if (termIdentifyResult != null) {
            if (sql.length() > 0) {
                sql.append(" UNION ALL ");
                sql.append(termIdentifyResult);
            } else {
                sql.append(termIdentifyResult);
            }
        }

        // The union is wrapped as a derived table, so the provider receives one SELECT *
        // statement.
        sql.insert(0, "SELECT * FROM (").append(")");
        return sql.toString();
    }

    /**
     * Same as searchFiles but on the cloud search URI, with SQL that also includes the
     * search_result table.
     */
    public Cursor searchFilesUnion(String keyword, ArrayList<SearchTerm> terms, int[] categoryArray,
                                   boolean isFileOnly, String parentPath, int searchScope) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }

        Uri uri = CloudFileContract.Search.getCloudSearchUri(mBduss);
        KernelLog.DebugLog.debug(TAG, "uri = " + uri.toString());

        String sql = buildSearchUnionSql(keyword, terms, categoryArray, isFileOnly, parentPath, searchScope);
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(uri, null, sql, null, null);
        return cursor;
    }

    public int updateSearchFilesUnion(String keyword, ArrayList<SearchTerm> terms, int[] categoryArray,
                                      boolean isFileOnly, String parentPath, int searchScope) {
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword gives -1 and no provider call, as in updateSearchFiles.
            return -1;
        }

        Uri uri = CloudFileContract.Search.getCloudSearchUri(mBduss);
        KernelLog.DebugLog.debug(TAG, "uri = " + uri.toString());

        String sql = buildSearchUnionSql(keyword, terms, categoryArray, isFileOnly, parentPath, searchScope);
        // The provider runs the union through update and returns a count; searchCloudFiles depends
        // on this method.
        int count = BaseApplication.getInstance().getContentResolver().update(uri, null, sql, null);
        return count;
    }

    private String buildSearchUnionSql(String keyword, ArrayList<SearchTerm> terms, int[] categoryArray,
                                       boolean isFileOnly, String parentPath, int searchScope) {

        // Same scope rule as buildSearchSql: 0 gives names only, 1 gives recognition only,
        // anything else gives both.
        boolean isSearchLocal = (searchScope != 1);
        boolean isSearchScope = (searchScope != 0);

        StringBuilder serverNameSelect = null;
        StringBuilder localNameSelect = null;
        StringBuilder serverIdentifyResult = null;
        StringBuilder termNameSelect = null;
        StringBuilder termIdentifyResult = null;

        if (isSearchLocal) {
            // search_result rows from the server and cachefilelist rows from the local cache are
            // both name-matched, with identical columns so they can be unioned.
            serverNameSelect = buildSelectSql(keyword, "search_result", "file_name",
                    getFileColumns() + ", 0 as show_priority, null as term_operator, null as content_operator",
                    categoryArray, isFileOnly, parentPath);
            localNameSelect = buildSelectSql(keyword, "cachefilelist", "file_name",
                    getFileColumns() + ", 0 as show_priority, null as term_operator, null as content_operator",
                    categoryArray, isFileOnly, parentPath);
        }
        // As in buildSearchSql, recognition arms need a keyword display width of at least 4.
        if (isSearchScope && TextHelper.getDisplayWidth(keyword) >= 4) {
            serverIdentifyResult = buildSelectSql(keyword, "v_search_recognition_result",
                    "recognition_result",
                    getFileColumns() + ", 1 as show_priority, null as term_operator, operator_id as content_operator",
                    categoryArray, isFileOnly, parentPath);
        }
        if (terms != null && terms.size() > 0) {
            if (isSearchLocal) {
                termNameSelect = buildTermSelectSql(terms, "cachefilelist",
                        "file_name",
                        getFileColumns() + ", 0 as show_priority, source as term_operator, null as content_operator",
                        categoryArray, isFileOnly,
                        parentPath);
            }
            if (isSearchScope && TextHelper.getDisplayWidth(keyword) >= 4) {
                termIdentifyResult = buildTermSelectSql(terms, "v_search_recognition_result",
                        "recognition_result",
                        getFileColumns()
                                + ", 1 as show_priority, source as term_operator, operator_id as content_operator",
                        categoryArray, isFileOnly,
                        parentPath);
            }
        }

        // Join order is server names, local names, term names, recognition, term recognition;
        // every arm keeps its duplicates under UNION ALL.
        StringBuilder sql = new StringBuilder();
        if (serverNameSelect != null) {
            sql.append(serverNameSelect);
        }
        if (localNameSelect != null) {
            if (sql.length() > 0) {
                sql.append(" UNION ALL ");
                sql.append(localNameSelect);
            } else {
                sql.append(localNameSelect);
            }
        }
        if (termNameSelect != null) {
            if (sql.length() > 0) {
                sql.append(" UNION ALL ");
                sql.append(termNameSelect);
            } else {
                sql.append(termNameSelect);
            }
        }
        if (serverIdentifyResult != null) {
            if (sql.length() > 0) {
                sql.append(" UNION ALL ");
                sql.append(serverIdentifyResult);
            } else {
                sql.append(serverIdentifyResult);
            }
        }

        if (termIdentifyResult != null) {
            if (sql.length() > 0) {
                sql.append(" UNION ALL ");
                sql.append(termIdentifyResult);
            } else {
                sql.append(termIdentifyResult);
            }
        }

        // Wrapped as a derived table so the provider receives a single SELECT statement.
        sql.insert(0, "SELECT  * FROM (").append(")");
        return sql.toString();
    }

    /**
     * Each arm is wrapped in its own derived table because SQLite allows ORDER BY and LIMIT only
     * at the end of a compound select. The wrapper keeps each arm to the first 1000 rows by
     * ascending server_mtime.
     */
    private StringBuilder buildSelectSql(String keyword, String tableName, String column,
                                         String selection, int[] categoryArray, boolean isFileOnly, String parentPath) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("SELECT * ")
                .append(" FROM ").append("(SELECT ").append(selection)
                .append(" FROM ").append(tableName)
                .append(" WHERE ").append(buildSearchWhere(keyword, column, categoryArray, isFileOnly, parentPath))
                .append(" ORDER BY ").append("server_mtime")
                .append(" LIMIT 1000)");

        return sqlBuilder;
    }

    private StringBuilder buildTermSelectSql(ArrayList<SearchTerm> terms, String tableName, String column,
                                             String selection, int[] categoryArray, boolean isFileOnly, String parentPath) {
        // Returns null when there are no terms, and buildSearchSql and buildSearchUnionSql skip a
        // null arm.
        if (terms == null || terms.size() == 0) {
            return null;
        }

        StringBuilder sqlBuilder = new StringBuilder();
        // Groups the per-term matches by server_path, so each file appears once. ct counts how
        // many term rows matched it and ranks first, with weight breaking ties. For example, a
        // file matching two terms ranks above one matching a single term.
        sqlBuilder.append("SELECT ").append(selection)
                .append(" FROM ").append("(")
                .append("SELECT ")
                .append("source, weight, keyword, COUNT(file_name) as ct, ")
                .append("* ")
                .append("FROM (")
                .append(buildTermUnionSql(terms, tableName, column, categoryArray, isFileOnly, parentPath))
                .append(") as tmp ")
                .append("GROUP BY ").append("server_path")
                .append(" ORDER BY ").append("ct DESC , weight DESC")
                .append(" LIMIT 1000")
                .append(")");

        return sqlBuilder;
    }

    /**
     * Builds one SELECT per term, adding its weight, escaped term and source as literal columns,
     * and joins them with UNION ALL, with no separator after the last term.
     */
    private String buildTermUnionSql(ArrayList<SearchTerm> terms, String tableName, String column,
                                               int[] categoryArray, boolean isFileOnly, String parentPath) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < terms.size(); i++) {
            SearchTerm term = terms.get(i);

            sb.append("SELECT *, ");
            // The weight is written as a bare number, and the keyword is quoted after single
            // quotes are doubled.
            sb.append(term.getWeight()).append(" as weight, ");
            sb.append("'").append(escapeSqlString(term.getTerm())).append("' as keyword, ");
            sb.append("'").append(term.getSource()).append("' as source ");
            sb.append(" FROM ");
            sb.append(tableName);
            sb.append(" WHERE ");
            // A plain substring match; the filter clause that follows starts with " AND", so it
            // can be appended right after the LIKE.
            sb.append(column).append(" like '%").append(escapeSqlString(term.getTerm())).append("%'");
            sb.append(buildFilterClause(categoryArray, isFileOnly, parentPath));
            if (i < terms.size() - 1) {
                sb.append(" UNION ALL ");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the WHERE text for one arm: a substring match on likeColumn, then optional category,
     * folder and parent filters. For example, "a'b" with categories {1, 3} and files only gives
     * "file_name like '%a''b%' AND ( file_category = 1 OR  file_category = 3) AND isdir = 0".
     */
    public String buildSearchWhere(String keyword, String likeColumn, int[] categoryArray, boolean isFileOnly,
                                    String parentPath) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }

        StringBuilder selection = new StringBuilder();

        // 文件名或文件夹
        selection.append(likeColumn + " like '%")
                .append(escapeSqlString(keyword))
                .append("%'");

        // 文件分类
        if (categoryArray != null && categoryArray.length > 0) {
            // Only positive categories are added, ORed together; zero or negative entries are
            // skipped, and if none are left no category filter is added.
            StringBuilder categorySelection = new StringBuilder();
            for (int i = 0; i < categoryArray.length; i++) {
                if (categoryArray[i] > 0) {
                    if (categorySelection.length() > 0) {
                        categorySelection.append(" OR ");
                    }
                    categorySelection.append(" ").append(
                            "file_category").append(" = ")
                            .append(categoryArray[i]);
                }
            }
            if (!TextUtils.isEmpty(categorySelection)) {
                selection.append(" AND (");
                selection.append(categorySelection);
                selection.append(")");
            }
        }

        // isFileOnly excludes folders. Otherwise, a category array of exactly {0} restricts the
        // match to folders, because 0 adds no category filter of its own.
        if (isFileOnly) {
            if (selection.length() > 0) {
                selection.append(" AND isdir = 0");
            } else {
                selection.append("isdir = 0");
            }
        } else {
            if (categoryArray != null
                    && categoryArray.length == 1
                    && categoryArray[0] == 0) {
                if (selection.length() > 0) {
                    selection.append(" AND isdir = 1");
                } else {
                    selection.append("isdir = 1");
                }
            }
        }

        // The parent filter is a substring match, so "/a" also matches rows whose parent_path
        // contains "/ab" or "/x/a".
        if (!TextUtils.isEmpty(parentPath)) {
            if (selection.length() > 0) {
                selection.append(" AND parent_path like '%" + escapeSqlString(parentPath) + "%'");
            } else {
                selection.append("parent_path like '%" + escapeSqlString(parentPath) + "%'");
            }
        }

        return selection.toString();
    }

    /**
     * Same filters as buildSearchWhere without the keyword match. Every part begins with " AND ",
     * and an empty string is returned when there is nothing to filter.
     */
    private String buildFilterClause(int[] categoryArray, boolean isFileOnly, String parentPath) {
        StringBuilder selection = new StringBuilder();

        // 文件分类
        if (categoryArray != null && categoryArray.length > 0) {
            StringBuilder categorySelection = new StringBuilder();
            for (int i = 0; i < categoryArray.length; i++) {
                if (categoryArray[i] > 0) {
                    if (categorySelection.length() > 0) {
                        categorySelection.append(" OR ");
                    }
                    categorySelection.append(" ").append(
                            "file_category").append(" = ")
                            .append(categoryArray[i]);
                }
            }
            if (!TextUtils.isEmpty(categorySelection)) {
                selection.append(" AND (");
                selection.append(categorySelection);
                selection.append(")");
            }
        }

        if (isFileOnly) {
            selection.append(" AND isdir = 0");
        } else {
            if (categoryArray != null
                    && categoryArray.length == 1
                    && categoryArray[0] == 0) {
                selection.append(" AND isdir = 1");
            }
        }

        if (!TextUtils.isEmpty(parentPath)) {
            selection.append(" AND parent_path like '%" + escapeSqlString(parentPath) + "%'");
        }

        return selection.toString();
    }

    /**
     * 转义SQL字符串字面量中的单引号，null原样返回
     */
    private String escapeSqlString(Object value) {
        // For example, it's becomes it''s, so the value can sit inside a single-quoted SQL
        // literal.
        return value == null ? null : value.toString().replace("'", "''");
    }

    /**
     * The args go in as selection arguments with a null selection, so the provider behind the term
     * search URI decides how to use them.
     */
    public Cursor queryTermFiles(String[] args) {
        Uri uri = CloudFileContract.Search.getTermSearchUri(mBduss);
        KernelLog.DebugLog.debug("Search-Module", "queryTermFile uri = " + uri.toString());
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(uri, null, null, args, null);
        return cursor;
    }

    /**
     * 查询所有文件
     * @return 文件列表Cursor
     */
    public Cursor queryAllFiles() {
        Uri uri = CloudFileContract.Files.getFilesUri(mBduss);
        KernelLog.DebugLog.debug(TAG, "uri = " + uri.toString());
        // Lists every file row matched by FILE_SELECTION, ordered by the contract's mtime sort
        // order; the caller must close the cursor.
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                uri,
                CloudFileContract.Query.PROJECTION,
                buildFileSelection(),
                null,
                CloudFileContract.Files.MTIME_SORT_ORDER);
        KernelLog.DebugLog.debug(TAG, "cursor.getCount() = " + cursor.getCount());
        return cursor;
    }

    /**
     * 设置某个云端文件的收藏标志
     * @param context 上下文
     * @param fsId fsId
     * @param collection true:设置收藏 false:取消收藏
     */
    public void setFileCollection(Context context, long fsId, boolean collection) {
        // Wraps the single fsid in a list and reuses the multi-row update.
        ArrayList<Long> fsIds = new ArrayList<Long>();
        fsIds.add(fsId);
        setFileCollections(context, fsIds, collection);

    }

    /**
     * 设置某些文件的收藏标志
     *
     * @param context    上下文
     * @param fsIds      收藏的fsId
     * @param collection true:收藏 false:非收藏
     */
    public void setFileCollections(Context context, ArrayList<Long> fsIds, boolean collection) {
        KernelLog.DebugLog.debug(TAG, "updateFileCollection values.size()  = " + fsIds.size()
                + " collection = " + collection);
        ContentValues values = new ContentValues();
        // The boolean becomes 1 or 0, the same values getCollectionState reads back.
        values.put("file_is_collection", collection ? 1 : 0);
        // server_mtime is also overwritten with TimeUtils.getTime() / 1000, so a collection change
        // moves the row in lists sorted by server_mtime.
        values.put("server_mtime", TimeUtils.getTime() / 1000);

        // The fsids are joined straight into an IN clause. For example, [3, 4] gives "fid IN
        // (3,4)". The updated-row count is only logged.
        int index = context.getContentResolver().update(
                CloudFileContract.Files.getFilesUri(mBduss),
                values,
                "fid" + " IN ("
                        + TextUtils
                        .join(",", fsIds)
                        + ")", null);
        KernelLog.DebugLog.debug(TAG, "index= " + index);
    }

    /**
     * 通过路径查询文件信息
     * @param context 上下文
     * @param path 路径
     * @return Cursor
     */
    public Cursor queryFileByServerPath(Context context, String path) {
        // An empty path returns null without a query.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // An exact, case-sensitive match bound as an argument, unlike the COLLATE NOCASE
        // selections used for rename and move.
        StringBuilder builder = new StringBuilder();
        builder.append("server_path").append("=?");

        Uri uri = CloudFileContract.Files.getFilesUri(mBduss);
        String[] projection = {
                "fid",
                "server_path",
                "file_category",
        };

        return context.getContentResolver().query(uri, projection, builder.toString(),
                new String[]{path}, null);
    }

    /**
     * 删除fsid列表对应的图片文件内容
     * @param fsIds fsid列表
     */
    public boolean deleteImagesByFsIds(Context context, List<Long> fsIds) {
        // The image table uses fs_id rather than fid. For example, [3, 4] gives "fs_id IN (3,4)".
        // The result is true only if at least one row was deleted.
        String values = "(" + TextUtils.join(",", fsIds) + ")";
        int count = context.getContentResolver().delete(
                BaseCloudImageContract.CloudMedia.buildCloudMediaUri(mBduss),
                "fs_id IN " + values,
                null);
        return count > 0;
    }

    /**
     * 删除路径列表对应的图片文件内容
     */
    public boolean deleteImagesByPaths(Context context, List<String> pathList) {
        // Deletes media rows by exact server_path and returns true only when something was
        // removed; updatePathInImageTable uses it for files renamed to non-media names.
        String selection = buildInClause(pathList);
        int count = context.getContentResolver().delete(
                BaseCloudImageContract.CloudMedia.buildCloudMediaUri(mBduss),
                selection,
                null);
        return count > 0;
    }

    /**
     * 删除指定路径列表对应的文件
     *
     * @param context  上下文
     * @param pathList 路径列表
     * @return 是否删除成功
     */
    public boolean deleteImageFilesByPaths(Context context, List<String> pathList) {
        // Same path selection as deleteImagesByPaths, but on the cloud media search URI.
        String selection = buildInClause(pathList);
        int count = context.getContentResolver().delete(
                BaseCloudImageContract.CloudMedia.buildSearchUri(mBduss),
                selection,
                null);
        return count > 0;
    }

    /**
     * 根据路径获取分类
     *
     * @param context    上下文
     * @param serverPath 路径
     * @return 分类
     */
    public int getCategoryByPath(Context context, String serverPath) {
        // Reads file_property for the path and converts it with getCategoryFromFlags; the result
        // is -1 when the cursor is null or has no row.
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.Files.getServerPathUri(serverPath, mBduss),
                new String[]{"file_property"}, null, null, null);
        int type = -1;
        if (cursor != null) {
            // moveToNext on a fresh cursor moves to its first row, so this reads the first match.
            if (cursor.moveToNext()) {
                type = CloudFileContract.getCategoryFromFlags(cursor
                        .getInt(0));
            }
            cursor.close();
        }
        KernelLog.DebugLog.debug(TAG, "type= " + type);
        return type;
    }

    /**
     * 通过fsid获取文件分类属性值
     *
     * @param context 上下文
     * @param fsId    文件id
     * @return 分类
     */
    public int getFilePropertyByFsId(Context context, long fsId) {
        // Despite returning a value derived from file_property, the result is getCategoryFromFlags
        // of it, not the raw property. The fsid URI carries no account key.
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.Files.getFsidFilesUri(String.valueOf(fsId)),
                new String[]{"file_property"}, null, null, null);
        int type = -1;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                type = CloudFileContract.getCategoryFromFlags(cursor
                        .getInt(0));
            }
            cursor.close();
        }
        KernelLog.DebugLog.debug(TAG, "type= " + type);
        return type;
    }

    /**
     * 追加路径的type
     *
     * @param context    上下文
     * @param serverPath 路径
     * @param type       type
     */
    public void addFileProperty(Context context, String serverPath, int type) {
        KernelLog.DebugLog.debug(TAG, "type= " + type);
        KernelLog.DebugLog.debug(TAG, "serverPath= " + serverPath);
        // Read-modify-write: the stored property is combined with the new type, then written back.
        // A null cursor returns without updating anything.
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.Files.getServerPathUri(serverPath, mBduss),
                new String[]{"file_property"}, null, null, null);
        if (cursor == null) {
            return;
        }

        if (cursor.moveToNext()) {
            // Without a row, the type is written unchanged, and the update below then matches no
            // rows unless one has appeared in the meantime.
            type = CloudFileContract.combineFlags(cursor.getInt(0), type);
        }
        cursor.close();

        KernelLog.DebugLog.debug(TAG, "type= " + type);

        ContentValues values = new ContentValues();
        values.put("file_property", type);
        // The write matches server_path case-insensitively, while the read above went through the
        // server-path URI.
        int index = context.getContentResolver().update(
                CloudFileContract.Files.getFilesUri(mBduss),
                values, "server_path=? COLLATE NOCASE",
                new String[]{serverPath});
        KernelLog.DebugLog.debug(TAG, "index= " + index);
    }

    /**
     * 通过fsid追加文件分类属性值
     *
     * @param context 上下文
     * @param fsId    文件id
     * @param type    分类
     */
    public int addFilePropertyByFsId(Context context, long fsId, int type) {
        KernelLog.DebugLog.debug(TAG, "type= " + type);
        KernelLog.DebugLog.debug(TAG, "fsid= " + fsId);
        // Reads file_property by fid in the account's files table, combines it with type through
        // combineFlags, and writes the result back.
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.Files.getFilesUri(mBduss),
                new String[]{"file_property"},
                "fid=?", new String[]{String.valueOf(fsId)}, null);
        if (cursor == null) {
            // A null cursor gives 0 without writing, the same value as an update that matched no
            // row.
            return 0;
        }

        if (cursor.moveToNext()) {
            type = CloudFileContract.combineFlags(cursor.getInt(0), type);
        }
        cursor.close();

        KernelLog.DebugLog.debug(TAG, "type= " + type);
        ContentValues values = new ContentValues();
        values.put("file_property", type);
        int index = context.getContentResolver().update(
                CloudFileContract.Files.getFilesUri(mBduss),
                values, "fid=?",
                new String[]{String.valueOf(fsId)});
        KernelLog.DebugLog.debug(TAG, "index= " + index);
        // Returns the number of rows whose property was updated.
        return index;
    }

    /**
     * 插入宝宝相册信息
     *
     * @param context            上下文
     * @param babyDirectoryAttr 文件夹熟悉
     */
    public Uri insertBabyDirectory(Context context, BabyDirectoryAttribute babyDirectoryAttr)
            throws RemoteException,
            OperationApplicationException {
        // Builds the row for the baby table from the attribute object; fid links it to the folder
        // whose property is updated below.
        ContentValues values = new ContentValues();
        values.put("fid", babyDirectoryAttr.fileId);
        values.put("m_time", babyDirectoryAttr.mTime);
        values.put("c_time", babyDirectoryAttr.cTime);
        values.put("baby_name", babyDirectoryAttr.babyName);
        values.put("baby_gender", babyDirectoryAttr.babyGender);
        values.put("baby_birthday", babyDirectoryAttr.babyBirthday);
        values.put("baby_relationship", babyDirectoryAttr.babyRelationShip);
        values.put("cover_image_fid", babyDirectoryAttr.coverImageFid);

        //修改属性值
        int type = getFilePropertyByFsId(context, babyDirectoryAttr.fileId);
        // The value from getFilePropertyByFsId is combined with 3 through combineFlags before
        // being written back as file_property.
        type = CloudFileContract.combineFlags(type, 3);

        // The property update and the baby-table insert run in one batch, property first; provider
        // exceptions propagate to the caller.
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation operation = ContentProviderOperation
                .newUpdate(CloudFileContract.Files.getFilesUri(mBduss))
                .withSelection("fid=?",
                        new String[]{String.valueOf(babyDirectoryAttr.fileId)})
                .withValue("file_property", type)
                .build();
        operationList.add(operation);

        operation = ContentProviderOperation
                .newInsert(CloudFileContract.BabyType.getBabyTypeUri(mBduss))
                .withValues(values)
                .build();
        operationList.add(operation);
        context.getContentResolver().applyBatch(
                CloudFileContract.AUTHORITY, operationList);
        KernelLog.DebugLog.debug(TAG, "values= " + values.toString());


        return null;
    }

    /**
     * 删除宝宝相册信息
     *
     * @param context 上下文
     * @param fileId  文件Id
     */
    public int deleteBabyDirectory(Context context, long fileId) {
        // Removes the baby-table row for the fid and returns the deleted count; the folder's
        // file_property is left as it is.
        int index = context.getContentResolver().delete(
                CloudFileContract.BabyType.getBabyTypeUri(mBduss),
                "fid=?",
                new String[]{String.valueOf(fileId)});
        KernelLog.DebugLog.debug(TAG, "index=" + index);
        return index;
    }

    /**
     * 插入旅游相册信息
     *
     * @param context            上下文
     * @param travelDirectoryAttr 文件夹熟悉
     */
    public Uri insertTravelDirectory(Context context, TravelDirectoryAttribute travelDirectoryAttr)
            throws RemoteException,
            OperationApplicationException {
        // Same pattern as insertBabyDirectory with fewer columns, combining the property with 2
        // and inserting into the travel table.
        ContentValues values = new ContentValues();
        values.put("fid", travelDirectoryAttr.fileId);
        values.put("m_time", travelDirectoryAttr.mTime);
        values.put("c_time", travelDirectoryAttr.cTime);
        values.put("cover_image_fid", travelDirectoryAttr.coverImageFid);

        //修改属性值
        int type = getFilePropertyByFsId(context, travelDirectoryAttr.fileId);
        type = CloudFileContract.combineFlags(type, 2);

        // Property update then insert, sent in one applyBatch call.
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation operation = ContentProviderOperation
                .newUpdate(CloudFileContract.Files.getFilesUri(mBduss))
                .withSelection("fid=?",
                        new String[]{String.valueOf(travelDirectoryAttr.fileId)})
                .withValue("file_property", type)
                .build();
        operationList.add(operation);

        operation = ContentProviderOperation
                .newInsert(CloudFileContract.TravelType.getTravelTypeUri(mBduss))
                .withValues(values)
                .build();
        operationList.add(operation);
        context.getContentResolver().applyBatch(
                CloudFileContract.AUTHORITY, operationList);
        KernelLog.DebugLog.debug(TAG, "values= " + values.toString());
        return null;
    }

    /**
     * 删除旅游相册相册信息
     *
     * @param context 上下文
     * @param fileId  文件Id
     */
    public int deleteTravelDirectory(Context context, long fileId) {
        // Deletes only from the travel table and returns the count; file_property is not changed
        // back.
        int index = context.getContentResolver().delete(
                CloudFileContract.TravelType.getTravelTypeUri(mBduss),
                "fid=?",
                new String[]{String.valueOf(fileId)});
        KernelLog.DebugLog.debug(TAG, "index=" + index);
        return index;
    }

    /**
     * 查找指定路径前缀下分类为3的文件个数
     * @param context 上下文
     * @param path 路径前缀
     * @return 文件个数
     */
    public int countFilesByPrefix(Context context, String path) {
        int count = 0;
        // escapeLikeWithSuffix builds the LIKE operand with a trailing %, so this counts
        // category-3 rows whose server_path starts with the given text.
        String where = "server_path LIKE "
                + SqlUtils.escapeLikeWithSuffix(path, "%")
                + " AND file_category=3";
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.Files.getFilesUri(AccountUtils.getInstance().getBduss()),
                new String[]{"COUNT(server_path)"},
                where,
                null,
                null);
        // The count is read from the single COUNT row and stays 0 when the cursor is null or
        // empty.
        if (null != cursor && cursor.moveToFirst()) {
            count = cursor.getInt(0);
            cursor.close();
            KernelLog.DebugLog.debug(TAG, "count:" + count);
        }
        return count;
    }

    /**
     * 查询特殊文件夹的个数，如相册，音乐等
     *
     * @return 特殊文件夹的个数
     */
    public int countSpecialFiles() {
        // An exact match on the listed property values, not a bit test, so a property of 10 is not
        // counted.
        String where = "file_property in (2, 3, 4, 5, 6, 7)";
        String projection = "COUNT(file_property)";
        int total = 0;

        // Uses the static application context and the current account rather than a passed context
        // and mBduss.
        Cursor cursor = BaseApplication.mContext.getContentResolver()
                .query(CloudFileContract.Files.getFilesUri(AccountUtils.getInstance().getBduss()),
                        new String[]{projection},
                        where, null, null);
        KernelLog.DebugLog.debug(TAG, "projection= " + projection);
        KernelLog.DebugLog.debug(TAG, "where= " + where);

        if (cursor != null) {
            KernelLog.DebugLog.debug(TAG, "count= " + cursor.getCount());
            KernelLog.DebugLog.debug(TAG, "column count= " + cursor.getColumnCount());

            if (cursor.moveToNext()) {
                total = cursor.getInt(0);
                KernelLog.DebugLog.debug(TAG, "count= " + total);
            }

            cursor.close();
        }

        return total;
    }

    /**
     * 查询指定文件夹下特殊文件的个数，特殊文件如相册，音乐等
     *
     * @return 特殊文件夹的个数
     */
    public int countFilesInFolders(Context context, ArrayList<String> paths) {
        // Counts folders with one of the listed property values that either are one of the given
        // paths or lie below them, by ORing an IN clause with prefix matches.
        String like = null, builder = null;
        boolean isEmpty = CollectionUtils2.isEmpty(paths);
        if (!isEmpty) {
            like = buildInClause(paths);
            KernelLog.DebugLog.debug(TAG, like);
        }

        if (!isEmpty) {
            final StringBuilder likeBuilder = new StringBuilder();
            for (int i = 0, size = paths.size(); i < size; ++i) {
                String path = paths.get(i);
                // A separator is added before the LIKE so "/a" matches "/a/x" but not "/ab". For
                // example, ["/a"] gives "server_path IN('/a') OR server_path LIKE" followed by the
                // escaped "/a/%".
                if (!path.endsWith("/")) {
                    path += PathUtils.FileUtils2.SEPARATOR;
                }

                likeBuilder.append("server_path")
                        .append(" LIKE ")
                        .append(SqlUtils.escapeLikeWithSuffix(path, "%"));
                if (i < size - 1) {
                    likeBuilder.append(" OR ");
                }
            }

            builder = likeBuilder.toString();
            KernelLog.DebugLog.debug(TAG, builder);
        }


        // Both parts are joined into one parenthesized OR group, so the property and isdir filters
        // apply to each alternative.
        String where = "file_property in (2, 3, 4, 5, 6, 7)" + " AND isdir=1 AND (" + like + " OR " + builder + ")";
        String projection = "COUNT(file_property)";
        int total = 0;

        Cursor cursor = context.getContentResolver()
                .query(CloudFileContract.Files.getFilesUri(AccountUtils.getInstance().getBduss()),
                        new String[]{projection},
                        where, null, null);

        if (cursor != null) {
            KernelLog.DebugLog.debug(TAG, "count= " + cursor.getCount());
            KernelLog.DebugLog.debug(TAG, "column count= " + cursor.getColumnCount());

            // COUNT returns one row; total stays 0 if the cursor is null or empty.
            if (cursor.moveToNext()) {
                total = cursor.getInt(0);
                KernelLog.DebugLog.debug(TAG, "count= " + total);
            }

            cursor.close();
        }

        return total;
    }

    /**
     * 查询文件夹里分类不为1和3的非目录文件个数
     *
     * @param context    上下文
     * @param fromPath   源目录
     * @return 文件个数
     */
    public int countFilesInDirectory(Context context, String fromPath) {
        // An empty path returns 0 without a query.
        if (TextUtils.isEmpty(fromPath)) {
            return 0;
        }

        // Adding the separator means the LIKE matches parent paths that start with the folder path
        // plus a separator.
        if (!fromPath.endsWith(File.separator)) {
            fromPath += File.separator;
        }

        int count = 0;
        Cursor cursor = null;
        try {
            // Counts non-folder rows outside categories 1 and 3; only two columns are fetched,
            // because the count is the cursor's row count.
            String where = "parent_path LIKE "
                    + SqlUtils.escapeLikeWithSuffix(fromPath, "%")
                    + " AND file_category!=3 AND file_category!=1 AND isdir=0";
            cursor = context.getContentResolver().query(
                    CloudFileContract.Files.getFilesUri(AccountUtils.getInstance().getBduss()),
                    new String[]{"server_path",
                            "file_name"},
                    where,
                    null,
                    null);
            if (null != cursor && cursor.moveToFirst()) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            KernelLog.DebugLog.debug(TAG, "e:" + e.toString());
        } finally {
            CursorUtils.closeQuietly(cursor);
        }

        KernelLog.DebugLog.debug(TAG, "count:" + count);
        return count;
    }

    /**
     * 查询文件夹里分类为1或3的文件个数
     *
     * @param context    上下文
     * @param fromPath   源目录
     * @return 文件个数
     */
    public int countImagesOrVideosInDirectory(Context context, String fromPath) {
        // Same path handling as countFilesInDirectory, counting rows with category 1 or 3.
        if (TextUtils.isEmpty(fromPath)) {
            return 0;
        }

        if (!fromPath.endsWith(File.separator)) {
            fromPath += File.separator;
        }

        int count = 0;
        Cursor cursor = null;
        try {
            // No isdir filter is applied, so any row in those categories under the prefix is
            // counted.
            String where = "parent_path LIKE "
                    + SqlUtils.escapeLikeWithSuffix(fromPath, "%")
                    + " AND ( file_category=3 OR file_category=1) ";
            cursor = context.getContentResolver().query(
                    CloudFileContract.Files.getFilesUri(AccountUtils.getInstance().getBduss()),
                    new String[]{"server_path",
                            "file_name"},
                    where,
                    null,
                    null);
            if (null != cursor && cursor.moveToFirst()) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            KernelLog.DebugLog.debug(TAG, "e:" + e.toString());
        } finally {
            CursorUtils.closeQuietly(cursor);
        }

        KernelLog.DebugLog.debug(TAG, "getFileNumImageOrVideo count:" + count);
        return count;
    }

    /**
     * 通过路径获取对应的云端文件
     *
     * @param context 上下文
     * @param path 分述路径
     * @return 对应的CloudFile信息
     */
    public CloudFile queryFile(Context context, String path) {
        // Uses the current account from AccountUtils. Exceptions are logged and give null, the
        // same result as a missing row.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(CloudFileContract.Files.getServerPathUri(path, AccountUtils.getInstance().getBduss()),
                            CloudFileContract.Query.PROJECTION, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return new CloudFile().createFormCursor(cursor);
            }
        } catch (Exception e) {
            KernelLog.DebugLog.error(TAG, e.getMessage(), e);
        } finally {
            CursorUtils.closeQuietly(cursor);
        }

        return null;
    }

    /**
     * 插入智能识别结果列表
     * @param context 上下文
     * @param recognitionList 识别结果列表
     */
    public void insertRecognitions(Context context, List<SearchRecognition> recognitionList) {
        // All rows go to the account's recognition URI; the bulk probe decides between one
        // bulkInsert and a batch of operations.
        Uri uri = CloudFileContract.Search.getRecognitionUri(mBduss);

        if (canBulkInsert(context, uri)) {
            ContentValues[] valuesArray = new ContentValues[recognitionList.size()];

            int index = 0;
            for (int i = 0; i < recognitionList.size(); i++) {
                SearchRecognition ret = recognitionList.get(i);
                // Entries that are null, have a negative fsid or operator, or have empty
                // recognition text are skipped in both branches.
                if (ret == null || ret.getFsId() < 0 || ret.getOperator() < 0 ||
                        TextUtils.isEmpty(ret.getRecognitions())) {
                    continue;
                }

                ContentValues values = new ContentValues();
                values.put("fid", String.valueOf(ret.getFsId()));
                values.put("operator_id", ret.getOperator());
                values.put("recognition_result", ret.getRecognitions());

                valuesArray[index] = values;
                index++;
            }

            // Cuts the array to the filled rows. For example, 4 results with 1 skipped gives an
            // array of 3.
            valuesArray = Arrays.copyOf(valuesArray, index);
            context.getContentResolver().bulkInsert(uri, valuesArray);
        } else {
            // The fallback passes the whole list; insertRecognitionsBatch applies the same skip
            // rule, and its boolean result is dropped.
            insertRecognitionsBatch(context, recognitionList.toArray(new SearchRecognition[recognitionList.size()]));
        }
    }

    /**
     * 插入智能识别结果列表
     *
     * @param context     上下文
     * @param retSearches 智能识别结果列表
     */
    public boolean insertRecognitionsBatch(Context context, SearchRecognition[] retSearches) {
        // Builds one insert per valid result and applies them as one batch; false means there was
        // nothing valid or the batch failed.
        ArrayList<ContentProviderOperation> contentProviderOperations =
                new ArrayList<ContentProviderOperation>(retSearches.length);
        for (SearchRecognition ret : retSearches) {
            if (ret == null || ret.getFsId() < 0 || ret.getOperator() < 0 || TextUtils.isEmpty(ret.getRecognitions())) {
                continue;
            }

            contentProviderOperations.add(
                    buildRecognitionInsert(String.valueOf(ret.getFsId()), ret.getOperator(), ret.getRecognitions()));
        }
        try {
            return applyOperations(context, contentProviderOperations);
        } catch (JSONException e) {
            KernelLog.DebugLog.error(TAG, "", e);
        }
        return false;
    }

    /**
     * 构造智能识别Operation
     * @param fsId 文件ID
     * @param operatorId 操作ID
     * @param results 识别结果
     * @return 智能识别Operation
     */
    public ContentProviderOperation buildRecognitionInsert(String fsId, int operatorId, String results) {
        // Writes the fsid as a string in fid, matching the form used by the bulk path of
        // insertRecognitions.
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(CloudFileContract.Search.getRecognitionUri(mBduss));
        builder.withValue("fid", fsId);
        builder.withValue("operator_id", operatorId);
        builder.withValue("recognition_result", results);
        builder.withYieldAllowed(true);
        return builder.build();
    }

    /**
     * 构造智能识别结果删除Operation
     *
     * @param list 智能识别删除列表
     * @return 智能识别删除Operation
     */
    public ContentProviderOperation buildRecognitionDelete(ArrayList<SearchRecognition> list) {

        StringBuilder sb = new StringBuilder();
        // An empty or null list, or one whose items are all skipped, gives null rather than an
        // operation, so callers must check before adding the result to a batch.
        if (CollectionUtils2.isEmpty(list)) {
            return null;
        }
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newDelete(CloudFileContract.Search.getRecognitionUri(mBduss));
        // Builds an OR of pairs; since AND binds tighter than OR in SQL, each pair stays grouped.
        // For example, (10, 2), (11, -1), (12, 4) give "fid = 10 and operator_id = 2 or fid = 12
        // and operator_id = 4".
        for (int i = 0; i < list.size(); i++) {
            long fsId = list.get(i).getFsId();
            int operate = list.get(i).getOperator();
            if (fsId < 0 || operate < 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" or ");
            }
            sb.append("fid");
            sb.append(" = ");
            sb.append(fsId);
            sb.append(" and ");
            sb.append("operator_id");
            sb.append(" = ");
            sb.append(operate);

        }
        if (sb.length() == 0) {
            return null;
        }
        // The numbers are already in the text, so an empty argument array is passed.
        return builder.withSelection(sb.toString(), new String[0])
                .build();
    }

    /**
     * 插入智能识别操作列表
     *
     * @param context    上下文
     * @param operators  智能识别操作列表
     * @param needRemove 是否是否需要删除老数据
     */
    public boolean insertOperators(Context context, List<SearchRecognitionOperator> operators, boolean needRemove) {
        // A null or empty list returns false before any provider call, even when needRemove is
        // set.
        if (CollectionUtils2.isEmpty(operators)) {
            return false;
        }

        ArrayList<ContentProviderOperation> contentProviderOperations =
                new ArrayList<ContentProviderOperation>(operators.size());
        if (needRemove) {
            // The delete goes first so old operators are removed before the new ones are inserted
            // within the same batch.
            contentProviderOperations.add(0, buildOperatorDelete());
        }

        for (SearchRecognitionOperator operator : operators) {
            // Null entries and negative operator ids are skipped. If all are skipped, the batch
            // holds only the delete when needRemove is true, or nothing otherwise.
            if (operator == null || operator.getOperatorId() < 0) {
                continue;
            }
            contentProviderOperations.add(buildOperatorInsert(operator.getOperatorId(), operator.getWeight(),
                    operator.getDescription(), operator.isEnable()));
        }
        try {
            return applyOperations(context, contentProviderOperations);
        } catch (JSONException e) {
            KernelLog.DebugLog.error(TAG, "", e);
        }
        return false;
    }

    /**
     * 构造一个智能识别操作
     *
     * @param operatorId  操作ID
     * @param weight      权重
     * @param description 描述
     * @param isEnable    是否有效
     * @return 智能识别Operation记录
     */
    public ContentProviderOperation buildOperatorInsert(int operatorId, int weight, String description, int isEnable) {
        // One row per operator in the account's operator table; isEnable is stored as the given
        // int.
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(CloudFileContract.Search.getOperatorUri(mBduss));
        builder.withValue("operator_id", operatorId);
        builder.withValue("weight", weight);
        builder.withValue("description", description);
        builder.withValue("is_enable", isEnable);
        builder.withYieldAllowed(true);
        return builder.build();
    }

    /**
     * 构造一个智能识别删除操作
     *
     * @return 智能识别删除Operation
     */
    public ContentProviderOperation buildOperatorDelete() {
        // No selection, so every operator row the provider maps to this URI is removed.
        return ContentProviderOperation
                .newDelete(CloudFileContract.Search.getOperatorUri(mBduss))
                .build();
    }

    /**
     * 查找文件的收藏状态
     *
     * @param context 上下文
     * @param fsId    文件ID
     * @return 1 表示已收藏
     * 0 表示未收藏
     */
    public int getCollectionState(Context context, long fsId) {

        // Reads file_is_collection through the fsid URI; a null cursor or missing row gives 0, the
        // same as not collected.
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.Files.getFsidFilesUri(String.valueOf(fsId)),
                new String[]{"file_is_collection"}, null, null,
                null);
        if (cursor == null) {
            return 0;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor
                        .getColumnIndex("file_is_collection"));
            }
            return 0;
        } finally {
            cursor.close();
        }

    }

    /**
     * 获取路径行是否是我的共享根目录标志
     */
    private int getShareRootFlag(int property) {
        // Tests only the lowest bit: property 5 gives 1 and property 4 gives 0.
        return (property & 1) != 1
                ? 0
                : 1;
    }

    /**
     * 依据表，判断路径行是否被收藏标志
     */
    private int getCollectionFlag(int property) {
        // Tests the bit of value 8: property 12 gives 1 and property 7 gives 0.
        return (property & 8) != 8
                ? 0
                : 1;
    }


    /**
     * 检测文件的属性值是否为1
     */
    public static boolean isPropertyOne(int property) {
        // Exact equality, not a bit test, so property 9 gives false even though its lowest bit is
        // set.
        return 1 == property;
    }

    /**
     * 检测文件的属性值是否为1
     */
    public boolean isPropertyOneInstance(int property) {
        // Same test as the static isPropertyOne, callable on an instance.
        return 1 == property;
    }

    /**
     * 检测文件的属性值是否为3
     */
    public boolean isPropertyThree(int property) {
        // Exact equality with 3; other values that share its bits give false.
        return 3 == property;
    }

    /**
     * 获取SearchResult/CloudFile的文件列
     * @return 文件列
     */
    private String getFileColumns() {
        // Every search arm selects this same list followed by three alias columns, so all UNION
        // ALL arms have the same number and order of columns.
        String searchColumns = "fid, state, isdir, file_size, server_ctime, server_mtime, client_ctime, "
                + "client_mtime, server_path, file_name, file_md5, file_property, parent_path, file_category, "
                + "is_my_shared_root_directory, file_is_collection, server_atime";
        return searchColumns;
    }

    /** Writes the files into the table at uri, as insertFiles does. */
    public boolean saveFiles(Context context, Uri uri, CloudFile[] cloudFiles) {
        // Returns insertFiles' result: false when no valid file was given or when the batch
        // failed.
        return insertFiles(context, uri, cloudFiles);
    }
}
