package com.baidu.netdisk.cloudfile.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.PathUtils;

/**
 * 定义云端文件数据提供器的相关URI路径
 *
 */
public class CloudFileContract implements BaseContract{
    /**
     * Log tag that the getFsidFromUri methods of BabyType and TravelType pass to KernelLog.
     */
    public static final String TAG = "CloudFileCotract";
    /** 云端文件根路径段 */
    public static final String CLOUD_FILES_PATH = "cloudfiles";
    /** 文件访问路径 */
    public static final String FILES_PATH = "files";
    /** 目录对应的子文件、目录列表访问路径 */
    public static final String DIRECTORY_PATH = "directory";
    /** 文件服务器路径访问路径 */
    public static final String SERVER_PATH_SEGMENT = "serverpath";
    /** 按fsid访问的路径段 */
    public static final String FSID_SEGMENT = "fsid";
    /** 回收站文件列表访问路径 */
    public static final String RECYCLE_BIN_PATH = "recycle_bin_files";
    /** 回收站相册文件列表访问路径 */
    public static final String RECYCLE_BIN_ALBUM_PATH = "recycle_bin_album_files";
    /** 目录结构文件访问路径 */
    public static final String CATALOG_FILES_PATH = "catalog_files";
    /** 图片数量统计访问路径 */
    public static final String IMAGE_NUMBER_PATH = "image_number_files";
    /** 多媒体数据的访问路径 */
    public static final String MEDIA_FILES_PATH = "media_files";
    /** 刷新文件路径 */
    public static final String REFRESH_FILES_PATH = "refresh_files";
    /** 搜索文件路径 */
    public static final String SEARCH_FILES_PATH = "search_files";
    /** 旅拍分类的目录属性表 */
    public static final String TRAVEL_TYPE_PATH = "travel_type_information";
    /** 宝宝分类的目录属性表 */
    public static final String BABY_TYPE_PATH = "baby_type_information";

    /**
     * 文件属性中分类所占位的掩码
     */
    public static final int CATEGORY_MASK = 0x00000006;

    /** 视频文件列表的子文件名 */
    public static final String VIDEO_FILENAME = "video_filename";

    /** 每一级目录的状态表 */
    public static final String STATE_PATH = "state";
    
    /**
     * Segment appended to BASE_URI to form FileManagerTask.CONTENT_URI, which is
     * cloudfiles/filemanager_tasks.
     */
    public static final String FILE_MANAGER_TASKS_PATH = "filemanager_tasks";

    /**
     * Segment used for FileManagerFailed.CONTENT_URI, giving cloudfiles/file_manager_failed_list.
     */
    public static final String FILE_MANAGER_FAILED_LIST_PATH = "file_manager_failed_list";

    /** 分类文件的路径段 */
    public static final String CATEGORY_PATH = "category";
    
    /** 搜索文件的路径段 */
    public static final String SEARCH_PATH = "search";
    
    /** 搜索分类-云端搜索 */
    public static final String CLOUD_PATH = "cloud";
    
    /** 搜索分类-本地搜索 */
    public static final String LOCAL_PATH = "local";

    /** 内容识别数据总路径 */
    public static final String RECOGNITIONS_PATH = "recognitions";

    /** 算子管理路径 */
    public static final String OPERATORS_PATH = "operators";

    /** 文件为目录 */
    public static final int TYPE_DIRECTORY = 1;
    /** 文件非目录 */
    public static final int TYPE_FILE = 0;

    /** 文件的正常状态 */
    public static final int VALUE_ONE = 1;
    /** 文件的正在刷新状态 */
    public static final int VALUE_TWO = 2;

    /** 冲突状态 （文件夹内）*/
    public static final String CONFLICT_STATUS = "CONFLICT";

    /** 访问文件、目录的入口URI */
    public static final Uri BASE_URI = Uri.parse("content://" + CONTENT_AUTHORITY)
            .buildUpon().appendPath(CLOUD_FILES_PATH).build();

    /**
     * 取得文件、目录信息的访问UIR
     * @return 文件、目录信息的访问UIR
     */
    public static Uri getBaseUri() {
        // Returns the shared static URI. It carries no bduss, so callers that need the account
        // parameter use the typed builders below.
        return BASE_URI;
    }

    /**
     * 获取用户BDUSS
     *
     * @param uri 包含BDUSS信息的URI
     * @return 用户BDUSS
     */
    public static String getBdussFromUri(Uri uri) {
        // The builders pass bduss through Uri.encode before appendQueryParameter encodes it again.
        // getQueryParameter removes one layer and Uri.decode removes the other, so a value
        // containing characters such as '=' or '%' comes back unchanged.
        String bduss = Uri.decode(uri.getQueryParameter("bduss"));

        return bduss;
    }

    /**
     * 取得分类位等于指定分类的两个属性值；分类不在0~3之间时返回空数组
     */
    public static int[] getPropertiesOfCategory(int category) {
        int index = 0;
        // Any value outside 0 to 3, negatives included, yields an empty array rather than null.
        // Callers can loop over the result without checking it first.
        if (category != 0 && category != 1 && category != 2 && category != 3) {
            return new int[0];
        }
        int[] properties = new int[2];
        // Category 2 gives base 4 and the result [4, 5]. getCategoryFromFlags reads category 2
        // from both, because bit 0 is the only bit that differs. All higher bits stay zero.
        int base = category << 1;
        // index starts at 0 from its declaration above, so the loop fills exactly two slots: base
        // and base + 1.
        for (; index < properties.length; index++) {
            properties[index] = base + index;
        }
        return properties;
    }

    /**
     * 从文件属性中取出分类值，属性为-1时返回0
     */
    public static int getCategoryFromFlags(int flags) {
        // 0xffffffff is -1, the same value as Files.INVALID_PROPERTY, and it maps to category 0.
        // Otherwise the mask keeps bits 1 and 2 and the shift moves them down. For example, flags
        // 13 (binary 1101) masks to 4 and shifts to category 2.
        return flags == 0xffffffff ? 0 : ((flags & CATEGORY_MASK) >> 1);
    }

