/*
 * Defines the names, sort orders and uris used to reach album data: a content authority made of
 * the app package plus ".album", path segments, column names for cloud files, local media and
 * album tables, and fixed projections paired with index constants. Builder methods start from
 * BASE_CONTENT_URI, add path segments and attach the bduss value as a query parameter after
 * Uri.encode, and parseBduss reverses that on the receiving side. Each projection array starts
 * with BaseColumns._ID at index 0, so its index constants count from 1 and must move with any
 * reordering of that array.
 */
package com.baidu.netdisk.album.provider

import android.net.Uri
import android.provider.BaseColumns
import com.baidu.netdisk.kernel.architecture.AppInfo2
import com.baidu.netdisk.kernel.architecture.data.BaseContract

/**
 * 相册内容提供者相关约束类
 */
class AlbumContract : BaseContract {

    /**
     * Holds the authority, base uri, path segments and bduss helpers. CONTENT_AUTHORITY and
     * BASE_CONTENT_URI are vals computed once, when this companion is first initialized, so they
     * carry AppInfo2.PACKAGE_NAME as it stands at that moment.
     */
    companion object {

        /**
         * 内容提供者授权。一般使用app包名形式构造字符串。
         */
        val CONTENT_AUTHORITY: String = AppInfo2.PACKAGE_NAME + ".album"

        /**
         * 内容提供者访问根Uri路径。
         */
        val BASE_CONTENT_URI: Uri = Uri.parse("content://$CONTENT_AUTHORITY")

        /**
         * This singular segment is distinct from the plural PATH_ALBUM_IMAGES. buildActionTimeUri
         * puts it after that segment, while buildDayUri and buildLocationUri put it before, so
         * whatever matches these uris has to expect each exact order.
         */
        const val PATH_ALBUM_IMAGE = "album_image"

        const val PATH_CLOSE_DATABASE = "close_database"

        /** 专辑表路径 */
        const val PATH_ALBUMS = "albums"

        /** [CloudAlbumColumns]，云相册表路径 */
        const val PATH_ALBUM_IMAGES = "album_images"

        /** [LocalMediasTable]，本地相册表路径 */
        const val PATH_ALBUM_LOCAL_MEDIAS = "album_local_medias"

        /** 排序方式路径 */
        const val PATH_SORT_BY = "sort_by"

        /** 摘要路径 */
        const val PATH_SUMMARY = "summary"

        /** 云相册操作时间路径 */
        const val PATH_ACTION_TIME = "action"

        /** 云相册日期路径 */
        const val PATH_DAY = "day"

        /** 云相册位置路径 */
        const val PATH_LOCATION = "location"

        /** 专辑id路径 */
        const val PATH_ALBUM_ID = "album_id"

        /**
         * Sorts rows newest first on the year column, then month, then day. For example, year 5
         * month 3 day 9 comes before year 5 month 3 day 2, and both come before year 4 month 12.
         * Rows on the same day keep whatever order the database returns.
         */
        var SORT_DATE_DESC = "year DESC , month DESC , day DESC"
            private set

        /**
         * Uses the same three keys in ascending order for oldest-first listings. The private
         * setter means callers can read this value but cannot reassign it.
         */
        var SORT_DATE_ASC = "year ASC , month ASC , day ASC"
            private set

        /**
         * 通过【uri】解析请求参数bduss字段。
         *
         * @param uri 请求uri对象。
         */
        @JvmStatic
        fun parseBduss(uri: Uri?): String? = Uri.decode(uri?.getQueryParameter("bduss"))

        /** The provider's authority, read with parseBduss through uriHelper. */
        fun getAuthority(): String = CONTENT_AUTHORITY

        /** AlbumProvider matches and checks its uris through this. */
        val uriHelper get() = this

    }

