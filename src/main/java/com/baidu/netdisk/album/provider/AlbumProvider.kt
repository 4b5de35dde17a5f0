/*
 * Serves a per-account album database through a ContentProvider. URIs are matched to integer codes
 * that pick a table and, for queries, a filter, day grouping or raw location SQL. Query, insert,
 * update and bulk insert first compare the bduss carried in the URI with the current account's
 * value, and return an error code or null on mismatch. The DatabaseHelper is created lazily under
 * GET_HELPER_LOCK and discarded by close(), which runs on the close_database URI or when a batch
 * fails its checks. Writes notify observers of the URI unless the current thread is inside a batch
 * transaction.
 */
package com.baidu.netdisk.album.provider

import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.content.UriMatcher
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.db.BaseContentProvider
import com.baidu.netdisk.db.DatabaseHelper
import com.baidu.netdisk.db.DatabaseStateChecker
import com.baidu.netdisk.db.SelectionBuilder2
import com.baidu.netdisk.kotlin.extension.d

/**
 * Content provider whose database handle follows the signed-in account: it is built on demand from
 * the uid and dropped on close().
 */
class AlbumProvider: BaseContentProvider() {

    companion object {

        /**
         * Guards both creation and clearing of mOpenHelper, so close() and the locked part of
         * getOpenHelper never interleave.
         */
        private val GET_HELPER_LOCK = Object()
        /**
         * Codes returned by mUriMatcher.match; UriMatcher.NO_MATCH is -1, so none of these collide
         * with an unmatched URI.
         */
        private const val CLOSE_DATABASE = 0
        private const val ALBUMS = 1
        private const val ALBUM_IMAGES = 2
        private const val ALBUM_IMAGES_SUMMARY_DAY = 3
        private const val ALBUM_IMAGES_SUMMARY_ACTION_DAY = 4
        private const val ALBUM_IMAGES_SUMMARY_LOCATION = 5
        private const val ALBUM_LOCAL_MEDIAS = 6
        private const val ALBUM_LOCAL_MEDIAS_SUMMARY_DAY = 7

        /**
         * Every path is fixed, with no wildcards, so a URI matches only its exact path; query
         * parameters such as album_id play no part in matching.
         */
        private fun buildUriMatcher(): UriMatcher {
            val matcher =  UriMatcher(UriMatcher.NO_MATCH)
            val authority = AlbumContract.uriHelper.getAuthority()
            matcher.addURI(authority, "close_database", CLOSE_DATABASE)
            matcher.addURI(authority, "albums", ALBUMS)
            matcher.addURI(authority, "album_images", ALBUM_IMAGES)
            matcher.addURI(authority, "album_image/album_images/summary/sort_by/day", ALBUM_IMAGES_SUMMARY_DAY)
            matcher.addURI(authority, "album_image/album_images/summary/sort_by/action", ALBUM_IMAGES_SUMMARY_ACTION_DAY)
            matcher.addURI(authority, "album_image/album_images/summary/sort_by/location", ALBUM_IMAGES_SUMMARY_LOCATION)
            matcher.addURI(authority, "album_local_medias", ALBUM_LOCAL_MEDIAS)
            matcher.addURI(authority, "album_local_medias/summary/sort_by/day", ALBUM_LOCAL_MEDIAS_SUMMARY_DAY)
            return matcher
        }
    }

    /**
     * Stays null until attachInfo runs; every match call goes through ?., so a match attempted
     * before then yields null and falls to the else branches.
     */
    private var mUriMatcher: UriMatcher? = null

    /**
     * Volatile so the unlocked null check in getOpenHelper sees a helper that another thread
     * published inside the lock.
     */
    @Volatile
    private var mOpenHelper: DatabaseHelper? = null

