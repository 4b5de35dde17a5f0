package com.baidu.netdisk.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * 共用一个数据库文件（FileSystemProvider）的一组数据表的 provider 逻辑，由分发器按 uri 转交。
 * 各实现给同一个操作取了不同的名字（query、query2 … query5 等），每个默认实现把调用转交给下一个名字，
 * 实现只需覆写其中一个。
 */
public interface IContentProvider extends IOpenable {

    default Cursor query(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String[] projection,
                         String selection, String[] selectionArgs, String sortOrder) {
        return query2(match, resolver, db, uri, projection, selection, selectionArgs, sortOrder);
    }

    default Cursor query2(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String[] projection,
                          String selection, String[] selectionArgs, String sortOrder) {
        return query3(match, resolver, db, uri, projection, selection, selectionArgs, sortOrder);
    }

    default Cursor query3(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String[] projection,
                          String selection, String[] selectionArgs, String sortOrder) {
        return query4(match, resolver, db, uri, projection, selection, selectionArgs, sortOrder);
    }

    default Cursor query4(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String[] projection,
                          String selection, String[] selectionArgs, String sortOrder) {
        return query5(match, resolver, db, uri, projection, selection, selectionArgs, sortOrder);
    }

    default Cursor query5(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String[] projection,
                          String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    default int update(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values,
                       String selection, String[] selectionArgs) {
        return update2(match, resolver, db, uri, values, selection, selectionArgs);
    }

    default int update2(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values,
                        String selection, String[] selectionArgs) {
        return update3(match, resolver, db, uri, values, selection, selectionArgs);
    }

    default int update3(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values,
                        String selection, String[] selectionArgs) {
        return update4(match, resolver, db, uri, values, selection, selectionArgs);
    }

    default int update4(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values,
                        String selection, String[] selectionArgs) {
        return update5(match, resolver, db, uri, values, selection, selectionArgs);
    }

    default int update5(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values,
                        String selection, String[] selectionArgs) {
        return 0;
    }

    default int delete(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String selection,
                       String[] selectionArgs) {
        return delete2(match, resolver, db, uri, selection, selectionArgs);
    }

    default int delete2(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String selection,
                        String[] selectionArgs) {
        return delete3(match, resolver, db, uri, selection, selectionArgs);
    }

    default int delete3(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String selection,
                        String[] selectionArgs) {
        return delete4(match, resolver, db, uri, selection, selectionArgs);
    }

    default int delete4(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String selection,
                        String[] selectionArgs) {
        return delete5(match, resolver, db, uri, selection, selectionArgs);
    }

    default int delete5(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String selection,
                        String[] selectionArgs) {
        return 0;
    }

    Uri insert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values);

    default int bulkInsert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues[] values) {
        return bulkInsert2(match, resolver, db, uri, values);
    }

    default int bulkInsert2(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues[] values) {
        return 0;
    }

    default void notifyInsert(int match, ContentResolver resolver, Uri uri, ContentValues values) {
        notifyChange(match, resolver, uri, values);
    }

    default void notifyChange(int match, ContentResolver resolver, Uri uri, ContentValues values) {
    }

    default void notifyUpdate(int match, ContentResolver resolver, Uri uri, ContentValues values) {
        notifyStateChange(match, resolver, uri, values);
    }

    default void notifyStateChange(int match, ContentResolver resolver, Uri uri, ContentValues values) {
    }

    void notifyDelete(int match, ContentResolver resolver, Uri uri);

    default boolean shouldNotify(int match) {
        return isNotifiable(match);
    }

    default boolean isNotifiable(int match) {
        return true;
    }

    /**
     * 把这组表的 uri 加进 FileSystemProvider 的 matcher
     */
    default void addUris(String authority, UriMatcher matcher) {
        addUriMatchers(authority, matcher);
    }

    default void addUriMatchers(String authority, UriMatcher matcher) {
        addUriMatches(authority, matcher);
    }

    default void addUriMatches(String authority, UriMatcher matcher) {
        configureUriMatcher(authority, matcher);
    }

    default void configureUriMatcher(String authority, UriMatcher matcher) {
        init(authority, matcher);
    }

    default void init(String authority, UriMatcher matcher) {
    }
}