    /**
     * 将分类值写入文件属性中的分类位；属性为-1时只返回分类位
     */
    public static int combineFlags(int properties, int category) {
        // With properties 13 and category 1, the mask clears bits 1 and 2 to give 9, and adding 2
        // yields 11. The addition works like a bitwise OR because category << 1 only sets the
        // cleared bits when category is 0 to 3. Category is not checked, so a value of 4 or more
        // shifts above the mask. For -1, every other bit is dropped and only the category bits
        // remain.
        return properties == 0xffffffff ?
                (category << 1) : (properties & ~CATEGORY_MASK) + (category << 1);
    }

    /**
     * Returns true only for exactly 1 (TYPE_DIRECTORY). Both 0 and any other value count as not a
     * directory.
     */
    public static boolean isDirectory(int isDir) {
        return TYPE_DIRECTORY == isDir;
    }

    /**
     * 文件管理任务
     */
    public static class FileManagerTask implements BaseColumns {
        /** 文件管理任务表 */
        public static Uri CONTENT_URI = BASE_URI.buildUpon()
                .appendPath(FILE_MANAGER_TASKS_PATH).build();
        /** 任务ID */
        public static final String TASK_ID = "task_id";
        /** 任务状态 */
        public static final String TASK_STATUS = "task_status";
        /** 任务操作 */
        public static final String TASK_OPERA = "task_opera";
        /** 任务进度 */
        public static final String PROGRESS = "progress";
        /** 任务总大小 */
        public static final String TOTAL = "total";
        /** 任务错误信息 */
        public static final String TASK_ERROR = "task_error";

        /** 未知状态 */
        public static final int STATUS_NONE = 0;
        /** 排队状态 */
        public static final int STATUS_PENDING = 1;
        /** 进行中 */
        public static final int STATUS_RUNNING = 2;
        /** 成功 */
        public static final int STATUS_SUCCESS = 3;
        /** 失败 */
        public static final int STATUS_FAILED = 4;
        /** 已取消 */
        public static final int STATUS_CANCELED = 5;

        /** 任务状态值 */
        public static final String PENDING_STATE = "pending";
        /**
         * Text forms of the success, failed and running states. They sit alongside the integer
         * STATUS_ codes, and nothing in this class converts between the two.
         */
        public static final String SUCCESS_STATE = "success";
        public static final String FAILED_STATE = "failed";
        public static final String RUNNING_STATE = "running";


        /**
         * Integer codes for the two task operations: delete is 1 and move is 0.
         */
        public static final int OPERATION_DELETE = 1;
        public static final int OPERATION_MOVE = 0;

