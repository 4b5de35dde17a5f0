/*
 * Static helpers for query cursors: testing whether rows exist, closing them quietly, and giving a
 * SQLite cursor a larger row window.
 */
package com.baidu.netdisk.db.cursor;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteCursor;
import android.os.Build;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * Cursor帮助类。
 * 
 */
public class CursorUtils {
    public static final String TAG = "CursorUtils";
    /**
     * 获取游标是否有数据。
     * 
     * @param cursor
     *            通过查询返回的游标。
     * @return 当有数据本函数返回true，反正返回false。
     */
    public static boolean hasData(Cursor cursor) {
        boolean hasData = false;

        try {
            if (cursor != null) {
                // moveToFirst both tests for rows and leaves the cursor on the first one; any
                // IllegalStateException is logged and reported as no data.
                hasData = !cursor.isClosed() && cursor.moveToFirst();
            }
        } catch (IllegalStateException e) {
            DebugLog.w(TAG, "hasData", e);
        }

        return hasData;
    }
    /**
     * 关闭游标
     * 
     */
    public static void closeQuietly(Cursor cursor) {
        // Null or already closed cursors are skipped, so calling this twice is harmless.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
    @TargetApi(Build.VERSION_CODES.P)
    public static void enlargeWindow(Cursor cursor) {
        // Only on P and later, a SQLiteCursor gets a new 10 MiB window (10 × 1024 × 1024 =
        // 10,485,760 bytes); other cursors and older systems are left as they are.
        if (cursor instanceof SQLiteCursor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ((SQLiteCursor) cursor).setWindow(new CursorWindow(null, 10L * 1024 * 1024));
        }
    }
}
