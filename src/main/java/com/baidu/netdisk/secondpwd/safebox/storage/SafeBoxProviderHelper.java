/*
 * Reads and writes the per-account safe box tables through a content provider, with mBduss from
 * the superclass choosing whose rows each URI targets. Single-row lookups and counts query a URI,
 * read the cursor and close it before returning. Changes are usually built as
 * ContentProviderOperation objects that callers collect and apply as a batch. Some methods apply
 * their own batch instead: addFiles and initUserInfo go through the inherited applyOperations,
 * while updateState, deleteFiles and clearSearchIndex call applyBatch directly. Single-file
 * inserts, directory inserts and search-table inserts share one builder that fills the file
 * columns.
 */
package com.baidu.netdisk.secondpwd.safebox.storage;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdProviderHelper;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * description: this helper is for safebox
 */
public class SafeBoxProviderHelper extends SecondPwdProviderHelper {
    public static final String TAG = "SafeBoxProviderHelper";
    /**
     * Shared projection for getCloudFile, countFiles and countDirectories; it is public, static
     * and not final, so a change made anywhere affects every later query using it.
     */
    public static String[] columns = new String[]{"_id", "fid", "state", "isdir", "file_size", "server_ctime", "server_mtime", "client_ctime", "client_mtime", "server_path", "file_name", "file_md5", "file_property", "parent_path", "file_category"};

    public SafeBoxProviderHelper(String bduss) {
        super(bduss);
    }

