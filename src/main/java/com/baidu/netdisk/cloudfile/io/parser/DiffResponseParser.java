/*
 * Parses an incremental-sync API response with Gson, applies its entries to local content
 * providers and returns the response's cursor and has_more flag. parseDiffResponse checks errno
 * and, when reset is set, clears stored data first. It then sorts each valid entry into delete or
 * insert lists for the file table, for category 3 image records and for category 1 image records.
 * Lists are written out every BATCH_SIZE deletions or insertions and once more after the loop,
 * through deleteFiles, insertFiles, deleteImageRecords and insertImageFiles. Each of these clears
 * the list it has written, so the same lists are reused across batches, and provider failures
 * surface as JSONException.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DiffResponse;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.DateUtil;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增量同步接口返回数据解析类
 */
public class DiffResponseParser implements IApiResultParseable {

    public static final String TAG = "DiffParser";

    /**
     * Resolver used for batch applies, bulk inserts and deletes; mBduss is passed to every URI
     * builder and to CloudFileProviderHelper.
     */
    public ContentResolver mContentResolver;
    public String mBduss;

    /** 每解析400条数据，同步到本地数据库中一次 */
    public static final int BATCH_SIZE = 400;

    public DiffResponseParser(ContentResolver contentResolver, String bduss) {
        mContentResolver = contentResolver;
        mBduss = bduss;
    }

