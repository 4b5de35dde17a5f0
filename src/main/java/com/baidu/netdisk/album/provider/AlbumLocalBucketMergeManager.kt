/*
 * Copies photo and video entries from the device media store into the album's local-media table
 * for one account, keyed by bduss, and then prunes table rows whose files no longer exist on disk.
 * mergeLocalMedia is the entry point. It runs mergePhotos and/or mergeVideos, which query
 * MediaStore by bucket id, turn the rows into BaseBucketMedia through the bean mappers and hand
 * them to AlbumDbWriter. After that it always calls cleanDirtyMedias. The class keeps no state
 * between calls, and each step makes its own AlbumDbWriter and cursor.
 */
package com.baidu.netdisk.album.provider

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.baidu.netdisk.album.io.model.BaseBucketMedia
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.asSequence
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.toArrayList
import com.baidu.netdisk.utils.DateUtil
import com.baidu.netdisk.utils.SqlUtils
import com.baidu.netdisk.utils.path.FileUtils2
import java.util.Arrays
import kotlin.LazyThreadSafetyMode

/**
 * Holds no fields, so the one shared INSTANCE can be used for different accounts; the account is
 * passed as bduss on every call.
 */
@Tag("AlbumLocalBucketMergeManager")
class AlbumLocalBucketMergeManager private constructor() {

