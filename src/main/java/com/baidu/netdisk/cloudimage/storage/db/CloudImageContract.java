/*
 * Defines the content-provider contract for cloud images, albums, stories, tags, persons and local
 * or similarity media. It holds path-segment words, column names, projections with matching cursor
 * positions, SQL sort and group fragments, and static builders that turn an account token (bduss)
 * plus filter values into content URIs. Code that receives these URIs gets the pieces back through
 * getBdussFromUri and the parse*FromUri methods, which read fixed path-segment positions. Any
 * change to the order of appendPath calls in a builder must therefore be made in the matching
 * parser too. Each PROJECTION array and its index constants run in parallel, so inserting a column
 * shifts every later index. Every builder starts from a shared base Uri via buildUpon, which
 * returns a fresh builder and leaves the immutable base untouched.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;

public class CloudImageContract extends BaseCloudImageContract {
    public static final String TAG = "CloudImageContract";

    /**
     * Path words the builders append. SUMMARY, then SORT_BY, then a level word (DAY_PATH,
     * MONTH_PATH, YEAR_PATH, CITY, ACTION, LOCATION and so on) marks a grouped summary URI. The
     * same level word placed after AT and a value marks a filter instead. For example,
     * summary/sort_by/day asks for grouping by day, while at/2020/year restricts to one year.
     */
    public static final String SEARCH = "search";
    public static final String SORT_BY = "sort_by";
    public static final String SUMMARY = "summary";
    public static final String ACTION = "action";
    public static final String DAY_PATH = "day";
    public static final String LOCATION = "location";

    /**
     * Cache and album segments. The cloud image cache and album cache paths hang off different
     * bases (CONTENT_URI and CLOUD_MEDIA_URI), so equal-looking segment text does not make the
     * resulting URIs equal.
     */
    public static final String CLOUD_IMAGE_FILES_CACHE_PATH = "cloud_image_files_cache";
    public static final String CLOUD_ALBUM_FILES_CACHE_PATH = "cloud_album_files_cache";
    public static final String CLOUD_ALBUM_FILES_PATH = "cloud_album_files";
    public static final String PERSON_PATH = "person";
    public static final String COVER_PATH = "cover_path";
    public static final String SAMPLE_INFO_PATH = "sample_info";
    public static final String HOME_STORY_ENTER_INFO_PATH = "home_story_enter_info";
    public static final String CLOUD_ONLY_IMAGE_THUMBNAILS_PRELOAD_PATH = "cloud_only_image_thumbnails_preload";
    public static final String CLOUD_ALL_THUMBNAILS_PRELOAD_PATH = "cloud_all_thumbnails_preload";

    /**
     * Segments for the similarity and fgid URIs. MGIDS_FSIDS_PATH,
     * LOCAL_SIMILARITY_UPDATE_IS_OPTIMAL_PATH and SIMILARITY_IN_CLOUD_IMAGE_PATH go under
     * LOCAL_MEDIA_SIMILARITY_URI. The two fgid paths go under CLOUD_IMAGE_FILES_URI.
     */
    public static final String MGIDS_FSIDS_PATH = "mgids_fsids";
    public static final String LOCAL_SIMILARITY_UPDATE_IS_OPTIMAL_PATH = "local_similarity_update_is_optimal";
    public static final String CLOUD_IMAGE_WITH_FGID_PATH = "cloud_image_with_fgid";
    public static final String CLOUD_IMAGE_WITHOUT_FGID_PATH = "cloud_image_without_fgid";
    public static final String SIMILARITY_IN_CLOUD_IMAGE_PATH = "similarity_in_cloud_image";

    public static final String CLOUD_IMAGE_WITH_TAG_FACE_PATH = "cloud_image_with_tag_face";
    public static final String CLOUD_IMAGE_UPDATE_FGID_PATH = "cloud_image_update_fgid";
    public static final String CLOUD_IMAGE_UPDATE_IS_OPTIMAL_PATH = "cloud_image_update_is_optimal";

    /**
     * Starts with " ORDER BY", so it is appended to a raw SQL string rather than passed as a
     * sortOrder argument, which would gain a second ORDER BY. Days sort newest first. Within one
     * day the CASE maps action_type '1' to rank 1, '3' to 2, '2' to 3 and anything else to 10.
     * Rows of types 2, 3, 1 and 5 on the same day therefore come out as 1, 3, 2, 5.
     */
    public static final String DEFAULT_SORT_ORDER = " ORDER BY action_year DESC, action_month DESC, action_day DESC, "
            + "(CASE WHEN action_type='1' THEN 1 "
            + "WHEN action_type='2' THEN 3 "
            + "WHEN action_type='3' THEN 2 "
            + "ELSE 10 END) ASC";

    /**
     * PERSON_TABLE and PERSON_PATH share the text "person". PersonUris appends this one to
     * CONTENT_URI, while CloudImageFileUris appends PERSON_PATH to CLOUD_IMAGE_FILES_URI.
     */
    public static final String PERSON_TABLE = "person";
    public static final String TAGS_PATH = "tags";
    public static final String TAG_CONFIG_PATH = "tag_config";
    public static final String TAG_SEARCH_PATH = "tag_search";
    public static final String TAG_ALL_PATH = "tag_all";
    public static final String TAG_TOP10_COUNT_PATH = "tag_top10_count";
    public static final String PARENT_PATH = "parent_path";
    public static final String FILE_ID_PATH = "file_id";
    /**
     * AT always sits directly before a filter value, and the value is followed by the word naming
     * its level. For example, at/Beijing/city is three segments, and the parse methods count on
     * that stride of three.
     */
    public static final String AT = "at";
    public static final String YEAR_PATH = "year";
    public static final String MONTH_PATH = "month";
    /**
     * These location words are used both as filter and grouping path words and as column names.
     * They have the same text as the matching CloudImageColumns entries.
     */
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String DISTRICT_PATH = "district";
    public static final String STREET = "street";
    public static final String ID = "id";
    public static final String IMAGE_ID = "imageid";
    public static final String SELECTED = "selected";
    public static final String GUIDE_MARK_FACE_PATH = "guide_mark_face";
    public static final String PATH_CLOUD_MEDIA_FILE = "path_cloud_media_file";
    public static final String IMAGE_OPERATE_PATH = "image_operate";
    public static final String VIDEO_OPERATE_PATH = "video_operate";
    public static final String STORY_PATH = "story";
    public static final String PHOTO_PATH = "photo";

    /**
     * Base CONTENT_URI plus one extra segment. It carries no bduss parameter of its own.
     */
    public static Uri READ_ONLY_CONTENT_URI = CONTENT_URI.buildUpon().appendPath("cloud_image_files_read_only")
            .build();

    /**
     * Undoes two layers of encoding. appendQueryParameter encodes the value the builders already
     * ran through Uri.encode; getQueryParameter removes the builder's layer and Uri.decode removes
     * the Uri.encode layer. Worked example: "a b" is encoded to "a%20b", stored in the URI as
     * "a%2520b", read back as "a%20b" and finally decoded to "a b".
     */
    public static String getBdussFromUri(Uri uri) {
        return Uri.decode(uri.getQueryParameter("bduss"));
    }

    /**
     * Column names for the cloud image table, on top of the inherited video columns. action_year,
     * action_month and action_day are the columns DEFAULT_SORT_ORDER sorts on, and action_type is
     * its tie-breaker. The literal values, not the constant names, are what the SQL sees.
     */
    public interface CloudImageColumns
            extends BaseCloudImageContract.BaseCloudVideoColumns {
        String COUNTRY = "country";
        String PROVINCE_COLUMN = "province";
        String CITY = "city";
        String DISTRICT_COLUMN = "district";
        String STREET = "street";
        String YEAR = "year";
        String MONTH = "month";
        String DAY = "day";
        String DATE_TAKEN = "date_taken";
        String ACTION_TYPE_COLUMN = "action_type";
        String RECOVERY_COLUMN = "recovery";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";
        String IMAGE_WIDTH_COLUMN = "image_width";
        String IMAGE_HEIGHT_COLUMN = "image_height";
        String IMAGE_ORIENTATION_COLUMN = "image_orientation";
        String FACE_INFO_COLUMN = "face_info";
        String FGID_COLUMN = "fgid";
        String IS_OPTIMAL_COLUMN = "is_optimal";
        String CTIME_TYPO_COLUMN = "ctimte";
        String ACTION_YEAR_COLUMN = "action_year";
        String ACTION_MONTH_COLUMN = "action_month";
        String ACTION_DAY_COLUMN = "action_day";
    }

    /**
     * Parallel to PROJECTION: each *_INDEX is the position of its column in the array, and _id at
     * position 0 has no constant. Reordering or inserting an entry means renumbering every index
     * after it.
     */
    public interface CloudImageLocationSummaryQuery {
        String[] PROJECTION = {
                "_id",
                "country",
                "province",
                "city",
                "file_name",
                "server_path",
                "date_taken",
                "file_md5",
        };
        int COUNTRY_INDEX = 1;
        int PROVINCE_INDEX = 2;
        int CITY_INDEX = 3;
        int FILE_NAME_INDEX = 4;
        int SERVER_PATH_INDEX = 5;
        int DATE_TAKEN_INDEX = 6;
        int FILE_MD5_INDEX = 7;
    }

    /**
     * Contains COUNT(*) at position 19, so this projection is meant for a grouped query, for
     * example with one of the GROUP_BY_* strings. In SQLite the other non-aggregated columns then
     * take their values from one row of each group. The indexes run 1 to 23 in array order, and
     * client_ctime, client_mtime, latitude, longitude and recovery appear only in this summary
     * projection.
     */
    public interface CloudImageFileSummaryQuery {
        String[] PROJECTION = {
                "_id",
                "fs_id",
                "country",
                "province",
                "city",
                "district",
                "street",
                "year",
                "month",
                "day",
                "client_ctime",
                "client_mtime",
                "file_md5",
                "state",
                "file_name",
                "server_ctime",
                "server_mtime",
                "server_path",
                "file_size",
                "COUNT(*)",
                "date_taken",
                "latitude",
                "longitude",
                "recovery",
        };
        int FS_ID_INDEX = 1;
        int COUNTRY_INDEX = 2;
        int PROVINCE_INDEX = 3;
        int CITY_INDEX = 4;
        int DISTRICT_INDEX = 5;
        int STREET_INDEX = 6;
        int YEAR = 7;
        int MONTH = 8;
        int DAY = 9;
        int CLIENT_CTIME_INDEX = 10;
        int CLIENT_MTIME_INDEX = 11;
        int FILE_MD5_INDEX = 12;
        int STATE_INDEX = 13;
        int FILE_NAME_INDEX = 14;
        int SERVER_CTIME_INDEX = 15;
        int SERVER_MTIME_INDEX = 16;
        int SERVER_PATH_INDEX = 17;
        int FILE_SIZE_INDEX = 18;
        int COUNT_INDEX = 19;
        int DATE_TAKEN_INDEX = 20;
        int LATITUDE_INDEX = 21;
        int LONGITUDE_INDEX = 22;
        int RECOVERY_INDEX = 23;
    }

    /**
     * The alias "MAX(_id) AS _id" keeps the result column named _id, so code that looks up _id by
     * name still finds it in a grouped result. COUNT(*) at position 4 gives the number of rows in
     * each year/month/day group.
     */
    public interface CloudImageSimpleSummaryQuery {
        String[] PROJECTION = {
                "MAX(_id) AS _id",
                "year",
                "month",
                "day",
                "COUNT(*)"
        };
        int YEAR = 1;
        int MONTH = 2;
        int DAY = 3;
        int COUNT_INDEX = 4;
    }

    /**
     * group_image_count is not a table column here but a name the query must produce.
     * GROUP_IMAGE_COUNT_COLUMN supplies that name for building SQL, and COUNT_INDEX reads it back
     * by position 4.
     */
    public interface CloudImageSimpleSummaryWithFilePathQuery {
        String[] PROJECTION = {
                "_id",
                "year",
                "month",
                "day",
                "group_image_count",
                "server_path",
                "file_md5",
        };
        int YEAR = 1;
        int MONTH = 2;
        int DAY = 3;
        String GROUP_IMAGE_COUNT_COLUMN = "group_image_count";
        int COUNT_INDEX = 4;
        int SERVER_PATH_INDEX = 5;
        int FILE_MD5_INDEX = 6;
    }

    /**
     * A per-file projection of 20 columns. Positions 1 to 19 are shared exactly with
     * CloudImageSimilarityFileQuery, CloudMediaFileQuery and the first part of
     * CloudAlbumAndLocalFileQuery, so a cursor from any of them can be read with these constants
     * up to IMAGE_HEIGHT_INDEX.
     */
    public interface CloudImageFileQuery {
        String[] PROJECTION = {
                "_id",
                "fs_id",
                "country",
                "province",
                "city",
                "district",
                "street",
                "year",
                "month",
                "day",
                "file_md5",
                "state",
                "file_name",
                "server_ctime",
                "server_mtime",
                "server_path",
                "file_size",
                "date_taken",
                "image_width",
                "image_height",
        };
        int FS_ID_INDEX = 1;
        int COUNTRY_INDEX = 2;
        int PROVINCE_INDEX = 3;
        int CITY_INDEX = 4;
        int DISTRICT_INDEX = 5;
        int STREET_INDEX = 6;
        int YEAR = 7;
        int MONTH = 8;
        int DAY = 9;
        int FILE_MD5_INDEX = 10;
        int STATE_INDEX = 11;
        int FILE_NAME_INDEX = 12;
        int SERVER_CTIME_INDEX = 13;
        int SERVER_MTIME_INDEX = 14;
        int SERVER_PATH_INDEX = 15;
        int FILE_SIZE_INDEX = 16;
        int DATE_TAKEN_INDEX = 17;
        int IMAGE_WIDTH_INDEX = 18;
        int IMAGE_HEIGHT_INDEX = 19;
    }

    /**
     * The 20 columns of CloudImageFileQuery followed by fgid at 20 and is_optimal at 21. Adding a
     * column here must go after position 21, or the shared indexes stop lining up.
     */
    public interface CloudImageSimilarityFileQuery {
        String[] PROJECTION = {
                "_id",
                "fs_id",
                "country",
                "province",
                "city",
                "district",
                "street",
                "year",
                "month",
                "day",
                "file_md5",
                "state",
                "file_name",
                "server_ctime",
                "server_mtime",
                "server_path",
                "file_size",
                "date_taken",
                "image_width",
                "image_height",
                "fgid",
                "is_optimal",
        };
        int FS_ID_INDEX = 1;
        int COUNTRY_INDEX = 2;
        int PROVINCE_INDEX = 3;
        int CITY_INDEX = 4;
        int DISTRICT_INDEX = 5;
        int STREET_INDEX = 6;
        int YEAR = 7;
        int MONTH = 8;
        int DAY = 9;
        int FILE_MD5_INDEX = 10;
        int STATE_INDEX = 11;
        int FILE_NAME_INDEX = 12;
        int SERVER_CTIME_INDEX = 13;
        int SERVER_MTIME_INDEX = 14;
        int SERVER_PATH_INDEX = 15;
        int FILE_SIZE_INDEX = 16;
        int DATE_TAKEN_INDEX = 17;
        int IMAGE_WIDTH_INDEX = 18;
        int IMAGE_HEIGHT_INDEX = 19;
        int FGID_INDEX = 20;
        int IS_OPTIMAL_INDEX = 21;
    }

    /**
     * The same 20 leading columns as CloudImageFileQuery, plus file_category at 20 and duration at
     * 21. The last two are the only differences from the similarity projection at the same
     * positions.
     */
    public interface CloudMediaFileQuery {
        String[] PROJECTION = {
                "_id",
                "fs_id",
                "country",
                "province",
                "city",
                "district",
                "street",
                "year",
                "month",
                "day",
                "file_md5",
                "state",
                "file_name",
                "server_ctime",
                "server_mtime",
                "server_path",
                "file_size",
                "date_taken",
                "image_width",
                "image_height",
                "file_category",
                "duration",
        };

        int FS_ID_INDEX = 1;
        int COUNTRY_INDEX = 2;
        int PROVINCE_INDEX = 3;
        int CITY_INDEX = 4;
        int DISTRICT_INDEX = 5;
        int STREET_INDEX = 6;
        int YEAR = 7;
        int MONTH = 8;
        int DAY = 9;
        int FILE_MD5_INDEX = 10;
        int STATE_INDEX = 11;
        int FILE_NAME_INDEX = 12;
        int SERVER_CTIME_INDEX = 13;
        int SERVER_MTIME_INDEX = 14;
        int SERVER_PATH_INDEX = 15;
        int FILE_SIZE_INDEX = 16;
        int DATE_TAKEN_INDEX = 17;
        int IMAGE_WIDTH_INDEX = 18;
        int IMAGE_HEIGHT_INDEX = 19;
        int FILE_CATEGORY_INDEX = 20;
        int DURATION_INDEX = 21;
    }

    /**
     * Column names repeat: file_category, file_size, image_width, image_height, date_taken and
     * duration each appear twice. The first copy is the cloud value at positions 16 to 21, and the
     * second is the local value at positions 23 to 32. A lookup by name cannot tell the two apart,
     * so these fields must be read with the fixed LOCAL_* or cloud indexes. For example, file_size
     * is at 16 for the cloud file and at 26 (SIZE_INDEX) for the local one.
     */
    public interface CloudAlbumAndLocalFileQuery {
        String[] PROJECTION = {
                "_id",
                "fs_id",
                "country",
                "province",
                "city",
                "district",
                "street",
                "year",
                "month",
                "day",
                "file_md5",
                "state",
                "file_name",
                "server_ctime",
                "server_mtime",
                "server_path",
                "file_size",
                "date_taken",
                "image_width",
                "image_height",
                "file_category",
                "duration",
                "local_url",
                "file_category",
                "backup_state",
                "thumbnail_url",
                "file_size",
                "suffix_name",
                "image_width",
                "image_height",
                "tag_id",
                "date_taken",
                "duration",
        };

        int FS_ID_INDEX = 1;
        int COUNTRY_INDEX = 2;
        int PROVINCE_INDEX = 3;
        int CITY_INDEX = 4;
        int DISTRICT_INDEX = 5;
        int STREET_INDEX = 6;
        int YEAR = 7;
        int MONTH = 8;
        int DAY = 9;
        int FILE_MD5_INDEX = 10;
        int STATE_INDEX = 11;
        int FILE_NAME_INDEX = 12;
        int SERVER_CTIME_INDEX = 13;
        int SERVER_MTIME_INDEX = 14;
        int SERVER_PATH_INDEX = 15;
        int FILE_SIZE_INDEX = 16;
        int DATE_TAKEN_INDEX = 17;
        int IMAGE_WIDTH_INDEX = 18;
        int IMAGE_HEIGHT_INDEX = 19;
        int FILE_CATEGORY_INDEX = 20;
        int DURATION_INDEX = 21;
        int LOCAL_URL_INDEX = 22;
        int LOCAL_FILE_CATEGORY_INDEX = 23;
        int BACKUP_STATE_INDEX = 24;
        int THUMBNAIL_URL_INDEX = 25;
        int SIZE_INDEX = 26;
        int SUFFIX_NAME_INDEX = 27;
        int LOCAL_IMAGE_WIDTH_INDEX = 28;
        int LOCAL_IMAGE_HEIGHT_INDEX = 29;
        int LOCAL_TAG_INDEX = 30;
        int LOCAL_DATE_TAKEN_INDEX = 31;
        int LOCAL_DURATION_INDEX = 32;
    }

    /**
     * Leaves out the location and state columns, so its positions differ from CloudImageFileQuery.
     * YEAR is 2 here but 7 there, and FILE_NAME_INDEX is 6 here but 12 there. Constants from one
     * interface must not be used on a cursor built with the other's projection.
     */
    public interface CloudAlbumFileQuery {
        String[] PROJECTION = {
                "_id",
                "fs_id",
                "year",
                "month",
                "day",
                "file_md5",
                "file_name",
                "server_ctime",
                "server_mtime",
                "server_path",
                "file_size",
                "date_taken",
                "image_width",
                "image_height",
                "file_category",
                "duration",
        };
        int FS_ID_INDEX = 1;
        int YEAR = 2;
        int MONTH = 3;
        int DAY = 4;
        int FILE_MD5_INDEX = 5;
        int FILE_NAME_INDEX = 6;
        int SERVER_CTIME_INDEX = 7;
        int SERVER_MTIME_INDEX = 8;
        int SERVER_PATH_INDEX = 9;
        int FILE_SIZE_INDEX = 10;
        int DATE_TAKEN_INDEX = 11;
        int IMAGE_WIDTH_INDEX = 12;
        int IMAGE_HEIGHT_INDEX = 13;
        int FILE_CATEGORY_INDEX = 14;
        int DURATION_INDEX = 15;
    }

    /**
     * Declares its own PROJECTION, which hides the inherited one, while the index constants are
     * inherited unchanged. They still fit because the first 16 entries match CloudAlbumFileQuery
     * exactly. CloudVideoFileQuery.PROJECTION has 17 columns, whereas
     * CloudAlbumFileQuery.PROJECTION keeps 16.
     */
    public interface CloudVideoFileQuery extends CloudAlbumFileQuery {
        String[] PROJECTION = {
                "_id",
                "fs_id",
                "year",
                "month",
                "day",
                "file_md5",
                "file_name",
                "server_ctime",
                "server_mtime",
                "server_path",
                "file_size",
                "date_taken",
                "image_width",
                "image_height",
                "file_category",
                "duration",
                "parent_path",
        };
        /**
         * parent_path is the one extra column, so its index is one past CloudAlbumFileQuery's last
         * index, DURATION_INDEX (15).
         */
        int PARENT_PATH_INDEX = 16;
    }

    /**
     * Columns of the story table. Names such as corver_fid are the literal column text and must be
     * used exactly as spelled in every projection and selection.
     */
    public interface StoryColumns extends BaseColumns {
        String STORY_ID_COLUMN = "story_id";
        String TITLE = "title";
        String DATE = "date";
        String CITY = "city";
        String LIKE_COLUMN = "like";
        String STRATEGY_COLUMN = "strategy";
        String COVER_URL_COLUMN = "cover_url";
        String CORVER_FID_COLUMN = "corver_fid";
        String COVER_WIDTH_COLUMN = "cover_width";
        String COVER_HEIGHT_COLUMN = "cover_height";
        String COVER_ORIENTATION_COLUMN = "cover_orientation";
        String COVER_FACE_START_X_COLUMN = "cover_face_start_x";
        String COVER_FACE_START_Y_COLUMN = "cover_face_start_y";
        String COVER_FACE_WIDTH_COLUMN = "cover_face_width";
        String COVER_FACE_HEIGHT_COLUMN = "cover_face_height";
        String CTIME_COLUMN = "ctime";
    }

    /**
     * Link rows that tie one story_id to one photo_id. A story with several photos has several
     * rows here.
     */
    public interface StoryPhotosColumns extends BaseColumns {
        String STORY_ID_COLUMN = "story_id";
        String PHOTO_ID = "photo_id";
    }

    /**
     * Reads every StoryColumns column in declaration order. Positions 1 to 16 follow the array,
     * and _id at 0 has no constant.
     */
    public interface StoryQuery {
        String[] PROJECTION = {
                "_id",
                "story_id",
                "title",
                "date",
                "city",
                "like",
                "strategy",
                "cover_url",
                "corver_fid",
                "cover_width",
                "cover_height",
                "cover_orientation",
                "cover_face_start_x",
                "cover_face_start_y",
                "cover_face_width",
                "cover_face_height",
                "ctime"
        };

        int STORY_ID_INDEX = 1;
        int TITLE_INDEX = 2;
        int DATE = 3;
        int CITY_INDEX = 4;
        int LIKE_INDEX = 5;
        int STRATEGY = 6;
        int COVER_URL_INDEX = 7;
        int CORVER_FID_INDEX = 8;
        int COVER_WIDTH_INDEX = 9;
        int COVER_HEIGHT_INDEX = 10;
        int COVER_ORIENTATION_INDEX = 11;
        int COVER_FACE_START_X_INDEX = 12;
        int COVER_FACE_START_Y_INDEX = 13;
        int COVER_FACE_WIDTH_INDEX = 14;
        int COVER_FACE_HEIGHT_INDEX = 15;
        int CTIME_INDEX = 16;

    }

    /**
     * Prefixing with story_table. qualifies columns whose names also occur in another table of the
     * same query, which SQLite requires when a bare name would be ambiguous. server_path is not a
     * story column and comes from the other table. Only 11 columns are read, so the indexes differ
     * from StoryQuery after STRATEGY (6): COVER_URL_INDEX is 7 in both, but CTIME_INDEX is 9 here
     * and 16 there.
     */
    public interface StoryWithCoverPathQuery {
        String[] PROJECTION = {
                "story_table._id",
                "story_id",
                "story_table.title",
                "story_table.date",
                "story_table.city",
                "story_table.like",
                "story_table.strategy",
                "story_table.cover_url",
                "corver_fid",
                "story_table.ctime",
                "server_path",
        };

        int STORY_ID_INDEX = 1;
        int TITLE_INDEX = 2;
        int DATE = 3;
        int CITY_INDEX = 4;
        int LIKE_INDEX = 5;
        int STRATEGY = 6;
        int COVER_URL_INDEX = 7;
        int CORVER_FID_INDEX = 8;
        int CTIME_INDEX = 9;
        int SERVER_PATH_INDEX = 10;
    }

    /**
     * Selection and order fragments for picking a story. STORY_AFTER_TIME_SELECTION takes one
     * argument (the ctime lower bound). The two-placeholder form takes ctime first and story_id
     * second, in that order.
     */
    public interface StoryLastWithCountQuery {
        String STORY_COUNT_COLUMN = "story_count";
        String STORY_AFTER_TIME_SELECTION = "story_table.ctime > ?";
        String STORY_AFTER_TIME_AND_ID_SELECTION = "story_table.ctime > ? AND story_table.story_id = ?";
        /**
         * LATEST_STORY_ORDER has no ORDER BY keyword, so it is meant to be passed as a sortOrder
         * argument. The _LIMIT and RANDOM variants start with " ORDER BY" and are meant to be
         * appended to raw SQL. All three keep a single row through "limit 1".
         */
        String LATEST_STORY_ORDER = "story_table.ctime DESC limit 1";
        String LATEST_STORY_ORDER_LIMIT = " ORDER BY story_table.ctime DESC limit 1";
        String RANDOM_STORY_ORDER_LIMIT = " ORDER BY RANDOM() limit 1";

        /**
         * story_count comes first, which shifts every story column one place compared with
         * StoryWithCoverPathQuery. For example, STORY_ID_INDEX is 2 here and 1 there.
         * story_table._id sits at position 1 and has no constant.
         */
        String[] PROJECTION = {
                "story_count",
                "story_table._id",
                "story_id",
                "story_table.title",
                "story_table.date",
                "story_table.city",
                "story_table.like",
                "story_table.strategy",
                "story_table.cover_url",
                "corver_fid",
                "story_table.ctime",
                "server_path",
        };

        int COUNT_INDEX = 0;
        int STORY_ID_INDEX = 2;
        int TITLE_INDEX = 3;
        int DATE = 4;
        int CITY_INDEX = 5;
        int LIKE_INDEX = 6;
        int STRATEGY = 7;
        int COVER_URL_INDEX = 8;
        int CORVER_FID_INDEX = 9;
        int CTIME_INDEX = 10;
        int SERVER_PATH_INDEX = 11;
    }

    /**
     * Tag table columns. count is the column that TagUris.SORT_BY_COUNT_AND_OTHER orders by, and
     * tag_name is the one both tag sort orders test.
     */
    public interface TagColumns
            extends BaseColumns {
        public final static String COUNT_COLUMN = "count";
        public final static String TAG_ID_COLUMN = "tag_id";
        public final static String TAG_NAME_COLUMN = "tag_name";
        public final static String IS_SHOW_COLUMN = "is_show";
        public final static String IS_MODIFY_COLUMN = "is_modify";
    }

    /**
     * The constant names differ from the column text: URL maps to cover_url and TYPE maps to
     * tag_type. SQL built with these constants uses the column text.
     */
    public interface SearchColumns
            extends BaseColumns {
        public final static String TAG_ID_COLUMN = "tag_id";
        public final static String NAME = "name";
        public final static String URL = "cover_url";
        public final static String TYPE = "tag_type";
        public final static String EXTRA = "extra";
    }

    /**
     * The PROJECTION is built from the TagColumns constants plus a literal server_path, so
     * renaming a tag column constant also renames the column requested. The positions 1 to 4
     * follow the array order.
     */
    public interface ImageTagsQuery {
        int TAG_ID = 1;
        int TAG_NAME_INDEX = 2;
        int IS_SHOW_INDEX = 3;
        int SERVER_PATH_INDEX = 4;

        public static final String[] PROJECTION = new String[]{
                BaseColumns._ID,
                TagColumns.TAG_ID_COLUMN,
                TagColumns.TAG_NAME_COLUMN,
                TagColumns.IS_SHOW_COLUMN,
                "server_path",
        };
    }

    /**
     * EXTRA comes before TYPE in the array, so EXTRA_INDEX is 4 and TYPE is 5, even though
     * SearchColumns declares them in the opposite order.
     */
    public interface ImageTagsSearchQuery {
        int TAG_ID = 1;
        int NAME_INDEX = 2;
        int COVER_URL_INDEX = 3;
        int EXTRA_INDEX = 4;
        int TYPE = 5;

        public static final String[] PROJECTION = new String[]{
                BaseColumns._ID,
                SearchColumns.TAG_ID_COLUMN,
                SearchColumns.NAME,
                SearchColumns.URL,
                SearchColumns.EXTRA,
                SearchColumns.TYPE,
        };
    }

    /**
     * Person table columns. relation holds values such as RELATION_MYSELF, and count is what both
     * person sort orders fall back to.
     */
    public interface PersonColumns
            extends BaseColumns {
        public final static String PERSON_ID = "person_id";
        public final static String NAME = "person_name";
        public final static String COVER_URL_COLUMN = "cover_url";
        public final static String RELATION_COLUMN = "relation";
        public final static String UK_COLUMN = "uk";
        public final static String PHONE = "phone";
        public final static String COUNT_COLUMN = "count";
        public final static String SEARCH_TYPE_COLUMN = "search_type";
    }

    /**
     * The indexes follow the PROJECTION order 1 to 7 after _id. Some constants drop the _INDEX
     * suffix (NAME, PHONE, COUNT) but are still cursor positions, not column names.
     */
    public interface PersonQuery {
        int PERSON_ID_INDEX = 1;
        int NAME = 2;
        int COVER_URL_INDEX = 3;
        int RELATION_INDEX = 4;
        int UK_INDEX = 5;
        int PHONE = 6;
        int COUNT = 7;

        public static final String[] PROJECTION = new String[]{
                BaseColumns._ID,
                PersonColumns.PERSON_ID,
                PersonColumns.NAME,
                PersonColumns.COVER_URL_COLUMN,
                PersonColumns.RELATION_COLUMN,
                PersonColumns.UK_COLUMN,
                PersonColumns.PHONE,
                PersonColumns.COUNT_COLUMN,
        };
    }

    public interface CloudImageThumbnailColumns extends BaseColumns {
        String THUMBNAIL_STATE_COLUMN = "thumbnail_state";
    }

    /**
     * Local media columns. file_category, file_size, image_width, image_height, date_taken and
     * duration have the same text as the cloud columns, which is why CloudAlbumAndLocalFileQuery
     * repeats those names. TAG maps to tag_id.
     */
    public interface LocalMediaFileColumns extends BaseColumns {
        String IMAGE_WIDTH_COLUMN = "image_width";
        String IMAGE_HEIGHT_COLUMN = "image_height";
        String CATEGORY = "file_category";
        String DURATION_COLUMN = "duration";
        String DATE_TAKEN = "date_taken";
        String TAG = "tag_id";
        String SIZE_COLUMN = "file_size";
        String LOCAL_URL_COLUMN = "local_url";
        String BACKUP_STATE_COLUMN = "backup_state";
        String THUMBNAIL_URL_COLUMN = "thumbnail_url";
        String SUFFIX_NAME_COLUMN = "suffix_name";
        String MGID_COLUMN = "mgid";
        String IS_OPTIMAL_COLUMN = "is_optimal";
    }

    /**
     * Has its own static CONTENT_URI, which hides the outer one inside this class. It is the base
     * CONTENT_URI plus "tags", and every tag builder below extends it.
     */
    public static final class TagUris
            implements TagColumns {
        public static Uri CONTENT_URI = BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(TAGS_PATH).build();
        /**
         * Kept as a String, the form a limit takes when passed as query text; the value is 2000.
         */
        public static final String TAG_LIMIT = "2000";
        /**
         * The CASE gives a tag named '其它' rank 0 and every other tag rank 1. Sorting DESC
         * therefore puts that tag last. The rest sort by name with Android's LOCALIZED collation,
         * or, in the second constant, by count from highest to lowest.
         */
        public static final String SORT_BY_NAME = "(CASE WHEN tag_name='其它' THEN 0 ELSE 1 END) DESC,tag_name COLLATE LOCALIZED ASC ";
        public static final String SORT_BY_COUNT_AND_OTHER = "(CASE WHEN tag_name='其它' THEN 0 ELSE 1 END) DESC,count DESC ";

        /**
         * Returns CONTENT_URI/tags with the bduss parameter only. getBdussFromUri recovers the
         * token.
         */
        public static Uri getTagsUri(final String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Layout tags/tag_search/<tag_name>. appendPath percent-encodes the name, so spaces and
         * non-ASCII text survive as one segment, and getPathSegments returns it decoded.
         */
        public static Uri getTagNameUri(final String bduss, String tag_name) {
            return CONTENT_URI.buildUpon()
                    .appendPath(TAG_SEARCH_PATH)
                    .appendPath(tag_name)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getTagAllUri(final String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(TAG_ALL_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getTagConfigUri(final String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(TAG_CONFIG_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getTagTop10CountUri(final String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(TAG_TOP10_COUNT_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Layout tags/parent_path/<parent_path>. The whole parent path, slashes included, is
         * encoded into one segment, which parseParentPathFromUri reads at position 2.
         */
        public static Uri getTagParentPathUri(final String bduss, String parent_path) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PARENT_PATH)
                    .appendPath(parent_path)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Layout tags/file_id/<fs_id>, for example fs_id 123 gives tags/file_id/123.
         * parseFileIdFromUri returns the id at position 2 as a String, and the caller converts it.
         */
        public static Uri getTagFileIdUri(final String bduss, long fs_id) {
            return CONTENT_URI.buildUpon()
                    .appendPath(FILE_ID_PATH)
                    .appendPath(String.valueOf(fs_id))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * Base CONTENT_URI plus "person". Like TagUris, its own CONTENT_URI hides the outer one for
     * the builders in this class.
     */
    public static final class PersonUris
            implements PersonColumns {
        public static Uri CONTENT_URI = BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(PERSON_TABLE).build();

        public static Uri getPersonsUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static final String RELATION_MYSELF = "myself";
        /**
         * Three sort keys. The row with relation 'myself' comes first (RELATION_MYSELF holds the
         * same text), then people with a non-null name, then the rest by count from highest to
         * lowest. For example, an unnamed person with count 50 sorts after a named person with
         * count 3.
         */
        public static final String SORT_BY_PERSON = "(CASE WHEN relation='myself' THEN 1 ELSE 0 END) DESC,(CASE WHEN person_name IS NOT NULL THEN 1 ELSE 0 END) DESC,count DESC ";
        public static final String SORT_BY_COUNT = "count DESC";

        /**
         * Layout person/parent_path/<path>, with the path as one encoded segment at index 2, the
         * same position as the tag variant.
         */
        public static Uri getPersonParentPathUri(final String bduss, String parent_path) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PARENT_PATH)
                    .appendPath(parent_path)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Layout person/file_id/<fs_id>, parsed by parseFileIdFromUri at index 2.
         */
        public static Uri getPersonFileIdUri(String bduss, long fs_id) {
            return CONTENT_URI.buildUpon()
                    .appendPath(FILE_ID_PATH)
                    .appendPath(String.valueOf(fs_id))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * View filters for the album builders: 0 for all, 1 for images, 2 for videos, 3 for other.
     * They are written into the URI as decimal text.
     */
    public static class FilterTypeConstants {

        public static final int FILTER_TYPE_ALL = 0;
        public static final int FILTER_TYPE_IMAGE = 1;
        public static final int FILTER_TYPE_VIDEO = 2;
        public static final int FILTER_TYPE_OTHER = 3;
    }

    public static class QueryCacheType {
        public static final int FIRST = 1;
        public static final int THIRD = 3;
    }

    public static class QueryFragmentType {
        public static final int FIRST = 1;
        public static final int FOURTH = 4;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
    }

    /**
     * Carries no members of its own. It only gathers BaseColumns and CloudImageColumns, so every
     * cloud image column name can be reached through one class.
     */
    public static class CloudImageFiles implements BaseColumns, CloudImageColumns {

    }

    /**
     * Base CONTENT_URI plus "databases". getDatabasesUri only adds the bduss parameter.
     */
    public static class DatabaseUris {
        public static Uri CONTENT_URI = BaseCloudImageContract.CONTENT_URI.buildUpon()
                .appendPath("databases").build();

        public static Uri getDatabasesUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * CLOUD_MEDIA_URI is the base for the album builders here. The classes below that extend this
     * one inherit these builders along with the sort strings.
     */
    public static class CloudAlbumSummaryUris extends BaseCloudImageContract.CloudMedia {

        /**
         * The CASE sends non-zero date_taken to 0 and zero to 1, so rows without a date go to the
         * end. Within each group the order is ascending. For example, values 0, 5 and 3 come out
         * as 3, 5, 0.
         */
        public static final String SORT_BY_DATE_TAKEN_ZERO_LAST =
                "(case when date_taken!=0 then 0 else 1 end),date_taken ASC";

        public static final String DATE_TAKEN_SORT_ORDER = CloudImageColumns.DATE_TAKEN
                + " DESC ";

        /**
         * Uri.Builder keeps the query and the path apart. Appending the bduss parameter before the
         * path segments still yields CLOUD_MEDIA_URI/summary/sort_by/day?bduss=..., so the order
         * of appendQueryParameter and appendPath calls does not affect the path.
         */
        public static Uri getAlbumSummaryDayUri(String bduss) {
            return CLOUD_MEDIA_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .build();
        }

        public static Uri getAlbumSummaryByParentDayUri(String album_path,
                                                        String bduss,
                                                        boolean query_cluster_server_path) {
            // query_cluster_with_path carries String.valueOf of the boolean, "true" or "false".
            // Uri.encode leaves both unchanged. album_path is appended last, which is what lets
            // parseAlbumPathFromUri take the last segment.
            return CLOUD_MEDIA_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(query_cluster_server_path)))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .appendPath(PARENT_PATH)
                    .appendPath(album_path)
                    .build();
        }

        public static Uri getAlbumSummaryByParentMonthUri(String album_path,
                                                          String bduss,
                                                          boolean query_cluster_server_path) {
            // Same layout as the day variant with "month" as the level word. album_path is again
            // the last segment.
            return CLOUD_MEDIA_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(query_cluster_server_path)))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(MONTH_PATH)
                    .appendPath(PARENT_PATH)
                    .appendPath(album_path)
                    .build();
        }

        public static Uri getAlbumSummaryByParentYearUri(String album_path,
                                                         String bduss,
                                                         boolean query_cluster_server_path) {
            // Same layout with "year" as the level word, ending in the album path.
            return CLOUD_MEDIA_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(query_cluster_server_path)))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(YEAR_PATH)
                    .appendPath(PARENT_PATH)
                    .appendPath(album_path)
                    .build();
        }

        /**
         * 获取相册内条目的url
         *
         * @param album_path 相册名
         */
        public static Uri getAlbumUri(final String album_path, String bduss) {
            // Always asks for day grouping with query_cluster_with_path set to "false".
            return getAlbumSummaryByParentDayUri(album_path, bduss, false);
        }

        public static String parseAlbumPathFromUri(Uri uri) {
            // Works for the three ByParent builders because each appends album_path last. The
            // segment comes back decoded, so an album path containing slashes is returned whole.
            return uri.getLastPathSegment();
        }

        public static Uri getAlbumIdUri(long file_id) {
            // Layout CLOUD_MEDIA_URI/id/<file_id> with no bduss parameter. parseAlbumIdFromUri
            // reads position 2, which is the id when CLOUD_MEDIA_URI itself has one segment.
            return CLOUD_MEDIA_URI.buildUpon().appendPath(ID).appendPath(String.valueOf(file_id)).build();
        }
    }

    /**
     * 云端路径归类分类
     */
    public static class CloudAlbumFileUris extends CloudAlbumSummaryUris {
        /**
         * Base for every album-file builder below. The summary, count and filter variants all add
         * to this URI.
         */
        public static Uri ALBUM_FILES_URI = CLOUD_MEDIA_URI.buildUpon().appendPath(CLOUD_ALBUM_FILES_PATH).build();

        /**
         * appendEncodedPath inserts the text without escaping. The constant has only letters and
         * underscores, so the result matches what appendPath would give.
         */
        public static Uri ALBUM_FILES_CACHE_URI = CLOUD_MEDIA_URI.buildUpon().appendEncodedPath(CLOUD_ALBUM_FILES_CACHE_PATH).build();

        public static Uri getAlbumFilesUri(String bduss, int view_filter_type, int fragment_type, int cache_type) {
            // The three int filters become decimal query parameters. FilterTypeConstants,
            // QueryFragmentType and QueryCacheType fit them by name, but no range is checked here.
            return ALBUM_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("view_filter_type", String.valueOf(view_filter_type))
                    .appendQueryParameter("query_fragment_type", String.valueOf(fragment_type))
                    .appendQueryParameter("query_cache_type", String.valueOf(cache_type))
                    .build();
        }

        /**
         * 获取相册按天分组的Url
         */
        public static Uri getAlbumSummaryByDayUri(String bduss, int view_filter_type, int fragment_type, int cache_type) {
            // Layout album_files/summary/sort_by/day, followed by bduss and the three filter
            // parameters in the query.
            return ALBUM_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .appendQueryParameter("view_filter_type", String.valueOf(view_filter_type))
                    .appendQueryParameter("query_fragment_type", String.valueOf(fragment_type))
                    .appendQueryParameter("query_cache_type", String.valueOf(cache_type))
                    .build();
        }

        public static Uri getAlbumSummaryByActionUri(String bduss, int view_filter_type, int fragment_type, int cache_type) {
            // Same as the day summary with ACTION as the grouping word.
            return ALBUM_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(ACTION)
                    .appendQueryParameter("view_filter_type", String.valueOf(view_filter_type))
                    .appendQueryParameter("query_fragment_type", String.valueOf(fragment_type))
                    .appendQueryParameter("query_cache_type", String.valueOf(cache_type))
                    .build();
        }

        public static Uri getAlbumSummaryByLocationUri(String bduss, int view_filter_type, int fragment_type, int cache_type) {
            // Same as the day summary with LOCATION as the grouping word.
            return ALBUM_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(LOCATION)
                    .appendQueryParameter("view_filter_type", String.valueOf(view_filter_type))
                    .appendQueryParameter("query_fragment_type", String.valueOf(fragment_type))
                    .appendQueryParameter("query_cache_type", String.valueOf(cache_type))
                    .build();
        }

        public static Uri getAlbumCountUri(String bduss, int view_filter_type, int fragment_type, int cache_type) {
            // Adds a "count" segment directly under album_files, before any summary words, with
            // the same bduss and filter parameters.
            return ALBUM_FILES_URI.buildUpon()
                    .appendPath("count")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("view_filter_type", String.valueOf(view_filter_type))
                    .appendQueryParameter("query_fragment_type", String.valueOf(fragment_type))
                    .appendQueryParameter("query_cache_type", String.valueOf(cache_type))
                    .build();
        }

        public static Uri getAlbumCacheUri(String bduss) {
            // The album cache URI carries only bduss, with no filter parameters.
            return ALBUM_FILES_CACHE_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

    }

    public static class CloudImageFileUris extends CloudAlbumSummaryUris {
        /**
         * Android MIME convention: the vnd.android.cursor.dir type describes a set of rows and the
         * vnd.android.cursor.item type a single row of cloud image files.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.netdisk.cloud_image_files";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.netdisk.cloud_image_files";
        /**
         * Puts LIMIT 40 inside the sort string. SQLite accepts it because the sort text is placed
         * after ORDER BY, at the end of the statement, so only the 40 newest rows by date_taken
         * come back.
         */
        public static final String ORDER_BY_DATE_TAKEN_LIMIT = "date_taken"
                + " DESC LIMIT 40";
        public static final String ORDER_BY_DATE_TAKEN_MAX = "date_taken"
                + " DESC ,MAX(date_taken)";
        public static final String ORDER_BY_SERVER_CTIME_ONE = "server_ctime"
                + " ASC LIMIT 1"; // 最老的一条记录
        /**
         * Each GROUP_BY_PROVINCE* string adds one level to the previous one. Paired with a
         * COUNT(*) projection, such as CloudImageFileSummaryQuery, they produce one row with a
         * count per province, city, district or street.
         */
        public static final String GROUP_BY_YEAR_MONTH_DAY = "year,month,day";
        public static final String GROUP_BY_DATE_LOCATION = "year,month,day,country,province,city";
        public static final String GROUP_BY_PROVINCE = "province";
        public static final String GROUP_BY_PROVINCE_CITY = "province,city";
        public static final String GROUP_BY_PROVINCE_CITY_DISTRICT = "province,city,district";
        public static final String GROUP_BY_PROVINCE_CITY_DISTRICT_STREET = "province,city,district,street";

        /**
         * Base CONTENT_URI plus cloud_image_files_cache. getCacheUri and getSummaryDayUri start
         * here instead of at CLOUD_IMAGE_FILES_URI.
         */
        public static Uri CACHE_URI = BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(CLOUD_IMAGE_FILES_CACHE_PATH).build();

        /**
         * 图片库搜索
         */
        public static Uri SEARCH_URI = BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(SEARCH).build();

        /**
         * @return content, uri the url of allImages resource
         */
        public static Uri getCloudImageFilesUri(String bduss) {
            // CLOUD_IMAGE_FILES_URI with only the bduss parameter, for unfiltered access to all
            // cloud image rows.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getCacheUri(String bduss) {
            return CACHE_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getSummaryByYearDefaultUri(String bduss) {
            // Same as getSummaryByYearUri with query_cluster_with_path set to "false"; the month
            // and day defaults below follow the same pattern.
            return getSummaryByYearUri(bduss, false);
        }

        public static Uri getSummaryByYearUri(String bduss, boolean query_cluster_server_path) {
            // Layout summary/sort_by/year under the cloud image files URI, with bduss and
            // query_cluster_with_path as query parameters.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(query_cluster_server_path)))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(YEAR_PATH)
                    .build();
        }

        public static Uri getSummaryByMonthDefaultUri(String bduss) {
            return getSummaryByMonthUri(bduss, false);
        }

        public static Uri getSummaryByMonthUri(String bduss, boolean query_cluster_server_path) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(query_cluster_server_path)))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(MONTH_PATH)
                    .build();
        }

        public static Uri getSummaryByDayDefaultUri(String bduss) {
            return getSummaryByDayUri(bduss, false);
        }

        public static Uri getSummaryByDayUri(String bduss, boolean query_cluster_server_path) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(query_cluster_server_path)))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .build();
        }

        public static Uri getSummaryDayUri(String bduss) {
            // Unlike getSummaryByDayUri, this builds on CACHE_URI and sends no
            // query_cluster_with_path parameter.
            return CACHE_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .build();
        }

        public static Uri getSummaryDayParentPathUri(String bduss, String parent_path) {
            // Layout summary/sort_by/day/parent_path/<parent_path>, with the parent path as one
            // encoded segment at the end.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .appendPath(PARENT_PATH)
                    .appendPath(parent_path)
                    .build();
        }

        public static Uri getSummaryCityUri(String bduss) {
            // City grouping over all images, with no country filter in the path.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(CITY)
                    .build();
        }

        /**
         * @param country 国家
         */
        public static Uri getSummaryCountryProvinceUri(String country, String bduss) {
            // Layout summary/at/<country>/country/sort_by/province. The country value is the third
            // appended segment, which parseSummaryCountryFromUri reads at index 4.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(SORT_BY)
                    .appendPath(PROVINCE)
                    .build();
        }

        /**
         * @param country 国家
         */
        public static Uri getSummaryCountryCityUri(String country, String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(SORT_BY)
                    .appendPath(CITY)
                    .build();
        }

        /**
         * @param country 国家
         */
        public static Uri getSummaryCountryDistrictUri(String country, String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(SORT_BY)
                    .appendPath(DISTRICT_PATH)
                    .build();
        }

        /**
         * @param country 国家
         */
        public static Uri getSummaryCountryStreetUri(String country, String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(SORT_BY)
                    .appendPath(STREET)
                    .build();
        }

        /**
         * @param country  国家
         * @param province 省份
         */
        public static Uri getSummaryProvinceCityUri(String bduss, String country, String province) {
            // Adds at/<province>/province after the country filter, three segments later.
            // parseSummaryProvinceFromUri reads index 7.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(AT)
                    .appendPath(province)
                    .appendPath(PROVINCE)
                    .appendPath(SORT_BY)
                    .appendPath(CITY)
                    .build();
        }

        /**
         * @param country  国家
         * @param province 省份
         * @param city     城市
         */
        public static Uri getSummaryCityDistrictUri(String bduss, String country, String province, String city) {
            // Filters by country, province and city, then groups by district. The city value lands
            // at index 10 for parseSummaryCityFromUri.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(AT)
                    .appendPath(province)
                    .appendPath(PROVINCE)
                    .appendPath(AT)
                    .appendPath(city)
                    .appendPath(CITY)
                    .appendPath(SORT_BY)
                    .appendPath(DISTRICT_PATH)
                    .build();
        }

        /**
         * @param country 国家
         */
        public static Uri getSummaryCountryDayUri(String bduss, final String country) {
            // Day grouping inside one country. The filter segments sit at the same positions as in
            // the country summaries above, so the same parseSummary methods apply.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", bduss)
                    .appendPath(SUMMARY)
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .build();
        }

        /**
         * @param country  国家
         * @param province 省份
         */
        public static Uri getSummaryProvinceDayUri(String bduss, String country, String province) {
            // Filters by country and province, then groups by day. The province value is again at
            // index 7.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", bduss)
                    .appendPath(SUMMARY)
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(AT)
                    .appendPath(province)
                    .appendPath(PROVINCE)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .build();
        }

        /**
         * @param country  国家
         * @param province 省份
         * @param city     城市
         */
        public static Uri getSummaryCityDayUri(String bduss, String country, String province, String city) {
            // Filters by country, province and city, then groups by day. The city value is at
            // index 10.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", bduss)
                    .appendPath(SUMMARY)
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(AT)
                    .appendPath(province)
                    .appendPath(PROVINCE)
                    .appendPath(AT)
                    .appendPath(city)
                    .appendPath(CITY)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .build();
        }

        /**
         * @param country   国家
         * @param province  省份
         * @param city      城市
         * @param district  区
         */
        public static Uri getSummaryDistrictDayUri(String bduss, String country, String province, String city,
                                                   String district) {
            // Filters by country, province, city and district, then groups by day. The district
            // value lands at index 13 for parseSummaryDistrictFromUri.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", bduss)
                    .appendPath(SUMMARY)
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(AT)
                    .appendPath(province)
                    .appendPath(PROVINCE)
                    .appendPath(AT)
                    .appendPath(city)
                    .appendPath(CITY)
                    .appendPath(AT)
                    .appendPath(district)
                    .appendPath(DISTRICT_PATH)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .build();
        }

        public static Uri getSummaryStreetDayUri(String bduss, String country, String province, String city,
                                                 String district, String street) {
            // The deepest filter. Appended after the base are summary, then at/value/word five
            // times, then sort_by/day, with the country, province, city, district and street
            // values at indexes 4, 7, 10, 13 and 16.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", bduss)
                    .appendPath(SUMMARY)
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(AT)
                    .appendPath(province)
                    .appendPath(PROVINCE)
                    .appendPath(AT)
                    .appendPath(city)
                    .appendPath(CITY)
                    .appendPath(AT)
                    .appendPath(district)
                    .appendPath(DISTRICT_PATH)
                    .appendPath(AT)
                    .appendPath(street)
                    .appendPath(STREET)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .build();
        }

        public static Uri getYearAtUri(String bduss, final int year) {
            // Layout at/<year>/year, for example at/2020/year. parseYearFromUri and
            // parseYearStringFromUri read the value at index 3.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(AT)
                    .appendPath(String.valueOf(year))
                    .appendPath(YEAR_PATH)
                    .build();
        }

        public static Uri getPersonUri(String bduss) {
            // CLOUD_IMAGE_FILES_URI/person, with bduss and no id.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(PERSON_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getPersonIdUri(final String bduss, String person_id) {
            // Layout person/<person_id>. parsePersonIdFromUri reads the id at index 3, right after
            // the "person" word.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(PERSON_PATH)
                    .appendPath(person_id)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getYearMonthUri(String bduss, final int year, final int month) {
            // Extends the year filter with at/<month>/month. The month value sits three segments
            // after the year, at index 6.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(AT)
                    .appendPath(String.valueOf(year))
                    .appendPath(YEAR_PATH)
                    .appendPath(AT)
                    .appendPath(String.valueOf(month))
                    .appendPath(MONTH_PATH)
                    .build();
        }

        public static Uri getYearMonthDayUri(String bduss, final int year, final int month, final int day) {
            // Worked example: year 2020, month 5, day 1 gives at/2020/year/at/5/month/at/1/day.
            // The parse methods read "2020", "5" and "1" at indexes 3, 6 and 9. The numbers are
            // written with String.valueOf, without zero padding.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(AT)
                    .appendPath(String.valueOf(year))
                    .appendPath(YEAR_PATH)
                    .appendPath(AT)
                    .appendPath(String.valueOf(month))
                    .appendPath(MONTH_PATH)
                    .appendPath(AT)
                    .appendPath(String.valueOf(day))
                    .appendPath(DAY_PATH)
                    .build();
        }

        /**
         * @param country  国家
         */
        public static Uri getCountryUri(String bduss, final String country) {
            // Layout at/<country>/country. Unlike the summary forms there is no leading summary
            // segment, so every value sits one index earlier than its parseSummary counterpart.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .build();
        }

        /**
         * @param province 省份
         * @param country  国家
         */
        public static Uri getProvinceUri(String bduss, final String country, final String province) {
            // Country then province filter. The province value is at index 6 in this non-summary
            // layout.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(AT)
                    .appendPath(province)
                    .appendPath(PROVINCE)
                    .build();
        }

        /**
         * @param city     城市
         * @param province 省份
         * @param country  国家
         */
        public static Uri getCityUri(String bduss, final String country, final String province, final String city) {
            // Country, province and city filter. The city value is at index 9 in this non-summary
            // layout.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(AT)
                    .appendPath(province)
                    .appendPath(PROVINCE)
                    .appendPath(AT)
                    .appendPath(city)
                    .appendPath(CITY)
                    .build();
        }

        /**
         * @param city     城市
         * @param province 省份
         * @param district 区县
         * @param country  国家
         */
        public static Uri getDistrictUri(
                String bduss, final String country, final String province, final String city, final String district) {

            // Four-level filter. The district value lands at index 12, which
            // parseDistrictStringFromUri reads.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(AT)
                    .appendPath(province)
                    .appendPath(PROVINCE)
                    .appendPath(AT)
                    .appendPath(city)
                    .appendPath(CITY)
                    .appendPath(AT)
                    .appendPath(district)
                    .appendPath(DISTRICT_PATH)
                    .build();
        }

        /**
         * @param city      城市
         * @param field     区县
         * @param country   国家
         * @param province  省份
         */
        public static Uri getStreetUri(
                String bduss, final String country, final String province, final String city, final String field,
                final String street) {

            // The field argument fills the district slot and street follows.
            // parseDistrictStringFromUri reads field at index 12 and parseStreetStringFromUri
            // reads street at index 15.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(AT)
                    .appendPath(country)
                    .appendPath(COUNTRY)
                    .appendPath(AT)
                    .appendPath(province)
                    .appendPath(PROVINCE)
                    .appendPath(AT)
                    .appendPath(city)
                    .appendPath(CITY)
                    .appendPath(AT)
                    .appendPath(field)
                    .appendPath(DISTRICT_PATH)
                    .appendPath(AT)
                    .appendPath(street)
                    .appendPath(STREET)
                    .build();
        }

        public static Uri buildServerPathImageUri(final String real_path, String bduss) {
            // real_path is appended as one encoded segment, so a path such as /a/b.jpg stays a
            // single segment. parseServerPathFromUri returns it decoded at index 3.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath("server_path")
                    .appendPath(real_path)
                    .build();
        }

        public static Uri buildSearchUri(String bduss) {
            // SEARCH_URI with only the bduss parameter.
            return SEARCH_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getTagsUri(String bduss) {
            // CLOUD_IMAGE_FILES_URI/tags, which is different from TagUris.getTagsUri, built on
            // CONTENT_URI/tags.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(TAGS_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getTagIdUri(final String bduss, String tag_id) {
            // Layout tags/<tag_id>, read back by parseTagIdFromUri at index 3.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(TAGS_PATH)
                    .appendPath(tag_id)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getBabyPersonFidUri(String bduss, final String person_id) {
            // Layout path_baby_person_fid/<person_id>. The id is at index 3, the same position
            // parsePersonIdFromUri reads.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath("path_baby_person_fid")
                    .appendPath(person_id)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getCloudImageWithFgidUri(String bduss) {
            // The fgid and is_optimal builders each add one fixed segment under
            // CLOUD_IMAGE_FILES_URI plus bduss. The URI alone selects the operation, so they carry
            // no values.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(CLOUD_IMAGE_WITH_FGID_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getCloudImageWithoutFgidUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(CLOUD_IMAGE_WITHOUT_FGID_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getCloudImageWithTagFaceUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(CLOUD_IMAGE_WITH_TAG_FACE_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getCloudImageUpdateFgidUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(CLOUD_IMAGE_UPDATE_FGID_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getCloudImageUpdateIsOptimalUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(CLOUD_IMAGE_UPDATE_IS_OPTIMAL_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getIdUri(final long id) {
            // CLOUD_IMAGE_FILES_URI/id/<id> with no bduss parameter.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(ID)
                    .appendPath(String.valueOf(id))
                    .build();
        }

        public static Uri getAllThumbnailsPreloadUri(String bduss) {
            // Both preload URIs add one fixed segment after the bduss parameter. They differ only
            // in whether the segment names all thumbnails or image-only thumbnails.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(CLOUD_ALL_THUMBNAILS_PRELOAD_PATH)
                    .build();
        }

        public static Uri getOnlyImageThumbnailsPreloadUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(CLOUD_ONLY_IMAGE_THUMBNAILS_PRELOAD_PATH)
                    .build();
        }

        public static Uri getImageOperateUri(String bduss) {
            // The image and video operate URIs differ only in their last segment.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(IMAGE_OPERATE_PATH)
                    .build();
        }

        public static Uri getVideoOperateUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(VIDEO_OPERATE_PATH)
                    .build();
        }

        public static int parseYearFromUri(Uri uri) {
            // Reads index 3, the year value in the at/<year>/year layout when
            // CLOUD_IMAGE_FILES_URI contributes two segments. Integer.valueOf throws
            // NumberFormatException for non-numeric text, and get throws if the URI has too few
            // segments.
            return Integer.valueOf(uri.getPathSegments().get(3));
        }

        public static int parseMonthFromUri(Uri uri) {
            // The month value is three segments after the year, at index 6, and is parsed the same
            // way.
            return Integer.valueOf(uri.getPathSegments().get(6));
        }

        public static int parseDayFromUri(Uri uri) {
            // The day value is three segments after the month, at index 9.
            return Integer.valueOf(uri.getPathSegments().get(9));
        }

        public static String parseYearStringFromUri(Uri uri) {
            // The String forms return the raw segment without parsing, so a non-numeric value does
            // not throw here.
            return uri.getPathSegments().get(3);
        }

        public static String parseMonthStringFromUri(Uri uri) {
            return uri.getPathSegments().get(6);
        }

        public static String parseDayStringFromUri(Uri uri) {
            return uri.getPathSegments().get(9);
        }

        public static String parseDistrictStringFromUri(Uri uri) {
            // Index 12 fits getDistrictUri and getStreetUri, which have no summary segment. For
            // the summary layouts use parseSummaryDistrictFromUri, which reads 13.
            return uri.getPathSegments().get(12);
        }

        public static String parseStreetStringFromUri(Uri uri) {
            // Street value in getStreetUri, three segments after the district.
            return uri.getPathSegments().get(15);
        }

        public static String parseSummaryCountryFromUri(Uri uri) {
            // The summary forms sit one index later than the plain filters because SUMMARY is
            // appended first: 4, 7, 10, 13 and 16 for country through street.
            return uri.getPathSegments().get(4);
        }

        public static String parseSummaryProvinceFromUri(Uri uri) {
            return uri.getPathSegments().get(7);
        }

        public static String parseSummaryCityFromUri(Uri uri) {
            return uri.getPathSegments().get(10);
        }

        public static String parseSummaryDistrictFromUri(Uri uri) {
            return uri.getPathSegments().get(13);
        }

        public static String parseSummaryStreetFromUri(Uri uri) {
            return uri.getPathSegments().get(16);
        }

        public static String parseServerPathFromUri(Uri uri) {
            // Index 3 is the segment after "server_path" in buildServerPathImageUri, returned
            // already decoded.
            return uri.getPathSegments().get(3);
        }

        public static String parsePersonIdFromUri(Uri uri) {
            // Also returns the person id from getPersonParentPathUri and getBabyPersonFidUri,
            // since both put the id right after their first appended word.
            return uri.getPathSegments().get(3);
        }

        public static String parseTagIdFromUri(Uri uri) {
            // Also returns the tag id from getTagParentPathUri, where tag_id follows "tags" at the
            // same position.
            return uri.getPathSegments().get(3);
        }

        /**
         * On PersonUris.getPersonParentPathUri and TagUris.getTagParentPathUri ("person" or "tags",
         * then "parent_path") the path is at 2.
         */
        public static String parseParentPathFromUri(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        public static String parseFileIdFromUri(Uri uri) {
            // Index 2 is the fs_id in TagUris.getTagFileIdUri and PersonUris.getPersonFileIdUri,
            // both laid out as word/file_id/<fs_id>. The id is returned as text.
            return uri.getPathSegments().get(2);
        }

        public static String parseAlbumIdFromUri(Uri uri) {
            // Reads the id from CloudAlbumSummaryUris.getAlbumIdUri, the segment after "id".
            return uri.getPathSegments().get(2);
        }

        public static Uri getPersonParentPathUri(final String bduss, String person_id, String parent_path) {
            // Layout person/<person_id>/parent_path/<parent_path> under CLOUD_IMAGE_FILES_URI. The
            // id is at index 3 and the parent path two segments later.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(PERSON_PATH)
                    .appendPath(person_id)
                    .appendPath(PARENT_PATH)
                    .appendPath(parent_path)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getTagParentPathUri(final String bduss, String tag_id, String parent_path) {
            // Same shape as the person variant with "tags" and a tag id.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(TAGS_PATH)
                    .appendPath(tag_id)
                    .appendPath(PARENT_PATH)
                    .appendPath(parent_path)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

    public static class StoryUris {
        /**
         * Passed as a sortOrder, so it has no ORDER BY keyword; newest stories by ctime come
         * first.
         */
        public static final String STORY_SORT_ORDER = "ctime DESC ";

        public static Uri getStoryUri(final String bduss) {
            // Base CONTENT_URI/story with bduss. Every story builder starts with the story
            // segment.
            return BaseCloudImageContract.CONTENT_URI.buildUpon()
                    .appendPath(STORY_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getStoryCoverPathUri(final String bduss) {
            // The cover_path word after story selects stories together with a cover path;
            // StoryWithCoverPathQuery reads that server_path column.
            return BaseCloudImageContract.CONTENT_URI.buildUpon()
                    .appendPath(STORY_PATH)
                    .appendPath(COVER_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getHomeStoryEnterInfoUri(final String bduss) {
            // Layout story/home_story_enter_info with bduss.
            return BaseCloudImageContract.CONTENT_URI.buildUpon()
                    .appendPath(STORY_PATH)
                    .appendPath(HOME_STORY_ENTER_INFO_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getStoryPhotoUri(final String bduss) {
            // Layout story/photo. The bduss parameter is appended before the path but still ends
            // up in the query.
            return BaseCloudImageContract.CONTENT_URI.buildUpon()
                    .appendPath(STORY_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PHOTO_PATH)
                    .build();
        }

        public static Uri getStoryPersonPhotoUri(final String bduss, String person_id) {
            // Layout story/photo/person/<person_id>, narrowing story photos to one person.
            return BaseCloudImageContract.CONTENT_URI.buildUpon()
                    .appendPath(STORY_PATH)
                    .appendPath(PHOTO_PATH)
                    .appendPath(PERSON_PATH)
                    .appendPath(person_id)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getStorySampleInfoUri(final String bduss) {
            // Layout story/photo/sample_info with bduss.
            return BaseCloudImageContract.CONTENT_URI.buildUpon()
                    .appendPath(STORY_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PHOTO_PATH)
                    .appendPath(SAMPLE_INFO_PATH)
                    .build();
        }
    }

    public static class GuideMarkFaceUris extends BaseCloudImageContract.CloudMedia {

        public static Uri getGuideMarkFaceUri(String bduss, long fs_id) {
            // Layout CLOUD_IMAGE_FILES_URI/guide_mark_face/<fs_id>, with the long fs_id written as
            // decimal text.
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(GUIDE_MARK_FACE_PATH)
                    .appendPath(String.valueOf(fs_id))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * RECORD_PATH and FS_ID are a path word and a column name kept with the recent-media URI.
     */
    public static class RecentMediaUris implements BaseColumns {

        public static final String RECORD_PATH = "record";
        public static final String FS_ID = "fs_id";


        public static Uri getRecentMediaUri(int category, String bduss) {
            // Layout cloud_media_file/cloud_image_video_recent/nine under the base CONTENT_URI,
            // with bduss in the query.
            return BaseCloudImageContract.CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath("cloud_media_file")
                    .appendPath("cloud_image_video_recent")
                    .appendPath("nine").build();
        }
    }

    /**
     * LOCAL_MEDIA_URI is the base for local media rows, and the column names come from
     * LocalMediaFileColumns.
     */
    public static class LocalMediaFileUris extends BaseCloudImageContract.LocalMedia
            implements LocalMediaFileColumns {
        /**
         * date_taken descending, newest local item first, passed as a sortOrder.
         */
        public static final String LOCAL_DATE_TAKEN_SORT_ORDER
                = LocalMediaFileColumns.DATE_TAKEN + " DESC ";

        public static Uri getLocalMediaFilesUri(String bduss, final int insert_file_type) {
            // insert_file_type is written as decimal text next to bduss.
            return LOCAL_MEDIA_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("insert_file_type", String.valueOf(insert_file_type))
                    .build();
        }

        public static Uri getLocalMediaSummaryDayUri(String bduss, final int insert_file_type) {
            // Day summary of local media: summary/sort_by/day under LOCAL_MEDIA_URI, with bduss
            // and insert_file_type in the query.
            return LOCAL_MEDIA_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(SUMMARY)
                    .appendPath(SORT_BY)
                    .appendPath(DAY_PATH)
                    .appendQueryParameter("insert_file_type", String.valueOf(insert_file_type))
                    .build();
        }
    }

    /**
     * Columns of the local similarity table: file_md5 identifies the local file, mgid is the group
     * id and is_optimal is the flag the update URI targets.
     */
    public interface LocalMediaSimilarityFileColumns extends BaseColumns {
        String FILE_MD5_COLUMN = "file_md5";
        String MGID_COLUMN = "mgid";
        String IS_OPTIMAL_COLUMN = "is_optimal";
    }

    public static class LocalMediaSimilarityFileUris extends BaseCloudImageContract.LocalMediaSimilarity
            implements LocalMediaSimilarityFileColumns {

        public static Uri getLocalSimilarityFilesUri(String bduss) {
            // LOCAL_MEDIA_SIMILARITY_URI with bduss only. The three builders below add one fixed
            // segment each to select their operation.
            return LOCAL_MEDIA_SIMILARITY_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getMgidsFsidsUri(String bduss) {
            return LOCAL_MEDIA_SIMILARITY_URI.buildUpon()
                    .appendPath(MGIDS_FSIDS_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getLocalSimilarityUpdateIsOptimalUri(String bduss) {
            return LOCAL_MEDIA_SIMILARITY_URI.buildUpon()
                    .appendPath(LOCAL_SIMILARITY_UPDATE_IS_OPTIMAL_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri getSimilarityInCloudImageUri(String bduss) {
            return LOCAL_MEDIA_SIMILARITY_URI.buildUpon()
                    .appendPath(SIMILARITY_IN_CLOUD_IMAGE_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

    public static class ReadyUploadSimilarityFileUris implements ReadyUploadSimilarityFileColumns {

        public static Uri getReadyUploadSimilarityFilesUri(String bduss) {
            // Built on BaseCloudImageContract.ReadyUploadSimilarity.READY_UPLOAD_SIMILARITY_URI
            // with bduss, for rows pairing fs_id with fgid.
            return BaseCloudImageContract.ReadyUploadSimilarity.READY_UPLOAD_SIMILARITY_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * Declared after the class that implements it, which Java allows. It supplies the fs_id and
     * fgid names to ReadyUploadSimilarityFileUris.
     */
    public interface ReadyUploadSimilarityFileColumns extends BaseColumns {
        String FS_ID_COLUMN = "fs_id";
        String FGID_COLUMN = "fgid";
    }
}
