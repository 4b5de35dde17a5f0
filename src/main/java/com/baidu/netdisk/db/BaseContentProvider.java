package com.baidu.netdisk.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 应用各 ContentProvider 的基类。query/insert/update/delete/bulkInsert 交给子类的 on* 方法；
 * applyBatch 在一个事务里执行，事务期间 mThreadInTransaction 为 true（子类此时不发变更通知），
 * 事务提交后由这里对涉及的 uri 统一通知一次。
 */
public abstract class BaseContentProvider extends ContentProvider implements IOpenable {

    public ThreadLocal<Boolean> mThreadInTransaction = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return false;
        }
    };

    @Override
    public abstract DatabaseHelper getOpenHelper();

    public abstract Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                   String sortOrder);

    public abstract Uri onInsert(Uri uri, ContentValues values);

    public abstract int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    public abstract int onDelete(Uri uri, String selection, String[] selectionArgs);

    /**
     * 批量操作开始前调用，此时事务已开启；抛出异常则整批不执行
     */
    public abstract void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException;

    /**
     * 批量操作执行后调用：返回 false 表示这一批已自行处理了数据库（例如关闭），不再提交事务也不通知
     */
    public abstract boolean onAfterApply(SQLiteDatabase db, Uri uri);

    public abstract void onInsertNotify(Uri uri, ContentValues values);

    public abstract void onUpdateNotify(Uri uri, ContentValues values);

    public abstract void onDeleteNotify(Uri uri);

    /**
     * 默认在一个事务里逐行 onInsert，返回成功插入的行数
     */
    public int onBulkInsert(Uri uri, ContentValues[] values) {
        DatabaseHelper helper = getOpenHelper();
        if (helper == null || values == null) {
            return 0;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        mThreadInTransaction.set(true);
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                Uri result = onInsert(uri, value);
                if (result != null) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            mThreadInTransaction.set(false);
        }
        if (count > 0) {
            onInsertNotify(uri, null);
        }
        return count;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return onQuery(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return onInsert(uri, values);
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        return onBulkInsert(uri, values);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return onUpdate(uri, values, selection, selectionArgs);
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return onDelete(uri, selection, selectionArgs);
    }

    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        Uri uri = operations.isEmpty() ? null : operations.get(0).getUri();
        DatabaseHelper helper = getOpenHelper();
        SQLiteDatabase db = helper == null ? null : helper.getWritableDatabase();
        if (db != null) {
            db.beginTransaction();
        }
        mThreadInTransaction.set(true);
        ContentProviderResult[] results;
        try {
            onBeforeApply(db, uri);
            results = super.applyBatch(operations);
            if (!onAfterApply(db, uri)) {
                return results;
            }
            if (db != null && db.isOpen() && db.inTransaction()) {
                db.setTransactionSuccessful();
            }
        } finally {
            if (db != null && db.isOpen() && db.inTransaction()) {
                db.endTransaction();
            }
            mThreadInTransaction.set(false);
        }
        Set<Uri> changed = new LinkedHashSet<>();
        for (ContentProviderOperation operation : operations) {
            changed.add(operation.getUri());
        }
        Context context = getContext();
        if (context != null) {
            for (Uri changedUri : changed) {
                context.getContentResolver().notifyChange(changedUri, null, false);
            }
        }
        return results;
    }
}
