/*
 * Turns cloud albums, cloud images, cloud files and local media records into rows for the album
 * tables, and writes or deletes those rows through the app's ContentResolver. Cloud rows come out
 * in one of two forms: as ContentValues, or as ContentProviderOperation objects filled into a
 * builder the caller passes in. In the second form the caller picks the operation kind and target
 * URI and can batch the results. The close and album-table calls use the bduss given to the
 * constructor, while the local-media calls read the bduss from AccountUtils each time they run.
 * closeDatabase sends a placeholder update to a per-account close_database URI.
 */
package com.baidu.netdisk.album.provider

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.album.io.model.BaseBucketMedia
import com.baidu.netdisk.album.io.model.CloudAlbum
import com.baidu.netdisk.cloudimage.io.model.CloudImageInfo
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.utils.DateUtil
import com.baidu.netdisk.utils.SqlUtils

/**
 * 处理相册数据库的写入
 */
class AlbumDbWriter(private var bduss: String?) {

    /**
     * Sends an update with one dummy column to the close_database URI for the stored bduss. When
     * bduss is null nothing is sent. Any exception from the resolver is logged and swallowed, so
     * callers get no failure signal.
     */
    fun closeDatabase(context: Context) {
        try {
            val values = ContentValues(1)
            values.put("empty", "empty")
            bduss?.let {
                context.contentResolver.update(CloseDatabaseUris.buildBdussUri(it), values, null, null)
            }
        } catch (e: Exception) {
            "closeDatabase".d()
        }
    }

    /**
     * 将云图信息转换为相册图片表的 ContentValues
     *
     * @param albumId 相册的唯一id
     * @param image 云图信息
     */
    fun imageToContentValues(albumId: Long, image: CloudImageInfo): ContentValues? {
        // The keys written here match buildImageOperation key for key, so both write paths give
        // the same row shape; a column added to one belongs in the other too.
        val values = ContentValues()
        values.put("album_id", albumId)
        values.put(AlbumContract.FileColumns.FS_ID, image.fsId)
        values.put("country", image.country)
        values.put("province", image.province)
        values.put("city", image.city)
        values.put("district", image.district)
        values.put("street", image.street)

        values.put("year", image.mYear)
        values.put("month", image.mMonth)
        values.put("day", image.mDay)
        // date_taken comes from effectiveDateTaken, while year, month and day come from the
        // separate mYear, mMonth and mDay properties, so these columns are filled independently.
        values.put("date_taken", image.effectiveDateTaken)

        values.put("latitude", image.latitude)
        values.put("longitude", image.longitude)
        values.put("recovery", image.recovery)
        values.put("ctimte", image.mCTime)

        values.put(AlbumContract.FileColumns.CLIENT_CTIME, image.localCTime)
        values.put(AlbumContract.FileColumns.CLIENT_MTIME, image.localMTime)
        values.put(AlbumContract.FileColumns.FILE_MD5, image.md5)
        values.put(AlbumContract.FileColumns.FILE_NAME, image.filename)
        values.put(AlbumContract.FileColumns.SERVER_CTIME, image.serverCTime)
        values.put(AlbumContract.FileColumns.SERVER_MTIME, image.serverMTime)
        values.put(AlbumContract.FileColumns.SERVER_PATH, image.path)
        values.put(AlbumContract.FileColumns.FILE_SIZE, image.size)

        values.put("image_width", image.width)
        values.put("image_height", image.height)
        values.put(AlbumContract.FileColumns.PARENT_PATH, image.parentPath)
        values.put(AlbumContract.FileColumns.FILE_CATEGORY, image.category)
        values.put(AlbumContract.FileColumns.DURATION, image.duration)

        values.put("image_orientation", image.orientation)
        values.put("face_info", image.faceInfo)

        values.put("fgid", image.fgid)
        values.put("is_optimal", image.isOptimal)
        return values
    }

    /**
     * 从相册中删除图片。
     *
     * @param albumId 相册的唯一id
     * @param fileIds 要删除的云图信息
     * @return 是否删除了记录
     */
    fun deleteImagesFromAlbum(context: Context, imagesUri: Uri, albumId: Long, fileIds: List<Long>): Boolean {
        // Only albumId is bound as an argument; the fs_id list is joined straight into the IN
        // clause, so [5, 9] gives IN(5,9). An empty list gives IN(), which SQLite accepts as
        // matching no rows.
        val selection = ("album_id=? AND " + AlbumContract.FileColumns.FS_ID + " IN(" + TextUtils.join(",", fileIds) + ")")
        val count = context.contentResolver.delete(imagesUri, selection, arrayOf(albumId.toString()))
        // True when at least one row was removed; 0 means no listed fs_id was in that album.
        return count > 0
    }