        /**
         * 得到完整的Uri列表
         * @param bduss bduss
         * @return 全局的Uri，任务列表
         */
        public static Uri getTaskListUri(String bduss) {
            // Gives cloudfiles/filemanager_tasks?bduss=..., the whole task list for one account.
            // getTaskUri adds the task id as one more path segment.
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**
         * appendQueryParameter is called before appendPath, but Uri.Builder keeps path and query
         * apart. The result is cloudfiles/filemanager_tasks/<taskId>?bduss=..., with the id at
         * path index 2, where getTaskIdFromUri looks for it.
         */
        public static Uri getTaskUri(String bduss, long taskId) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss))
                    .appendPath(String.valueOf(taskId)).build();
        }

        /**
         * Index 2 follows cloudfiles (0) and filemanager_tasks (1). The id is returned as a string
         * without parsing. A URI with fewer than three segments, such as the list URI from
         * getTaskListUri, makes get throw IndexOutOfBoundsException.
         */
        public static String getTaskIdFromUri(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    /**
     * 操作失败列表
     */
    public static class FileManagerFailed implements BaseColumns{

        /** 操作失败列表 */
        public static Uri CONTENT_URI = BASE_URI.buildUpon()
                .appendPath(FILE_MANAGER_FAILED_LIST_PATH).build();

        /** 任务ID */
        public static final String TASK_ID = "task_id";
        /** 源文件路径 */
        public static final String FROM_FILE_PATH = "from_file_path";
        /** 源文件大小 */
        public static final String FROM_FILE_SIZE = "from_file_size";
        /** 源文件创建时间 */
        public static final String FROM_FILE_CTIME = "from_file_ctime";

        /**
         * The FROM_ columns describe the source entry of a failed operation and the TO_ columns
         * that follow describe the target entry. Each side has its own path, size, creation time
         * and isdir column.
         */
        public static final String FROM_FILE_ISDIR = "from_file_isdir";

        public static final String TO_FILE_PATH = "to_file_path";

        public static final String TO_FILE_SIZE = "to_file_size";

        public static final String TO_FILE_CTIME = "to_file_ctime";

        public static final String TO_FILE_ISDIR = "to_file_isdir";

        /**
         * Column name for the failure kind. TYPE_FAILED and the three FAILED_TYPE_ codes that
         * follow take the distinct values 1 to 4.
         */
        public static final String FAILED_TYPE_COLUMN = "failed_type";

        public static final int TYPE_FAILED = 1;

        public static final int FAILED_TYPE_COPY = 2;

        public static final int FAILED_TYPE_DELETE = 3;

        public static final int FAILED_TYPE_RENAME = 4;

        /**
         * Same layout as FileManagerTask.getTaskListUri but on the failed-list table:
         * cloudfiles/file_manager_failed_list?bduss=.... This class has no per-task URI builder.
         */
        public static Uri getFailedListUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }
    }

    /** 宝宝信息数据表的列名 */
    public interface BabyTypeColumns extends BaseDirectoryTypeColumns {
        /** 宝宝名称的列名 */
        static final String BABY_NAME = "baby_name";
        /** 宝宝性别的列名 */
        static final String BABY_GENDER = "baby_gender";
        /** 宝宝封面图片的fid列名 */
        static final String COVER_IMAGE_FID = "cover_image_fid";
        /** 宝宝封面图片的网络路径 */
        static final String COVER_IMAGE_PATH = "cover_image_path";
        /** 宝宝生日*/
        static final String BABY_BIRTHDAY = "baby_birthday";
        /** 与宝宝的关系*/
        static final String BABY_RELATIONSHIP = "baby_relationship";
    }

    /** 目录基本信息（FID、添加时间，修改时间）数据表的列名 */
    public interface BaseDirectoryTypeColumns {
        /** 文件（目录）id */
        public static final String FILE_ID = "fid";

        /**
         * Creation and modification time columns that BabyTypeColumns and TravelTypeColumns
         * inherit through this interface, together with FILE_ID.
         */
        public static final String C_TIME = "c_time";

        public static final String M_TIME = "m_time";
    }

    /** 旅拍信息数据表的列名 */
    public interface TravelTypeColumns extends BaseDirectoryTypeColumns{
        /** 旅拍封面图的FID */
        static final String COVER_IMAGE_FID = "cover_image_fid";
        /** 旅拍封面图的网络路径 */
        static final String COVER_IMAGE_PATH = "cover_image_path";
    }

    /**
     * “宝宝”信息查询常量
     */
    public interface BabyTypeQuery {
        /**
         * The index constants below must match positions in this array, and index 0 (_id) has no
         * constant. Inserting a column in the middle shifts every later index, so the constants
         * must be renumbered with it.
         */
        static final String[] PROJECTION = {
                BaseColumns._ID,                                     //  0    "_id"
                BabyTypeColumns.FILE_ID,                             //  1    "fid",
                BabyTypeColumns.C_TIME,                              //  2    "c_time"
                BabyTypeColumns.M_TIME,                              //  3    "m_time"
                BabyTypeColumns.BABY_NAME,                           //  4    "baby_name"
                BabyTypeColumns.BABY_GENDER,                         //  5    "baby_gender",
                BabyTypeColumns.COVER_IMAGE_FID,                     //  6    "cover_image_fid"
                BabyTypeColumns.COVER_IMAGE_PATH,                    //  7    "cover_image_path"
                BabyTypeColumns.BABY_BIRTHDAY,                       //  8    "baby_birthday"
                BabyTypeColumns.BABY_RELATIONSHIP                    //  9    "baby_relationship"
        };

        /**
         * Each index equals its column's position in PROJECTION. A cursor queried with PROJECTION
         * can therefore be read with these indexes without calling getColumnIndex.
         */
        static final int COLUMN_INDEX_FID = 1;
        static final int COLUMN_INDEX_C_TIME = 2;
        static final int COLUMN_INDEX_M_TIME = 3;
        static final int COLUMN_INDEX_BABY_NAME = 4;
        static final int COLUMN_INDEX_BABY_GENDER = 5;
        static final int COLUMN_INDEX_COVER_IMAGE_FID = 6;
        static final int COLUMN_INDEX_COVER_IMAGE_PATH = 7;
        static final int COLUMN_INDEX_BABY_BIRTHDAY = 8;
        static final int COLUMN_INDEX_BABY_RELATIONSHIP = 9;

    }

    /**
     * Counterpart of BabyTypeQuery for the travel table. After the shared fid and time columns it
     * has only the two cover image columns.
     */
    public interface TravelTypeQuery {
        /**
         * The trailing comma after the last entry is legal in a Java array initializer and adds no
         * element. The array has six columns, at indexes 0 to 5.
         */
        static final String[] PROJECTION = {
                BaseColumns._ID,                                      // 0    "_id"
                TravelTypeColumns.FILE_ID,                            // 1    "fid",
                TravelTypeColumns.C_TIME,                             // 2    "c_time"
                TravelTypeColumns.M_TIME,                             // 3    "m_time"
                TravelTypeColumns.COVER_IMAGE_FID,                    // 4    "cover_image_fid"
                TravelTypeColumns.COVER_IMAGE_PATH,                   // 5    "cover_image_path"
        };

        /**
         * COVER_IMAGE_FID is index 4 here but 6 in BabyTypeQuery. The two index sets are not
         * interchangeable even where the column names match.
         */
        static final int COLUMN_INDEX_FID = 1;
        static final int COLUMN_INDEX_C_TIME = 2;
        static final int COLUMN_INDEX_M_TIME = 3;
        static final int COLUMN_INDEX_COVER_IMAGE_FID = 4;
        static final int COLUMN_INDEX_COVER_IMAGE_PATH = 5;
    }

    /**
     * “宝宝”信息
     */
    public static class BabyType implements BabyTypeColumns {
        /**
         * cloudfiles/baby_type_information, which every builder in this class starts from.
         */
        public static Uri CONTENT_URI = BASE_URI.buildUpon()
                .appendPath(BABY_TYPE_PATH).build();

        /**
         * Whole-table URI for one account, with bduss encoded so that getBdussFromUri can read it
         * back.
         */
        public static Uri getBabyTypeUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss",
                                          Uri.encode(bduss)).build();
        }

        /** 得到特定fid对应项的宝宝信息*/
        public static Uri getBabyFidUri(long fid, String bduss) {
            // Produces cloudfiles/baby_type_information/fid/<fid>?bduss=..., which puts the fid at
            // path index 3, the index getFsidFromUri reads. The literal segment here is "fid", not
            // FSID_SEGMENT, which is "fsid".
            return CONTENT_URI.buildUpon()
                    .appendPath("fid")
                    .appendPath(String.valueOf(fid))
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**
         * Reads path index 3, the fid value placed by getBabyFidUri, and returns it as a string.
         * The segment is fetched twice, once for the debug log. On a URI with fewer than four
         * segments, such as the table URI, get throws IndexOutOfBoundsException.
         */
        public static String getFsidFromUri(Uri uri) {
            KernelLog.d(TAG, "fsid=" + uri.getPathSegments().get(3));
            return  uri.getPathSegments().get(3);
        }

    }

    /**
     * “旅拍”信息
     */
    public static class TravelType implements TravelTypeColumns {
        /**
         * cloudfiles/travel_type_information, the base for every builder in this class.
         */
        public static Uri CONTENT_URI = BASE_URI.buildUpon()
                .appendPath(TRAVEL_TYPE_PATH).build();

        public static Uri getTravelTypeUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /** 得到特定fid对应项的旅拍信息*/
        public static Uri getTravelFidUri(long fid, String bduss) {
            // Same layout as BabyType.getBabyFidUri:
            // cloudfiles/travel_type_information/fid/<fid>?bduss=..., with the fid at path index
            // 3.
            return CONTENT_URI.buildUpon()
                    .appendPath("fid")
                    .appendPath(String.valueOf(fid))
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**
         * Works like BabyType.getFsidFromUri. Segment 3 holds the fid from getTravelFidUri, and it
         * is logged under TAG before being returned.
         */
        public static String getFsidFromUri(Uri uri) {
            KernelLog.d(TAG, "fsid=" + uri.getPathSegments().get(3));
            return  uri.getPathSegments().get(3);
        }
    }

    /**
     * 回收站文件信息
     */
    public static class RecycleBin implements BaseColumns,
            FilesColumns, RecycleBinFilesColumns {

        /**
         * cloudfiles/recycle_bin_files, the base for getRecycleBinUri and
         * getRecycleBinUriWithoutNotify.
         */
        public static Uri CONTENT_URI = BASE_URI.buildUpon()
                .appendPath(RECYCLE_BIN_PATH).build();

        /**
         * A separate table path, cloudfiles/recycle_bin_album_files, used only by
         * getRecycleBinAlbumUri.
         */
        public static Uri RECYCLE_BIN_ALBUM_URI = BASE_URI.buildUpon()
                .appendPath(RECYCLE_BIN_ALBUM_PATH).build();

        /**
         * 回收站文件
         */
        public static Uri getRecycleBinUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**
         * 回收站相册文件
         */
        public static Uri getRecycleBinAlbumUri(String bduss) {
            return RECYCLE_BIN_ALBUM_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**回收站文件URI
         * 参数is_notify表示uri发生变化后，是否通知ContentObserver
         * */
        public static Uri getRecycleBinUriWithoutNotify(String bduss) {
            // Yields cloudfiles/recycle_bin_files?bduss=...&is_notify=false, since
            // String.valueOf(false) gives the text "false". Apart from this parameter it equals
            // getRecycleBinUri, so both address the same table.
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss))
                    .appendQueryParameter(
                            "is_notify", String.valueOf(false))
                    .build();
        }
    }

    /** 图片数量统计的列名 */
    protected interface ImageNumberColumns extends FilesColumns {
        /** 文件总数 */
        static final String FILE_SUM = "file_sum";
        /** 图片总数 */
        static final String IMAGE_SUM = "image_sum";
    }

    /**
     * Image count view. ImageNumberColumns adds the file_sum and image_sum names on top of every
     * FilesColumns name.
     */
    public static class ImageNumber implements ImageNumberColumns {
        /** 图片数量统计视图 */
        public static Uri CONTENT_URI = BASE_URI.buildUpon()
                .appendPath(IMAGE_NUMBER_PATH).build();

        /** 得到图片数量统计视图的URI地址 */
        public static Uri getImageNumberUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }
    }

    /**
     * 云端文件信息
     */
    public static class Files implements BaseColumns, FilesColumns {
        /**
         * cloudfiles/files. Every Files builder except getCatalogFilesUri starts from it.
         */
        public static final Uri CONTENT_URI = BASE_URI.buildUpon()
                .appendPath(FILES_PATH).build();

        /**
         * MIME types in Android's cursor form: the dir type names a list of rows and the item type
         * names a single row. RefreshFiles declares the same two strings.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.netdisk.file";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.netdisk.file";

        public static final int FILE_TYPE_OTHER = 0;
        public static final int FILE_TYPE_ONE = 0x00000001;
        /** 属于收藏 */
        public static final int IS_COLLECTION = 1;
        /** 不属于收藏 */
        public static final int NOT_COLLECTION = 0;
        /**
         * Equals 0xffffffff, the value that getCategoryFromFlags and combineFlags treat as an
         * unset property.
         */
        public static final int INVALID_PROPERTY = -1;
        public static final int IS_SHARED_ROOT = 1;
        public static final int FILE_TYPE_EIGHT = 8;
        public static final int FILE_TYPE_ZERO = 0;

        /**
         * Expands to "isdir DESC, server_mtime DESC". Directories (isdir 1) sort before files
         * (isdir 0), and each group lists the newest modification first.
         */
        public static final String SORT_DIR_FIRST_BY_MTIME =
                ISDIR + " DESC, " + SERVER_MTIME + " DESC";
        /**
         * Directories come first, then names in ascending order under SQLite's LOCALIZED
         * collation, which Android registers to compare text by the current locale.
         */
        public static final String SORT_DIR_FIRST_BY_NAME =
                ISDIR + " DESC, " + FILE_NAME + " COLLATE LOCALIZED ASC";

        /**
         * The default ordering is the directories-first, modification-time ordering defined above.
         */
        public static final String DEFAULT_SORT_ORDER = SORT_DIR_FIRST_BY_MTIME;
        /**
         * Orders by modification time alone, without grouping directories. It is reused as the
         * final tie-breaker in SORT_BY_ATIME_ORDER, after isdir and server_atime.
         */
        public static final String MTIME_SORT_ORDER =
                SERVER_MTIME + " DESC";

        /**
         * 按访问时间排序
         */
        public static final String SORT_BY_ATIME_ORDER
                = ISDIR + " DESC, " + SERVER_ATIME + " DESC, " + MTIME_SORT_ORDER;

        /** 只选文件，不含目录 */
        public static final String FILE_SELECTION = ISDIR + " = " + TYPE_FILE;

        // 收藏里面的全部文件
        public static final String COLLECTION_SELECTION
                = FILE_IS_COLLECTION + " = " + "'" + IS_COLLECTION + "'" ;

        /**
         * cloudfiles/files?bduss=..., the full file table for one account.
         */
        public static Uri getFilesUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /* 根据路径文件 */
        public static Uri getFilesPathUri(String path) {
            // Attaches no bduss. appendPath percent-encodes the value, so a path containing
            // slashes still forms a single segment at index 2, where getFileIdFromUri reads.
            return CONTENT_URI.buildUpon().appendPath(path).build();
        }

        /* 根据Fsid得到指定的文件或目录 */
        public static Uri getFsidFilesUri(String fsid) {
            // cloudfiles/files/fsid/<fsid> with no bduss, which leaves the fsid at path index 3.
            return CONTENT_URI.buildUpon()
                    .appendPath(FSID_SEGMENT)
                    .appendPath(fsid)
                    .build();
        }

        public static String getFileIdFromUri(Uri uri) {
            // Returns segment 2, the one right after files. For a URI from getFilesPathUri that is
            // the appended value.
            return uri.getPathSegments().get(2);
        }

        /**
         * 根据服务器路径得到指定的文件或目录
         */
        public static Uri getServerPathUri(String filePath, String bduss) {
            // The path is encoded here and encoded again by appendPath. For "/a b/c.txt" the
            // stored segment becomes %252Fa%2520b%252Fc.txt, which is why getServerPathFromUri
            // must apply Uri.decode after getPathSegments.
            String encodeFilePath = Uri.encode(filePath);
            // Layout is cloudfiles/files/serverpath/<path>?bduss=..., with the path at index 3.
            return CONTENT_URI.buildUpon()
                    .appendPath(SERVER_PATH_SEGMENT)
                    .appendPath(encodeFilePath)
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        public static String getServerPathFromUri(Uri uri) {
            // getPathSegments returns the segment decoded once, still in Uri.encode form.
            // Uri.decode then restores the original path, slashes included.
            return Uri.decode(uri.getPathSegments().get(3));
        }

        /** 得到多媒体数据的uri */
        public static Uri getMediaFilesUri(String bduss) {
            // Layout is cloudfiles/files/media_files?bduss=..., one segment below the file table.
            return CONTENT_URI.buildUpon()
                    .appendPath(MEDIA_FILES_PATH)
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**
         * 得到指定分类下的文件列表
         * @param category 文件分类
         */
        public static Uri getCategoryFilesUri(int category, String bduss) {
            // For category 2 the segments are cloudfiles, files, category, 2, files, so the number
            // sits at index 3, followed by bduss. The value is not range-checked here.
            return CONTENT_URI.buildUpon()
                    .appendPath(CATEGORY_PATH)
                    .appendPath(String.valueOf(category))
                    .appendPath(FILES_PATH)
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        public static int getCategoryFromUri(Uri uri) {
            // Parses index 3 as set by getCategoryFilesUri. A non-numeric segment throws
            // NumberFormatException and a shorter path throws IndexOutOfBoundsException.
            return Integer.parseInt(uri.getPathSegments().get(3));
        }

        /* 得到指定路径下的子文件列表 */
        public static Uri getDirectoryFilesUri(String directoryPath, String bduss) {
            // ensure directoryPath end with slash.
            if (!directoryPath.endsWith(PathUtils.SEPARATOR)) {
                // Appending the separator makes "/a" and "/a/" produce the same URI, so a
                // directory always maps to one key. A null path throws NullPointerException at
                // endsWith.
                directoryPath += PathUtils.SEPARATOR;
            }

            // Uses the same double encoding as getServerPathUri. The result is
            // cloudfiles/files/directory/<path>?bduss=..., with the path at index 3.
            return CONTENT_URI.buildUpon()
                    .appendPath(DIRECTORY_PATH)
                    .appendPath(Uri.encode(directoryPath))
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        public static String getDirectoryPathFromUri(Uri uri) {
            // Reverses getDirectoryFilesUri: it takes segment 3 and removes the Uri.encode layer.
            // The trailing separator added there remains part of the result.
            return Uri.decode(uri.getPathSegments().get(3));
        }

        /* 得到指定目录下文件列表的URI地址 */
        public static Uri getDirectoryChildrenUri(String filePath, String bduss) {
            // Adds a trailing files segment after the encoded path, giving
            // cloudfiles/files/directory/<path>/files. The path keeps index 3, so
            // getDirectoryPathFromUri reads it back too. Here the path is used as given, with no
            // separator appended.
            return CONTENT_URI.buildUpon()
                    .appendPath(DIRECTORY_PATH)
                    .appendPath(Uri.encode(filePath))
                    .appendPath(FILES_PATH)
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**
         * 目录结构文件的URI地址
         */
        public static Uri getCatalogFilesUri(String bduss) {
            // Starts from BASE_URI rather than Files.CONTENT_URI, so the result is
            // cloudfiles/catalog_files?bduss=... with no files segment. The extra
            // build().buildUpon() step gives the same URI as a single builder would.
            return BASE_URI.buildUpon().appendPath(CATALOG_FILES_PATH).build().buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**
         * 判断类别是否为1、2或3
         */
        public static boolean isSpecialCategory(int category) {
            // Returns true for 1, 2 and 3. Returns false for 0, the remaining category that
            // getPropertiesOfCategory accepts, and for any other number.
            return category == 3
                    || category == 1
                    || category == 2;
        }
    }
    
    /**
     * 搜索查询时查询的字段信息
     * 新增的字段就是显示优先级和关键字分类
     */
    public interface SearchQuery {
    	/**
    	 * Holds the same 18 columns, in the same order, as Query.PROJECTION, followed by the three
    	 * search-only columns from SearchColumns. The index constants below follow this order.
    	 */
    	static final String[] PROJECTION = {
            BaseColumns._ID,
            SearchColumns.FILE_ID,
            SearchColumns.STATE,
            SearchColumns.ISDIR,
            SearchColumns.FILE_SIZE,
            SearchColumns.SERVER_CTIME,
            SearchColumns.SERVER_MTIME,
            SearchColumns.CLIENT_CTIME,
            SearchColumns.CLIENT_MTIME,
            SearchColumns.SERVER_PATH,
            SearchColumns.FILE_NAME,
            SearchColumns.FILE_MD5,
            SearchColumns.FILE_PROPERTY,
            SearchColumns.PARENT_PATH,
            SearchColumns.FILE_CATEGORY,
            SearchColumns.IS_MY_SHARED_ROOT_DIRECTORY,
            SearchColumns.FILE_IS_COLLECTION,
            SearchColumns.SERVER_ATIME,
            SearchColumns.SHOW_PRIORITY,
            SearchColumns.TERM_OPERATOR,
            SearchColumns.CONTENT_OPERATOR
        };
    	/**
    	 * Indexes 0 to 17 equal those in Query, so code that reads those columns can use either
    	 * set on a search cursor.
    	 */
    	static final int COLUMN_INDEX_ID = 0;
    	static final int COLUMN_INDEX_FID = 1;
    	static final int COLUMN_INDEX_STATE = 2;
    	static final int COLUMN_INDEX_ISDIR = 3;
    	static final int COLUMN_INDEX_FILE_SIZE = 4;
    	static final int COLUMN_INDEX_SERVER_CTIME = 5;
    	static final int COLUMN_INDEX_SERVER_MTIME = 6;
    	static final int COLUMN_INDEX_CLIENT_CTIME = 7;
    	static final int COLUMN_INDEX_CLIENT_MTIME = 8;
    	static final int COLUMN_INDEX_SERVER_PATH = 9;
    	static final int COLUMN_INDEX_FILE_NAME = 10;
    	static final int COLUMN_INDEX_FILE_MD5 = 11;
    	static final int COLUMN_INDEX_FILE_PROPERTY = 12;
    	static final int COLUMN_INDEX_PARENT_PATH = 13;
    	static final int COLUMN_INDEX_FILE_CATEGORY = 14;
    	static final int COLUMN_INDEX_IS_MY_SHARED_ROOT = 15;
        static final int COLUMN_INDEX_FILE_IS_COLLECTION = 16;
        static final int COLUMN_INDEX_SERVER_ATIME = 17;
    	/**
    	 * Within SearchQuery these three names are the int positions 18 to 20. The column-name
    	 * strings with the same names live in SearchColumns, which this interface does not extend,
    	 * so the names do not clash.
    	 */
    	static final int SHOW_PRIORITY = 18;
    	static final int TERM_OPERATOR = 19;
    	static final int CONTENT_OPERATOR = 20;
    }
    
    /**
     * 文件搜索结果的列名
     *
     */
    public interface SearchColumns extends FilesColumns {
    	/** 搜索结果的显示优先级 */
    	static final String SHOW_PRIORITY = "show_priority";
        /** 关键字的时间处理分类 */
    	static final String TERM_OPERATOR = "term_operator";
        /** 关键字的文件内容处理分类 */
    	static final String CONTENT_OPERATOR = "content_operator";
    }

    /** 内容识别算子的列名 */
    public interface SearchRecognitionOperatorColumns {
        /**
         * Column names for the recognition operator table. FULL_WEIGHT (100), ENABLED (1) and
         * DISABLED (0) are int constants kept beside them.
         */
        static final String DESCRIPTION = "description";
        static final String WEIGHT = "weight";
        static final String OPERATOR_ID = "operator_id";
        static final String IS_ENABLE = "is_enable";
        static final int FULL_WEIGHT = 100;
        static final int ENABLED = 1;
        static final int DISABLED = 0;
    }

    /** 内容识别结果的列名 */
    public interface SearchRecognitionColumns {
        /**
         * fid and server_mtime are the same strings as FilesColumns.FILE_ID and SERVER_MTIME,
         * though this interface does not extend FilesColumns.
         */
        static final String FILE_ID = "fid";
        static final String OPERATOR_ID = "operator_id";
        static final String RECOGNITION_RESULT = "recognition_result";
        static final String SERVER_MTIME = "server_mtime";
    }
    
    /**
     * All search URIs hang off cloudfiles/search. The audio, video and term sub-paths are
     * literals, and the recognition URIs nest as search/recognitions/operators.
     */
    public static class Search implements BaseColumns, FilesColumns {
    	/** 文件搜索结果的搜索模式： 直接搜索结果 */
    	public static final int SEARCH_MODE_NONE = 0;
        /** 文件搜索结果的搜索模式：需要搜索结果的文件状态是正常状态 */
    	public static final int SEARCH_MODE_ALL = 1;
        /** 文件搜索结果的URI地址 */
    	public static final Uri CONTENT_URI = BASE_URI.buildUpon()
    			.appendPath(SEARCH_PATH).build();
    	
    	/**
    	 * cloudfiles/search/cloud; the next field, cloudfiles/search/local, keeps the two search
    	 * sources on separate paths.
    	 */
    	public static final Uri CLOUD_SEARCH_URI = CONTENT_URI.buildUpon()
    			.appendPath(CLOUD_PATH).build();
    	
    	public static final Uri LOCAL_SEARCH_URI = CONTENT_URI.buildUpon()
    			.appendPath(LOCAL_PATH).build();

        /**音频搜索结果的URI地址*/
        public static final Uri AUDIO_SEARCH_URI = CONTENT_URI.buildUpon()
                .appendPath("audio").build();

        /**视频搜索结果的URI地址*/
        public static final Uri VIDEO_SEARCH_URI = CONTENT_URI.buildUpon()
                .appendPath("video").build();

        /**术语搜索结果的URI地址*/
        public static final Uri TERM_SEARCH_URI = CONTENT_URI.buildUpon()
                .appendPath("term").build();	
        
        /** 搜索内容识别URI */
        public static final Uri RECOGNITION_URI = CONTENT_URI.buildUpon()
                .appendPath(RECOGNITIONS_PATH).build();
        /** 算子搜索URI */
        public static final Uri OPERATOR_URI = RECOGNITION_URI.buildUpon()
                .appendPath(OPERATORS_PATH).build();

        /**
         * cloudfiles/search?bduss=..., the root search table for one account.
         */
        public static Uri getSearchUri(String bduss) {
    		return CONTENT_URI.buildUpon()
    				.appendQueryParameter("bduss", 
    						Uri.encode(bduss)).build();
    	}

        /**音频搜索结果的URI地址*/
        public static Uri getAudioSearchUri(String bduss) {
            return AUDIO_SEARCH_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**视频搜索结果的URI地址*/
        public static Uri getVideoSearchUri(String bduss) {
            return VIDEO_SEARCH_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**术语搜索结果的URI地址*/
        public static Uri getTermSearchUri(String bduss) {
            return TERM_SEARCH_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**搜索文件列表的URI地址*/
        public static Uri getSearchFilesUri(String bduss) {
            // The literal "search_files" equals SEARCH_FILES_PATH. The result is
            // cloudfiles/search/search_files?bduss=....
            return CONTENT_URI.buildUpon().appendPath("search_files")
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

    	public static Uri getCloudSearchUri(String bduss) {
    		return CLOUD_SEARCH_URI.buildUpon()
    				.appendQueryParameter("bduss", 
    						Uri.encode(bduss)).build();
    	}

    	public static Uri getLocalSearchUri(String bduss) {
    		return LOCAL_SEARCH_URI.buildUpon()
    				.appendQueryParameter("bduss", 
    						Uri.encode(bduss)).build();
    	}

        /** 搜索内容识别URI */
        public static Uri getRecognitionUri(String bduss) {
            // cloudfiles/search/recognitions?bduss=..., the parent path of getOperatorUri.
            return RECOGNITION_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /** 算子搜索URI */
        public static Uri getOperatorUri(String bduss) {
            // cloudfiles/search/recognitions/operators?bduss=..., one level below
            // getRecognitionUri.
            return OPERATOR_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }
    }
    
    /** 刷新文件列表 */
    public static class RefreshFiles implements BaseColumns, FilesColumns {
        /**
         * cloudfiles/refresh_files, the base for every RefreshFiles builder.
         */
        public static Uri CONTENT_URI = BASE_URI.buildUpon()
                .appendPath(REFRESH_FILES_PATH).build();

        /**
         * The same MIME strings as Files.CONTENT_TYPE and Files.CONTENT_ITEM_TYPE.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.netdisk.file";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.netdisk.file";

        public static Uri getRefreshFilesUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        public static String getPathFromUri(Uri uri) {
            // Reads index 3, the encoded directory placed by getDirectoryUri or
            // getDirectoryStateUri, and removes the Uri.encode layer. The trailing separator those
            // builders add stays in the result.
            return Uri.decode(uri.getPathSegments().get(3));
        }

        /* 得到指定路径下的子文件列表 */
        public static Uri getDirectoryUri(String directoryPath, String bduss) {
            // ensure directoryPath end with slash.
            if (!directoryPath.endsWith(PathUtils.SEPARATOR)) {
                // Adds the separator as Files.getDirectoryFilesUri does, so a directory gets the
                // same URI whether or not the caller included it.
                directoryPath += PathUtils.SEPARATOR;
            }

            // Layout is cloudfiles/refresh_files/directory/<path>?bduss=..., with the path
            // double-encoded as in Files.getServerPathUri.
            return CONTENT_URI.buildUpon()
                    .appendPath(DIRECTORY_PATH)
                    .appendPath(Uri.encode(directoryPath))
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /** 得到当前展开的目录列表的状态视图 */
        public static Uri getDirectoryStateUri(String directoryPath, String bduss) {
            // ensure directoryPath end with slash.
            if (!directoryPath.endsWith(PathUtils.SEPARATOR)) {
                // Uses the same normalization as getDirectoryUri, so the state URI and the listing
                // URI carry identical path text for one directory.
                directoryPath += PathUtils.SEPARATOR;
            }

            // Appends state after the path, giving
            // cloudfiles/refresh_files/directory/<path>/state. The path keeps index 3 for
            // getPathFromUri.
            return CONTENT_URI.buildUpon()
                    .appendPath(DIRECTORY_PATH)
                    .appendPath(Uri.encode(directoryPath))
                    .appendPath(STATE_PATH)
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }
    }

    /**
     * 回收站相册文件查询常量
     */
    public interface RecycleBinAlbumQuery {
        /**
         * The column order differs from RecycleBinQuery: server_path is position 2 here but 9
         * there, so the two index sets cannot be swapped. blocklist and s3_handle appear only in
         * this projection.
         */
        static final String[] PROJECTION = {
                BaseColumns._ID,
                RecycleBinFilesColumns.FILE_ID,
                RecycleBinFilesColumns.SERVER_PATH,
                RecycleBinFilesColumns.FILE_NAME,
                RecycleBinFilesColumns.ISDIR,
                RecycleBinFilesColumns.STATE,
                RecycleBinFilesColumns.FILE_CATEGORY,
                RecycleBinFilesColumns.FILE_PROPERTY,
                RecycleBinFilesColumns.PARENT_PATH,
                RecycleBinFilesColumns.BLOCKLIST,
                RecycleBinFilesColumns.FILE_MD5,
                RecycleBinFilesColumns.S3_HANDLE,
                RecycleBinFilesColumns.FILE_SIZE,
                RecycleBinFilesColumns.SERVER_CTIME,
                RecycleBinFilesColumns.SERVER_MTIME,
                RecycleBinFilesColumns.CLIENT_CTIME,
                RecycleBinFilesColumns.CLIENT_MTIME,
                RecycleBinFilesColumns.SMALL_THUMB_URL,
                RecycleBinFilesColumns.LARGE_THUMB_URL,
                RecycleBinFilesColumns.LEFT_TIME
        };
        /**
         * Positions 1 to 19 match the array above, and _id at 0 has no constant. ISDIR's constant
         * is COLUMN_INDEX_ALBUM_ISDIR.
         */
        static final int COLUMN_INDEX_FID = 1;
        static final int COLUMN_INDEX_SERVER_PATH = 2;
        static final int COLUMN_INDEX_FILE_NAME = 3;
        static final int COLUMN_INDEX_ALBUM_ISDIR = 4;
        static final int COLUMN_INDEX_STATE = 5;
        static final int COLUMN_INDEX_FILE_CATEGORY = 6;
        static final int COLUMN_INDEX_FILE_PROPERTY = 7;
        static final int COLUMN_INDEX_PARENT_PATH = 8;
        static final int COLUMN_INDEX_BLOCKLIST = 9;
        static final int COLUMN_INDEX_FILE_MD5 = 10;
        static final int COLUMN_INDEX_S3_HANDLE = 11;
        static final int COLUMN_INDEX_FILE_SIZE = 12;
        static final int COLUMN_INDEX_SERVER_CTIME = 13;
        static final int COLUMN_INDEX_SERVER_MTIME = 14;
        static final int COLUMN_INDEX_CLIENT_CTIME = 15;
        static final int COLUMN_INDEX_CLIENT_MTIME = 16;
        static final int COLUMN_INDEX_SMALL_THUMB_URL = 17;
        static final int COLUMN_INDEX_LARGE_THUMB_URL = 18;
        static final int COLUMN_INDEX_LEFT_TIME = 19;
    }

    /**
     * 回收站文件查询常量
     */
    public interface RecycleBinQuery {
        /**
         * Follows Query.PROJECTION's order up to file_category at 14. It then puts the three
         * recycle bin columns in place of the shared-root, collection and atime columns.
         */
        static final String[] PROJECTION = {
                BaseColumns._ID,
                RecycleBinFilesColumns.FILE_ID,
                RecycleBinFilesColumns.STATE,
                RecycleBinFilesColumns.ISDIR,
                RecycleBinFilesColumns.FILE_SIZE,
                RecycleBinFilesColumns.SERVER_CTIME,
                RecycleBinFilesColumns.SERVER_MTIME,
                RecycleBinFilesColumns.CLIENT_CTIME,
                RecycleBinFilesColumns.CLIENT_MTIME,
                RecycleBinFilesColumns.SERVER_PATH,
                RecycleBinFilesColumns.FILE_NAME,
                RecycleBinFilesColumns.FILE_MD5,
                RecycleBinFilesColumns.FILE_PROPERTY,
                RecycleBinFilesColumns.PARENT_PATH,
                RecycleBinFilesColumns.FILE_CATEGORY,
                RecycleBinFilesColumns.SMALL_THUMB_URL,
                RecycleBinFilesColumns.LARGE_THUMB_URL,
                RecycleBinFilesColumns.LEFT_TIME
        };
        /**
         * Indexes 1 to 14 therefore equal those in Query, while 15 to 17 point at the two
         * thumbnail columns and left_time.
         */
        static final int COLUMN_INDEX_FID = 1;
        static final int COLUMN_INDEX_STATE = 2;
        static final int COLUMN_INDEX_ISDIR = 3;
        static final int COLUMN_INDEX_FILE_SIZE = 4;
        static final int COLUMN_INDEX_SERVER_CTIME = 5;
        static final int COLUMN_INDEX_SERVER_MTIME = 6;
        static final int COLUMN_INDEX_CLIENT_CTIME = 7;
        static final int COLUMN_INDEX_CLIENT_MTIME = 8;
        static final int COLUMN_INDEX_SERVER_PATH = 9;
        static final int COLUMN_INDEX_FILE_NAME = 10;
        static final int COLUMN_INDEX_FILE_MD5 = 11;
        static final int COLUMN_INDEX_FILE_PROPERTY = 12;
        static final int COLUMN_INDEX_PARENT_PATH = 13;
        static final int COLUMN_INDEX_FILE_CATEGORY = 14;
        static final int COLUMN_INDEX_SMALL_THUMB_URL = 15;
        static final int COLUMN_INDEX_LARGE_THUMB_URL = 16;
        static final int COLUMN_INDEX_LEFT_TIME = 17;
    }

    /**
     * 云端文件查询常量
     */
    public interface Query {
        /**
         * Base projection for the file table. SearchQuery repeats it whole and RecycleBinQuery
         * shares its first 15 columns.
         */
        static final String[] PROJECTION = {
                BaseColumns._ID,
                FilesColumns.FILE_ID,
                FilesColumns.STATE,
                FilesColumns.ISDIR,
                FilesColumns.FILE_SIZE,
                FilesColumns.SERVER_CTIME,
                FilesColumns.SERVER_MTIME,
                FilesColumns.CLIENT_CTIME,
                FilesColumns.CLIENT_MTIME,
                FilesColumns.SERVER_PATH,
                FilesColumns.FILE_NAME,
                FilesColumns.FILE_MD5,
                FilesColumns.FILE_PROPERTY,
                FilesColumns.PARENT_PATH,
                FilesColumns.FILE_CATEGORY,
                FilesColumns.IS_MY_SHARED_ROOT_DIRECTORY,
                FilesColumns.FILE_IS_COLLECTION,
                FilesColumns.SERVER_ATIME
        };
        /**
         * _id is at 0 because BaseColumns._ID comes first in PROJECTION.
         */
        static final int COLUMN_INDEX_ID = 0;
        static final int COLUMN_INDEX_FID = 1;
        static final int COLUMN_INDEX_STATE = 2;
        static final int COLUMN_INDEX_ISDIR = 3;
        static final int COLUMN_INDEX_FILE_SIZE = 4;
        static final int COLUMN_INDEX_SERVER_CTIME = 5;
        static final int COLUMN_INDEX_SERVER_MTIME = 6;
        static final int COLUMN_INDEX_CLIENT_CTIME = 7;
        static final int COLUMN_INDEX_CLIENT_MTIME = 8;
        static final int COLUMN_INDEX_SERVER_PATH = 9;
        static final int COLUMN_INDEX_FILE_NAME = 10;
        static final int COLUMN_INDEX_FILE_MD5 = 11;
        static final int COLUMN_INDEX_FILE_PROPERTY = 12;
        static final int COLUMN_INDEX_PARENT_PATH = 13;
        static final int COLUMN_INDEX_FILE_CATEGORY = 14;
        static final int COLUMN_INDEX_IS_MY_SHARED_ROOT = 15;
        static final int COLUMN_INDEX_FILE_IS_COLLECTION = 16;
        static final int COLUMN_INDEX_SERVER_ATIME = 17;
    }
    
    /**
     * 云端文件缓存的数据库字段
     */
    public interface FilesColumns {

        /** 文件是否是正在刷新状态的状态列名 */
        static final String STATE_IS_REFRESHING = "state_is_refreshing";

        /** 文件id */
        static final String FILE_ID = "fid";

        /** 文件服务器全路径. */
        static final String SERVER_PATH = "server_path";

        /** 文件所在目录路径，根目录为：'/' */
        static final String PARENT_PATH = "parent_path";

        /** 文件名 */
        static final String FILE_NAME = "file_name";

        /** 文件大小 */
        static final String FILE_SIZE = "file_size";

        /** 是否是目录 */
        static final String ISDIR = "isdir";

        /** md5值. */
        static final String FILE_MD5 = "file_md5";

        /** 服务器创建时间. */
        static final String SERVER_CTIME = "server_ctime";

        /** 服务器修改时间. */
        static final String SERVER_MTIME = "server_mtime";

        /** 服务器上次访问时间. */
        public static final String SERVER_ATIME = "server_atime";

        /** 本地创建时间. */
        static final String CLIENT_CTIME = "client_ctime";

        /** 本地修改时间. */
        static final String CLIENT_MTIME = "client_mtime";

        /** 文件类别 */
        static final String FILE_CATEGORY = "file_category";

        /** 文件属性 */
        static final String FILE_PROPERTY = "file_property";

        /** 文件块 */
        static final String BLOCKLIST = "blocklist";

        /** 文件S3句柄 */
        static final String S3_HANDLE = "s3_handle";

        /** 文件的状态 */
        static final String STATE = "state";

        /** 文件是否是微盘文件夹 * */
        static final String WP_FILE = "wp_file";

        /**
         * Like every field in this interface, it is implicitly public static final whether or not
         * the modifiers are written.
         */
        static final String IS_MY_SHARED_ROOT_DIRECTORY = "is_my_shared_root_directory";

        /** 属于收藏的文件 * */
        public static final String FILE_IS_COLLECTION = "file_is_collection";
    }

    /**
     * 回收站文件缓存的数据库字段
     */
    public interface RecycleBinFilesColumns extends FilesColumns {
        /** 回收站文件缩略图小 **/
        static final String SMALL_THUMB_URL = "small_thumb_url";

        /** 回收站文件缩略图大 **/
        static final String LARGE_THUMB_URL = "large_thumb_url";

        /** 回收站文件剩余时间 **/
        static final String LEFT_TIME = "left_time";
    }

}
