/*
 * Writes and removes scanned file paths through the ContentResolver, so every change passes
 * through LocalFileContentProvider and its notifications. Single inserts go to the list URI.
 * insertFiles turns each path into an insert operation and sends them all in one applyBatch call.
 * applyOperations wraps resolver and SQLite failures into JSONException, which insertFiles logs
 * and turns into false. Deletions target a whole category through its category URI.
 */
package com.baidu.netdisk.localfile.scanner.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 扫描到的本地文件信息入库、查询和删除
 */
public class LocalFileProviderHelper {
    public static final String TAG = "LocalFileProviderHelper";

    public static final String BDUSS = "bduss";

    /**
     * 删除某个类别的数据
     *
     * @param context  Context
     * @param category 类别
     * @return 是否删除成功
     */
    public boolean deleteCategory(Context context, int category) {
        Uri itemUri = LocalFileContract.LocalFileColumns.getCategoryUri(category);
        int count = context.getContentResolver().delete(itemUri, null, null);
        // A category with no rows yields 0 and so false, not an error.
        return (count > 0);
    }

    public void insertFile(Context context, String filePath, int category) {
        ContentValues values = new ContentValues();
        values.put(LocalFileContract.LocalFileColumns.CATEGORY, category);
        values.put(LocalFileContract.LocalFileColumns.LOCAL_PATH, filePath);
        context.getContentResolver().insert(LocalFileContract.LocalFileColumns.CONTENT_URI, values);
    }

    /**
     * 批量插入扫描到的本地文件信息
     *
     * @param context   Context
     * @param filePaths 需要插入的本地文件路径列表
     * @param category  插入文件的类别
     * @return 是否插入成功
     */
    public boolean insertFiles(Context context, List<String> filePaths, int category) {
        // A null list throws NullPointerException here; an empty list produces no operations and
        // ends as false in applyOperations.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(filePaths.size());
        for (String path : filePaths) {
            operations.add(buildInsertOperation(path, category));
        }

        try {
            return applyOperations(context, operations);
        } catch (JSONException exception) {
            DebugLog.e(TAG, "", exception);
        }
        return false;
    }

    /**
     * 构建插入操作
     *
     * @param filePath 本地文件路径
     * @param category 类别
     * @return ContentProviderOperation
     */
    private ContentProviderOperation buildInsertOperation(String filePath, int category) {
        return ContentProviderOperation
                .newInsert(LocalFileContract.LocalFileColumns.CONTENT_URI)
                .withValue(LocalFileContract.LocalFileColumns.CATEGORY, category)
                .withValue(LocalFileContract.LocalFileColumns.LOCAL_PATH, filePath)
                .build();
    }

    /**
     * 批量执行操作，失败时以 JSONException 抛出
     */
    private boolean applyOperations(Context context, ArrayList<ContentProviderOperation> operations)
            throws JSONException {
        // Skips applyBatch entirely when there is nothing to send.
        if (operations.isEmpty()) {
            return false;
        }

        try {
            final ContentProviderResult[] results =
                    context.getContentResolver().applyBatch(LocalFileContract.AUTHORITY, operations);
            // Empties the caller's list once the batch has been applied.
            operations.clear();

            // applyBatch returns one result per operation, so a completed non-empty batch gives
            // true, e.g. three paths give three results.
            return null != results && results.length != 0;
        } catch (RemoteException exception) {
            DebugLog.e(TAG, "flush", exception);
            // All three failure types are rethrown as JSONException carrying only the message, so
            // callers handle a single checked type.
            throw new JSONException(exception.getMessage());
        } catch (SQLiteException exception) {
            DebugLog.e(TAG, "flush", exception);
            throw new JSONException(exception.getMessage());
        } catch (OperationApplicationException exception) {
            DebugLog.e(TAG, "flush", exception);
            throw new JSONException(exception.getMessage());
        }
    }
}