    /**
     * [LocalMediaFileColumns]，实现{@link android.provider.BaseColumns}接口。
     * <p>
     *  本地图片、视频表字段。
     * </p>
     */
    interface LocalMediaFileColumns : BaseColumns {
        /**
         * 本地图片、视频表字段名。
         */
        companion object {
            /**
             * Column names of the local media table. FILE_SIZE and CATEGORY hold the same text as
             * FileColumns.FILE_SIZE and FileColumns.FILE_CATEGORY, so the local and cloud tables
             * share those column names.
             */
            const val BUCKET_DISPLAY_NAME = "bucket_display_name"

            const val BUCKET_ID = "bucket_id"

            const val CATEGORY = "file_category"

            const val DATE_TAKEN = "date_taken"

            /**
             * The column name is tag_id, and LocalMediasProjection exposes its position under the
             * name TAG_ID.
             */
            const val TAG = "tag_id"

            const val DURATION = "duration"

            const val LOCAL_URL = "local_url"

            const val BACKUP_STATE = "backup_state"

            const val THUMBNAIL_URL = "thumbnail_url"

            const val SUFFIX_NAME = "suffix_name"

            const val MGID = "mgid"

            const val IMAGE_WIDTH = "image_width"

            const val IMAGE_HEIGHT = "image_height"

            const val IS_OPTIMAL = "is_optimal"

            /**
             * 文件大小
             */
            const val FILE_SIZE = "file_size"

        }

    }

    /**
     * [FileColumns]
     * <p>
     *  云相册图片、视频表通用字段。
     * </p>
     */
    object FileColumns {

        /**
         * Unlike the const entries further down, these are mutable vars.
         * CloudAlbumFileQuery.PROJECTION copies their values when it is initialized, so
         * reassigning one afterwards does not change that array.
         */
        var FILE_NAME = "file_name"

        var SERVER_PATH = "server_path"

        var PARENT_PATH = "parent_path"

        var FILE_MD5 = "file_md5"

        var FILE_SIZE = "file_size"

        var FILE_CATEGORY = "file_category"

        var FILE_PROPERTY = "file_property"

        var SERVER_CTIME = "server_ctime"

        var SERVER_MTIME = "server_mtime"

        var CLIENT_CTIME = "client_ctime"

        var CLIENT_MTIME = "client_mtime"

        var STATE = "state"

        var FS_ID = "fs_id"

        var DURATION = "duration"

        /**
         * Same text as CloudAlbumColumns.ALBUM_ID and as the album_id query parameter that the uri
         * builders attach.
         */
        const val ALBUM_ID = "album_id"

        /**
         * 拍摄时间即文件所标记的拍摄日期/timestamp
         */
        const val DATE_TAKEN = "date_taken"

        /**
         * 城市
         */
        const val CITY = "city"

        /**
         * 拍摄时间-按天
         */
        const val DAY = "day"

        /**
         * 拍摄时间-按月
         */
        const val MONTH = "month"

        /**
         * 纬度
         */
        const val LATITUDE = "latitude"

        /**
         * 所在国家
         */
        const val COUNTRY = "country"

        /**
         * 经度
         */
        const val LONGITUDE = "longitude"

        /**
         * 所在省份
         */
        const val PROVINCE = "province"

        /**
         * 街道
         */
        const val STREET = "street"

        /**
         * 区县
         */
        const val DISTRICT = "district"

        /**
         * 拍摄时间-按年
         */
        const val YEAR = "year"

        /**
         * 是否为已恢复文件
         */
        const val RECOVERY = "recovery"


        /**
         * 云端文件元信息:服务端存储宽
         */
        const val IMAGE_WIDTH = "image_width"

        /**
         * 云端文件元信息:服务端存储高
         */
        const val IMAGE_HEIGHT = "image_height"

        /**
         * 图片方向
         */
        const val IMAGE_ORIENTATION = "image_orientation"

        /**
         * 图片中人脸信息
         */
        const val FACE_INFO = "face_info"

        /**
         * 文件的fgid
         */
        const val FGID = "fgid"

        /**
         * 是否为最佳清晰度的文件
         */
        const val IS_OPTIMAL = "is_optimal"

        /**
         * 上传时间
         */
        const val CTIME = "ctimte"

        @JvmStatic
        fun buildAlbumImagesUri(bduss: String): Uri = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_ALBUM_IMAGES)
                .build()
                .buildUpon()
                .appendQueryParameter("bduss",Uri.encode(bduss))
                .build()