    companion object {
        @JvmStatic
        val INSTANCE: AlbumLocalBucketMergeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            d("create AlbumLocalBucketMergeManager")
            AlbumLocalBucketMergeManager()
        }
    }

    /**
     * 合并本地photo和video
     * @param context context
     * @param bduss bduss
     * @param buckets buckets
     */
    fun mergeLocalMedia(context: Context, bduss: String, buckets: Array<String>?, mediaType: Int = 0) {
        // Null or empty buckets return before anything runs, so the dirty-media cleanup is skipped
        // as well.
        if (buckets == null || buckets.isEmpty()) {
            return
        }
        // runCatching swallows any exception from the steps below, so callers never see a failure.
        // The merge helpers also catch and log their own errors, so one failing media type does
        // not stop the other or the cleanup.
        kotlin.runCatching {
            //0:照片和视频 1:照片 2:视频
            var mergePhotoTime = 0L
            var mergeVideoTime = 0L
            // A mediaType other than 0, 1 or 2 matches no branch and merges nothing, but
            // cleanDirtyMedias below still runs; the matching time in the log then stays 0.
            when (mediaType) {
                1 -> {
                    val start = System.currentTimeMillis()
                    mergePhotos(context, bduss, buckets)
                    mergePhotoTime = System.currentTimeMillis() - start
                }
                2 -> {
                    val start = System.currentTimeMillis()
                    mergeVideos(context, bduss, buckets)
                    mergeVideoTime = System.currentTimeMillis() - start
                }
                0 -> {
                    val start = System.currentTimeMillis()
                    mergePhotos(context, bduss, buckets)
                    mergePhotoTime = System.currentTimeMillis() - start
                    val startVideo = System.currentTimeMillis()
                    mergeVideos(context, bduss, buckets)
                    mergeVideoTime = System.currentTimeMillis() - startVideo
                }
            }

            //清理脏数据
            val start = System.currentTimeMillis()
            // Runs after the inserts, so it also checks rows that were just added against the file
            // system.
            cleanDirtyMedias(context, bduss)
            val cleanTime = System.currentTimeMillis() - start
            d("mergeLocalPhotosAndVideos mergePhotoTime:$mergePhotoTime mergeVideoTime:$mergeVideoTime cleanTime:$cleanTime")
        }
    }

    /**
     * 合并指定bucket中的photo
     */
    private fun mergePhotos(context: Context, bduss: String, buckets: Array<String>) {
        val bucketsStr = Arrays.toString(buckets)
        d("begin merge photo:$bucketsStr")
        val writer = AlbumDbWriter(bduss)
        val contentResolver = context.contentResolver
        // Builds one "?" placeholder per bucket and binds the bucket ids as selection arguments,
        // so the ids are never spliced into the SQL; for example two buckets give two
        // placeholders.
        val selection = "${MediaStore.Images.ImageColumns.BUCKET_ID} IN (${SqlUtils.join(",", buckets.map { "?" })})"
        d("mergePhotoJob selection:${selection}")
        var photoCursor: Cursor? = null
        try {
            photoCursor = contentResolver.query(
                    PhotoBucketBean.URI,
                    PhotoBucketBean.projection,
                    selection,
                    buckets,
                    PhotoBucketBean.sortOrder
            )
            //2.将Cursor转换List<BaseBucketMedia>
            val photoBeans = photoCursor2MediaFiles(photoCursor)

            //3.将数据插入相册
            if (photoBeans?.isEmpty() == false) {
                d("mergePhotoJob insert db:${photoBeans.size}")
                writer.insertLocalMedias(context, photoBeans)
            }
        } catch (e: Exception) {
            e("mergePhotoJob error:${e.message}")
        } finally {
            // Runs on success and on error, so the cursor is released even when the query or the
            // mapping throws.
            CursorUtils.closeQuietly(photoCursor)
        }
    }

    private fun mergeVideos(context: Context, bduss: String, buckets: Array<String>) {
        val bucketsStr = Arrays.toString(buckets)
        d("begin merge video:$bucketsStr")
        val writer = AlbumDbWriter(bduss)
        val contentResolver = context.contentResolver
        // Filters the video table on the same bucket_id column name used for images; the
        // placeholders are built the same way as in mergePhotos.
        val selection = "${MediaStore.Images.ImageColumns.BUCKET_ID} IN (${SqlUtils.join(",", buckets.map { "?" })})"
        d("mergeVideoJob selection:${selection}")
        var videoCursor: Cursor? = null
        try {
            // Sorted with the photo bean's sort order, by file path in binary ascending order.
            videoCursor = contentResolver.query(
                    VideoBucketBean.URI,
                    VideoBucketBean.projection,
                    selection,
                    buckets,
                    PhotoBucketBean.sortOrder
            )
            //2.将Cursor转换List<BaseBucketMedia>
            val videoBeans = videoCursor2MediaFiles(videoCursor)

            //3.将数据插入相册
            if (videoBeans?.isEmpty() == false) {
                d("mergeVideoJob insert db:${videoBeans.size}")
                writer.insertLocalMedias(context, videoBeans)
            }
        } catch (e: Exception) {
            e("mergeVideoJob error:${e.message}")
        } finally {
            CursorUtils.closeQuietly(videoCursor)
        }
    }

    private fun cleanDirtyMedias(context: Context, bduss: String) {
        val contentResolver = context.contentResolver
        var mediaCursor: Cursor? = null
        try {
            // Reads only the row id and the stored file path for this account's local media,
            // newest capture date first.
            mediaCursor = contentResolver.query(
                    AlbumContract.LocalMediasTable.buildMediasUri(bduss),
                    arrayOf("_id", "local_url"),
                    null,
                    null,
                    "date_taken DESC "
            )
            if (mediaCursor != null) {
                val writer = AlbumDbWriter(bduss)
                // With exactly one row, that row is read directly instead of through the sequence
                // path below.
                if (mediaCursor.count == 1) {
                    //当只有一条记录的时候,首先就检查删除媒体是否存在
                    mediaCursor.moveToFirst()
                    val mediaId = mediaCursor.getLong(0)
                    val file = mediaCursor.getString(1)
                    // The name dir holds "file is missing", not "is a directory"; true means the
                    // row is stale and is deleted.
                    val dir = !FileUtils2.isFileExistsByPath(file)
                    if (dir) {
                        d("cleanDirtyMedia dirty ids:$mediaId")
                        writer.deleteLocalMediasByIds(context, arrayListOf(mediaId))
                    }
                } else {
                    //逐条检查本地文件是否存在
                    val mediaIds = mediaCursor.asSequence().filter {
                        val file = mediaCursor?.getString(1)
                        val dir = !FileUtils2.isFileExistsByPath(file)
                        dir
                    }.map {
                        mediaCursor!!.getLong(0)
                    }.toArrayList()
                    d("cleanDirtyMedia dirty ids:$mediaIds count:${mediaIds.size}")
                    writer.deleteLocalMediasByIds(context, mediaIds)
                }
            }
        } catch (e: Exception) {
            // Errors here go to the debug log, not the error log used by the merge helpers.
            d("cleanDirtyMedia error:${e.message}")
        } finally {
            CursorUtils.closeQuietly(mediaCursor)
        }
    }

    internal interface PhotoBucketBean {

        companion object {
            /**
             * External-storage images table that mergePhotos queries.
             */
            val URI: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            /**
             * The COL_ constants below are positions in this array, so adding or reordering a
             * column means updating them too.
             */
            val projection = arrayOf(MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.SIZE, //3
                    MediaStore.Images.ImageColumns.WIDTH, //4
                    MediaStore.Images.ImageColumns.HEIGHT, // 5
                    MediaStore.Images.ImageColumns.DATE_TAKEN, //6
                    MediaStore.Images.ImageColumns.DATE_ADDED, //7
                    MediaStore.Images.ImageColumns.MIME_TYPE, //8
                    MediaStore.Images.ImageColumns.BUCKET_ID, //9
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME) //10

            /**
             * This is a var, so any code that reassigns it also changes the order used by both
             * photo and video queries.
             */
            var sortOrder: String = MediaStore.Images.ImageColumns.DATA + " COLLATE BINARY ASC"

            const val COL_ID = 0 //*id
            const val COL_DISPLAY_NAME = 1
            const val COL_DATA = 2
            const val COL_WIDTH = 4
            const val COL_HEIGHT = 5
            const val SIZE = 3

            const val COL_DATE_TAKEN = 6
            const val COL_DATE_ADDED = 7
            const val COL_MIME_TYPE = 8

            const val COL_BUCKET_ID = 9
            const val COL_BUCKET_NAME = 10

            //转化为本地媒体目录bean
            val cursorMapper: (Cursor) -> BaseBucketMedia = {
                val url = it.getString(COL_DATA)
                val addedTime = it.getLong(COL_DATE_ADDED)

                BaseBucketMedia(it.getString(COL_BUCKET_ID),
                        it.getString(COL_BUCKET_NAME),
                        url,
                        addedTime).apply {
                    val remoteThumbUrl = it.getString(COL_ID)
                    // Only the id column is read into remoteThumbUrl. The thumbnail URL is set
                    // from a literal, not from a cursor value.
                    setThumbnailUrl("")
                    //毫秒
                    var dateTaken = it.getLong(COL_DATE_TAKEN)
                    //毫秒->秒
                    dateTaken /= 1000
                    //文件大小
                    setFileSize(it.getLong(SIZE))
                    //文件宽度
                    setFileWidth(it.getInt(COL_WIDTH))
                    //文件高度
                    setFileHeight(it.getInt(COL_HEIGHT))
                    //拍摄日期
                    setDateDaken(dateTaken)
                    //文件类型
                    setFileType(3)
                    //文件名
                    setFileName(it.getString(COL_DISPLAY_NAME))

                    //统一转换为毫秒
                    val mills = when {
                        // Capture time, in seconds, is preferred. date_added is stored by
                        // MediaStore in seconds, so both are scaled the same way, and the year,
                        // month and day below use 0 when neither is set.
                        dateTaken > 0 -> dateTaken * 1000
                        addedTime > 0 -> addedTime * 1000
                        else -> 0L
                    }

                    this.year = DateUtil.getYear(mills)
                    this.month = DateUtil.getMonth(mills)
                    this.day = DateUtil.getDayOfMonth(mills)
                    val mimeType = it.getString(COL_MIME_TYPE)
                    // Keeps the part after the slash as the suffix, for example "image/jpeg" gives
                    // "jpeg". A blank type is kept as is, and a type with no slash yields null,
                    // which falls back to the full mime type.
                    this.fileSuffix = mimeType.run {
                        if (this.isBlank()) {
                            this
                        } else {
                            split("/").let { if (it.size < 2) null else it[1] }
                        }
                    } ?: mimeType
                }
            }
        }
    }

    internal interface VideoBucketBean {

        companion object {
            /**
             * External-storage videos table that mergeVideos queries.
             */
            val URI: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            /**
             * Same layout as the photo projection, with DURATION inserted at 9. This pushes the
             * bucket id and name to 10 and 11, so the constants below differ from the photo bean.
             */
            val projection = arrayOf(MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.SIZE, //3
                    MediaStore.Images.ImageColumns.WIDTH, //4
                    MediaStore.Images.ImageColumns.HEIGHT, // 5
                    MediaStore.Images.ImageColumns.DATE_TAKEN, //6
                    MediaStore.Images.ImageColumns.DATE_ADDED, //7
                    MediaStore.Images.ImageColumns.MIME_TYPE, //8
                    MediaStore.Video.Media.DURATION, //9
                    MediaStore.Images.Media.BUCKET_ID, //10
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME) //11

            const val COL_ID = 0 //*id
            const val COL_DISPLAY_NAME = 1
            const val COL_DATA = 2
            const val COL_WIDTH = 4
            const val COL_HEIGHT = 5
            const val SIZE = 3

            const val COL_DATE_TAKEN = 6
            const val COL_DATE_ADDED = 7
            const val COL_MIME_TYPE = 8

            /**
             * Read as a long and stored as duration without unit conversion; MediaStore reports
             * video duration in milliseconds.
             */
            const val DURATION = 9

            const val COL_BUCKET_ID = 10
            const val COL_BUCKET_NAME = 11

            //转化为本地媒体目录bean
            val cursorMapper: (Cursor) -> BaseBucketMedia = {
                val url = it.getString(COL_DATA)
                val addedTime = it.getLong(COL_DATE_ADDED)

                BaseBucketMedia(it.getString(COL_BUCKET_ID),
                        it.getString(COL_BUCKET_NAME),
                        url,
                        addedTime).apply {
                    val remoteThumbUrl = it.getString(COL_ID)
                    setThumbnailUrl("")
                    //毫秒
                    var dateTaken = it.getLong(COL_DATE_TAKEN)
                    //毫秒->秒
                    dateTaken /= 1000
                    //文件大小
                    setFileSize(it.getLong(SIZE))
                    //文件宽度
                    setFileWidth(it.getInt(COL_WIDTH))
                    //文件高度
                    setFileHeight(it.getInt(COL_HEIGHT))
                    //拍摄日期
                    setDateDaken(dateTaken)
                    //文件类型
                    setFileType(1)
                    //视频时长
                    duration = it.getLong(DURATION)
                    //文件名
                    setFileName(it.getString(COL_DISPLAY_NAME))
                    //统一转换为毫秒
                    val mills = when {
                        // Same fallback as in the photo mapper: capture seconds first, then added
                        // seconds, scaled to milliseconds.
                        dateTaken > 0 -> dateTaken * 1000
                        addedTime > 0 -> addedTime * 1000
                        else -> 0L
                    }

                    this.year = DateUtil.getYear(mills)
                    this.month = DateUtil.getMonth(mills)
                    this.day = DateUtil.getDayOfMonth(mills)
                    val mimeType = it.getString(COL_MIME_TYPE)
                    this.fileSuffix = mimeType.run {
                        if (this.isBlank()) {
                            this
                        } else {
                            split("/").let { if (it.size < 2) null else it[1] }
                        }
                    } ?: mimeType
                }
            }
        }
    }

    private fun photoCursor2MediaFiles(photoCursor: Cursor?): ArrayList<BaseBucketMedia>? {
        // A null cursor and a cursor with no rows both give null rather than an empty list;
        // mergePhotos treats both cases as nothing to insert.
        return if (photoCursor != null && photoCursor.count > 0) {
            // Column 2 is the file path (COL_DATA). Rows without a path are dropped before
            // mapping, so the result can be empty even when the cursor had rows.
            photoCursor.asSequence().filterNot { it.getString(2).isNullOrEmpty() }
                    .map(PhotoBucketBean.cursorMapper).toArrayList()
        } else {
            null
        }
    }

    private fun videoCursor2MediaFiles(videoCursor: Cursor?): ArrayList<BaseBucketMedia>? {
        return if (videoCursor != null && videoCursor.count > 0) {
            // Same filtering as for photos, but rows are mapped with the video mapper, whose
            // column positions include duration.
            videoCursor.asSequence().filterNot { it.getString(2).isNullOrEmpty() }
                    .map(VideoBucketBean.cursorMapper).toArrayList()
        } else {
            null
        }
    }
}
