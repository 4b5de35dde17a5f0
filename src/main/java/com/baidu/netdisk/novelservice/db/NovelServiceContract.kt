/*
 * Declares the names that the novel content provider and its callers share: column names for three
 * tables (shelf list, netdisk novels and local novels), a projection for each table with matching
 * cursor-position constants, and builders for account-scoped content URIs. A query passes a
 * PROJECTION array and then reads each cursor column by the *_INDEX constant of the same table, so
 * the two must stay in the same order. Every URI starts from BASE_CONTENT_URI, carries a bduss
 * query parameter and adds one table path segment.
 */
package com.baidu.netdisk.novelservice.db

import android.net.Uri
import android.provider.BaseColumns
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.kernel.architecture.AppInfo2
import com.baidu.netdisk.kernel.architecture.data.BaseContract

class NovelServiceContract : BaseContract {
    /**
     * Column names for the shelf list table; BaseColumns contributes _ID.
     */
    interface NovelShelfListColumns : BaseColumns {
        companion object {
            const val CONTENT_ID = "content_id"
            const val NOVEL_NAME = "novel_name"
            const val LOCAL_PATH = "local_path"
            const val REMOTE_PATH = "remote_path"
            const val PERCENT = "percent"
            const val MODIFY_TIME = "modify_time"
            const val NOVEL_TYPE = "novel_type"
            const val SIZE = "size"
            const val NOVEL_ID = "novel_id"
            const val MD5 = "md5"
            const val SKU_ID = "sku_id"
            const val NOVEL_THUMB = "novel_thumb"
        }
    }

    interface NovelShelfListQuery {
        companion object {
            /**
             * The order here defines the cursor positions below, so inserting or moving a column
             * means renumbering every index after it.
             */
            val PROJECTION = arrayOf(
                    BaseColumns._ID,
                    NovelShelfListColumns.CONTENT_ID,
                    NovelShelfListColumns.NOVEL_NAME,
                    NovelShelfListColumns.LOCAL_PATH,
                    NovelShelfListColumns.REMOTE_PATH,
                    NovelShelfListColumns.PERCENT,
                    NovelShelfListColumns.MODIFY_TIME,
                    NovelShelfListColumns.NOVEL_TYPE,
                    NovelShelfListColumns.SIZE,
                    NovelShelfListColumns.NOVEL_ID,
                    NovelShelfListColumns.MD5,
                    NovelShelfListColumns.SKU_ID,
                    NovelShelfListColumns.NOVEL_THUMB)
            const val ID_INDEX = 0
            const val CONTENT_ID_INDEX = 1
            const val NOVEL_NAME_INDEX = 2
            const val LOCAL_PATH_INDEX = 3
            const val REMOTE_PATH_INDEX = 4
            const val PERCENT_INDEX = 5
            const val MODIFY_TIME_INDEX = 6
            const val NOVEL_TYPE_INDEX = 7
            /**
             * Although it lacks the _INDEX suffix, this is cursor position 8 of the size column,
             * not a column name.
             */
            const val SIZE = 8
            const val NOVEL_ID_INDEX = 9
            const val MD5_INDEX = 10
            const val SKU_ID_INDEX = 11
            const val NOVEL_THUMB_INDEX = 12
        }
    }

    object NovelShelfListUri {
        val shelfListUri: Uri
            get() = BASE_CONTENT_URI.buildUpon().appendQueryParameter(
                    NovelServiceContract.BDUSS_KEY, Uri.encode(AccountUtils.getInstance().bduss))
                    .appendPath("novel_shelf_list").build()
    }

    //网盘小说数据库
    interface NetdiskNovelColums : BaseColumns {
        companion object {
            // 小说文件名
            const val FILE_NAME = "file_name"
            // 小说文件大小
            const val SIZE = "size"
            /**
             * The constant's name differs from the stored column name "mtime".
             */
            const val MODIFIED_TIME = "mtime"
            const val SERVER_PATH = "server_path"
            const val FS_ID = "fs_id"
            const val FILE_TYPE = "file_type"

            // 小说文件是否存在书架
            const val EXIST_ON_SHELF = "EXIST_SHELF"
            const val MD5 = "MD5"
        }
    }