    /**
     * Returns the string in column 4 of the first user-info row for the account's current bduss.
     * It returns null when there is no cursor or no row, or when the query or the read throws; in
     * that case the exception message is logged.
     */
    public String getSafeBoxDir(Context context) {
        Cursor cursor = null;
        String bduss = null;
        try {
            // The account comes from AccountUtils at call time, not from mBduss.
            cursor = context.getContentResolver().query(SecondPwdContract.UserInfoTable.getUriForBduss(AccountUtils.getInstance().getBduss()), SecondPwdContract.UserInfoTable.Projection.PROJECTION, null, null, null);
            if (null == cursor) {
                return bduss;
            }
            if (cursor.moveToFirst()) {
                bduss = cursor.getString(4);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bduss;
    }

    /**
     * Returns the state column of the row whose server_path matches, or 0 when there is no cursor
     * or no row. The query runs outside the try, so an exception it throws reaches the caller;
     * only the read is guarded so that the cursor always closes.
     */
    public int getFileState(Context context, String serverPath) {
        Cursor cursor = context.getContentResolver().query(SafeBoxContract.FileUris.getServerPathUri(serverPath, mBduss), new String[]{"state"}, null, null, null);
        if (cursor == null) {
            DebugLog.d(TAG, "isOperatingState cursor is null");
            return 0;
        }
        try {
            if (!cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(cursor.getColumnIndex("state"));
        } finally {
            cursor.close();
        }
    }

    public void addFileList(Context context, List<CloudFile> cloudFile) {
        // Converts the list to an array and drops addFiles' boolean result.
        addFiles(context, cloudFile.toArray(new CloudFile[cloudFile.size()]));
    }

    /**
     * 批量添加文件
     */
    public boolean addFiles(Context context, CloudFile[] cloudFiles) {
        // Sized for one operation per file, but files with an empty path are skipped, so the batch
        // can be smaller than the input.
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>(cloudFiles.length);
        for (final CloudFile cloudFile : cloudFiles) {
            if (!TextUtils.isEmpty(cloudFile.path)) {
                // Passes update=false, so each insert goes to the plain files URI with no CONFLICT
                // parameter. The parent path is derived from the file's own path rather than read
                // from the CloudFile.
                operations.add(createInsertOperation(cloudFile.path, cloudFile.filename,
                        CloudFileContract.isDirectory(cloudFile.isDir), cloudFile.category,
                        cloudFile.property, String.valueOf(cloudFile.id), cloudFile.serverCTime,
                        cloudFile.serverMTime, cloudFile.localCTime, cloudFile.localMTime,
                        cloudFile.md5, cloudFile.size, FileUtils2.getParentPath(cloudFile.path),
                        false));
            }
        }

        // Only a JSONException from applyOperations is caught and turned into false; any other
        // exception reaches the caller.
        try {
            return applyOperations(context, operations);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return false;
    }

    /**
     * 创建文件插入操作，update为true时在uri上附加冲突处理参数
     */
    public ContentProviderOperation createInsertOperation(String serverPath, String fileName,
                                                          boolean isDir, int category, final int property, String fileId,
                                                          long serverCtime, long serverMtime, long clientCtime, long clientMtime,
                                                          String md5, long size, String parentPath, boolean update) {
        ContentProviderOperation.Builder builder;
        // When update is true, the files URI carries the query parameter CONFLICT=4 for the
        // provider to read; otherwise the plain files URI is used. Both branches then fill the
        // same columns.
        if (update) {
            Uri uri = SafeBoxContract.FileUris.getFilesUri(mBduss)
                    .buildUpon()
                    .appendQueryParameter("CONFLICT",
                            String.valueOf(4))
                    .build();
            builder = ContentProviderOperation.newInsert(uri);

        } else {
            builder = ContentProviderOperation.newInsert(SafeBoxContract.FileUris.getFilesUri(mBduss));
        }

        return buildInsertOperation(serverPath, fileName, isDir, category, property, fileId, serverCtime,
                serverMtime, clientCtime, clientMtime, md5, size, parentPath,
                builder);
    }

    /**
     * 创建插入操作操作
     *
     * @param fileId 文件的fsid
     */
    private ContentProviderOperation buildInsertOperation(String serverPath, String fileName,
                                                          boolean isDir, int category, final int property, String fileId,
                                                          long serverCtime, long serverMtime, long clientCtime, long clientMtime,
                                                          String md5, long size, String parentPath,
                                                          ContentProviderOperation.Builder builder) {
        // file_property is written from the property passed in.
        builder.withValue("server_path", serverPath)
                .withValue("parent_path", parentPath)
                .withValue("file_name", fileName)
                .withValue("isdir", isDir)
                .withValue("file_category", category)
                .withValue("file_property", property)
                .withValue("server_ctime", serverCtime)
                .withValue("server_mtime", serverMtime)
                .withValue("client_ctime", clientCtime)
                .withValue("client_mtime", clientMtime)

                .withValue("fid", fileId);

        // An empty or null md5 leaves file_md5 out of the values, so the insert does not write
        // that column; createDirectoryOperation relies on this by passing null.
        if (!TextUtils.isEmpty(md5)) {
            builder.withValue("file_md5", md5);
        }

        // A negative size leaves file_size unset. For example, createDirectoryOperation passes -1,
        // so a folder row gets no file_size value, while a 0-byte file still records 0.
        if (size >= 0) {
            builder.withValue("file_size", size);
        }

        // Yield is allowed after each insert so that a long batch of inserts can let the
        // provider's transaction yield between operations.
        return builder.withYieldAllowed(true).build();
    }

    /**
     * 删除某个目录下所有向子文件
     *
     * @param path 父级目录
     */
    public ContentProviderOperation createDeleteDirectoryOperation(String path)
            throws RemoteException, OperationApplicationException {
        // No selection is given, so the URI built from path and mBduss alone decides which rows
        // are deleted. Yield is not allowed at this step.
        return ContentProviderOperation.newDelete(SafeBoxContract.FileUris.getDirectoryFilesUri(path, mBduss))
                .withYieldAllowed(false).build();
    }

    /**
     * 删除目录文件通知
     */
    public ContentProviderOperation createDeleteNotifyOperation(String path)
            throws RemoteException, OperationApplicationException {
        // Like the directory delete, this has no selection; the notify URI alone decides what the
        // provider does.
        return ContentProviderOperation.newDelete(SafeBoxContract.FileUris.buildDirectoryFilesNotifyUri(path, mBduss))
                .withYieldAllowed(false).build();
    }

    /**
     * 判断指定的目录是否已经存在
     */
    public boolean isDirectoryExist(Context context, String path) {
        // Only _id is fetched, because existence is decided by whether any row comes back.
        Cursor cursor = context.getContentResolver().query(SafeBoxContract.FileUris.getServerPathUri(path, mBduss),
                new String[]{"_id"}, null, null, null);
        if (cursor == null) {
            DebugLog.d(TAG, "isDirectoryExist cursor is null");
            return false;
        }
        try {
            // moveToFirst is true when there is at least one row, so any path match counts,
            // whether the row is a file or a folder.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * 将文件设置成操作状态
     */
    public void setOperating(Context context, List<String> serverPathList) throws RemoteException, OperationApplicationException {
        // State 1 marks the rows as operating, and clearOperating writes 0 back. Both go through
        // the same single-update batch.
        updateState(context, serverPathList, 1);
    }

    /**
     * Builds one update on the files URI that sets state on every row whose server_path is in the
     * list. It returns the affected-row count from the first result, or -1 if the batch gives back
     * no results.
     */
    private int updateState(Context context, List<String> serverPathList, int state) throws RemoteException, OperationApplicationException {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
        operations.add(ContentProviderOperation.newUpdate(SafeBoxContract.FileUris.getFilesUri(mBduss))
                .withValue("state", state)
                .withSelection(buildServerPathInClause(serverPathList), new String[0])
                .build());

        ContentProviderResult[] results = context.getContentResolver().applyBatch(
                SafeBoxContract.AUTHORITY, operations);
        if (results.length > 0) {
            return results[0].count;
        }
        return -1;
    }

    /**
     * 根据path创建sql语句
     */
    private String buildServerPathInClause(List<String> pathList) {
        // Builds a literal IN list, with each path quoted and its single quotes doubled. For
        // example, ["/a", "b'c"] gives server_path IN('/a','b''c').
        StringBuilder selection = new StringBuilder();
        selection.append("server_path").append(" IN(");
        for (String path : pathList) {
            selection.append("'").append(path.replaceAll("'", "''")).append("',");
        }
        // Removes the trailing comma left by the loop. An empty list never adds one, so the result
        // is server_path IN().
        if (selection.lastIndexOf(",") != -1) {
            selection.deleteCharAt(selection.length() - 1);
        }
        selection.append(")");
        return selection.toString();
    }

    /**
     * 清楚保险箱的操作状态
     */
    public void clearOperating(Context context, List<String> serverPathList) throws RemoteException, OperationApplicationException {
        // Writes state 0 to the listed paths; see setOperating.
        updateState(context, serverPathList, 0);
    }

    /**
     * 删除文件
     */
    public void deleteFiles(Context context, List<String> fileList) throws RemoteException, OperationApplicationException {
        // Runs as two separate batches on two authorities, first the safe box rows and then the
        // matching download-task rows. If the first applyBatch throws, the download rows are left
        // as they were.
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
        operations.add(createDeleteFilesOperation(fileList));
        context.getContentResolver().applyBatch(SafeBoxContract.AUTHORITY, operations);
        // 将删除的文件从下载表中删除
        operations.clear();
        // Reuses the same IN clause, so download-task rows are matched on the same exact paths as
        // the safe box rows.
        operations.add(ContentProviderOperation.
                newDelete(TransferContract.DownloadTaskFiles.buildFilesUri(mBduss))
                .withSelection(buildServerPathInClause(fileList), new String[0])
                .build());
        context.getContentResolver().applyBatch(CloudFileContract.AUTHORITY, operations);
    }

    /**
     * 删除文件
     */
    public ContentProviderOperation createDeleteFilesOperation(List<String> serverPathList) {
        // Case is not ignored here, unlike in the rename and move operations.
        return ContentProviderOperation.newDelete(SafeBoxContract.FileUris.getFilesUri(mBduss))
                .withSelection(buildServerPathInClause(serverPathList), new String[0])
                .build();
    }

    /**
     * 重命名
     */
    public ContentProviderOperation createRenameOperation(String oldPath, String newPath, String newName) {
        // Matches the old path without regard to case, and changes only that row's server_path and
        // file_name. Rows stored under a renamed folder are not touched by this operation.
        String selection = "server_path" + "=? COLLATE NOCASE";
        return ContentProviderOperation.newUpdate(SafeBoxContract.FileUris.getFilesUri(mBduss))
                .withValue("server_path", newPath)
                .withValue("file_name", newName)
                .withSelection(selection, new String[]{oldPath})
                .build();
    }


    /**
     * 新建文件夹
     */
    public ContentProviderOperation createDirectoryOperation(String serverPath, String fileName,
                                                             String fileId, long serverCtime, long serverMtime,
                                                             long clientCtime, long clientMtime,
                                                             String parentPath) {
        // Inserts through the directory URI for parentPath rather than the files URI. Folders get
        // isdir true, category and property -1, no md5 and no size.
        DebugLog.d(TAG, "parentPath:" + parentPath + ", serverPath:" + serverPath
                + ", fileName:" + fileName);
        ContentProviderOperation.Builder builder;
        builder = ContentProviderOperation.newInsert(SafeBoxContract.FileUris.getDirectoryFilesUri(parentPath, mBduss));
        return buildInsertOperation(serverPath, fileName, true, -1, -1, fileId, serverCtime, serverMtime, clientCtime,
                clientMtime, null, -1, parentPath, builder);
    }

    /**
     * 创建文件移动操作
     */
    public ContentProviderOperation createMoveOperation(String oldPath, String parentPath) {
        // 生成新的文件路径
        String fileName = FileUtils2.getFileName(oldPath);
        // Appends FileUtils2.SEPARATOR unless parentPath is exactly "/". For example, moving
        // "/a/b.txt" to "/c" gives "/c" plus the separator plus "b.txt", while moving it to "/"
        // gives "/b.txt".
        parentPath = !"/".equals(parentPath) ? parentPath + FileUtils2.SEPARATOR : parentPath;
        String newFilePath = parentPath + fileName;
        // parent_path is derived again from the new full path rather than copied from the
        // argument.
        String newParentPath = FileUtils2.getParentPath(newFilePath);
        // Like rename, this matches one row by old path without regard to case; children of a
        // moved folder are not rewritten here.
        return ContentProviderOperation.newUpdate(SafeBoxContract.FileUris.getFilesUri(mBduss))
                .withValue("parent_path", newParentPath)
                .withValue("server_path", newFilePath)
                .withSelection("server_path" + "=? COLLATE NOCASE", new String[]{oldPath})
                .build();
    }

    /**
     * 根据文件路径获取对应的{@link CloudFile}对象
     */
    public CloudFile getCloudFile(Context context, String path) {
        // Uses the shared columns projection and builds the CloudFile from the first row.
        Cursor cursor = context.getContentResolver().query(SafeBoxContract.FileUris.getServerPathUri(path, mBduss), columns, null, null, null);
        if (cursor != null) {
            CloudFile cloudFile = null;
            try {
                if (cursor.moveToFirst()) {
                    cloudFile = new CloudFile().createFormCursor(cursor);
                    return cloudFile;
                }
            } catch (Exception e) {
                DebugLog.e(TAG, e.getMessage(), e);
            } finally {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * 创建搜索表插入操作
     */
    public ContentProviderOperation createSearchInsertOperation(String serverPath, String fileName,
                                                                boolean isDir, int category, final int property, String fileId,
                                                                long serverCtime, long serverMtime, long clientCtime, long clientMtime,
                                                                String md5, long size, String parentPath) {
        ContentProviderOperation.Builder builder;
        // Uses the same column filling as file inserts, but the target is the search table URI,
        // and no CONFLICT parameter is ever added.
        builder = ContentProviderOperation.newInsert(SafeBoxContract.SearchUris.buildSearchUri(mBduss));

        return buildInsertOperation(serverPath, fileName, isDir, category, property, fileId, serverCtime,
                serverMtime, clientCtime, clientMtime, md5, size, parentPath,
                builder);
    }

    /**
     * 删除搜索表
     */
    public ContentProviderOperation clearSearchOperation() {
        // A delete with no selection, so its scope is the whole search URI for mBduss.
        return ContentProviderOperation
                .newDelete(SafeBoxContract.SearchUris.buildSearchUri(mBduss))
                .build();
    }

    /**
     * 清除搜索索引
     */
    public int clearSearchIndex(Context context) throws RemoteException, OperationApplicationException {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
        operations.add(clearSearchOperation());
        // Applies only the search-clear operation and returns its deleted-row count, or -1 when
        // there are no results.
        ContentProviderResult[] results = context.getContentResolver().applyBatch(
                SafeBoxContract.AUTHORITY, operations);
        if (results.length > 0) {
            return results[0].count;
        }

        return -1;
    }

    /**
     * 获取指定分区下所属文件的个数
     */
    public int countFiles(Context context, String parentPath) {
        Cursor cursor = null;
        try {
            // A missing trailing separator is added before building the children URI, so "/x" and
            // "/x/" query the same URI.
            parentPath = parentPath.endsWith(FileUtils2.SEPARATOR) ? parentPath
                    : parentPath + FileUtils2.SEPARATOR;
            cursor = context.getContentResolver().query(
                    SafeBoxContract.FileUris.getDirectoryChildrenUri(parentPath, AccountUtils.getInstance().getBduss()),
                    columns, null, null, null);
            if (cursor == null) {
                return 0;
            }
            DebugLog.d(TAG, "querySafeBoxFileCount count: " + cursor.getCount());
            return cursor.getCount();
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public Cursor searchFiles(String keyword, String order) {
        Cursor cursor = null;
        // This local array shadows the static columns field, so search results use the contract's
        // full column set.
        String[] columns = SafeBoxContract.FileColumns.COLUMNS;
        String selection = "file_name" + " like ?";
        // The keyword is bound as an argument and wrapped in % on both sides, so a name matches
        // when it contains the keyword anywhere; any % or _ in the keyword still acts as a LIKE
        // wildcard.
        String[] selectionArgs = new String[]{"%" + keyword + "%"};
        try {
            // Uses the application's resolver, not a passed Context. The caller owns the returned
            // cursor and must close it, and gets null if the query threw.
            cursor = BaseApplication.getInstance().getContentResolver().query(
                    SafeBoxContract.SearchUris.buildLocalSearchUri(mBduss),
                    columns,
                    selection, selectionArgs, order);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        }
        return cursor;
    }

    /**
     * 获取指定分区下所属目录的个数
     */
    public int countDirectories(Context context, String parentPath) {
        Cursor cursor = null;
        try {
            // Normalizes the path the same way countFiles does, but queries the directory-files
            // URI, the same URI queryFileCount uses, again with the current account's bduss.
            parentPath = parentPath.endsWith(FileUtils2.SEPARATOR) ? parentPath
                    : parentPath + FileUtils2.SEPARATOR;
            cursor = context.getContentResolver().query(
                    SafeBoxContract.FileUris.getDirectoryFilesUri(parentPath, AccountUtils.getInstance().getBduss()),
                    columns, null, null, null);
            if (cursor == null) {
                return 0;
            }
            DebugLog.d(TAG, "querySafeBoxDirCount count: " + cursor.getCount());
            return cursor.getCount();
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 初始化用户信息
     */
    public void initUserInfo(Context context) throws JSONException {
        // The delete comes before the insert in a single list, so any existing user-info row for
        // mBduss is removed before the default row is written.
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Uri uri = SecondPwdContract.UserInfoTable.getUriForBduss(mBduss);
        operations.add(ContentProviderOperation.newDelete(uri).build());
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
        // Writes fixed default values, with both init_status and face_id_init_status set to 0.
        builder.withValue("safe_box_dir", "/_pcs_.safebox");
        builder.withValue("card_package_dir", "/_pcs_.cardcatalog");
        builder.withValue("email", "123");
        builder.withValue("mobile", "");
        builder.withValue("init_status", 0);
        builder.withValue("face_id_init_status", 0);
        operations.add(builder.build());
        // The result of applyOperations is ignored; a JSONException still reaches the caller.
        applyOperations(context, operations);
    }

    public static boolean isOne(int status) {
        // Compares the value with 1 only; every other status, including negatives, gives false.
        return 1 == status;
    }

    /**
     * The number of files and folders directly in the safe box folder at path; 0 when there is
     * no cursor.
     */
    public int queryFileCount(Context context, String path) {
        // Unlike countDirectories, the path is used as given, with no trailing separator added,
        // and mBduss chooses the account.
        Cursor cursor = context.getContentResolver().query(
                SafeBoxContract.FileUris.getDirectoryFilesUri(path, mBduss), new String[]{"_id"}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /** The safe box files whose names hold the query, in this order: searchFiles under the search page's name. */
    public Cursor queryFiles(String query, String order) {
        // The caller must close the returned cursor, and it may be null.
        return searchFiles(query, order);
    }

    /** Clears the safe box's search data, as the search page calls it: clearSearchIndex. */
    public int clearAll(Context context) throws RemoteException, OperationApplicationException {
        // Returns the deleted-row count, or -1 when the batch gives back no results.
        return clearSearchIndex(context);
    }

    /** The number of files in the safe box folder at path, as the folder picker calls it: countFiles. */
    public int countFilesInDirectory(Context context, String path) {
        // Adds the trailing separator and uses the current account's bduss, as countFiles does.
        return countFiles(context, path);
    }
}