    /**
     * Entry point for the network layer; the returned Object is the Pair built by
     * parseDiffResponse.
     */
    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseDiffResponse(apiResponse);
    }

    /**
     * 对增量同步接口的返回结果做解析
     *
     * @return cursor信息
     */
    public Pair<String, Boolean> parseDiffResponse(ApiResponse apiResponse) throws JSONException,
            RemoteException, IOException {
        DiffResponse response = null;
        String result = null;
        // 解析第一层输出参数
        try {
            result = apiResponse.getContent();
            KernelLog.d(TAG, "result:" + result);
            // Gson failures are mapped onto the declared exceptions: malformed JSON becomes
            // JSONException and stream errors become IOException. JsonSyntaxException and
            // JsonIOException are subclasses of JsonParseException, so they must be caught before
            // it.
            response = new Gson().fromJson(result, DiffResponse.class);
        } catch (JsonSyntaxException e) {
            // A body Gson cannot map to DiffResponse may still be an error reply, so org.json
            // reads it again and a non-zero errno becomes a RemoteException with errmsg. If result
            // is not JSON at all, the JSONObject constructor throws JSONException here.
            int errno = new JSONObject(result).optInt("errno");
            String errmsg = new JSONObject(result).optString("errmsg");
            if (errno != 0) {
                KernelLog.e(TAG, "errno:" + errno);
                throw ServiceErrorHandler.buildRemoteException(errno, errmsg, null);
            } else {
                throw new JSONException(e.getMessage());
            }
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // fromJson returns null for empty content, so an empty body is reported here rather than
        // failing later on a null field.
        if (response == null) {
            throw new JSONException("DiffParser JsonParser is null.");
        }
        KernelLog.d(TAG, "DiffResponse:" + response);

        // A well-formed reply with a non-zero errno is an error; the whole response object is
        // attached to the exception.
        if (response.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(response.errno, response.errmsg, response);
        }

        // 创建批量操作的ArrayList
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // One helper serves every batch of this response.
        CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);

        final Collection<CloudFile> cloudfiles = response.entries.values();
        CloudImageDiffConfig.isSuccessful();

        // 应该在每次请求的第一次调用，标识为清空所用之前数据
        if (response.reset) {
            // Index 0 puts the clear ahead of any insert in the same batch. It is applied
            // right away, before any insert or delete of this response.
            operations.add(0, helper.getFailedRemoveOperation());
            // The flush also empties operations, so the single-file inserts later on start from an
            // empty list.
            flushOperations(operations);
            CloudImageDiffConfig.resetDiffState();
            KernelLog.d(TAG, "reset");
        }

        // Three pairs of lists: all files, category 3 non-directory files and category 1
        // non-directory files. A file of either category goes into its category list as well as
        // the file list.
        List<CloudFile> fileInsertList = new LinkedList<CloudFile>();
        List<CloudFile> fileDeleteList = new LinkedList<CloudFile>();

        List<CloudFile> imageInsertList = new LinkedList<CloudFile>();
        List<CloudFile> imageDeleteList = new LinkedList<CloudFile>();

        List<CloudFile> locationImageDeleteList = new LinkedList<CloudFile>();
        List<CloudFile> locationImageInsertList = new LinkedList<CloudFile>();

        // 对返回结果中的每项进行解析操作
        int fileInsertCount = 0;
        // Separate counters decide when each kind of list is flushed, and they count only valid
        // entries.
        int deleteCount = 0;
        for (CloudFile file : cloudfiles) {
            // 解析两个必备字段
            if (file.id <= 0 || TextUtils.isEmpty((file.path))) {
                KernelLog.d(TAG, "parse fid or path is invalid");
                continue;
            }
            // Any non-zero isDelete marks a deletion.
            if (file.isDelete != 0) {
                // 对各子项，根据需要，拼装批量操作组
                deleteCount++;
                fileDeleteList.add(file);

                // 图片相关操作
                if (file.category == 3 && file.isDir == 0) {
                    imageDeleteList.add(file);
                }

                if (file.category == 1 && file.isDir == 0) {
                    locationImageDeleteList.add(file);
                }
                // Every 400th deletion writes all three delete lists at once, e.g. the 400th
                // deleted entry sends 400 paths to the file table along with whatever image
                // records gathered so far, and all three lists restart empty.
                if (0 == deleteCount % BATCH_SIZE) {
                    deleteFiles(operations, helper, fileDeleteList);
                    deleteImageRecords(imageDeleteList);
                    deleteImageRecords(locationImageDeleteList);
                }

            } else {
                fileInsertCount++;
                fileInsertList.add(file);

                // 图片相关操作
                if (file.category == 3 && file.isDir == 0) {
                    imageInsertList.add(file);
                }

                if (file.category == 1 && file.isDir == 0) {
                    locationImageInsertList.add(file);
                }
                // Insert flushes are counted on their own, so a response with 399 deletions and
                // 400 insertions writes the inserts inside the loop and the deletes only after it.
                if (0 == fileInsertCount % BATCH_SIZE) {
                    insertFiles(operations, helper, fileInsertList);
                    insertImageFiles(imageInsertList);
                    insertImageFiles(locationImageInsertList);
                }
            }

        }
        // Remaining items are written after the loop, deletions before insertions for the file
        // table; the two image list pairs follow in the same delete-then-insert order, and empty
        // lists return at once.
        deleteFiles(operations, helper, fileDeleteList);
        insertFiles(operations, helper, fileInsertList);
        deleteImageRecords(imageDeleteList);
        insertImageFiles(imageInsertList);

        deleteImageRecords(locationImageDeleteList);
        insertImageFiles(locationImageInsertList);
        // Both collections are emptied once every write is done; only cursor and has_more leave
        // this method.
        cloudfiles.clear();
        operations.clear();

        // 返回结果中保留的cursor有用
        return new Pair<String, Boolean>(response.cursor, response.has_more);
    }

    /**
     * 执行批量插入操作
     */
    private void insertFiles(ArrayList<ContentProviderOperation> operations,
            CloudFileProviderHelper helper, List<CloudFile> fileList) throws JSONException {
        // 允许在list为空的情况下调用这个方法，小于两个分别调用不同的处理方法
        if (fileList.size() == 0) {
            return;
        } else if (fileList.size() == 1) {
            // A single file goes through one ContentProviderOperation built by the helper and
            // applied at once by flushOperations. Two or more go through helper.insertFileList in
            // one call.
            CloudFile file = fileList.get(0);
            KernelLog.d(TAG, "file:" + file);
            operations.add(helper.buildInsertOperationWithAtime(
                    file.path,
                    file.filename,
                    CloudFileContract.isDirectory(file.isDir),
                    file.category,
                    file.property,
                    String.valueOf(file.id),
                    file.serverCTime, file.serverMTime,
                    file.localCTime, file.localMTime,
                    file.md5,
                    file.size,
                    FileUtils2.getParentPath(file.path),
                    0L, file.serverATime, file.wpFile,
                    ContentProviderOperation.newInsert(CloudFileContract.Files.getFilesUri(mBduss))));
            flushOperations(operations);
        } else {
            helper.insertFileList(BaseApplication.getInstance(),
                    CloudFileContract.Files.getFilesUri(mBduss), fileList);
        }
        // Clearing lets the caller keep collecting into the same list for the next batch.
        fileList.clear();
    }

    /**
     * Bulk-inserts one cloud media row per file; the URI carries the query parameter
     * on_conflict_ignore=1 for the provider to read. Each file gets its own ContentValues so no
     * column leaks between rows.
     */
    private void insertImageFiles(List<CloudFile> cloudfiles) throws JSONException {
        // 插入批量图片
        if (cloudfiles.size() == 0) {
            return;
        }
        Uri contentProvideruri = BaseCloudImageContract.CloudMedia
                .buildCloudMediaUri(mBduss)
                .buildUpon()
                .appendQueryParameter("on_conflict_ignore", "1").build();
        KernelLog.d(TAG, "MG DBG build diff merge uri = " + contentProvideruri);
        List<ContentValues> list = new LinkedList<ContentValues>();
        for (CloudFile cf : cloudfiles) {
            // 每个文件使用新的ContentValues
            ContentValues cv = new ContentValues();
            cv.put("fs_id", cf.id);
            cv.put("client_ctime", cf.localCTime);
            cv.put("client_mtime", cf.localMTime);
            cv.put("file_md5", cf.md5);
            cv.put("file_name", cf.filename);
            cv.put("server_ctime", cf.serverCTime);
            cv.put("server_mtime", cf.serverMTime);
            cv.put("server_path", cf.path);
            cv.put("file_size", cf.size);
            cv.put("parent_path", FileUtils2.getParentPath(cf.path));
            cv.put("file_category", cf.category);
            // the provider's bulk insert writes every column it names, so the NOT NULL ones this
            // list doesn't know get the table's default
            cv.put("ctimte", 0);
            cv.put("latitude", 0);
            cv.put("longitude", 0);

            // date_taken prefers the client creation time and falls back to the server one when it
            // is 0 or negative. The date columns use that value times 1000, e.g. localCTime 0 and
            // serverCTime 1500 store date_taken 1500 and pass 1500000 to DateUtil.
            long dateTaken = cf.localCTime > 0 ? cf.localCTime : cf.serverCTime;
            cv.put("date_taken", dateTaken);
            // The multiply comes after date_taken is stored, so that column keeps the unscaled
            // value.
            dateTaken *= 1000;
            // The year/month/day and action_ columns come from the same scaled value, so each pair
            // always matches.
            cv.put("year", DateUtil.getYear(dateTaken));
            cv.put("month", DateUtil.getMonth(dateTaken));
            cv.put("day", DateUtil.getDayOfMonth(dateTaken));
            cv.put("action_year", DateUtil.getYear(dateTaken));
            cv.put("action_month", DateUtil.getMonth(
                    dateTaken));
            cv.put("action_day", DateUtil
                    .getDayOfMonth(dateTaken));

            list.add(cv);
        }
        if (list.isEmpty()) {
            return;
        }
        mContentResolver.bulkInsert(contentProvideruri,
                list.toArray(new ContentValues[0]));
        // The caller's list is emptied so it can collect the next batch.
        list.clear();
        cloudfiles.clear();
    }

    /**
     * 执行批量删除操作
     */
    private void deleteFiles(ArrayList<ContentProviderOperation> operations,
            CloudFileProviderHelper helper, List<CloudFile> fileList) throws JSONException {
        if (fileList.size() == 0) {
            return;
        }
        // Only the paths are passed on to helper.deletePathsAndTransfers.
        List<String> pathList = new LinkedList<String>();
        for (CloudFile file : fileList) {
            pathList.add(file.path);
        }
        // Provider failures abort the parse as a JSONException, so the cursor is not returned.
        try {
            helper.deletePathsAndTransfers(BaseApplication.getInstance(), pathList);
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "processDeleteFiles", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "processDeleteFiles", e);
            throw new JSONException(e.getMessage());
        }
        pathList.clear();
        // Reached only on success; on failure the exception ends the whole parse.
        fileList.clear();
    }

    /**
     * Deletes cloud media rows whose server_path is among the files' paths in one statement with
     * an inline IN list. No selection arguments are needed because buildPathList escapes each
     * path.
     */
    private void deleteImageRecords(List<CloudFile> fileList) throws JSONException {
        if (fileList.size() == 0) {
            return;
        }

        // 删除批量图片记录
        mContentResolver.delete(BaseCloudImageContract.CloudMedia.buildCloudMediaUri(mBduss),
                "server_path IN "
                        + buildPathList(fileList), null);

        fileList.clear();
    }

    /**
     * Builds a parenthesised, comma-separated list of SQL string literals, e.g. paths /a and /b'c
     * give ('/a','/b''c'), since sqlEscapeString quotes each path and doubles embedded single
     * quotes. Callers return early on an empty list, so () is never produced.
     */
    private String buildPathList(List<CloudFile> fileList) {
        int count = fileList.size();
        final StringBuilder sb = new StringBuilder();
        sb.append("(");
        for (int i = 0; i < count; i++) {
            // 内部对特殊字符做了处理
            sb.append(DatabaseUtils.sqlEscapeString(fileList.get(i).path));
            // No comma after the last element.
            if (i != count - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * 针对增加或者更新的批量操作组执行
     */
    private void flushOperations(ArrayList<ContentProviderOperation> operations) throws JSONException {
        if (operations.isEmpty()) {
            return;
        }

        try {
            // All pending operations go to CloudFileContract.AUTHORITY in one applyBatch. The list
            // is cleared only on success, and both failure types are rethrown as JSONException to
            // fit the parse signature.
            mContentResolver.applyBatch(CloudFileContract.AUTHORITY, operations);
            operations.clear();
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        }
    }

}
