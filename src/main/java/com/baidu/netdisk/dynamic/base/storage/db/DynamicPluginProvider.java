/*
 * Serves the dynamic plugin SQLite database through a content provider with two tables, plugins
 * and download_tasks. attachInfo registers the URI patterns, and onCreate creates the database
 * helper. Each query, update or delete maps the URI to a table and an optional _id filter through
 * a SelectionBuilder2, then adds the caller's selection. Inserts pick the table directly. After
 * each write, a change notification goes out on the request URI, and also on the scheduler or
 * processing URIs when state or progress values are written, unless the current thread is marked
 * as inside a transaction.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;

/**
 * 负责访问插件配置数据库文件
 */
public class DynamicPluginProvider extends BaseContentProvider{

    /**
     * Match codes from mUriMatcher; a code that a switch below does not handle throws
     * UnsupportedOperationException.
     */
    public static final int PLUGINS = 0;
    public static final int PLUGIN = 1;
    public static final int DOWNLOAD_TASKS = 2;
    public static final int DOWNLOAD_TASK = 3;
    public static final int SCHEDULER = 4;
    public static final int SCHEDULER_TASK =5;
    public static final int PROCESSING = 6;

    public UriMatcher mUriMatcher;
    public DatabaseHelper mOpenHelper;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // An unregistered URI yields NO_MATCH (-1) and reaches the default branches.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(DynamicPluginContract.AUTHORITY
                , "download_tasks"
                ,DOWNLOAD_TASKS);
        mUriMatcher.addURI(DynamicPluginContract.AUTHORITY
                , "download_tasks" + "/#"
                ,DOWNLOAD_TASK);
        // # matches only digits, so .../download_tasks/scheduler resolves to SCHEDULER, not
        // DOWNLOAD_TASK.
        mUriMatcher.addURI(DynamicPluginContract.AUTHORITY
                , "download_tasks" + "/scheduler"
                ,SCHEDULER);
        mUriMatcher.addURI(DynamicPluginContract.AUTHORITY
                , "download_tasks" + "/scheduler/#"
                ,SCHEDULER_TASK);
        mUriMatcher.addURI(DynamicPluginContract.AUTHORITY
                , "download_tasks" + "/processing"
                , PROCESSING);


        mUriMatcher.addURI(DynamicPluginContract.AUTHORITY
                , "plugins"
                , PLUGINS);
        // * matches any one segment, e.g. .../plugins/abc gives PLUGIN.
        mUriMatcher.addURI(DynamicPluginContract.AUTHORITY
                ,"plugins" + "/*"
                ,PLUGIN);
    }

    @Override
    public boolean onCreate() {
        // This helper serves every read and write; returning true reports a successful load.
        mOpenHelper = new DynamicPluginDatabase(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The table and URI id filter are set first, then the caller's selection is added through
        // where.
        final SelectionBuilder2 builder = buildQuerySelection(uri);
        final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        final Cursor cursor = builder.where(selection,selectionArgs).query(db,
                projection, sortOrder);
        if(cursor != null){
            // Ties the cursor to this URI, so the notifyChange calls made after writes reach its
            // observers.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues contentValues) {
        // Only PLUGINS and the three download task codes accept inserts; SCHEDULER,
        // SCHEDULER_TASK, PLUGIN and unmatched URIs throw.
        switch(mUriMatcher.match(uri)){
            case PLUGINS:
            {
                final long rowId = mOpenHelper.getWritableDatabase()
                        .insert("plugins", null, contentValues);
                onInsertNotify(uri, contentValues);
                // SQLiteDatabase.insert returns -1 on failure, so the request URI comes back
                // unchanged; row id 5 on .../plugins gives .../plugins/5.
                return rowId > 0 ? ContentUris.withAppendedId(uri, rowId) : uri;
            }
            case PROCESSING:
            case DOWNLOAD_TASKS:
            case DOWNLOAD_TASK:
            {
                final long rowId = mOpenHelper.getWritableDatabase()
                        .insert("download_tasks", null, contentValues);
                onInsertNotify(uri, contentValues);
                return rowId > 0 ? ContentUris.withAppendedId(uri, rowId) : uri;
            }
            default:
                throw new UnsupportedOperationException("Unknown uri:" + uri);
        }
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        final SelectionBuilder2 builder = buildEditSelection(uri);
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        final int count = builder.where(selection, selectionArgs).delete(db);
        // Notifies even when count is 0.
        onDeleteNotify(uri);
        return count;
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SelectionBuilder2 builder = buildEditSelection(uri);
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = builder.where(selection, selectionArgs).update(db, values);
        // Passing values lets notify() add the queue URIs when state or offset_size is written.
        onUpdateNotify(uri, values);
        return count;
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        return mOpenHelper;
    }

    @Override
    public void onInsertNotify(Uri uri,ContentValues values){
        notify(uri,values);
    }

    @Override
    public void onUpdateNotify(Uri uri,ContentValues values){
        notify(uri,values);
    }
    @Override
    public void onDeleteNotify(Uri uri){
        notify(uri,null);
    }
    @Override
    public boolean onAfterApply(SQLiteDatabase db,Uri uri){
        return true;
    }
    @Override
    public void onBeforeApply(SQLiteDatabase db,Uri uri) throws OperationApplicationException {

    }

    private void notify(Uri uri,ContentValues values){
        // Flag held by the base class; writes made inside a transaction send no notifications of
        // their own.
        if(mThreadInTransaction.get()){ //事务时不抛出通知
            return;
        }
        ContentResolver cr = getContext().getContentResolver();
        // No observer is excluded, and no sync is requested.
        cr.notifyChange(uri,null,false);
        if(values != null){
            // "state" is a column name in both tables, so a state write to either one notifies
            // both queue URIs.
            if(values.containsKey(DynamicPluginContract.PluginColumns.STATE)){
                cr.notifyChange(DynamicPluginContract.DownloadTasks.SCHEDULER_URI,null,false);
                cr.notifyChange(DynamicPluginContract.DownloadTasks.PROCESSING_URI,null,false);
            }
            // A progress write notifies only the processing queue.
            if(values.containsKey("offset_size")){
                cr.notifyChange(DynamicPluginContract.DownloadTasks.PROCESSING_URI,null,false);
            }
        }
    }
    /**
     * parseId reads the last path segment as a long, so .../download_tasks/scheduler/12 becomes
     * _id = 12.
     */
    private SelectionBuilder2 buildQuerySelection(Uri uri){
        SelectionBuilder2 builder = new SelectionBuilder2();
        final int match = mUriMatcher.match(uri);
        switch(match){
            case SCHEDULER_TASK:
            case DOWNLOAD_TASK:
                return builder.table("download_tasks")
                        .where("_id" + "=?"
                                , String.valueOf(ContentUris.parseId(uri)));
            case PROCESSING:
            case SCHEDULER:
            case DOWNLOAD_TASKS:
                return builder.table("download_tasks");
            case PLUGINS:
                if(uri.getPathSegments().size() >= 2) {
                    return builder.table("plugins")
                            .where(DynamicPluginContract.Plugins.PLUGIN_ID + "=?"
                                    , String.valueOf(ContentUris.parseId(uri)));
                }
                return builder.table("plugins");
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Same mapping as buildQuerySelection, except PLUGINS always targets the whole plugins table
     * and relies on the caller's selection.
     */
    private SelectionBuilder2 buildEditSelection(Uri uri){
        SelectionBuilder2 builder = new SelectionBuilder2();
        final int match = mUriMatcher.match(uri);
        switch(match){
            case SCHEDULER_TASK:
            case DOWNLOAD_TASK:
                return builder.table("download_tasks")
                        .where("_id" + "=?"
                                , String.valueOf(ContentUris.parseId(uri)));
            case PROCESSING:
            case SCHEDULER:
            case DOWNLOAD_TASKS:
                return builder.table("download_tasks");
            case PLUGINS:
                return builder.table("plugins");
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }
}
