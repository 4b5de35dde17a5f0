/*
 * Maps content-provider requests for a cached cloud file listing onto SQLite tables: query2,
 * insert, delete2, update2 and bulkInsert2 each switch on the UriMatcher code and then build a
 * SelectionBuilder2, run raw SQL, or assemble one multi-row INSERT string. Writes end in
 * notifyInsert, notifyUpdate or notifyDelete, which all funnel into notifyChange2. That method
 * stays silent while the calling thread's transaction flag is set, notifies the changed Uri, and
 * schedules one delayed notification per Uri in the static recentUris list, coalescing bursts
 * through pendingNotifyResolvers and a main-looper handler. Per-account refresh flags live only in
 * memory in refreshingStates; update2 writes them and query2 reads them back. Codes only reach
 * these switches once addCloudFileUris has registered the paths on the matcher.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.DatabaseStateChecker;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CloudFileProvider implements IContentProvider {

    public static final String TAG = "CloudFileProviderInfo";

    /**
     * Maps a bduss string to the set of directory paths currently flagged as refreshing; held only
     * in memory, and every read and write synchronizes on the map itself.
     */
    public HashMap<String, HashSet<String>> refreshingStates;

    public static final String BDUSS_KEY = "bduss";

    /**
     * Keyed by a recent Uri's string while a delayed refresh message for it is in flight; an
     * existing key blocks scheduling a second one until RefreshHandler removes it. Both
     * notifyChange2 and the handler access it under the recentUris lock.
     */
    public Map<String, ContentResolver> pendingNotifyResolvers = new HashMap<String, ContentResolver>();

    public static final int REFRESH_MESSAGE = 100;
    /**
     * Bound to the main looper, so delayed recent notifications are delivered on the main thread
     * whichever thread performed the write.
     */
    public Handler handler = new RefreshHandler(this, Looper.getMainLooper());

    /**
     * With 500, writes that land within half a second of the first scheduled one produce a single
     * notification per recent Uri.
     */
    public static final int REFRESH_DELAY_MS = 500;

    /**
     * Supplies the DatabaseHelper that getOpenHelper hands back.
     */
    public IOpenable openable;

    /**
     * Match codes that addCloudFileUris registers and the switches below dispatch on; each value
     * must be distinct, because UriMatcher returns only the code and equal codes would fall into
     * the same case.
     */
    public static final int FILES = 200;
    public static final int FILES_SERVERPATH = 201;
    public static final int FILES_CATEGORY_FILES = 202;
    public static final int FILES_DIRECTORY_FILES = 203;
    public static final int FILES_DIRECTORY = 204;
    public static final int FILES_FSID = 205;
    public static final int SEARCH = 300;
    public static final int SEARCH_AUDIO = 301;
    public static final int SEARCH_VIDEO = 302;
    public static final int SEARCH_TERM = 303;
    public static final int SEARCH_RECOGNITIONS = 304;
    public static final int SEARCH_RECOGNITIONS_OPERATORS = 305;
    public static final int SEARCH_CLOUD = 306;
    public static final int SEARCH_LOCAL = 307;
    public static final int REFRESH_FILES = 400;
    public static final int REFRESH_FILES_DIRECTORY = 401;
    public static final int REFRESH_FILES_DIRECTORY_STATE = 402;
    public static final int FILEMANAGER_TASKS = 3300;
    public static final int FILEMANAGER_TASKS_ID = 3301;
    public static final int FILE_MANAGER_FAILED_LIST = 3302;
    public static final int RECYCLE_BIN_FILES = 4000;
    public static final int RECYCLE_BIN_ALBUM_FILES = 4500;
    public static final int CATALOG_FILES = 5000;
    public static final int IMAGE_NUMBER_FILES = 600;
    public static final int BABY_TYPE = 700;
    public static final int BABY_TYPE_FSID = 701;
    public static final int TRAVEL_TYPE = 800;
    public static final int TRAVEL_TYPE_FSID = 801;
    public static final int MEDIA_FILES = 802;
    public static final int SEARCH_FILES = 803;
    /**
     * Per-thread flag shared with the owner; when get() is true, notifyChange2 sends nothing. It
     * is unboxed directly, so it must yield a non-null value on every thread that writes, or the
     * unboxing throws NullPointerException.
     */
    public ThreadLocal<Boolean> mThreadInTransaction;

    /**
     * Uses the caller's ThreadLocal rather than creating one, so the owner can mark its
     * transactions and suppress notifications from inside them.
     */
    public CloudFileProvider(IOpenable openable, ThreadLocal<Boolean> inTransaction) {
        this.openable = openable;
        this.refreshingStates = new HashMap<String, HashSet<String>>();
        mThreadInTransaction = inTransaction;
    }

    /**
     * 添加网盘需要的Uri
     */
    public static void addCloudFileUris(String authority, UriMatcher uriMatcher) {
        // In these patterns "*" matches exactly one path segment and "#" only digits, so category
        // ids must be numeric and a directory or server path must arrive encoded as a single
        // segment.
        uriMatcher.addURI(authority, "cloudfiles/files", FILES);
        uriMatcher.addURI(authority, "cloudfiles/files/fsid/*", FILES_FSID);
        uriMatcher.addURI(authority, "cloudfiles/files/serverpath/*", FILES_SERVERPATH);
        uriMatcher.addURI(authority, "cloudfiles/files/category/#/files", FILES_CATEGORY_FILES);
        uriMatcher.addURI(authority, "cloudfiles/files/directory/*/files", FILES_DIRECTORY_FILES);
        uriMatcher.addURI(authority, "cloudfiles/files/directory/*/", FILES_DIRECTORY);
        uriMatcher.addURI(authority, "cloudfiles/search", SEARCH);
        uriMatcher.addURI(authority, "cloudfiles/search/audio", SEARCH_AUDIO);
        uriMatcher.addURI(authority, "cloudfiles/search/video", SEARCH_VIDEO);
        uriMatcher.addURI(authority, "cloudfiles/search/term", SEARCH_TERM);
        uriMatcher.addURI(authority, "cloudfiles/search/recognitions", SEARCH_RECOGNITIONS);
        uriMatcher.addURI(authority, "cloudfiles/search/recognitions/operators", SEARCH_RECOGNITIONS_OPERATORS);
        uriMatcher.addURI(authority, "cloudfiles/search/cloud", SEARCH_CLOUD);
        uriMatcher.addURI(authority, "cloudfiles/search/local", SEARCH_LOCAL);
        uriMatcher.addURI(authority, "cloudfiles/refresh_files", REFRESH_FILES);
        uriMatcher.addURI(authority, "cloudfiles/refresh_files/directory/*/state", REFRESH_FILES_DIRECTORY_STATE);
        uriMatcher.addURI(authority, "cloudfiles/refresh_files/directory/*", REFRESH_FILES_DIRECTORY);
        uriMatcher.addURI(authority, "cloudfiles/filemanager_tasks", FILEMANAGER_TASKS);
        uriMatcher.addURI(authority, "cloudfiles/filemanager_tasks/#", FILEMANAGER_TASKS_ID);
        uriMatcher.addURI(authority, "cloudfiles/file_manager_failed_list", FILE_MANAGER_FAILED_LIST);
        uriMatcher.addURI(authority, "cloudfiles/recycle_bin_files", RECYCLE_BIN_FILES);
        uriMatcher.addURI(authority, "cloudfiles/recycle_bin_album_files", RECYCLE_BIN_ALBUM_FILES);
        uriMatcher.addURI(authority, "cloudfiles/catalog_files", CATALOG_FILES);
        uriMatcher.addURI(authority, "cloudfiles/image_number_files", IMAGE_NUMBER_FILES);
        uriMatcher.addURI(authority, "cloudfiles/baby_type_information", BABY_TYPE);
        uriMatcher.addURI(authority, "cloudfiles/baby_type_information/fid/*", BABY_TYPE_FSID);
        uriMatcher.addURI(authority, "cloudfiles/travel_type_information", TRAVEL_TYPE);
        uriMatcher.addURI(authority, "cloudfiles/travel_type_information/fid/*", TRAVEL_TYPE_FSID);
        uriMatcher.addURI(authority, "cloudfiles/files/media_files", MEDIA_FILES);
        uriMatcher.addURI(authority, "cloudfiles/search/search_files", SEARCH_FILES);
    }

    @Override
    public Cursor query2(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        // Only the REFRESH_FILES_DIRECTORY_STATE case reads this value.
        String bduss = CloudFileContract.getBdussFromUri(uri);
        Cursor cursor = null;
        switch (match) {
            // Filters baby_type_information to one fid, then left joins cachefilelist on the cover
            // fid, so a row survives with a null cover_image_path when the cover file isn't
            // cached. The projection must be non-null and name only columns of the outer derived
            // table.
            case BABY_TYPE_FSID: {
                String fid = CloudFileContract.BabyType.getFsidFromUri(uri);

                String babyTypeSql = "(SELECT * FROM baby_type_information WHERE fid=?) AS baby_table_name";
                String leftJoinSql = "( " + babyTypeSql
                        + " left join cachefilelist on baby_table_name.cover_image_fid=cachefilelist.fid )";
                String babyTypeTableSql = "( SELECT baby_table_name._id, baby_table_name.fid, "
                        + "baby_table_name.c_time, baby_table_name.m_time, baby_table_name.baby_name, "
                        + "baby_table_name.baby_gender, baby_table_name.cover_image_fid, "
                        + "baby_table_name.baby_birthday, baby_table_name.baby_relationship, cachefilelist.server_path AS cover_image_path "
                        + "FROM " + leftJoinSql + " )";
                String querySql = "SELECT " + TextUtils.join(",", projection) + " FROM " + babyTypeTableSql;
                DebugLog.d(TAG, "BABY_TYPE_FSID= " + querySql);
                // The fid from the Uri is bound as the single "?" in the innermost subquery.
                cursor = db.rawQuery(querySql, new String[] {fid});
                if (cursor != null) {
                    // Lets the cursor refresh when notifyChange fires for this same Uri.
                    cursor.setNotificationUri(contentResolver, uri);
                }
                break;
            }
            // Same shape as the baby case but with fewer columns; cover_image_path is again null
            // when the cover fid has no cachefilelist row.
            case TRAVEL_TYPE_FSID: {
                String fid = CloudFileContract.TravelType.getFsidFromUri(uri);

                String travelTypeSql = "(SELECT * FROM travel_type_information WHERE fid=?"
                        + ") AS travel_table_name";
                String leftJoinSql = "( " + travelTypeSql
                        + " left join cachefilelist on travel_table_name.cover_image_fid=cachefilelist.fid )";
                String travelTypeTableSql = "( SELECT travel_table_name._id, travel_table_name.fid, "
                        + "travel_table_name.c_time, travel_table_name.m_time, travel_table_name.cover_image_fid, "
                        + "cachefilelist.server_path AS cover_image_path " + "FROM " + leftJoinSql + " )";
                String querySql = "SELECT " + TextUtils.join(",", projection) + " FROM " + travelTypeTableSql;
                DebugLog.d(TAG, "TRAVEL_TYPE_FSID= " + querySql);
                cursor = db.rawQuery(querySql, new String[] {fid});
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                }
                break;
            }
            // Without a caller selection, this returns the subdirectories of the Uri's path,
            // compared case-insensitively. Once a selection is given, the Uri path is dropped and
            // only isdir=1 is kept alongside the caller's clause; for example, selection
            // "file_name=?" returns directories with that name in any parent.
            case FILES_DIRECTORY: {
                String parentPath = CloudFileContract.Files.getDirectoryPathFromUri(uri);
                DebugLog.d(TAG, "query DIRECTORIES_DIRECTORY parentPath:" + parentPath);
                SelectionBuilder2 builder = new SelectionBuilder2();
                if (TextUtils.isEmpty(selection)) {
                    builder.table("cachefilelist").where("parent_path=? COLLATE NOCASE",
                            parentPath).where("isdir=1");
                } else {
                    builder.table("cachefilelist").where("isdir=1");
                }
                // The caller's selection and arguments are added to the clauses the builder
                // already holds.
                cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                }
                break;
            }
            case SEARCH_FILES: {
                // Reads cachefilelist directly and sets no notification Uri, so this cursor isn't
                // refreshed by notifyChange.
                cursor = db.query("cachefilelist", projection, selection, selectionArgs, "", "", sortOrder);
                break;
            }
            case RECYCLE_BIN_ALBUM_FILES: {
                // Returns recycle_bin_files rows whose file_category is 1 or 3; the projection,
                // selection, arguments and sortOrder passed in are all ignored.
                String recyleBinAlbumSql = "SELECT * from recycle_bin_files where file_category = 1 OR file_category = 3";
                DebugLog.d(TAG, "recyclebin album sql:" + recyleBinAlbumSql);
                cursor = db.rawQuery(recyleBinAlbumSql, null);
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                }
                break;
            }
            // All three codes read search_result; audio and video differ from plain search only
            // through the caller's selection.
            case SEARCH:
            case SEARCH_AUDIO:
            case SEARCH_VIDEO: {
                cursor = db.query("search_result", projection, selection, selectionArgs, "",
                        "", sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                    DebugLog.e("Search-Module", "query uri " + uri + " sortOrder " + sortOrder + " count "
                            + cursor.getCount());
                }
                break;
            }
            case SEARCH_TERM: {
                // each selection argument is a sub query; they are combined with UNION ALL
                StringBuilder source = new StringBuilder("(");
                // Example: selectionArgs {"SELECT ... A", "SELECT ... B"} gives "(SELECT ... A
                // union all SELECT ... B) as tmp ". A null array throws here, and an empty one
                // leaves "() as tmp ", which SQLite rejects.
                for (int index = 0; index < selectionArgs.length; index++) {
                    source.append(selectionArgs[index]);
                    if (index < selectionArgs.length - 1) {
                        source.append(" union all ");
                    }
                }
                source.append(") as tmp ");
                // The inner query collapses the union to one row per server_path, so a file
                // matched by several sub queries counts once, with its source taken from one of
                // the grouped rows. The outer query then counts files per source, giving one row
                // of source and source_num for each.
                String querySql = "SELECT source, COUNT(file_name) as source_num FROM ( SELECT  source, weight, keyword, COUNT(file_name) as ct, "
                        + "file_name  FROM " + source + " GROUP BY "
                        + "server_path ORDER BY ct DESC , weight DESC ) GROUP BY source";

                DebugLog.d("Search-Module", "search_term querySql " + querySql);
                // The arguments have been spliced into the SQL text, so nothing is bound.
                cursor = db.rawQuery(querySql, null);
                break;
            }
            // Sets no notification Uri; this cursor only logs its count.
            case SEARCH_RECOGNITIONS: {
                cursor = db.query("search_recognition_result", projection, selection, selectionArgs, "", "",
                        sortOrder);
                if (cursor != null) {
                    DebugLog.d("Search-Module", "query uri " + uri + " sortOrder "
                            + sortOrder + " count " + cursor.getCount());
                }
                break;
            }
            case SEARCH_CLOUD:
            case SEARCH_LOCAL: {
                // the selection holds the complete SQL statement
                DebugLog.d(TAG, "Search-Module query uri " + selection);
                // Projection, selectionArgs and sortOrder are ignored here.
                cursor = db.rawQuery(selection, null);
                break;
            }
            case CATALOG_FILES: {
                // Returns null when no database is open instead of attempting the grouped query.
                if (db == null) {
                    return null;
                }
                DebugLog.d(TAG, "selection:" + selection + " ,selectionArgs:" + selectionArgs + " ,sortOrder:"
                        + sortOrder);
                // Groups by parent_path, file_category and isdir, giving one row per combination;
                // projected columns outside those three come from an arbitrary row of each group
                // unless they are aggregates.
                cursor = db.query("cachefilelist", projection, selection, selectionArgs,
                        "parent_path,file_category,isdir", null, sortOrder, null);
                break;
            }
            // Every code not handled above is resolved by buildExpandedSelection. That method
            // throws UnsupportedOperationException for codes it lacks, so a query on BABY_TYPE,
            // TRAVEL_TYPE, REFRESH_FILES or FILEMANAGER_TASKS fails there.
            default: {
                if (db == null) {
                    return null;
                }
                SelectionBuilder2 builder = buildExpandedSelection(uri, match);
                DebugLog.d(TAG, "builder= " + builder.toString());
                cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                }
                break;
            }
            // Although this label follows default, a Java switch matches by label, not by
            // position. The cursor always has the single column state_is_refreshing; it has no row
            // when bduss is empty, otherwise one row of 1 or 0.
            case REFRESH_FILES_DIRECTORY_STATE: {
                cursor = new MatrixCursor(new String[] {"state_is_refreshing"});
                if (TextUtils.isEmpty(bduss)) {
                    break;
                }
                MatrixCursor.RowBuilder rowBuilder = ((MatrixCursor)cursor).newRow();
                String directory = CloudFileContract.RefreshFiles.getPathFromUri(uri);
                synchronized (refreshingStates) {
                    // An account that never had a flag set gets 0; break inside synchronized
                    // leaves the switch and releases the lock.
                    if (!refreshingStates.containsKey(bduss)) {
                        rowBuilder.add(0);
                        break;
                    }

                    HashSet<String> stateDirs = refreshingStates.get(bduss);
                    // Example: after update2 set "/photos" refreshing for this account, a state
                    // query for "/photos" returns 1 and one for "/docs" returns 0. The path must
                    // match exactly, since a HashSet compares case-sensitively.
                    if (stateDirs.contains(directory)) {
                        rowBuilder.add(1);
                    } else {
                        rowBuilder.add(0);
                    }
                }
                break;
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, ContentValues values) {
        String bduss = CloudFileContract.getBdussFromUri(uri);

        // 如果Uri上指定了insert method, 则以指定的method为准，否则为REPLACE的效果
        int method = SQLiteDatabase.CONFLICT_REPLACE;
        // The CONFLICT query parameter carries a SQLiteDatabase conflict constant; "?CONFLICT=4"
        // selects CONFLICT_IGNORE, and a missing parameter keeps REPLACE. A non-numeric value
        // throws NumberFormatException here, whereas bulkInsert2 catches it.
        String conflictMethod = uri.getQueryParameter("CONFLICT");
        if (!TextUtils.isEmpty(conflictMethod)) {
            method = Integer.parseInt(conflictMethod);
        }

        Uri retUri = null;
        // The conflict parameter is parsed before this check, so a malformed value throws even
        // when no database is open.
        if (db == null) {
            return null;
        }
        switch (match) {
            // Plain insert that ignores the conflict method; the returned Uri names the account's
            // baby type collection, not the new row.
            case BABY_TYPE: {
                db.insert("baby_type_information", null, values);
                notifyInsert(match, contentResolver, uri, values);
                retUri = CloudFileContract.BabyType.getBabyTypeUri(bduss);
                break;
            }
            case TRAVEL_TYPE: {
                db.insert("travel_type_information", null, values);
                notifyInsert(match, contentResolver, uri, values);
                retUri = CloudFileContract.TravelType.getTravelTypeUri(bduss);
                break;
            }
            // This case calls notifyChange itself instead of notifyInsert, so it bypasses the
            // transaction flag and the recent Uris. It notifies only when insertWithOnConflict
            // returns a positive row id, since it returns -1 on failure.
            case FILES_DIRECTORY: {
                long retVal = db.insertWithOnConflict("cachefilelist", null, values, method);
                if (retVal > 0) {
                    contentResolver.notifyChange(uri, null, false);
                }
                // Returns the files Uri of the inserted directory, built from the row's own
                // server_path.
                retUri = CloudFileContract.Files.getDirectoryFilesUri(values.getAsString("server_path"), bduss);
                break;
            }
            case RECYCLE_BIN_FILES: {
                db.insert("recycle_bin_files", null, values);
                // Notifies both the request Uri and the account's recycle bin Uri, so observers
                // registered on either one see the insert.
                notifyInsert(match, contentResolver, uri, values);

                notifyInsert(match, contentResolver, CloudFileContract.RecycleBin.getRecycleBinUri(bduss), values);

                retUri = CloudFileContract.RecycleBin.getRecycleBinUri(bduss);
                break;
            }
            case REFRESH_FILES: {
                // Returns a files Uri for the row's fid, whatever row id the insert produced.
                db.insertWithOnConflict("refresh_directory_files", null, values, method);
                retUri = CloudFileContract.Files.getFsidFilesUri(
                        values.getAsString("fid"));
                notifyInsert(match, contentResolver, uri, values);
                break;
            }
            case FILEMANAGER_TASKS: {
                long retVal = db.insertWithOnConflict("filemanager_tasks", null, values, method);
                notifyInsert(match, contentResolver, uri, values);
                // The row id becomes the task id in the returned Uri; a failed insert yields -1
                // there.
                retUri = CloudFileContract.FileManagerTask.getTaskUri(bduss, retVal);
                break;
            }
            case FILE_MANAGER_FAILED_LIST: {
                db.insertWithOnConflict("file_manager_failed_list", null, values, method);
                notifyInsert(match, contentResolver, uri, values);
                retUri = CloudFileContract.FileManagerFailed.getFailedListUri(bduss);
                break;
            }
            case SEARCH: {
                long retVal = db.insertWithOnConflict("search_result", null, values, method);
                DebugLog.e("Search-Module", "insert uri " + uri + " retVal " + retVal);
                notifyInsert(match, contentResolver, uri, values);
                retUri = CloudFileContract.Search.getSearchUri(bduss);
                break;
            }
            case SEARCH_RECOGNITIONS_OPERATORS: {
                // Unlike the other insert cases, this one sends no notification.
                long retVal = db.insertWithOnConflict("search_recognition_operator", null, values, method);
                DebugLog.e("Search-Module", "insert uri " + uri + " retVal " + retVal);
                retUri = CloudFileContract.Search.getOperatorUri(bduss);
                break;
            }
            // Any other code writes into cachefilelist. A disk I/O failure is logged and
            // swallowed, so the notification is still sent and an fsid Uri is still returned even
            // though no row was written.
            default:
                try {
                    db.insertWithOnConflict("cachefilelist", null, values, method);
                } catch (SQLiteDiskIOException e) {
                    DebugLog.e(TAG, "insert match" + match, e);
                }
                notifyInsert(match, contentResolver, uri, values);
                retUri = CloudFileContract.Files.getFsidFilesUri(
                        values.getAsString("fid"));
                break;
        }
        return retUri;
    }

    @Override
    public int delete2(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, String selection,
            String[] selectionArgs) {
        // Returns -1 when no database is open, distinguishing that case from a delete that removed
        // zero rows.
        int nRet = -1;
        if (db == null) {
            return nRet;
        }
        switch (match) {
            // Removes cached entries under the Uri's directory that are absent from
            // refresh_directory_files for the same parent, both compared case-insensitively; the
            // caller's selection is ignored. Example: cache holds /a/x and /a/y, the refresh table
            // lists only /a/x, so /a/y is deleted.
            case FILES_DIRECTORY: {
                String parentPath = CloudFileContract.Files.getDirectoryPathFromUri(uri);
                int retVal = buildSimpleSelection
                        (uri, match)
                        .where(
                                "parent_path"
                                        + "=? COLLATE NOCASE AND server_path NOT IN(SELECT server_path FROM refresh_directory_files WHERE parent_path=? COLLATE NOCASE)",
                                parentPath, parentPath).delete(db);
                notifyDelete(match, contentResolver, uri);
                nRet = retVal;
                break;
            }
            default: {
                // buildSimpleSelection throws UnsupportedOperationException for codes it doesn't
                // know, such as FILES_FSID or MEDIA_FILES.
                int retVal = buildSimpleSelection(uri, match).where(selection, selectionArgs).delete(db);

                notifyDelete(match, contentResolver, uri);
                if (match == RECYCLE_BIN_FILES) {
                    // The second recycle bin Uri uses the current account's bduss from
                    // AccountUtils, not the one carried by the request Uri.
                    notifyDelete(match, contentResolver, CloudFileContract.RecycleBin.getRecycleBinUri(
                            AccountUtils.getInstance().getBduss()));
                }

                // Only logs the deleted count for search-related codes; the result is the same as
                // for any other code.
                if (match == SEARCH
                        || match == SEARCH_AUDIO || match == SEARCH_VIDEO || match == SEARCH_LOCAL
                        || match == SEARCH_CLOUD || match == SEARCH_FILES || match == SEARCH_TERM
                        || match == SEARCH_RECOGNITIONS || match == SEARCH_RECOGNITIONS_OPERATORS) {
                    DebugLog.d("Search-Module", "delete uri " + uri + " retVal " + retVal);
                }
                nRet = retVal;
                break;
            }
        }
        return nRet;
    }

    @Override
    public int update2(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, ContentValues values,
            String selection, String[] selectionArgs) {
        String bduss = CloudFileContract.getBdussFromUri(uri);

        // -1 is returned when no database is open, when the account check fails, or when bduss is
        // empty for a refresh state update.
        int nRet = -1;
        switch (match) {
            case SEARCH: {
                // selection holds the show priority, selectionArgs the sub queries to combine
                if (db == null) {
                    return nRet;
                }
                // The selection holds the priority as text: "2" gives 2, while "-3" is clamped to
                // 0. Empty keeps 0, and non-numeric text throws NumberFormatException.
                int showPriority = 0;
                if (!TextUtils.isEmpty(selection)) {
                    showPriority = Integer.parseInt(selection);
                    showPriority = Math.max(showPriority, 0);
                }
                StringBuilder inList = new StringBuilder("(");
                for (int i = 0; i < selectionArgs.length; i++) {
                    inList.append(selectionArgs[i]);
                    if (i < selectionArgs.length - 1) {
                        inList.append(" union all ");
                    }
                }
                inList.append(") as tmp ");

                // The priority is embedded as a literal column value, so every row inserted by
                // this call gets the same show_priority. The trailing "*" after the aggregates
                // takes the file columns from one row of each server_path group.
                String querySql = "SELECT fid, state, isdir, file_size, server_ctime, server_mtime, client_ctime, "
                        + "client_mtime, server_path, file_name, file_md5, file_property, parent_path, file_category, "
                        + "is_my_shared_root_directory, file_is_collection, server_atime, " + showPriority
                        + " AS show_priority FROM  (SELECT  source, weight, keyword, COUNT(file_name) as ct, * " + " FROM " + inList
                        + " GROUP BY server_path ORDER BY ct DESC , weight DESC)";
                String insertSql = "INSERT INTO "
                        + "search_result(fid, state, isdir, file_size, server_ctime, server_mtime, client_ctime, "
                        + "client_mtime, server_path, file_name, file_md5, file_property, parent_path, file_category, "
                        + "is_my_shared_root_directory, file_is_collection, server_atime, show_priority)"
                        + querySql;
                DebugLog.d("Search-Module", "search_term querySql "
                        + querySql + " insertSql " + insertSql);
                // Returns 1 whatever number of rows the INSERT ... SELECT wrote, including none.
                db.execSQL(insertSql);
                notifyInsert(match, contentResolver, uri, values);
                nRet = 1;
                break;
            }
            case SEARCH_CLOUD:
            // The selection must be a full SELECT producing the twenty listed columns in order,
            // ending with show_priority, term_operator and content_operator; it is appended
            // directly after the column list.
            case SEARCH_LOCAL: {
                // 将数据插入到search_result表中
                if (db == null) {
                    return nRet;
                }
                // Marks the start time so the log below can report how long the insert took.
                long curTime = System.currentTimeMillis();
                String insertSql = "INSERT INTO "
                        + "search_result(fid, state, isdir, file_size, server_ctime, server_mtime, client_ctime, "
                        + "client_mtime, server_path, file_name, file_md5, file_property, parent_path, file_category, "
                        + "is_my_shared_root_directory, file_is_collection, server_atime, show_priority, term_operator, "
                        + "content_operator)"
                        + selection;
                DebugLog.d("Search-Module", "插入数据至搜索结果表中 insertSql="
                        + insertSql);
                db.execSQL(insertSql);
                DebugLog.d(TAG, "Search-Module插入数据至搜索结果表中 "
                        + "cost=" + (System.currentTimeMillis() - curTime));
                notifyInsert(match, contentResolver, uri, values);
                nRet = 1;
                break;
            }
            case REFRESH_FILES_DIRECTORY_STATE: {
                if (TextUtils.isEmpty(bduss)) {
                    return nRet;
                }
                // getAsBoolean returns null when the key is absent, and unboxing it then throws
                // NullPointerException, so callers must always supply state_is_refreshing.
                boolean isRefresh = values.getAsBoolean("state_is_refreshing");
                String refreshDir = CloudFileContract.RefreshFiles.getPathFromUri(uri);

                synchronized (refreshingStates) {
                    // Creates the account's set on first use, so setting false for an unknown
                    // account leaves it with an empty set.
                    if (!refreshingStates.containsKey(bduss)) {
                        refreshingStates.put(bduss, new HashSet<String>());
                    }

                    HashSet<String> stateDirs = refreshingStates.get(bduss);
                    // Example: true for "/photos" adds the path and false removes it; removing a
                    // path that isn't present changes nothing.
                    if (isRefresh) {
                        stateDirs.add(refreshDir);
                    } else {
                        stateDirs.remove(refreshDir);
                    }
                }
                nRet = 1;
                break;

            }
            default: {
                // Refuses updates addressed to an account other than the current one; an empty
                // bduss passes, so Uris without an account are applied.
                if (!TextUtils.isEmpty(bduss) && !bduss.equals(AccountUtils.getInstance().getBduss())) {
                    return nRet;
                }
                if (db == null) {
                    return nRet;
                }
                // With FILES_DIRECTORY the builder has only the table, so the directory in the Uri
                // is not applied here and the caller's selection alone limits the rows.
                int retVal = buildSimpleSelection(uri, match).where(selection, selectionArgs).update(db, values);
                notifyUpdate(match, contentResolver, uri, values);
                if (match == RECYCLE_BIN_FILES) {
                    // Mirrors the insert path by also notifying the account's recycle bin Uri.
                    notifyUpdate(match, contentResolver, CloudFileContract.RecycleBin.getRecycleBinUri(bduss), values);
                }
                nRet = retVal;
                break;
            }
        }

        return nRet;

    }

    /**
     * 构建一个简单的{@link SelectionBuilder2}对象。
     *
     * @param uri Cloudfile的Uri.
     * @param match uri匹配器的匹配结果
     * @return 简单SelectionBuilder2对象
     */
    private SelectionBuilder2 buildSimpleSelection(Uri uri, int match) {
        // Used by delete2 and update2. It names the table and adds only the clauses taken from the
        // Uri, such as parent_path or task_id, and throws for any code without a case.
        SelectionBuilder2 builder = new SelectionBuilder2();

        switch (match) {
            case FILES: {
                return builder.table("cachefilelist");
            }
            case FILES_DIRECTORY: {
                return builder.table("cachefilelist");
            }
            case SEARCH: {
                return builder.table("search_result");
            }
            case REFRESH_FILES_DIRECTORY: {
                // Paths compare case-insensitively, matching the lookups delete2 makes against
                // this table.
                String parentPath = CloudFileContract.Files.getDirectoryPathFromUri(uri);
                return builder.table("refresh_directory_files").where(
                        "parent_path=? COLLATE NOCASE", parentPath);
            }
            case SEARCH_RECOGNITIONS: {
                return builder.table("search_recognition_result");
            }
            case FILEMANAGER_TASKS_ID: {
                String taskId = CloudFileContract.FileManagerTask.getTaskIdFromUri(uri);
                return builder.table("filemanager_tasks").where(
                        "task_id=?", taskId);
            }
            case FILE_MANAGER_FAILED_LIST: {
                return builder.table("file_manager_failed_list");
            }
            case RECYCLE_BIN_FILES: {
                return builder.table("recycle_bin_files");
            }
            case BABY_TYPE: {
                DebugLog.d(TAG, "delete or update  BABY_TYPE_INFORMATION");
                return builder.table("baby_type_information");
            }
            case TRAVEL_TYPE:
                DebugLog.d(TAG, "delete or update  TRAVEL_TYPE_INFORMATION");
                return builder.table("travel_type_information");
            case SEARCH_RECOGNITIONS_OPERATORS: {
                return builder.table("search_recognition_operator");
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Used by the default query path. Unlike buildSimpleSelection, it covers FILES_FSID,
     * FILES_SERVERPATH, category, directory-files and MEDIA_FILES, but has no case for the search,
     * baby, travel or refresh codes.
     */
    private SelectionBuilder2 buildExpandedSelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();

        switch (match) {
            case FILES:
                return builder.table("cachefilelist");
            case FILES_FSID:
                String fid = uri.getPathSegments().get(3);
                return builder.table("cachefilelist").where(
                        "fid=?", fid);
            case FILES_SERVERPATH:
                String path = CloudFileContract.Files.getServerPathFromUri(uri);
                DebugLog.d(TAG, "query FILES_SERVERPATH path:" + path);
                builder.table("cachefilelist");
                return builder.where("server_path=? COLLATE NOCASE", path);
            case FILES_CATEGORY_FILES:
                // The id comes from the "#" segment and is bound as text; isdir=0 then limits the
                // result to files.
                int categoryId = CloudFileContract.Files.getCategoryFromUri(uri);
                DebugLog.d(TAG, "query FILES_CATEGORY_FILES categoryId:" + categoryId);
                builder.table("cachefilelist").where("file_category=?",
                        String.valueOf(categoryId));
                return builder.where("isdir=0");
            case FILES_DIRECTORY_FILES:
                String parentPath = CloudFileContract.Files.getDirectoryPathFromUri(uri);
                DebugLog.d(TAG, "query DIRECTORIES_PATH_FILES path:" + parentPath);
                builder.table("cachefilelist");
                return builder.where("parent_path=? COLLATE NOCASE", parentPath);
            case RECYCLE_BIN_FILES: {
                return builder.table("recycle_bin_files");
            }
            case MEDIA_FILES: {
                // Selects non-directory rows with file_category 3 or 1, each bound as its own
                // argument.
                return builder.table("cachefilelist").where(
                        "file_category=? OR file_category=?",
                        String.valueOf(3),
                        String.valueOf(1)).where(
                        "isdir=0"
                );
            }
            case FILEMANAGER_TASKS_ID: {
                String taskId = CloudFileContract.FileManagerTask.getTaskIdFromUri(uri);
                return builder.table("filemanager_tasks").where(
                        "task_id=?", taskId);
            }
            case FILE_MANAGER_FAILED_LIST: {
                return builder.table("file_manager_failed_list");
            }
            default:
                DebugLog.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * 比较文件名的称的大小。当作中文对待
     *
     * @param value1 要比较的ContentValues实例对象
     * @param value2 要比较的ContentValues实例对象
     * @return 返回value1-value2的值大小
     */
    private int compareByFileName(ContentValues value1, ContentValues value2) {

        // A Chinese-locale Collator orders Chinese text by that locale's rules, and lowercasing
        // both names first stops ASCII case from affecting the result. A missing file_name throws
        // NullPointerException.
        Collator collator = Collator.getInstance(Locale.CHINA);
        String str1 = value1.getAsString("file_name");
        String str2 = value2.getAsString("file_name");
        return collator.compare(str1.toLowerCase(), str2.toLowerCase());
    }

    /**
     * 通知query的ResultSet实例发生了改变
     *
     * @param contentResolver CloudFileProvieder的ContentResolver
     * @param uri Cloudfile的Uri
     * @param values 要插入的ContentValues实例对象
     */
    @Override
    public void notifyInsert(int match, ContentResolver contentResolver, Uri uri, ContentValues values) {
        // The values are ignored; all three notify methods route through notifyChange2, so the
        // transaction and recent-Uri rules apply to them in the same way.
        notifyChange2(match, contentResolver, uri);
    }

    /**
     * 通知query的ResultSet实例发生了改变
     *
     * @param contentResolver CloudFileProvieder的ContentResolver
     * @param uri Cloudfile的Uri
     * @param values 要更新的ContentValues实例对象
     */
    @Override
    public void notifyUpdate(int match, ContentResolver contentResolver, Uri uri, ContentValues values) {
        notifyChange2(match, contentResolver, uri);
    }

    /**
     * 通知query的ResultSet实例发生了改变
     *
     * @param contentResolver CloudFileProvieder的ContentResolver
     * @param uri Cloudfile的Uri
     */
    @Override
    public void notifyDelete(int match, ContentResolver contentResolver, Uri uri) {
        notifyChange2(match, contentResolver, uri);
    }

    private void notifyChange2(int match, ContentResolver contentResolver, Uri uri) {
        // While the current thread is marked as in a transaction, nothing is sent, not even the
        // recent notifications.
        if (mThreadInTransaction.get()) {
            return;
        }
        if (shouldNotify(match)) {
            // Adding "is_notify=false" to the Uri suppresses notification; any other value, or no
            // parameter at all, notifies.
            if (String.valueOf(false).equals(uri.getQueryParameter("is_notify"))) {
            }else {
                contentResolver.notifyChange(uri, null, false);
                // This lock guards both recentUris and pendingNotifyResolvers, which
                // RefreshHandler also touches.
                synchronized (recentUris) {
                    if (recentUris.size() > 0) {
                        //notifyRecentChanged and clear the cache after send REFRESH_DELAY_MS
                        for (Uri recentUri : recentUris) {
                            // Example: three writes within 500 ms. The first schedules a message,
                            // the next two find the key and are only logged, and the handler then
                            // sends one notification.
                            if (pendingNotifyResolvers.containsKey(recentUri.toString())) {
                                DebugLog.w("RecentlyUsed", "阻止 >> 文件库变更通知recent刷新,当前时间：" + System.currentTimeMillis());
                            } else {
                                // The first writer's resolver is kept and later used for the
                                // delayed notification.
                                pendingNotifyResolvers.put(recentUri.toString(), contentResolver);

                                Message msg = Message.obtain();
                                msg.what = REFRESH_MESSAGE;
                                msg.obj = recentUri;
                                handler.sendMessageDelayed(msg, REFRESH_DELAY_MS);
                                DebugLog.i("RecentlyUsed", "通知 >> 文件库变更通知recent " + REFRESH_DELAY_MS + "ms 后刷新,当前时间：" + System
                                        .currentTimeMillis());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        // Delegates to the IOpenable passed to the constructor.
        return openable.getOpenHelper();
    }

    @Override
    public int bulkInsert2(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, ContentValues[] values) {
        // -2 signals a database that isn't ready, kept distinct from the 0 returned for empty or
        // rejected input below.
        if (!DatabaseStateChecker.isDatabaseReady(db)) {
            return -2;
        }
        // Only the first value is checked for invalid content; rows after it are not checked.
        if (db == null || uri == null || values == null || values.length == 0
                || DatabaseStateChecker.hasInvalidValue(values[0])) {
            // do nothing if the first value has an error
            return 0;
        }
        String bduss = CloudFileContract.getBdussFromUri(uri);
        int method = SQLiteDatabase.CONFLICT_REPLACE;
        String conflictMethod = uri.getQueryParameter("CONFLICT");
        if (TextUtils.isEmpty(conflictMethod)) {
            method = SQLiteDatabase.CONFLICT_REPLACE;
        } else {
            try {
                method = Integer.parseInt(conflictMethod);
            } catch (NumberFormatException nfe) {
                DebugLog.e(TAG, "numberFormatException in bulkInsert()", nfe);
                // A malformed CONFLICT parameter falls back to CONFLICT_NONE, which
                // appendConflictType turns into a plain INSERT.
                method = SQLiteDatabase.CONFLICT_NONE;
            }
        }
        int inserted = 0;
        // Only these four codes write; any other code falls through and returns 0 without touching
        // the database.
        switch (match) {
            case FILES: {
                try {
                    // The whole batch is one statement, so an SQL error leaves inserted at 0. On
                    // success the count is values.length even when OR IGNORE skipped rows.
                    String statement = buildInsertCachefileSql(values, method);
                    db.execSQL(statement);
                    inserted = values.length;
                    // Only values[0] is passed, and notifyInsert ignores it anyway; the whole
                    // batch produces one notification.
                    notifyInsert(match, contentResolver, uri, values[0]);
                } catch (SQLException sqexp) {
                    DebugLog.w(TAG, "bulkInsert", sqexp);
                }
                break;
            }
            // Recognition results are inserted without any notification.
            case SEARCH_RECOGNITIONS: {
                try {
                    String statement = buildSearchRecognitionInsertSql(values, method);
                    db.execSQL(statement);
                    inserted = values.length;
                } catch (SQLException sqexp) {
                    DebugLog.w(TAG, "bulkInsert", sqexp);
                }
                break;
            }
            case REFRESH_FILES: {
                try {
                    String statement = buildRefreshDirectoryInsertSql(values, method);
                    db.execSQL(statement);
                    inserted = values.length;
                    notifyInsert(match, contentResolver, uri, values[0]);
                } catch (SQLException sqexp) {
                    DebugLog.w(TAG, "bulkInsert", sqexp);
                }
                break;
            }
            case SEARCH: {
                try {
                    String statementSql = buildInsertSearchResultStatement(values, method);
                    db.execSQL(statementSql);
                    inserted = values.length;
                    notifyInsert(match, contentResolver, uri, values[0]);

                } catch (SQLException sqexp) {
                    DebugLog.w(TAG, "bulkInsert", sqexp);
                }
                break;
            }
        }
        return inserted;
    }

    /**
     * Builds "INSERT [OR x] INTO cachefilelist (17 columns) VALUES (...),(...)". Text columns go
     * through sqlEscapeString and must be String values or the cast throws, while numeric columns
     * are appended raw. A missing numeric key becomes the word null, which SQLite reads as NULL.
     */
    private String buildInsertCachefileSql(ContentValues[] values, int method) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT ");
        appendConflictType(method, builder);
        builder.append("INTO ").append("cachefilelist").append(" (");
        builder.append("fid").append(",");
        builder.append("server_path").append(",");
        builder.append("file_name").append(",");
        builder.append("isdir").append(",");
        builder.append("file_category").append(",");
        builder.append("file_property").append(",");
        builder.append("parent_path").append(",");
        builder.append("file_md5").append(",");
        builder.append("file_size").append(",");
        builder.append("server_ctime").append(",");
        builder.append("server_mtime").append(",");
        builder.append("client_ctime").append(",");
        builder.append("is_my_shared_root_directory").append(",");
        builder.append("file_is_collection").append(",");
        builder.append("server_atime").append(",");
        builder.append("client_mtime").append(",");
        builder.append("wp_file").append(") VALUES ");
        for (int i = 0; i < values.length; i++) {
            builder.append("(");
            // String.valueOf turns a missing fid into the quoted text 'null' rather than NULL.
            // Example row: fid 12, server_path "/a/b.txt" starts "('12','/a/b.txt',".
            builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("fid")))).append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("server_path"))).append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("file_name"))).append(",");
            builder.append(values[i].get("isdir")).append(",");
            builder.append(values[i].get("file_category")).append(",");
            builder.append(values[i].get("file_property")).append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("parent_path"))).append(",");
            // A null file_md5 becomes SQL NULL instead of the quoted text 'null'.
            builder.append(values[i].get("file_md5") == null ? "NULL"
                    : DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("file_md5")))).append(",");
            builder.append(values[i].get("file_size")).append(",");
            builder.append(values[i].get("server_ctime")).append(",");
            builder.append(values[i].get("server_mtime")).append(",");
            builder.append(values[i].get("client_ctime")).append(",");
            builder.append(values[i].get("is_my_shared_root_directory")).append(",");
            builder.append(values[i].get("file_is_collection")).append(",");
            builder.append(values[i].get("server_atime")).append(",");
            builder.append(values[i].get("client_mtime")).append(",");
            // The value order must match the column list above, including client_mtime coming
            // after server_atime.
            builder.append(values[i].get("wp_file")).append(")");

            // A comma separates row tuples, with none after the last.
            if (i != values.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Same scheme with three text columns; fid goes through String.valueOf, so a missing fid is
     * stored as the text 'null'.
     */
    private String buildRefreshDirectoryInsertSql(ContentValues[] values, int method) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT ");
        appendConflictType(method, builder);
        builder.append("INTO ").append("refresh_directory_files").append(" (");
        builder.append("fid").append(",");
        builder.append("server_path").append(",");
        builder.append("parent_path").append(") VALUES ");
        for (int i = 0; i < values.length; i++) {
            builder.append("(");
            builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("fid")))).append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String)values[i].get(
                    "server_path"))).append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String)values[i].get(
                    "parent_path"))).append(")");

            if (i != values.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Sixteen columns, the cachefilelist set without wp_file; values must keep the same order as
     * the column list.
     */
    private String buildInsertSearchResultStatement(ContentValues[] values, int method) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT ");
        appendConflictType(method, builder);
        builder.append("INTO ").append("search_result").append(" (");
        builder.append("fid").append(",");
        builder.append("server_path").append(",");
        builder.append("file_name").append(",");
        builder.append("isdir").append(",");
        builder.append("file_category").append(",");
        builder.append("file_property").append(",");
        builder.append("parent_path").append(",");
        builder.append("file_md5").append(",");
        builder.append("file_size").append(",");
        builder.append("server_ctime").append(",");
        builder.append("server_mtime").append(",");
        builder.append("client_ctime").append(",");
        builder.append("is_my_shared_root_directory").append(",");
        builder.append("file_is_collection").append(",");
        builder.append("server_atime").append(",");
        builder.append("client_mtime").append(") VALUES ");
        for (int i = 0; i < values.length; i++) {
            builder.append("(");
            builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("fid")))).append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("server_path"))).append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("file_name"))).append(",");
            builder.append(values[i].get("isdir")).append(",");
            builder.append(values[i].get("file_category")).append(",");
            builder.append(values[i].get("file_property")).append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("parent_path"))).append(",");
            builder.append(values[i].get("file_md5") == null ? "NULL"
                    : DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("file_md5")))).append(",");
            builder.append(values[i].get("file_size")).append(",");
            builder.append(values[i].get("server_ctime")).append(",");
            builder.append(values[i].get("server_mtime")).append(",");
            builder.append(values[i].get("client_ctime")).append(",");
            builder.append(values[i].get("is_my_shared_root_directory")).append(",");
            builder.append(values[i].get("file_is_collection")).append(",");
            builder.append(values[i].get("server_atime")).append(",");
            builder.append(values[i].get("client_mtime")).append(")");
            if (i != values.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * operator_id is appended raw, while recognition_result goes through String.valueOf, so a
     * missing value is stored as the text 'null'.
     */
    private String buildSearchRecognitionInsertSql(ContentValues[] values, int method) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT ");
        appendConflictType(method, builder);
        builder.append("INTO ").append("search_recognition_result").append(" (");
        builder.append("fid").append(",");
        builder.append("operator_id").append(",");
        builder.append("recognition_result").append(") VALUES ");
        for (int i = 0; i < values.length; i++) {
            builder.append("(");
            builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("fid")))).append(",");
            builder.append(values[i].get("operator_id")).append(",");
            builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("recognition_result")))).append(")");
            if (i != values.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * CONFLICT_NONE and any unknown code append nothing, leaving a plain INSERT, which SQLite
     * resolves with its default ABORT behavior on a constraint conflict.
     */
    private void appendConflictType(int method, StringBuilder builder) {
        switch (method) {
            case SQLiteDatabase.CONFLICT_REPLACE:
                builder.append("OR REPLACE ");
                break;
            case SQLiteDatabase.CONFLICT_ROLLBACK:
                builder.append("OR ROLLBACK ");
                break;
            case SQLiteDatabase.CONFLICT_ABORT:
                builder.append("OR ABORT ");
                break;
            case SQLiteDatabase.CONFLICT_FAIL:
                builder.append("OR FAIL ");
                break;
            case SQLiteDatabase.CONFLICT_IGNORE:
                builder.append("OR IGNORE ");
                break;

            default:
                break;
        }
    }

    /**
     * Static, so it is shared by every provider instance, while pendingNotifyResolvers belongs to
     * each instance; all access synchronizes on this list.
     */
    public static final List<Uri> recentUris = new ArrayList<Uri>();

    /**
     * 注册一个recent可能感兴趣的uri
     *
     * @param uri
     */
    public static void registerRecentUri(Uri uri) {
        synchronized (recentUris) {
            // Registering the same Uri twice, as judged by equals, keeps a single entry.
            if (!recentUris.contains(uri)) {
                recentUris.add(uri);
            }
        }
    }

    /**
     * 取消注册一个recent可能感兴趣的uri
     * 
     * @param uri
     */
    public static void unregisterRecentUri(Uri uri) {
        synchronized (recentUris) {
            // Removing a Uri does not cancel a delayed message already scheduled for it.
            recentUris.remove(uri);
        }
    }

    /**
     * 刷新 recent的handler
     */
    static class RefreshHandler extends WeakReferenceHandler<CloudFileProvider> {

        public RefreshHandler(CloudFileProvider reference, Looper looper) {
            super(reference, looper);
        }

        @Override
        public void onMessage(CloudFileProvider reference, Message msg) {
            // Ignores any message code other than REFRESH_MESSAGE.
            if (msg.what == REFRESH_MESSAGE) {
                DebugLog.i("RecentlyUsed", "刷新 >> 500ms 已到，文件库变更通知recent刷新,当前时间：" + System.currentTimeMillis());
                Uri uri = (Uri)msg.obj;
                ContentResolver resolver;
                synchronized (recentUris) {
                    // Removing the entry under the lock lets the next change schedule a new
                    // message; a null result means no pending entry exists, and then nothing is
                    // sent.
                    resolver = reference.pendingNotifyResolvers.remove(uri.toString());
                }
                if (resolver != null) {
                    resolver.notifyChange(uri, null, false);
                }
            }
        }
    }

    /**
     * Registers nothing; the cloudfiles paths are added through the static addCloudFileUris
     * instead.
     */
    @Override
    public void addUris(String authority, UriMatcher uriMatcher) {
    }

    @Override
    public boolean shouldNotify(int match) {
        // Returns true for every code, so this check in notifyChange2 never filters a
        // notification.
        return true;
    }

    /**
     * Does nothing; the provider closes none of the objects it holds.
     */
    public void close() {
    }
}
