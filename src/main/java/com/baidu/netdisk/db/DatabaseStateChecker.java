package com.baidu.netdisk.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

/**
 * 批量插入前的数据库状态探测：getCheckValues() 是一行空数据，provider 收到它时只回答数据库能不能写
 * （不能写返回 -2），不插入任何东西。
 */
public final class DatabaseStateChecker {

    private DatabaseStateChecker() {
    }

    public static ContentValues[] getCheckValues() {
        return new ContentValues[]{new ContentValues()};
    }

    public static boolean isDatabaseReady(SQLiteDatabase db) {
        return db != null && db.isOpen() && !db.isReadOnly();
    }

    public static boolean isWritable(SQLiteDatabase db) {
        return isDatabaseReady(db);
    }

    /**
     * 空行（探测行）不是可插入的数据
     */
    public static boolean hasInvalidValue(ContentValues values) {
        return values == null || values.size() == 0;
    }

    public static boolean isInvalidValues(ContentValues values) {
        return hasInvalidValue(values);
    }

    public static boolean isEmptyValues(ContentValues values) {
        return hasInvalidValue(values);
    }

    public static boolean useNonExclusiveTransaction(SQLiteDatabase db) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
