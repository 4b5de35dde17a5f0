package com.baidu.netdisk.transfer.task;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.transfer.storage.db.download.DownloadTaskDatabase;
import com.baidu.netdisk.transfer.storage.db.download.DownloadTaskProvider;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.transfer.storage.db.tables.UploadTaskDatabase;
import com.baidu.netdisk.transfer.storage.db.tables.UploadTaskProvider;

/** The download and upload task tables in memory, served by the app's DownloadTaskProvider and UploadTaskProvider as the file-system provider serves them. */
public class DownloadTasksTestProvider extends ContentProvider {
    private SQLiteDatabase db;
    private DownloadTaskProvider downloads;
    private UploadTaskProvider uploads;
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The cloud file table the download triggers name; the cloud file provider owns it.
        db.execSQL("CREATE TABLE cachefilelist(server_path TEXT)");
        new DownloadTaskDatabase(getContext()).onCreate(db);
        new UploadTaskDatabase(getContext()).onCreate(db);
        downloads = new DownloadTaskProvider(() -> null, ThreadLocal.withInitial(() -> false));
        downloads.addUris(BaseContract.CONTENT_AUTHORITY, matcher);
        uploads = new UploadTaskProvider(() -> null, ThreadLocal.withInitial(() -> false));
        uploads.addUris(BaseContract.CONTENT_AUTHORITY, matcher);
        return true;
    }

    private IContentProvider tasks(Uri uri) {
        return uri.getPath().contains("/uploadtasks") ? uploads : downloads;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return tasks(uri).query(matcher.match(uri), getContext().getContentResolver(), db, uri, projection, selection,
                args, order);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        return tasks(uri).insert(matcher.match(uri), getContext().getContentResolver(), db, uri, values);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        return tasks(uri).delete(matcher.match(uri), getContext().getContentResolver(), db, uri, selection, args);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        return tasks(uri).update(matcher.match(uri), getContext().getContentResolver(), db, uri, values, selection, args);
    }
}