    //本地小说数据库
    interface LocalNovelColums : BaseColumns {
        companion object {
            const val FILE_NAME = "file_name"
            const val SIZE = "size"
            const val MODIFIED_TIME = "mtime"
            const val LOCAL_PATH = "local_path"
            const val FILE_TYPE = "file_type"
            const val EXIST_ON_SHELF = "EXIST_SHELF"
            const val MD5 = "MD5"
        }
    }

    interface NetdiskNovelQuery {
        companion object {
            /**
             * Nine columns at positions 0 to 8, matching the constants below, with SIZE holding
             * position 4.
             */
            val PROJECTION = arrayOf(BaseColumns._ID, NetdiskNovelColums.FS_ID, NetdiskNovelColums.FILE_NAME,
                    NetdiskNovelColums.SERVER_PATH, NetdiskNovelColums.SIZE, NetdiskNovelColums.MODIFIED_TIME,
                    NetdiskNovelColums.FILE_TYPE, NetdiskNovelColums.EXIST_ON_SHELF, NetdiskNovelColums.MD5)
            const val ID_INDEX = 0
            const val FS_ID_INDEX = 1
            const val FILE_NAME_INDEX = 2
            const val SERVER_PATH_INDEX = 3
            const val SIZE = 4
            const val MODIFIED_TIME_INDEX = 5
            const val FILE_TYPE_INDEX = 6
            const val EXIST_ON_SHELF_INDEX = 7
            const val MD5_INDEX = 8
        }
    }


    interface LocalNovelQuery {
        companion object {
            /**
             * This projection has no FS_ID column, so each position from FILE_NAME onward is one
             * lower than in NetdiskNovelQuery. For example, SIZE is 3 here but 4 there, so code
             * that reads both tables cannot share index constants.
             */
            val PROJECTION = arrayOf(
                    BaseColumns._ID,
                    LocalNovelColums.FILE_NAME,
                    LocalNovelColums.LOCAL_PATH,
                    LocalNovelColums.SIZE,
                    LocalNovelColums.MODIFIED_TIME,
                    LocalNovelColums.FILE_TYPE,
                    LocalNovelColums.EXIST_ON_SHELF,
                    LocalNovelColums.MD5)

            const val ID_INDEX = 0

            const val FILE_NAME_INDEX = 1
            const val LOCAL_PATH_INDEX = 2
            const val SIZE = 3
            const val MODIFIED_TIME_INDEX = 4
            const val FILE_TYPE_INDEX = 5
            const val EXIST_ON_SHELF_INDEX = 6
            const val MD5_INDEX = 7
        }
    }

    object LocalNovelUri {
        /**
         * Takes the bduss as an argument instead of reading the current account, so the caller
         * chooses which account the URI names; the path segment is local_novel.
         */
        fun getLocalNovelUri(bduss: String): Uri {
            return BASE_CONTENT_URI.buildUpon().appendQueryParameter(BDUSS_KEY,
                    Uri.encode(bduss)).appendPath("local_novel").build()
        }
    }

    companion object {
        val AUTHORITY = AppInfo2.PACKAGE_NAME

        /**
         * Built from BaseContract.AUTHORITY rather than the AUTHORITY field above; each URI
         * builder in this file extends this base.
         */
        val BASE_CONTENT_URI: Uri = Uri.parse("content://" + BaseContract.AUTHORITY).buildUpon().appendPath("novel_service").build()

        const val BDUSS_KEY = "bduss"
        /**
         * State codes, of which only STATE_FAILED is negative.
         */
        const val STATE_IDLE = 0
        const val STATE_FAILED = -1
        const val STATE_RUNNING = 1
        const val STATE_DONE = 2
    }
}