    /**
     * No selection is given, so every row behind this account's albums URI is deleted.
     */
    fun deleteAlbums(context: Context) {
        context.contentResolver.delete(AlbumContract.AlbumsTable.buildUri(bduss), null, null)
    }

    /**
     * Writes every album column into the caller-supplied builder and sets withYieldAllowed(true).
     * The method returns nothing, so the values are carried only by the caller's builder.
     */
    fun addAlbumValues(album: CloudAlbum, builder: ContentProviderOperation.Builder) {
        builder.withValue("album_id", album.albumId)
                .withValue("type", album.type)
                .withValue("cover", album.cover)
                .withValue("name", album.name)
                .withValue("image_count", album.imageCnt)
                .withValue("video_count", album.videoCnt)
                .withValue("ctime", album.ctime)
                .withValue("mtime", album.mtime)
                .withValue("status", album.status)
                .withValue("start_time", album.startTime)
                .withValue("end_time", album.endTime)
                .withValue("nickname", album.nickname)
                .withValue("sex", album.sex)
                .withValue("relationship", album.relationship)
                .withValue("birthday", album.birthday)
                .withValue("server_path", album.path)
                .withValue("server_md5", album.md5).withYieldAllowed(true).build()
    }

    /**
     * Same column mapping as imageToContentValues, applied to a builder whose operation kind the
     * caller chose. withYieldAllowed(true) marks the operation as a point where a long applyBatch
     * may yield the database.
     */
    fun buildImageOperation(albumId: Long, image: CloudImageInfo, builder: ContentProviderOperation.Builder): ContentProviderOperation {
        builder.withValue("album_id", albumId)
                .withValue(AlbumContract.FileColumns.FS_ID, image.fsId)
                .withValue("country", image.country)
                .withValue("province", image.province)
                .withValue("city", image.city)
                .withValue("district", image.district)
                .withValue("street", image.street)

                .withValue("year", image.mYear)
                .withValue("month", image.mMonth)
                .withValue("day", image.mDay)
                .withValue("date_taken", image.effectiveDateTaken)

                .withValue("latitude", image.latitude)
                .withValue("longitude", image.longitude)
                .withValue("recovery", image.recovery)
                .withValue("ctimte", image.mCTime)

                .withValue(AlbumContract.FileColumns.CLIENT_CTIME, image.localCTime)
                .withValue(AlbumContract.FileColumns.CLIENT_MTIME, image.localMTime)
                .withValue(AlbumContract.FileColumns.FILE_MD5, image.md5)
                .withValue(AlbumContract.FileColumns.FILE_NAME, image.filename)
                .withValue(AlbumContract.FileColumns.SERVER_CTIME, image.serverCTime)
                .withValue(AlbumContract.FileColumns.SERVER_MTIME, image.serverMTime)
                .withValue(AlbumContract.FileColumns.SERVER_PATH, image.path)
                .withValue(AlbumContract.FileColumns.FILE_SIZE, image.size)

                .withValue("image_width", image.width)
                .withValue("image_height", image.height)
                .withValue(AlbumContract.FileColumns.PARENT_PATH, image.parentPath)
                .withValue(AlbumContract.FileColumns.FILE_CATEGORY, image.category)
                .withValue(AlbumContract.FileColumns.DURATION, image.duration)

                .withValue("image_orientation", image.orientation)
                .withValue("face_info", image.faceInfo)

                .withValue("fgid", image.fgid)
                .withValue("is_optimal", image.isOptimal)
        return builder.withYieldAllowed(true).build()
    }