    /**
     * Android calls attachInfo before onCreate, so the matcher is ready when onCreate first
     * touches the database.
     */
    override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
        mUriMatcher = buildUriMatcher()
    }

    /**
     * Maps a match code to its table. Both local media codes share album_local_medias. Every other
     * code, including CLOSE_DATABASE and the album image summary codes, yields null, and callers
     * chaining on it with ?. then get null.
     */
    private fun buildSelection(uri: Uri?) : SelectionBuilder2? {
        val selectionBuilder = SelectionBuilder2()
        val match = mUriMatcher?.match(uri)
        return if(match != null && match == ALBUMS) {
            selectionBuilder.table("albums")
        } else if(match != null && match == ALBUM_IMAGES) {
            selectionBuilder.table("album_images")
        } else if((match != null && match == ALBUM_LOCAL_MEDIAS) ||
                (match != null && match == ALBUM_LOCAL_MEDIAS_SUMMARY_DAY)) {
            selectionBuilder.table("album_local_medias")
        } else {
            null
        }
    }

    /**
     * Double-checked lazy creation. An empty uid returns null even when a helper exists. With no
     * helper and an empty bduss, it also returns null. The bduss is read again inside the lock
     * because a logout may have cleared it between the two checks. The helper is built for the uid
     * seen at creation and is kept until close() clears it.
     */
    override fun getOpenHelper(): DatabaseHelper? {
        val uid = AccountUtils.getInstance().getUid()
        if(TextUtils.isEmpty(uid)) {
            d("uid is empty")
            return null
        }
        val bduss = AccountUtils.getInstance().getBduss()
        if(mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
            synchronized(GET_HELPER_LOCK) {
                val bduss2 = AccountUtils.getInstance().getBduss()
                if(mOpenHelper == null && !TextUtils.isEmpty(bduss2)) {
                    mOpenHelper = AlbumDatabase(context, uid)
                }
            }
        }
        return mOpenHelper
    }

    /**
     * Order matters: obtain a helper, reject a stale bduss, then match the URI and pick a branch.
     * Any failure before the branch returns null without opening the database.
     */
    override fun onQuery(uri: Uri?, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        var cursor: Cursor? = null
        val openHelper = getOpenHelper() ?: return null
        val bduss = AlbumContract.uriHelper.parseBduss(uri)
        if(!checkBduss(bduss)) { return null }
        val match = mUriMatcher?.match(uri)
        // Reads use the writable handle, the same handle that writes use.
        val db = openHelper.getWritableDatabase()
        val tempSelectionBuilder = this.buildSelection(uri)
        // A missing album_id becomes the empty string, so album filters below compare against ''
        // rather than being dropped.
        val albumId = uri?.getQueryParameter("album_id") ?: ""
        when(match) {
            ALBUM_IMAGES -> cursor =
                    tempSelectionBuilder?.where("album_id =?", albumId)
                            ?.query(db, projection, sortOrder)
            // Groups the album's rows into one row per calendar day, sorted by getAlbumSortOrder.
            ALBUM_IMAGES_SUMMARY_DAY -> cursor =
                    tempSelectionBuilder?.where("album_id =?", albumId)
                            ?.query(db, projection, "year,month,day", null, getAlbumSortOrder(), null)
            // Raw SQL built from the table name alone, so projection, selection and sortOrder from
            // the caller are ignored here.
            ALBUM_IMAGES_SUMMARY_LOCATION -> {
                val sql = generateQueryLocationInfoSql("album_images")
                cursor = db.rawQuery(sql, null)
            }
            // With no album_id the whole local media table is listed; otherwise rows are limited
            // to that bucket_id.
            ALBUM_LOCAL_MEDIAS -> {
                if (albumId.isEmpty()) {
                    cursor = tempSelectionBuilder?.query(db, projection, sortOrder)
                } else {
                    cursor = tempSelectionBuilder?.where("bucket_id =?", albumId)?.query(db, projection, sortOrder)
                }
            }
            // One row per year, month and day of the bucket, sorted by date_taken and then
            // client_ctime.
            ALBUM_LOCAL_MEDIAS_SUMMARY_DAY -> cursor =
                    tempSelectionBuilder?.where("bucket_id =?", albumId)
                            ?.query(db, projection, getAlbumLocalSummeryDayGroupOrder(), null, getAlbumLocalSortOrder(), null)
            else -> cursor = if(selectionArgs == null) {
                tempSelectionBuilder?.where(selection)?.query(db, projection, sortOrder)
            } else {
                tempSelectionBuilder?.where(selection, *selectionArgs)?.query(db, projection, sortOrder)
            }
        }
        // Registering the URI lets notify(uri) after a write make observers of this cursor reload.
        if (cursor != null && context != null) {
            cursor.setNotificationUri(context.contentResolver, uri)
        }
        return cursor
    }

    /**
     * Primary key is date_taken, newest first. The CASE supplies a tiebreak: client ctime when
     * date_taken is 0, else server ctime when client ctime is 0, else NULL. Example: two rows with
     * date_taken 0 and client ctimes 100 and 200 order as 200, then 100.
     */
    private fun getAlbumSortOrder(): String? {
        val orderBlender = StringBuilder()
        orderBlender.append("date_taken")
                .append(" DESC ,")
                .append("  CASE WHEN ")
                .append("date_taken")
                .append(" = 0")
                .append("  THEN ")
                .append(AlbumContract.FileColumns.CLIENT_CTIME)
                .append(" WHEN ")
                .append(AlbumContract.FileColumns.CLIENT_CTIME)
                .append(" = 0")
                .append("  THEN ")
                .append(AlbumContract.FileColumns.SERVER_CTIME)
                .append(" END DESC")
        return orderBlender.toString()
    }

    /**
     * sub1 and sub2 are the same per-day, per-country, per-city counts. COUNT(city) ignores NULL
     * cities, so groups with no city get 0 and are removed by countcity > 0.
     */
    private fun generateQueryLocationInfoSql(tableName: String): String {
        val sub1 = " (SELECT year, month, day, country, city, " +
                " COUNT(city) AS countcity FROM $tableName" +
                " WHERE year IS NOT NULL " +
                " AND month IS NOT NULL " +
                " AND day IS NOT NULL " +
                " GROUP BY year, month, day, country, city) AS a "
        val sub2 = " (SELECT year, month, day, country, city, " +
                " COUNT(city) AS countcity FROM $tableName" +
                " WHERE year IS NOT NULL " +
                " AND month IS NOT NULL " +
                " AND day IS NOT NULL " +
                " GROUP BY year, month, day, country, city) AS b "
        // Counts cities on the same day with a strictly higher count, across all countries. A city
        // is kept when at most two beat it. Example: counts 5, 3, 3 and 1 give 0, 1, 1 and 3
        // higher, so only the count-1 city is dropped. Ties can therefore keep more than three
        // cities.
        val sub3 = "(SELECT COUNT(*) FROM$sub2 " +
                "WHERE " +
                "a.countcity < b.countcity " +
                "AND " +
                " a.year=b.year and a.month=b.month and a.day=b.day)"
        // 每天只保留出现次数靠前的城市
        val sql = "SELECT year, month, day, country, " +
                "GROUP_CONCAT(city), countcity  FROM($sub1 ) WHERE countcity > 0 AND $sub3<=2" +
                " GROUP BY year, month, day, country " +
                "ORDER BY year, month, day"
        d("generateQueryLocationInfoSql sql = $sql")
        return sql
    }

    /**
     * Inserts notify through notify(), so batch inserts stay silent.
     */
    override fun onInsertNotify(uri: Uri?, values: ContentValues?) {
        notify(uri)
    }

    /**
     * Returns the incoming URI, not a row URI. The return value of insert is -1 on failure, so
     * notification fires only when a row was written. Unknown codes return null.
     */
    override fun onInsert(uri: Uri?, values: ContentValues?): Uri? {
        val openHelper = getOpenHelper() ?: return null
        val bduss = AlbumContract.uriHelper.parseBduss(uri)
        if(!checkBduss(bduss)) { return null }
        val db = openHelper.getWritableDatabase()
        val match = mUriMatcher?.match(uri)
        val rowId: Long
        rowId = when(match) {
            ALBUMS -> db.insert("albums", null, values)
            ALBUM_IMAGES -> db.insert("album_images", null, values)
            ALBUM_LOCAL_MEDIAS -> db.insert("album_local_medias", null, values)
            else -> return null }
        if(rowId > 0L) { this.notify(uri) }
        return uri
    }

    /**
     * Null and empty are both rejected. Otherwise the value must equal the current account's bduss
     * exactly, so a URI built before a logout or account switch fails.
     */
    private fun checkBduss(bduss: String?) : Boolean {
        if(TextUtils.isEmpty(bduss) || bduss != AccountUtils.getInstance().getBduss()) {
            return false
        }
        return true
    }

    /**
     * Returns -1 when there is no helper or buildSelection gives no table. Observers are notified
     * even if nothing was deleted.
     */
    override fun onDelete(uri: Uri?, selection: String?, selectionArgs: Array<out String>?): Int {
        var affectCount = -1
        val openHelper = getOpenHelper() ?: return -1
        affectCount = if(selectionArgs == null) {
            buildSelection(uri)?.where(selection)?.delete(openHelper.getWritableDatabase()) ?: -1
        } else {
            buildSelection(uri)?.where(selection, *selectionArgs)?.delete(openHelper.getWritableDatabase()) ?: -1
        }
        onDeleteNotify(uri)
        return affectCount
    }

    override fun onDeleteNotify(uri: Uri?) {
        notify(uri)
    }

    override fun onAfterApply(db: SQLiteDatabase?, uri: Uri?): Boolean {
        // 关闭数据库的请求返回 false
        return mUriMatcher?.match(uri) != CLOSE_DATABASE
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    /**
     * Opens the helper eagerly when an account is signed in. It returns true either way, so the
     * provider also starts while logged out.
     */
    override fun onCreate(): Boolean {
        getOpenHelper()
        return true
    }

    /**
     * close_database is handled before the helper and bduss checks. It closes the helper, notifies
     * observers and reports 1 without touching any table.
     */
    override fun onUpdate(uri: Uri?, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val match = mUriMatcher?.match(uri)
        if (match != null && match == CLOSE_DATABASE) {
            close()
            d("close db")
            onUpdateNotify(uri, values)
            return 1
        }
        // After that, -1 means no helper, a stale bduss, or a URI with no table.
        val openHelper = getOpenHelper() ?: return -1
        val bduss = AlbumContract.uriHelper.parseBduss(uri)
        if(!checkBduss(bduss)) { return -1 }
        var upCount: Int? = null
        if(selectionArgs == null) {
            upCount = buildSelection(uri)?.where(selection)?.update(openHelper.getWritableDatabase(), values)
        } else {
            upCount = buildSelection(uri)?.where(selection, *selectionArgs)?.update(openHelper.getWritableDatabase(), values)
        }
        onUpdateNotify(uri, values)
        return upCount?: -1
    }

    override fun onUpdateNotify(uri: Uri?, values: ContentValues?) {
        notify(uri)
    }

    /**
     * Runs before a batch is applied. A null database closes the helper and returns without
     * throwing. A stale bduss ends any open transaction first, so the database is closed with none
     * pending, then throws OperationApplicationException, which applyBatch is allowed to throw.
     */
    override fun onBeforeApply(db: SQLiteDatabase?, uri: Uri?) {
        if(db == null) { d("db is null") ; close(); return }
        val bduss = AlbumContract.uriHelper.parseBduss(uri)
        if(!checkBduss(bduss)) {
            d("bduss is invalid")
            if (db.inTransaction()) {
                db.endTransaction()
            }
            // bduss 不合法 直接close db
            close()
            throw OperationApplicationException("user is logout")
        }
    }

    /**
     * Skips notification while the base class's mThreadInTransaction reports the current thread is
     * inside a transaction. notifyChange is called with syncToNetwork false.
     */
    private fun notify(uri: Uri?) {
        val isInTransaction = mThreadInTransaction.get()
        if(!isInTransaction && uri != null && context != null) {
            context.contentResolver?.notifyChange(uri, null, false)
        }
    }

    /**
     * After this, the next getOpenHelper call builds a fresh helper for whatever uid is then
     * signed in.
     */
    private fun close() {
        synchronized(GET_HELPER_LOCK) {
            mOpenHelper?.close()
            mOpenHelper = null
        }
    }

    /**
     * Return codes: -1 for no helper, a stale bduss, empty values or an invalid first entry; -2
     * when the database is not ready; 0 otherwise. 0 also covers URIs with no insert branch and a
     * caught IllegalStateException, after which observers are still notified. Only values[0] is
     * validated.
     */
    override fun onBulkInsert(uri: Uri, values: Array<ContentValues>?) : Int {
        val openHelper = getOpenHelper()
        val bduss = CloudImageContract.getBdussFromUri(uri)
        if (openHelper == null || !checkBduss(bduss)) {
            return -1
        }
        try {
            val db = openHelper.getWritableDatabase()
            if (!DatabaseStateChecker.isDatabaseReady(db)) {
                return -2
            }

            if (db == null || values == null || values.isEmpty() || values[0] == null
                    || DatabaseStateChecker.isInvalidValues(values[0])) {
                return -1
            }
            // All rows go in one INSERT statement, so a single bad row fails the whole statement.
            when(mUriMatcher!!.match(uri)) {
                ALBUM_IMAGES -> db.execSQL(buildInsertImageStatement(values))
                ALBUM_LOCAL_MEDIAS -> db.execSQL(buildInsertAlbumLocalMediaStatement(values))
            }
        } catch (illegalStateException: IllegalStateException) {
        }
        onInsertNotify(uri, null)
        return 0
    }

    /**
     * Builds one multi-row INSERT with 30 columns; each value is appended in the numbered order of
     * its column. Text columns go through sqlEscapeString, or the keyword NULL when absent; the
     * casts to String throw if such a value is stored as another type. Numeric values are appended
     * via toString, so an absent one prints null, which SQLite reads as NULL. FS_ID and FILE_MD5
     * are written inside plain single quotes as given. Example: two entries give VALUES
     * (...),(...).
     */
    private fun buildInsertImageStatement(values: Array<ContentValues>): String {
        val sb = StringBuilder()
        sb.append("INSERT INTO ").append("album_images")
        sb.append(" (")
        sb.append(AlbumContract.FileColumns.FS_ID).append(",") // 1
        sb.append("country").append(",") // 2
        sb.append("province").append(",") // 3
        sb.append("city").append(",") // 4
        sb.append("district").append(",") // 5
        sb.append("street").append(",") // 6
        sb.append("album_id").append(",") // 7
        sb.append("year").append(",") // 8
        sb.append("month").append(",") // 9
        sb.append("day").append(",") // 10
        sb.append("ctimte").append(",") // 11
        sb.append("date_taken").append(",") // 12
        sb.append("latitude").append(",") // 13
        sb.append("longitude").append(",") // 14
        sb.append("image_width").append(",") // 15
        sb.append("image_height").append(",") // 16
        sb.append(AlbumContract.FileColumns.CLIENT_CTIME).append(",") // 17
        sb.append(AlbumContract.FileColumns.CLIENT_MTIME).append(",") // 18
        sb.append(AlbumContract.FileColumns.FILE_MD5).append(",") // 19
        sb.append(AlbumContract.FileColumns.FILE_NAME).append(",") // 20
        sb.append(AlbumContract.FileColumns.SERVER_CTIME).append(",") // 21
        sb.append(AlbumContract.FileColumns.SERVER_MTIME).append(",") // 22
        sb.append(AlbumContract.FileColumns.SERVER_PATH).append(",") // 23
        sb.append(AlbumContract.FileColumns.FILE_SIZE).append(",") // 24
        sb.append(AlbumContract.FileColumns.PARENT_PATH).append(",") // 25
        sb.append(AlbumContract.FileColumns.FILE_CATEGORY).append(",") // 26
        sb.append(AlbumContract.FileColumns.DURATION).append(",") // 27
        sb.append("image_orientation").append(",") // 28
        sb.append("face_info").append(",") // 29
        sb.append("fgid").append(")") // 30
        sb.append(" VALUES ")
        var entry: ContentValues
        for (i in values.indices) {
            entry = values[i]
            sb.append("('").append(entry.get(AlbumContract.FileColumns.FS_ID)).append("',") //01
                    .append(if (entry.get("country") == null) "NULL" else DatabaseUtils.sqlEscapeString(entry.get("country") as String)).append(",") // 02
                    .append(if (entry.get("province") == null) "NULL" else DatabaseUtils.sqlEscapeString(entry.get("province") as String)).append(",") // 03
                    .append(if (entry.get("city") == null) "NULL" else DatabaseUtils.sqlEscapeString(entry.get("city") as String)).append(",") // 04
                    .append(if (entry.get("district") == null) "NULL" else DatabaseUtils.sqlEscapeString(entry.get("district") as String)).append(",") // 05
                    .append(if (entry.get("street") == null) "NULL" else DatabaseUtils.sqlEscapeString(entry.get("street") as String)).append(",") // 06
                    .append(entry.get("album_id")).append(",") // 07
                    .append(entry.get("year")).append(",") // 08
                    .append(entry.get("month")).append(",") // 09
                    .append(entry.get("day")).append(",") // 10
                    .append(entry.get("ctimte")).append(",") // 11
                    .append(entry.get("date_taken")).append(",") // 12
                    .append(entry.get("latitude")).append(",") // 13
                    .append(entry.get("longitude")).append(",") // 14
                    .append(entry.get("image_width")).append(",") // 15
                    .append(entry.get("image_height")).append(",") // 16
                    .append(entry.get(AlbumContract.FileColumns.CLIENT_CTIME)).append(",") // 17
                    .append(entry.get(AlbumContract.FileColumns.CLIENT_MTIME)).append(",'") // 18
                    .append(entry.get(AlbumContract.FileColumns.FILE_MD5)).append("',") // 19
                    .append(if (entry.get(AlbumContract.FileColumns.FILE_NAME) == null) "NULL" else DatabaseUtils.sqlEscapeString(
                            entry.get(AlbumContract.FileColumns.FILE_NAME) as String)).append(",") // 20
                    .append(entry.get(AlbumContract.FileColumns.SERVER_CTIME)).append(",") // 21
                    .append(entry.get(AlbumContract.FileColumns.SERVER_MTIME)).append(",") // 22
                    .append(if (entry.get(AlbumContract.FileColumns.SERVER_PATH) == null) "NULL" else DatabaseUtils.sqlEscapeString(
                            entry.get(AlbumContract.FileColumns.SERVER_PATH) as String)).append(",") // 23
                    .append(entry.get(AlbumContract.FileColumns.FILE_SIZE)).append(",") // 24
                    .append(if (entry.get(AlbumContract.FileColumns.PARENT_PATH) == null) "NULL" else DatabaseUtils.sqlEscapeString(
                            entry.get(AlbumContract.FileColumns.PARENT_PATH) as String)).append(",") // 25
                    .append(entry.get(AlbumContract.FileColumns.FILE_CATEGORY)).append(",") // 26
                    .append(entry.get(AlbumContract.FileColumns.DURATION)).append(",") // 27
                    .append(if (entry.get("image_orientation") == null) "NULL" else DatabaseUtils.sqlEscapeString(
                            entry.get("image_orientation") as String)).append(",") // 28
                    .append(if (entry.get("face_info") == null) "NULL" else DatabaseUtils.sqlEscapeString(
                            entry.get("face_info") as String)).append(",") // 29
                    .append(if (entry.get("fgid") == null) "NULL" else DatabaseUtils.sqlEscapeString(entry.get("fgid") as String))// 30
                    .append(")")
            // A comma goes between rows but not after the last, keeping the VALUES list valid.
            if (i != values.size - 1) {
                sb.append(",")
            }
        }
        return sb.toString()
    }

    /**
     * Builds one multi-row INSERT with 19 columns numbered 0 to 18. local_url and thumbnail_url
     * become NULL when empty or not a String, since as? yields null and TextUtils.isEmpty(null) is
     * true. suffix_name, file_name, bucket_id and bucket_display_name are always escaped from
     * toString, so a missing one is stored as the text 'null'.
     */
    private fun buildInsertAlbumLocalMediaStatement(values: Array<ContentValues>): String {
        val statement = StringBuilder()
        statement.append("INSERT INTO ").append("album_local_medias")
        statement.append(" (")
        statement.append("local_url").append(",") // 0
        statement.append("file_category").append(",") // 1
        statement.append("backup_state").append(",") // 2
        statement.append("thumbnail_url").append(",") // 3
        statement.append("file_size").append(",") // 4
        statement.append("tag_id").append(",") // 5
        statement.append("suffix_name").append(",") // 6
        statement.append("image_width").append(",") // 7
        statement.append("image_height").append(",") // 8
        statement.append("date_taken").append(",") // 9
        statement.append("duration").append(",") // 10
        statement.append("day").append(",") // 11
        statement.append("month").append(",") // 12
        statement.append("year").append(",") // 13
        statement.append("client_ctime").append(",") // 14
        statement.append("file_name").append(",") // 15
        statement.append("is_optimal").append(",") // 16
        statement.append("bucket_id").append(",") // 17
        statement.append("bucket_display_name").append(")") // 18
        statement.append(" VALUES ")
        var entry: ContentValues
        for (i in values.indices) {
            entry = values[i]
            statement.append("(")
            val localUrlVal = entry.get("local_url") as? String
            if (TextUtils.isEmpty(localUrlVal)) {
                statement.append("NULL")
            } else {
                statement.append(DatabaseUtils.sqlEscapeString(entry.get("local_url").toString()))
            }
            statement.append(",").append(entry.get("file_category")).append(",") // 1
                    .append(entry.get("backup_state")).append(",") // 2
                    .append(
                            if (TextUtils.isEmpty(entry.get("thumbnail_url") as? String)
                            ) "NULL" else DatabaseUtils.sqlEscapeString(entry.get("thumbnail_url").toString())
                    ).append(",") // 3
                    .append(
                            entry.get("file_size")
                    ).append(",") // 4
                    .append(
                            entry.get("tag_id")
                    ).append(",") // 5
                    .append(
                            DatabaseUtils.sqlEscapeString(entry.get("suffix_name").toString())
                    ).append(",") // 6
                    .append(entry.get("image_width")).append(",") // 7
                    .append(entry.get("image_height")).append(",") // 8
                    .append(entry.get("date_taken")).append(",") // 9
                    .append(entry.get("duration")).append(",") // 10
                    .append(entry.get("day")).append(",") // 11
                    .append(entry.get("month")).append(",") // 12
                    .append(entry.get("year")).append(",") // 13
                    .append(entry.get("client_ctime")).append(",") // 14
                    .append(DatabaseUtils.sqlEscapeString(entry.get("file_name").toString())).append(",") // 15
                    .append(entry.get("is_optimal")).append(",") // 16
                    .append(DatabaseUtils.sqlEscapeString(entry.get("bucket_id").toString())).append(",") // 17
                    .append(DatabaseUtils.sqlEscapeString(entry.get("bucket_display_name").toString())).append(")") // 18
            // A comma goes between rows but not after the last, keeping the VALUES list valid.
            if (i != values.size - 1) {
                statement.append(",")
            }
        }
        return statement.toString()
    }

    /**
     * Newest date_taken first. Among rows where date_taken is 0, client_ctime breaks the tie. The
     * CASE has no ELSE, so rows with a nonzero date_taken get NULL as the second key and stay
     * tied.
     */
    private fun getAlbumLocalSortOrder(): String? {
        val orderBlender = StringBuilder()
        orderBlender.append("date_taken")
                .append(" DESC ,")
                .append("  CASE WHEN ")
                .append("date_taken")
                .append(" = 0")
                .append("  THEN ")
                .append("client_ctime")
                .append(" END DESC")
        return orderBlender.toString()
    }

    /**
     * Grouping columns for the local day summary, giving one result row per calendar day.
     */
    private fun getAlbumLocalSummeryDayGroupOrder(): String? {
        val orderBlender = StringBuilder()
        orderBlender.append("year")
                .append(",").append("month")
                .append(",").append("day")
        return orderBlender.toString()
    }
}
