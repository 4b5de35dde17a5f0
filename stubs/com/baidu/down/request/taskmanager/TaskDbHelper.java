/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The engine's saved tasks (loadTasksFromDb reads them back). */
public class TaskDbHelper extends SQLiteOpenHelper {
    public static final String TABLE = "downloads";

    public TaskDbHelper(Context context) {
        super(context, "com.baidu.down.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT, name TEXT,"
                + " path TEXT, mimetype TEXT, etag TEXT, status INTEGER DEFAULT 1009, tasktype INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    public String getTableName() {
        return TABLE;
    }

    public long insertTask(String uri, String name, String path, int taskType) {
        ContentValues values = new ContentValues();
        values.put("uri", uri);
        values.put("name", name);
        values.put("path", path);
        values.put("tasktype", taskType);
        return getDatabase().insert(TABLE, null, values);
    }

    public void updateStatus(long id, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        getDatabase().update(TABLE, values, "_id=?", new String[]{String.valueOf(id)});
    }
}