    /**
     * Writes a smaller column set than buildImageOperation: location, date_taken, orientation,
     * face_info, fgid and is_optimal are never set. year, month and day are derived from
     * getFileTimestamp rather than from stored date fields.
     */
    fun buildCloudFileOperation(albumId: Long, file: com.baidu.netdisk.cloudfile.io.model.CloudFile, builder: ContentProviderOperation.Builder): ContentProviderOperation {

        // 相册判断图片归档时以拍摄时间为准，没有拍摄时间时以备份时间为准
        val timestamp = getFileTimestamp(file)

        // The timestamp is scaled by 1000 before reaching DateUtil, so the stored times are
        // treated as seconds; for example, localCTime 1700000000 is passed as 1700000000000. When
        // both times are non-positive, 0 is passed on.
        builder.withValue("album_id", albumId)
                .withValue(AlbumContract.FileColumns.FS_ID, file.id)
                // 归档时以拍摄时间为准，没有拍摄时间时以备份时间为准
                .withValue("year", DateUtil.getYear((timestamp * 1000)))
                .withValue("month", DateUtil.getMonth((timestamp * 1000)))
                .withValue("day", DateUtil.getDayOfMonth((timestamp * 1000)))
                .withValue(AlbumContract.FileColumns.CLIENT_CTIME, file.localCTime)
                .withValue(AlbumContract.FileColumns.CLIENT_MTIME, file.localMTime)
                .withValue(AlbumContract.FileColumns.FILE_MD5, file.md5)
                .withValue(AlbumContract.FileColumns.FILE_NAME, file.filename)
                .withValue(AlbumContract.FileColumns.SERVER_CTIME, file.serverCTime)
                .withValue(AlbumContract.FileColumns.SERVER_MTIME, file.serverMTime)
                .withValue(AlbumContract.FileColumns.SERVER_PATH, file.path)
                .withValue(AlbumContract.FileColumns.FILE_SIZE, file.size)

                .withValue("image_width", file.mImageWidth)
                .withValue("image_height", file.mImageHeight)
                .withValue(AlbumContract.FileColumns.PARENT_PATH, file.parent?.path)
                .withValue(AlbumContract.FileColumns.FILE_CATEGORY, file.category)
                .withValue(AlbumContract.FileColumns.DURATION, file.duration)

        return builder.withYieldAllowed(true).build()
    }

    /**
     * Returns the first positive value among localCTime and serverCTime, and otherwise 0. For
     * example, localCTime 0 with serverCTime 1600000000 gives 1600000000. A negative localCTime is
     * skipped just as 0 is.
     */
    private fun getFileTimestamp(file: com.baidu.netdisk.cloudfile.io.model.CloudFile): Long {
        return when {
            file.localCTime > 0 -> file.localCTime
            file.serverCTime > 0 -> file.serverCTime
            else -> 0
        }
    }

    /**
     * Builds one ContentValues per media item in list order and inserts them all with a single
     * bulkInsert on the current account's local-media URI. Every row starts with backup_state 100.
     */
    fun insertLocalMedias(context: Context, mediaList: ArrayList<BaseBucketMedia>) {
        // The array is pre-sized, and the loop replaces each slot by index, so slot i always holds
        // mediaList[i]. An empty list leads to a bulkInsert of zero rows.
        val valuess = Array(mediaList.size) { ContentValues() }

        val accountUtils = AccountUtils.getInstance()

        val locations = mediaList
        val uri = AlbumContract.LocalMediasTable.buildMediasUri(accountUtils.bduss)
        for (i in locations.indices) {
            val values = ContentValues()
            val location = locations[i]
            values.put("local_url", location.localPath)
            values.put("file_category", location.fileType)
            values.put("backup_state", 100)
            values.put("thumbnail_url", location.thumbnailUrl)
            values.put("file_size", location.fileSize)
            values.put("suffix_name", location.fileSuffix)
            values.put("image_width", location.fileWidth)
            values.put("image_height", location.fileHeight)
            values.put("date_taken", location.dateDaken)
            values.put("bucket_id", location.bucketId)
            values.put("bucket_display_name", location.bucketName)
            values.put("duration", location.duration)
            // fileType 3 gets tag_id 1101 and fileType 1 gets 1100. Any other type leaves tag_id
            // out of the row entirely.
            if (3 == location.fileType) {
                values.put("tag_id", 1101)
            } else if (1 == location.fileType) {
                values.put("tag_id", 1100)
            }
            values.put("client_ctime", location.lmtime)
            values.put("file_name", location.fileName)
            values.put("day", location.day)
            values.put("month", location.month)
            values.put("year", location.year)
            valuess[i] = values
        }

        context.contentResolver.bulkInsert(uri, valuess)
    }

    /**
     * Deletes every local-media row whose local_url exactly equals the given path, which is bound
     * as an argument. The account is the one current at call time.
     */
    fun deleteByLocalUrl(context: Context, localUrl: String) {
        val accountUtils = AccountUtils.getInstance()

        val uri = AlbumContract.LocalMediasTable.buildMediasUri(accountUtils.bduss)
        val where = arrayOf(localUrl)
        context.contentResolver.delete(uri, "local_url =? ", where)
    }

    fun deleteLocalMediasByIds(context: Context, ids: List<Long>) {
        val accountUtils = AccountUtils.getInstance()

        val uri = AlbumContract.LocalMediasTable.buildMediasUri(accountUtils.bduss)
        // The ids are joined into the clause as literals, so [3, 8] gives _id IN (3,8), and no
        // selection arguments are passed.
        val selection = "_id IN (" + SqlUtils.join(",", ids) + ")"
        context.contentResolver.delete(uri, selection, null)
    }
}