        /**
         * Adds album_id next to bduss. The Long is turned into text with toString before encoding,
         * so 42 becomes album_id=42 in the query.
         */
        fun buildAlbumImagesByIdUri(albumId:Long?,bduss: String):Uri = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_ALBUM_IMAGES)
                .build()
                .buildUpon()
                .appendQueryParameter("bduss",Uri.encode(bduss))
                .appendQueryParameter("album_id",Uri.encode(albumId.toString()))
                .build()

        fun buildActionTimeUri(albumId:Long?,bduss:String?):Uri {
            return BASE_CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("album_id", Uri.encode(albumId.toString()))
                    .appendPath(AlbumContract.PATH_ALBUM_IMAGES)
                    .appendPath(AlbumContract.PATH_ALBUM_IMAGE)
                    .appendPath(AlbumContract.PATH_SUMMARY)
                    .appendPath(AlbumContract.PATH_SORT_BY)
                    .appendPath(AlbumContract.PATH_ACTION_TIME)
                    .build()
        }
        /**
         * Same shape as buildActionTimeUri, but album_image comes before album_images and the last
         * segment is day: .../album_image/album_images/summary/sort_by/day?bduss=...&album_id=...
         */
        fun buildDayUri(albumId:Long?,bduss:String?):Uri {
            return BASE_CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("album_id", Uri.encode(albumId.toString()))
                    .appendPath(AlbumContract.PATH_ALBUM_IMAGE)
                    .appendPath(AlbumContract.PATH_ALBUM_IMAGES)
                    .appendPath(AlbumContract.PATH_SUMMARY)
                    .appendPath(AlbumContract.PATH_SORT_BY)
                    .appendPath(AlbumContract.PATH_DAY)
                    .build()
        }
        /**
         * Differs from buildDayUri only in its final segment, location. Both share the
         * album_image/album_images/summary/sort_by prefix and the same two query parameters.
         */
        fun buildLocationUri(albumId:Long?,bduss:String?):Uri {
            return BASE_CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("album_id", Uri.encode(albumId.toString()))
                    .appendPath(AlbumContract.PATH_ALBUM_IMAGE)
                    .appendPath(AlbumContract.PATH_ALBUM_IMAGES)
                    .appendPath(AlbumContract.PATH_SUMMARY)
                    .appendPath(AlbumContract.PATH_SORT_BY)
                    .appendPath(AlbumContract.PATH_LOCATION)
                    .build()
        }
    }

    /**
     * [CloudAlbumColumns]，实现[BaseColumns]接口
     * <p>
     * 云相册信息表字段
     * </p>
     */
    interface CloudAlbumColumns : BaseColumns {

        /**
         * Column names of the cloud album table. AlbumsTable.AlbumsProjection reads every one of
         * these seventeen names, in its own order, after BaseColumns._ID.
         */
        companion object {

            /** 相册id */
            const val ALBUM_ID = "album_id"

            /** 创建时间 */
            const val CTIME = "ctime"

            /** 相册名称 */
            const val NAME = "name"

            /** 相册性别 */
            const val SEX = "sex"

            const val STATUS = "status"

            const val START_TIME = "start_time"

            const val END_TIME = "end_time"

            /** 相册类型 */
            const val TYPE = "type"

            /** 相册封面 */
            const val COVER = "cover"

            const val IMAGE_COUNT = "image_count"

            const val VIDEO_COUNT = "video_count"

            const val MTIME = "mtime"

            /** 相册小名 */
            const val NICKNAME = "nickname"

            /** 关系 */
            const val RELATIONSHIP = "relationship"

            /** 相册生日 */
            const val BIRTHDAY = "birthday"

            const val SERVER_PATH = "server_path"

            const val SERVER_MD5 = "server_md5"
        }
    }

    /**
     * 云相册文件查询列位置常量。
     */
    interface CloudAlbumFileQuery {

        /**
         * Each constant is a cursor column index into PROJECTION below. Index 0 is
         * BaseColumns._ID, FS_ID is 1 and DURATION is 15, the last of the sixteen entries.
         */
        companion object {

            const val FS_ID = 1

            const val YEAR = 2

            const val MONTH = 3

            const val DAY = 4

            const val FILE_MD5 = 5

            const val FILE_NAME = 6

            const val SERVER_CTIME = 7

            const val SERVER_MTIME = 8

            const val SERVER_PATH = 9

            const val FILE_SIZE = 10

            const val DATE_TAKEN = 11

            const val IMAGE_WIDTH = 12

            const val IMAGE_HEIGHT = 13

            const val FILE_CATEGORY = 14

            const val DURATION = 15

            /**
             * Pass this array as the query projection so the index constants above line up with
             * the cursor. Inserting a column anywhere but the end shifts every later index and
             * breaks reads that use those constants.
             */
            val PROJECTION = arrayOf(
                    BaseColumns._ID,
                    FileColumns.FS_ID,
                    FileColumns.YEAR,
                    FileColumns.MONTH,
                    FileColumns.DAY,
                    FileColumns.FILE_MD5,
                    FileColumns.FILE_NAME,
                    FileColumns.SERVER_CTIME,
                    FileColumns.SERVER_MTIME,
                    FileColumns.SERVER_PATH,
                    FileColumns.FILE_SIZE,
                    FileColumns.DATE_TAKEN,
                    FileColumns.IMAGE_WIDTH,
                    FileColumns.IMAGE_HEIGHT,
                    FileColumns.FILE_CATEGORY,
                    FileColumns.DURATION
            )
        }
    }

    /**
     * [AlbumsTable]
     * <p>
     *  相册表。
     * </p>
     */
    class AlbumsTable {

        /**
         * Status values come in two groups that reuse numbers. NORMAL, UPLOADING, SYNCED and
         * FAILED run from 0 to 3, while ACTIVE and DELETED are 1 and 2. A stored 1 therefore means
         * UPLOADING or ACTIVE depending on which group the column follows.
         */
        companion object {

            const val STATUS_NORMAL = 0

            const val STATUS_UPLOADING = 1

            const val STATUS_SYNCED = 2

            const val STATUS_FAILED = 3

            const val STATUS_ACTIVE = 1

            const val STATUS_DELETED = 2

            /**
             * Order clauses on the ctime and mtime columns of CloudAlbumColumns, listing the
             * newest albums first.
             */
            const val SORT_CTIME_DESC = "ctime DESC"

            const val SORT_MTIME_DESC = "mtime DESC"

            val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ALBUMS).build()

            fun buildUri(bduss: String?): Uri = CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build()
        }

        /**
         * 相册表查询列字段及其位置
         */
        class AlbumsProjection {

            /**
             * Index constants for PROJECTION: ALBUM_ID sits at 1, right after _ID, and SERVER_MD5
             * at 17 closes the eighteen-entry array.
             */
            companion object {

                const val ALBUM_ID = 1

                const val TYPE = 2

                const val COVER = 3

                const val NAME = 4

                const val IMAGE_COUNT = 5

                const val VIDEO_COUNT = 6

                const val CTIME = 7

                const val MTIME = 8

                const val STATUS = 9

                const val START_TIME = 10

                const val END_TIME = 11

                const val NICKNAME = 12

                const val SEX = 13

                const val RELATIONSHIP = 14

                const val BIRTHDAY = 15

                const val SERVER_PATH = 16

                const val SERVER_MD5 = 17

                /**
                 * Its order must match the constants above. For example,
                 * cursor.getString(AlbumsProjection.NAME) returns the name column only while NAME
                 * stays at position 4.
                 */
                val PROJECTION = arrayOf(
                        BaseColumns._ID,
                        CloudAlbumColumns.ALBUM_ID,
                        CloudAlbumColumns.TYPE,
                        CloudAlbumColumns.COVER,
                        CloudAlbumColumns.NAME,
                        CloudAlbumColumns.IMAGE_COUNT,
                        CloudAlbumColumns.VIDEO_COUNT,
                        CloudAlbumColumns.CTIME,
                        CloudAlbumColumns.MTIME,
                        CloudAlbumColumns.STATUS,
                        CloudAlbumColumns.START_TIME,
                        CloudAlbumColumns.END_TIME,
                        CloudAlbumColumns.NICKNAME,
                        CloudAlbumColumns.SEX,
                        CloudAlbumColumns.RELATIONSHIP,
                        CloudAlbumColumns.BIRTHDAY,
                        CloudAlbumColumns.SERVER_PATH,
                        CloudAlbumColumns.SERVER_MD5
                )
            }
        }
    }

    /**
     * [LocalMediasTable]
     * <p>
     *  本地图片视频表。
     * </p>
     */
    class LocalMediasTable {

        /**
         * Backup states 0 to 2 for local files, together with the uri and the sort order of the
         * local media table.
         */
        companion object {

            /**
             * 未备份状态
             */
            const val STATE_NONE = 0

            /**
             * 备份中
             */
            const val STATE_BACKUP = 1

            /**
             * 已备份
             */
            const val STATE_DONE = 2

            /**
             * 日期排序
             */
            const val SORT_DATE_TAKEN_DESC = "date_taken DESC "

            val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ALBUM_LOCAL_MEDIAS).build()

            @JvmStatic
            fun buildMediasUri(bduss: String?):Uri = CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build()

            /**
             * Here album_id arrives as a String and goes straight to Uri.encode, unlike the Long
             * taken by the FileColumns builders.
             */
            @JvmStatic
            fun buildMediasByAlbumUri(bduss:String?, albumId:String?):Uri = CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("album_id",Uri.encode(albumId))
                    .build()

            @JvmStatic
            fun buildMediasByDayUri(albumId:String?, bduss:String?):Uri = CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("album_id",Uri.encode(albumId))
                    .appendPath(AlbumContract.PATH_SUMMARY)
                    .appendPath(AlbumContract.PATH_SORT_BY)
                    .appendPath(AlbumContract.PATH_DAY)
                    .build()
        }

        /**
         * [LocalMediasTable.LocalMediasProjection]，本地图片视频列字段
         */
        class LocalMediasProjection {

            /**
             * Indices into PROJECTION. Some names differ from the column they read: FILE_CATEGORY
             * reads file_category through LocalMediaFileColumns.CATEGORY, and TAG_ID reads tag_id
             * through LocalMediaFileColumns.TAG.
             */
            companion object {

                const val LOCAL_URL = 1

                const val FILE_CATEGORY = 2

                const val BACKUP_STATE = 3

                const val THUMBNAIL_URL = 4

                const val FILE_SIZE = 5

                const val TAG_ID = 6

                const val SUFFIX_NAME = 7

                const val IMAGE_WIDTH = 8

                const val IMAGE_HEIGHT = 9

                const val DATE_TAKEN = 10

                const val DURATION = 11

                const val DAY = 12

                const val MONTH = 13

                const val YEAR = 14

                /**
                 * Positions 15 and 16 are written in PROJECTION as the literals client_ctime and
                 * file_name, not through FileColumns. Renaming those FileColumns vars would leave
                 * these two entries unchanged.
                 */
                const val CLIENT_CTIME = 15

                const val FILE_NAME = 16

                const val MGID = 17

                const val IS_OPTIMAL = 18

                @JvmField
                val PROJECTION = arrayOf(
                        BaseColumns._ID,
                        LocalMediaFileColumns.LOCAL_URL,
                        LocalMediaFileColumns.CATEGORY,
                        LocalMediaFileColumns.BACKUP_STATE,
                        LocalMediaFileColumns.THUMBNAIL_URL,
                        LocalMediaFileColumns.FILE_SIZE,
                        LocalMediaFileColumns.TAG,
                        LocalMediaFileColumns.SUFFIX_NAME,
                        LocalMediaFileColumns.IMAGE_WIDTH,
                        LocalMediaFileColumns.IMAGE_HEIGHT,
                        LocalMediaFileColumns.DATE_TAKEN,
                        LocalMediaFileColumns.DURATION,
                        FileColumns.DAY,
                        FileColumns.MONTH,
                        FileColumns.YEAR,
                        "client_ctime",
                        "file_name",
                        LocalMediaFileColumns.MGID,
                        FileColumns.IS_OPTIMAL
                )
            }
        }
    }

}
