/*
 * Serves a per-account SQLite database of cloud and local media, people, tags, stories and
 * similarity data through a content provider. attachInfo maps path patterns to integer match
 * codes, and onQuery, onInsert, onUpdate, onDelete and onBulkInsert switch on those codes. Special
 * cases run hand-built SQL; the rest go through buildQuerySelection or buildEditSelection, which
 * pick a table or view for SelectionBuilder2. Each entry point first gets the shared helper from
 * getOpenHelper, which creates it lazily under GET_HELPER_LOCK, and then calls checkBduss, so a
 * URI carrying another account's bduss gets null, -1 or an id of -1 back. After writes, notify
 * sends change events unless the thread is inside a batch or the URI sets is_notify=false; batch
 * operations pass through onBeforeApply, which closes the database and throws when the account no
 * longer matches.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.DatabaseStateChecker;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.SqlUtils;
import com.baidu.netdisk.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 云相册内容提供者
 */
public class CloudImageProvider extends BaseContentProvider {

    /**
     * Log tag for general provider messages; album queries and local-table edits log under
     * ALBUM_TAG instead, and story operations use their own literal tags.
     */
    public static final String TAG = "CloudImageProvider";

    /**
     * Separate log tag for the album query path and for the delete and update steps on
     * local_media_files, so those traces can be filtered together.
     */
    public static final String ALBUM_TAG = "album_tag";

    /**
     * The match codes from here on need only be distinct integers. attachInfo registers each one
     * with a path, mUriMatcher.match returns it, and the CRUD switch statements dispatch on it, so
     * a new route needs a fresh value plus a case in each method that should handle it.
     */
    public static final int CLOUD_IMAGE_FILE = 4200;

    /**
     * Insert, update and delete target image_person_table here. The person_id/fs_id link rows can
     * also be bulk-inserted through buildInsertImagePersonStatement.
     */
    public static final int IMAGE_PERSON = 6001;

    /**
     * Insert, update, delete and bulk insert on image_tag_table. Writes under this code also
     * trigger a notification on the tags URI through notifyImageTagsUri.
     */
    public static final int IMAGE_TAGS = 6004;

    /**
     * Reads the newest cloud_image_files rows up to the configured fullPreloadMaxSize. Updates
     * under this code edit cloud_image_files directly and report 0 whatever the row count.
     */
    public static final int ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD = 4300;

    /**
     * Same preload window as ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD, but the inner query reads the
     * image_filter view instead of the cloud_image_files table.
     */
    public static final int IMAGE_CLOUD_IMAGE_THUMBNAILS_PRELOAD = 4301;

    /**
     * Queries under this code read image_filter through buildQuerySelection. Inserts into
     * cloud_image_files separately notify READ_ONLY_CONTENT_URI, which is where readers of this
     * route can listen.
     */
    public static final int CLOUD_IMAGE_FILE_READ_ONLY = 7201;

    /**
     * The file id in the last path segment picks the person_table rows linked to that fs_id
     * through image_person_table.
     */
    public static final int IMAGE_PERSON_BY_FILEID = 6011;

    /**
     * The file id in the last path segment picks the tags_config_table rows linked to that fs_id
     * through image_tag_table.
     */
    public static final int IMAGE_TAGS_BY_FILEID = 6013;

    /**
     * The tags_config_table route serves plain query, insert, update and delete. Writes here also
     * notify the tags URI.
     */
    public static final int TAGS_CONFIG = 6003;

    /**
     * Visible tags only: the TAGS query filters the aggregated tag rows on is_show=1.
     */
    public static final int TAGS = 6002;

    /**
     * Same aggregated tag rows as TAGS but without the is_show filter, so hidden or unconfigured
     * tags are included.
     */
    public static final int TAGS_All = 1345;

    // 按图片个数取前10个标签
    public static final int TAGS_TOP10_BY_COUNT = 6016;

    /**
     * The person_table route for plain query, insert, update and delete.
     */
    public static final int PERSON = 6000;

    /**
     * Lists persons together with their photo counts under one directory. The directory comes from
     * the URI, and pathAppendSlash turns it into a prefix match.
     */
    public static final int IMAGE_PERSON_BY_PATH = 6010;

    /**
     * Aggregated tag rows restricted to image_tag_table entries whose parent_path lies under the
     * directory given in the URI.
     */
    public static final int IMAGE_TAGS_BY_PATH = 6012;

    /**
     * Returns person_id,fs_id pairs for the files carrying the tag id given in path segment 3,
     * ordered by person_id.
     */
    public static final int CLOUD_IMAGE_BABY_PERSON_FID = 6014;

    /**
     * The raw cloud_image_files table route. It is used for plain queries and edits, for single
     * and bulk inserts, and by the insert-on-failed-update fallback.
     */
    public static final int CLOUD_MEDIA_FILE = 7500;

    /**
     * The wildcard carries an album path. Queries and deletes match server_path by prefix, while
     * updates rename the whole subtree.
     */
    public static final int CLOUD_MEDIA_FILE_SERVER_PATH = 7501;

    /**
     * Groups cloud_image_files under one parent path by day. The query_cluster_with_path flag
     * switches it to one representative row per day.
     */
    public static final int CLOUD_MEDIA_FILE_SUMMARY_DAY_BY_PATH = 7503;

    /**
     * Groups the whole cloud_image_files table by year,month,day, ignoring the caller's selection.
     */
    public static final int CLOUD_MEDIA_FILE_SUMMARY_DAY = 7504;

    /**
     * Month-level grouping of cloud_image_files under a parent path, with the same optional
     * cluster form as the day variant.
     */
    public static final int CLOUD_MEDIA_FILE_SUMMARY_MONTH_BY_PATH = 7505;

    /**
     * Year-level grouping of cloud_image_files under a parent path, with the same optional cluster
     * form as the day variant.
     */
    public static final int CLOUD_MEDIA_FILE_SUMMARY_YEAR_BY_PATH = 7506;

    // 只包括图片
    public static final int CLOUD_IMAGE_FILE_IMAGE_OPERATE = 7502;

    // 只包括视频
    public static final int CLOUD_IMAGE_FILE_VIDEO_OPERATE = 7507;

    /**
     * The '#' segments carry numeric year, month and day values. buildQuerySelection parses them
     * and binds them as arguments against image_filter.
     */
    public static final int CLOUD_IMAGE_FILE_YEAR = 4101;

    /**
     * Year and month filter on image_filter. Both values come from the numeric segments of the
     * path.
     */
    public static final int CLOUD_IMAGE_FILE_MONTH = 4102;

    /**
     * Year, month and day filter on image_filter, read from the three numeric path segments.
     */
    public static final int CLOUD_IMAGE_FILE_DAY = 4103;

    /**
     * Prefix match on server_path in image_filter. A trailing slash is added first so that sibling
     * folders with a longer name are not matched.
     */
    public static final int CLOUD_IMAGE_FILE_SERVER_PATH = 4125;

    /**
     * buildQuerySelection reads the country with the same positional parser as the year route
     * (parseYearStringFromUri), and deeper location routes reuse the month and day string parsers
     * in the same way.
     */
    public static final int CLOUD_IMAGE_FILE_COUNTRY = 4104;

    public static final int CLOUD_IMAGE_FILE_PROVINCE = 4105;

    public static final int CLOUD_IMAGE_FILE_CITY = 4106;

    public static final int CLOUD_IMAGE_FILE_DISTRICT = 4107;

    public static final int CLOUD_IMAGE_FILE_STREET = 4108;

    // 云图摘要按年
    public static final int CLOUD_IMAGE_FILE_SUMMARY_YEAR = 4113;

    // 云图摘要按月
    public static final int CLOUD_IMAGE_FILE_SUMMARY_MONTH = 4114;

    // 云图摘要按天
    public static final int CLOUD_IMAGE_FILE_SUMMARY_DAY = 4115;

    // 云图摘要按天(相册)
    public static final int CLOUD_ALBUM_FILE_SUMMARY_DAY = 4127;

    // 云图摘要位置(相册)
    public static final int CLOUD_ALBUM_FILE_SUMMARY_LOCATION = 4128;

    // 云图摘要按路径和时间排序
    public static final int CLOUD_IMAGE_FILE_SUMMARY_DAY_BY_PATH = 4126;

    /**
     * Location summaries below group image_filter rows inside a fixed country, province, city or
     * district taken from the URI. The name states the level that becomes the grouping column.
     */
    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DISTRICT = 4111;

    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_STREET = 4112;

    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_CITY = 4110;

    /**
     * The caller's selectionArgs are replaced by the location values parsed from the URI, so an
     * added selection must not contain its own '?' placeholders.
     */
    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_PROVINCE = 4109;

    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_CITY = 4116;

    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DISTRICT = 4117;

    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_STREET = 4118;

    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_DAY = 4119;

    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DAY = 4120;

    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_DAY = 4121;

    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_STREET_SORTBY_DAY = 4122;

    public static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DAY = 4123;

    /**
     * One row per country,province,city for rows where both country and city are present.
     */
    public static final int CLOUD_IMAGE_FILE_SUMMARY_CITY = 4124;

    // 加载姓名下的图片数据(根据id)
    public static final int CLOUD_IMAGE_FILE_BY_PERSON = 6006;

    // 加载标签下的图片数据(根据id)
    public static final int CLOUD_IMAGE_FILE_BY_TAG = 6008;

    // 加载搜索标签数据
    public static final int TAGS_SEARCH_BY_NAME = 6005;

    /**
     * Files of one person restricted to a folder: the person id is path segment 3 and the folder
     * is segment 5.
     */
    public static final int CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH = 6007;

    /**
     * Files of one tag restricted to a folder: the tag id is path segment 3 and the folder is
     * segment 5.
     */
    public static final int CLOUD_IMAGE_FILE_BY_TAG_AND_PATH = 6009;

    /**
     * Insert, query, update and delete on the cloud_image_search table. An insert notifies only
     * when insertOrThrow returns a positive row id.
     */
    public static final int CLOUD_IMAGE_SEARCH = 7200;

    // 所有数据库
    public static final int DATABASES = 10000;

    /**
     * The '#' segment means the person id must be numeric. The query appends the caller's
     * selection after AND, so a selection must be supplied.
     */
    public static final int GUIDE_MARK_FACE = 6015;

    // 加载相册云图数据
    public static final int CLOUD_ALBUM_FILE = 4201;

    /**
     * Counts album rows per file_category from the same table and filter that the album list uses.
     */
    public static final int CLOUD_ALBUM_FILE_COUNT = 4129;

    // 加载fgid不为空的数据
    public static final int CLOUD_IMAGE_WITH_FGID = 4302;

    /**
     * Cloud files whose fgid is still NULL, joined to local similarity rows through file_md5 so
     * that the mgid comes along.
     */
    public static final int CLOUD_IMAGE_WITHOUT_FGID = 4303;

    // 加载含有标签和人脸的云图数据
    public static final int CLOUD_IMAGE_WITH_TAG_FACE = 4304;

    // 更新FGID字段
    public static final int CLOUD_IMAGE_UPDATE_FGID = 4305;

    // 更新is_optimal字段
    public static final int CLOUD_IMAGE_UPDATE_IS_OPTIMAL = 4306;

    /**
     * Insert-only trigger: it rebuilds two album cache tables from their source views and returns
     * null.
     */
    public static final int CLOUD_ALBUM_FILE_CACHE = 5201;

    /**
     * Insert rebuilds cloud_image_files_cache from the newest 500 image_filter rows. Queries read
     * that cache table as it is.
     */
    public static final int CLOUD_IMAGE_FILE_CACHE = 5200;

    /**
     * Groups cloud_image_files_cache by year,month,day. Only projection and sortOrder from the
     * caller are used.
     */
    public static final int CLOUD_IMAGE_FILE_CACHE_SUMMARY_DAY = 5115;

    /**
     * Album rows grouped by action date and action_type, ordered newest day first with a fixed
     * rank per action type.
     */
    public static final int CLOUD_ALBUM_FILE_SUMMARY_ACTION = 4307;

    /**
     * A bulk insert under this code only clears cloud_image_video_recent_table; the values passed
     * in are not written.
     */
    public static final int CLOUD_IMAGE_VIDEO_RECENT_NINE = 5202;

    /**
     * Update and delete under this code target cloud_image_video_recent_table through
     * buildEditSelection.
     */
    public static final int CLOUD_IMAGE_VIDEO_RECENT_TWENTY = 5203;

    // 加载本地表文件
    public static final int LOCAL_MEDIA_FILE = 9000;

    // 加载本地表分组文件
    public static final int LOCAL_MEDIA_FILE_SORT_BY_DAY = 9101;

    // 加载本地多媒体相似文件
    public static final int LOCAL_SIMILARITY_FILE = 9001;

    // 加载本地相似文件对应的云端fsid
    public static final int LOCAL_SIMILARITY_FILE_MGIDS_FSIDS = 9002;

    // 更新本地多媒体相似文件中is_optimal字段
    public static final int LOCAL_SIMILARITY_UPDATE_IS_OPTIMAL = 9003;

    // 查询本地相似文件中同时存在cloud_image_files里面的数据
    public static final int LOCAL_SIMILARITY_IN_CLOUD_IMAGE = 9004;

    // 查询等待上报的数据
    public static final int READY_UPLOAD_SIMILARITY_FILE = 9005;

    /**
     * Returns story rows joined to their cover image. Every row also carries the total number of
     * stories as story_count.
     */
    public static final int HOME_STORY_ENTER_INFO = 8005;

    /**
     * The story_table route for plain query, insert and edits; a story insert notifies only on a
     * positive row id.
     */
    public static final int MATCH_CODE_STORY = 8000;
    /**
     * Joins story_photo_table to cloud_image_files. The story ids come from selectionArgs, one
     * placeholder per argument.
     */
    public static final int MATCH_CODE_STORY_PHOTO = 8001;
    /**
     * Persons appearing in one story's photos with per-person photo counts; the story id is path
     * segment 3.
     */
    public static final int STORY_PERSON_BY_STORY_ID = 8002;
    /**
     * Story rows joined with cloud_image_files on the cover fid. The columns come from the
     * caller's projection.
     */
    public static final int STORY_COVER_PATH = 8003;
    /**
     * Read through the default branch as the story_photo_table base table; this code has no edit
     * mapping.
     */
    public static final int STORY_PHOTO_SAMPLE_INFO = 8004;

    /**
     * 数据库帮助类实例
     */
    public volatile DatabaseHelper mOpenHelper;

    /**
     * URI匹配器
     */
    public UriMatcher mUriMatcher;

    /**
     * 获取数据库实例锁
     */
    public static final Object GET_HELPER_LOCK = new Object();

    /**
     * super.attachInfo runs first, and the framework calls onCreate from inside it, so mUriMatcher
     * becomes usable only once this method has finished registering routes.
     */
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);

        // 构建URI匹配器
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // Every route hangs under CloudImageContract.AUTHORITY. A '*' segment matches any text and
        // a '#' segment only digits, and the integer given is what match() later returns. The
        // account bduss is not part of these paths; each CRUD method reads it separately with
        // getBdussFromUri.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files", CLOUD_IMAGE_FILE);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/cloud_all_thumbnails_preload", ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/cloud_only_image_thumbnails_preload",
                IMAGE_CLOUD_IMAGE_THUMBNAILS_PRELOAD);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_image_files_cache", CLOUD_IMAGE_FILE_CACHE);
        // getPathSegments splits on '/', so the server path in the wildcard has to arrive as a
        // single encoded segment for the pattern to match.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/server_path/*",
                CLOUD_IMAGE_FILE_SERVER_PATH);
        // Edits through this route keep a file_category=3 condition, which buildEditSelection adds
        // ahead of the caller's where.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/image_operate",
                CLOUD_IMAGE_FILE_IMAGE_OPERATE);
        // Edits through this route keep a file_category=1 condition, added by buildEditSelection.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/video_operate",
                CLOUD_IMAGE_FILE_VIDEO_OPERATE);
        // 根据时间和地点加载数据
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/at/#/year",
                CLOUD_IMAGE_FILE_YEAR);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/at/#/year/at/#/month",
                CLOUD_IMAGE_FILE_MONTH);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/at/#/year/at/#/month/at/#/day", CLOUD_IMAGE_FILE_DAY);
        // The wildcards here hold location names rather than numbers, so the paths use '*' where
        // the date routes use '#'.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/at/*/country",
                CLOUD_IMAGE_FILE_COUNTRY);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/at/*/country/at/*/province", CLOUD_IMAGE_FILE_PROVINCE);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/at/*/country/at/*/province/at/*/city", CLOUD_IMAGE_FILE_CITY);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/at/*/country/at/*/province/at/*/city/at/*/district",
                CLOUD_IMAGE_FILE_DISTRICT);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/at/*/country/at/*/province/at/*/city/at/*/district/at/*/street",
                CLOUD_IMAGE_FILE_STREET);

        // 提供给汇总列表的uri match
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/summary/sort_by/year",
                CLOUD_IMAGE_FILE_SUMMARY_YEAR);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/summary/sort_by/month",
                CLOUD_IMAGE_FILE_SUMMARY_MONTH);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/summary/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_DAY);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/sort_by/day/parent_path/*",
                CLOUD_IMAGE_FILE_SUMMARY_DAY_BY_PATH);
        // Summary over the cache table that the CLOUD_IMAGE_FILE_CACHE insert rebuilds, so it
        // reflects the last rebuild rather than live data.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_image_files_cache/summary/sort_by/day",
                CLOUD_IMAGE_FILE_CACHE_SUMMARY_DAY);

        // 提供给地理位置筛选的uri match
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/sort_by/province",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_PROVINCE);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/sort_by/city",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_CITY);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/sort_by/district",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DISTRICT);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/sort_by/street",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_STREET);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/sort_by/city",
                CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_CITY);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/at/*/city/sort_by/district",
                CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DISTRICT);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/at/*/city/at/*/district/sort_by/street",
                CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_STREET);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DAY);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_DAY);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/at/*/city/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DAY);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/at/*/city/at/*/district/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_DAY);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/at/*/city/at/*/district/at/*/street/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_STREET_SORTBY_DAY);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/summary/sort_by/city",
                CLOUD_IMAGE_FILE_SUMMARY_CITY);

        // 姓名
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "person", PERSON);
        // Person summary under a folder; onQuery gets the folder with parseParentPathFromUri
        // rather than a fixed segment index.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "person/parent_path/*", IMAGE_PERSON_BY_PATH);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "person/file_id/*", IMAGE_PERSON_BY_FILEID);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/person", IMAGE_PERSON);
        // The wildcard holds person ids that are pasted into an IN (...) list, so a
        // comma-separated set of ids selects files of any of those persons.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/person/*",
                CLOUD_IMAGE_FILE_BY_PERSON);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/person/*/parent_path/*",
                CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH);

        // 标签
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "tags", TAGS);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "tags/tag_all", TAGS_All);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "tags/tag_top10_count", TAGS_TOP10_BY_COUNT);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "tags/tag_config", TAGS_CONFIG);
        // The search keyword is segment 2 (tags/tag_search/keyword). buildSearchTagCursor uses it
        // as a LIKE prefix across persons, places and tags.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "tags/tag_search/*", TAGS_SEARCH_BY_NAME);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "tags/parent_path/*", IMAGE_TAGS_BY_PATH);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "tags/file_id/*", IMAGE_TAGS_BY_FILEID);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/tags", IMAGE_TAGS);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/tags/*",
                CLOUD_IMAGE_FILE_BY_TAG);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/tags/*/parent_path/*",
                CLOUD_IMAGE_FILE_BY_TAG_AND_PATH);

        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "search", CLOUD_IMAGE_SEARCH);

        // 增加数据库
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "databases", DATABASES);

        // 宝宝人脸图获取 fid
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/path_baby_person_fid/*",
                CLOUD_IMAGE_BABY_PERSON_FID);

        // 引导打标
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_files/guide_mark_face/#",
                GUIDE_MARK_FACE);

        // Queries map to the image_filter view. Its notification side is READ_ONLY_CONTENT_URI,
        // which the insert path fires explicitly.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_image_files_read_only", CLOUD_IMAGE_FILE_READ_ONLY);

        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file", CLOUD_MEDIA_FILE);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/server_path/*",
                CLOUD_MEDIA_FILE_SERVER_PATH);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/summary/sort_by/day/parent_path/*",
                CLOUD_MEDIA_FILE_SUMMARY_DAY_BY_PATH);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/summary/sort_by/day",
                CLOUD_MEDIA_FILE_SUMMARY_DAY);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/summary/sort_by/month/parent_path/*",
                CLOUD_MEDIA_FILE_SUMMARY_MONTH_BY_PATH);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/summary/sort_by/year/parent_path/*",
                CLOUD_MEDIA_FILE_SUMMARY_YEAR_BY_PATH);

        // 故事数据
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "story", MATCH_CODE_STORY);

        // 故事照片数据表
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "story/photo", MATCH_CODE_STORY_PHOTO);

        // 故事照片人像数据
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "story/photo/person/*", STORY_PERSON_BY_STORY_ID);

        // Story rows joined to the cloud file of their cover. The caller's sortOrder is added with
        // ORDER BY when present.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "story/cover_path", STORY_COVER_PATH);

        // 故事照片样本
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "story/photo/sample_info", STORY_PHOTO_SAMPLE_INFO);

        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "story/home_story_enter_info", HOME_STORY_ENTER_INFO);

        // 提供给相册的uri match
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_album_files", CLOUD_ALBUM_FILE);
        // Day grouping over the album table that getAlbumQueryTable picks from the
        // query_fragment_type, query_cache_type and view_filter_type parameters.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_album_files/summary/sort_by/day",
                CLOUD_ALBUM_FILE_SUMMARY_DAY);
        // Per day and country, lists up to the top three cities by photo count using
        // generateQueryLocationInfoSql.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_album_files/summary/sort_by/location", CLOUD_ALBUM_FILE_SUMMARY_LOCATION);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_album_files_cache",
                CLOUD_ALBUM_FILE_CACHE);
        // Route whose bulk insert empties the recent-video table.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_video_recent/nine",
                CLOUD_IMAGE_VIDEO_RECENT_NINE);
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_image_video_recent/twenty",
                CLOUD_IMAGE_VIDEO_RECENT_TWENTY);
        // File-category counts for the current album view.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_album_files/count",
                CLOUD_ALBUM_FILE_COUNT);

        // 本地表
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/local_media_file", LOCAL_MEDIA_FILE);
        // 本地表分组file
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/local_media_file/summary/sort_by/day",
                LOCAL_MEDIA_FILE_SORT_BY_DAY);

        // 请求fgid不为空的数据
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/cloud_image_with_fgid", CLOUD_IMAGE_WITH_FGID);
        // 请求fgid为空的数据
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/cloud_image_without_fgid", CLOUD_IMAGE_WITHOUT_FGID);
        // 获取含有标签人脸等数据的云图fsid
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/cloud_image_with_tag_face", CLOUD_IMAGE_WITH_TAG_FACE);
        // 更新FGID字段
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/cloud_image_update_fgid", CLOUD_IMAGE_UPDATE_FGID);
        // 更新is_optimal字段
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/cloud_image_files/cloud_image_update_is_optimal", CLOUD_IMAGE_UPDATE_IS_OPTIMAL);

        // 本地相似文件
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/local_media_similarity_file",
                LOCAL_SIMILARITY_FILE);
        // Pairs each local mgid with the fs_id of a cloud file whose file_md5 equals that mgid and
        // whose fgid is still NULL.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/local_media_similarity_file/mgids_fsids",
                LOCAL_SIMILARITY_FILE_MGIDS_FSIDS);
        // Update-only route that rewrites is_optimal in local_media_similarity_files from the
        // caller's selection.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/local_media_similarity_file/local_similarity_update_is_optimal",
                LOCAL_SIMILARITY_UPDATE_IS_OPTIMAL);
        // Lists local similarity rows whose file_md5 also exists in cloud_image_files, returning
        // file_md5 and is_optimal.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY,
                "cloud_media_file/local_media_similarity_file/similarity_in_cloud_image",
                LOCAL_SIMILARITY_IN_CLOUD_IMAGE);
        // The queue table read, appended to and deleted from by the similarity reporting flow.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/ready_upload_similarity_file",
                READY_UPLOAD_SIMILARITY_FILE);

        // Album action summary route; grouping and ordering are fixed in onQuery.
        mUriMatcher.addURI(CloudImageContract.AUTHORITY, "cloud_media_file/cloud_album_files/summary/sort_by/action",
                CLOUD_ALBUM_FILE_SUMMARY_ACTION);
    }

    /**
     * Returns null when no account is logged in or the URI's bduss differs from the current one;
     * otherwise it dispatches on the match code. Most branches call setNotificationUri with the
     * request URI, so a later notifyChange on that URI makes observing cursors reload. The fgid,
     * similarity and baby-face branches skip this and return cursors nobody refreshes.
     */
    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection,
                          String[] selectionArgs, String sortOrder) {
        // 获取数据库实例
        final DatabaseHelper helper = getOpenHelper();
        // getOpenHelper returns null when the uid is empty, or when no helper exists yet and the
        // current bduss is empty.
        if (helper == null) {
            // 说明没有登录，直接返回null
            return null;
        }
        // The URI must carry a non-empty bduss equal to the logged-in one. This keeps a request
        // built for a previous account from reading the new account's data.
        if (!checkBduss(CloudImageContract.getBdussFromUri(uri))) {
            return null;
        }
        // Every branch reads from this one readable database instance.
        final SQLiteDatabase db = helper.getReadableDatabase();
        final int match = mUriMatcher.match(uri);
        Cursor cursor;
        String query;
        switch (match) {
            // projection is joined into the SELECT list, so callers must pass a non-null array;
            // TextUtils.join on null would throw before any SQL runs.
            case TAGS_All: {
                String tagQuery = buildTagQuery(null);
                query = "SELECT " + TextUtils.join(",", projection) + " FROM " + tagQuery;

                // sortOrder is optional here. An empty value leaves the tag rows in whatever order
                // SQLite produces.
                if (!TextUtils.isEmpty(sortOrder)) {
                    query += " ORDER BY " + sortOrder;
                }
                KernelLog.d("local_picture", "tagQuery：" + query);

                cursor = db.rawQuery(query, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // getAlbumQuerySelection and getAlbumQueryTable both Integer.parseInt the query
            // parameters, so a URI missing query_fragment_type, query_cache_type or
            // view_filter_type throws NumberFormatException before SQL is built.
            case CLOUD_ALBUM_FILE: {
                String albumSelection = getAlbumQuerySelection(uri);
                String select = "SELECT " + TextUtils.join(",", projection) + " FROM " + getAlbumQueryTable(uri);
                if (!TextUtils.isEmpty(albumSelection)) {
                    select += " WHERE " + albumSelection;
                }

                // Only this exact action-order string is accepted as a caller ordering; it already
                // starts with " ORDER BY", so it is appended as is. Any other sortOrder is
                // ignored: for example "date_taken DESC" still yields "ORDER BY year DESC, month
                // DESC, day DESC, date_taken DESC".
                if (" ORDER BY action_year DESC, action_month DESC, action_day DESC, (CASE WHEN action_type='1' THEN 1 WHEN action_type='2' THEN 3 WHEN action_type='3' THEN 2 ELSE 10 END) ASC"
                        .equals(sortOrder)) {
                    query = select + sortOrder;
                } else {
                    query = select + " ORDER BY " + getAlbumSortOrder();
                }

                // 首屏加速
                if (isFastLoad(uri)) {
                    // With fast_load=1 the first screen gets at most 500 rows; without it the full
                    // result is returned.
                    query += " LIMIT 500 OFFSET 0";
                }
                KernelLog.d(TAG, "查询云图数据 sql:" + query);
                cursor = db.rawQuery(query, null);

                if (cursor != null) {
                    // The notification URI is the full request URI including its query parameters,
                    // so a notifyChange must hit a matching URI for this cursor to reload.
                    KernelLog.d(ALBUM_TAG, "查询云图数据，监听的URI ：" + uri);
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                    KernelLog.d(ALBUM_TAG, "查询云图数据，查到的数据数量 : " + cursor.getCount());
                }
                return cursor;
            }
            // Uses the same table and filter choice as CLOUD_ALBUM_FILE, then groups by
            // action_year, action_month, action_day and action_type. The caller's selection and
            // sortOrder are not used.
            case CLOUD_ALBUM_FILE_SUMMARY_ACTION: {
                String albumSelection = getAlbumQuerySelection(uri);
                query = "SELECT " + TextUtils.join(",", projection) + " FROM " + getAlbumQueryTable(uri);
                if (!TextUtils.isEmpty(albumSelection)) {
                    query += " WHERE " + albumSelection;
                }

                // 按操作类型进行分组
                query += " GROUP BY " + getAlbumSummeryActionGroupOrder();

                // 按天降序, 再按操作类型排序
                query += " ORDER BY action_year DESC, action_month DESC, action_day DESC, (CASE WHEN action_type='1' THEN 1 WHEN action_type='2' THEN 3 WHEN action_type='3' THEN 2 ELSE 10 END) ASC";

                // In the fixed ordering, days run newest first, and within a day the CASE ranks
                // action_type '1' as 1, '3' as 2, '2' as 3 and anything else as 10.
                cursor = db.rawQuery(query, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Only projection and sortOrder are taken from the caller; selection and selectionArgs
            // are dropped.
            case CLOUD_IMAGE_FILE_CACHE_SUMMARY_DAY:
                cursor = db.query("cloud_image_files_cache", projection,
                        null, null, "year,month,day", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // The is_show=1 filter also drops tags that have no tags_config_table row, because the
            // left join in buildTagQuery leaves is_show NULL for them.
            case TAGS: {
                String tagQuery = buildTagQuery(null);
                query = "SELECT " + TextUtils.join(",", projection) + " FROM " + tagQuery + " WHERE is_show=1";

                cursor = db.rawQuery(!TextUtils.isEmpty(sortOrder) ? query + " ORDER BY " + sortOrder : query, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // selection is appended after "AND" and sortOrder is appended with no ORDER BY
            // keyword, so the caller must pass a non-empty selection and a sortOrder that carries
            // its own leading " ORDER BY". The cross join with the count subquery puts story_count
            // on every row.
            case HOME_STORY_ENTER_INFO:
                query = "SELECT " + TextUtils.join(",", CloudImageContract.StoryLastWithCountQuery.PROJECTION)
                        + " FROM (select count(*) as story_count from story_table),story_table INNER JOIN cloud_image_files WHERE story_table.corver_fid=cloud_image_files.fs_id AND "
                        + selection;
                query = query + sortOrder;

                KernelLog.d(TAG, "story with cover sql:" + query);
                cursor = db.rawQuery(query, selectionArgs);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            // Groups local_media_files by year,month,day and orders the groups with the local
            // date_taken/client_ctime order. The caller's sortOrder is not used.
            case LOCAL_MEDIA_FILE_SORT_BY_DAY:
                if (!TextUtils.isEmpty(selection)) {
                    query = "SELECT " + TextUtils.join(",", projection) + " FROM local_media_files WHERE " + selection
                            + " GROUP BY " + getAlbumSummeryDayGroupOrder() + " ORDER BY " + getAlbumLocalSortOrder();
                    cursor = db.rawQuery(query, selectionArgs);
                } else {
                    query = "SELECT " + TextUtils.join(",", projection) + " FROM local_media_files GROUP BY "
                            + getAlbumSummeryDayGroupOrder() + " ORDER BY " + getAlbumLocalSortOrder();
                    cursor = db.rawQuery(query, null);
                }
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // A fixed column list that ignores projection, selection and sortOrder.
            case LOCAL_SIMILARITY_IN_CLOUD_IMAGE:
                query = "SELECT local_media_similarity_files.file_md5, local_media_similarity_files.is_optimal FROM local_media_similarity_files , cloud_image_files WHERE local_media_similarity_files.file_md5 = cloud_image_files.file_md5";

                return db.rawQuery(query, null);
            // Returns every queued similarity row, with no notification URI attached.
            case READY_UPLOAD_SIMILARITY_FILE:
                query = "SELECT * FROM ready_upload_similarity_files";

                return db.rawQuery(query, null);
            // The country parsed from the URI is the only bound argument. Any caller selection
            // joined through appendSelection must therefore be literal SQL, because selectionArgs
            // are discarded.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_PROVINCE: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);
                cursor = db.query("image_filter", projection, appendSelection("country=? ",
                        selection), new String[]{country}, "province", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Fixes country and province, and groups the result by city.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_CITY: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);
                String province = CloudImageContract.CloudImageFileUris.parseSummaryProvinceFromUri(uri);
                cursor = db.query("image_filter", projection, appendSelection("country=? AND province=? ",
                        selection), new String[]{country, province}, "city", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Fixes country, province and city, and groups the result by district.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DISTRICT: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);
                String province = CloudImageContract.CloudImageFileUris.parseSummaryProvinceFromUri(uri);
                String city = CloudImageContract.CloudImageFileUris.parseSummaryCityFromUri(uri);
                cursor = db.query("image_filter", projection, appendSelection("country=? AND province=? AND city=? ",
                        selection), new String[]{country, province, city}, "district", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Fixes country, province, city and district, and groups the result by street.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_STREET: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);
                String province = CloudImageContract.CloudImageFileUris.parseSummaryProvinceFromUri(uri);
                String city = CloudImageContract.CloudImageFileUris.parseSummaryCityFromUri(uri);
                String district = CloudImageContract.CloudImageFileUris.parseSummaryDistrictFromUri(uri);
                cursor = db.query("image_filter", projection,
                        appendSelection("country=? AND province=? AND city=? AND district=? ", selection),
                        new String[]{country, province, city, district}, "street", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // With query_cluster_with_path=true, subquery a has per year the newest date_taken and
            // the photo count, and subquery b has one image_filter row per distinct date_taken.
            // The left join attaches the newest photo's row to each year. sortOrder is prefixed
            // with "a.", so "date_taken DESC" becomes "order by a.date_taken DESC" and must name a
            // column of a.
            case CLOUD_IMAGE_FILE_SUMMARY_YEAR:
                if (Boolean.parseBoolean(uri.getQueryParameter("query_cluster_with_path"))) {
                    String[] tableColumns = {"_id", "year", "month", "day", "date_taken", "server_path", "file_md5"};
                    query = "SELECT " + TextUtils.join(",", projection) + " FROM "
                            + "((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM image_filter GROUP BY year) AS a LEFT JOIN  "
                            + "(SELECT " + TextUtils.join(",", tableColumns) + " FROM image_filter GROUP BY date_taken)AS b "
                            + "ON a.date_taken=b.date_taken) order by a." + sortOrder;

                    cursor = db.rawQuery(query, null);
                } else {
                    // Without the flag, this is a plain GROUP BY year with the caller's selection
                    // and args.
                    cursor = db.query("image_filter", projection, selection,
                            selectionArgs, "year", null, sortOrder);
                }

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            // Same two forms as the year summary, grouped by year,month.
            case CLOUD_IMAGE_FILE_SUMMARY_MONTH:
                if (Boolean.parseBoolean(uri.getQueryParameter("query_cluster_with_path"))) {
                    String[] tableColumns = {"_id", "year", "month", "day", "date_taken", "server_path", "file_md5"};
                    query = "SELECT " + TextUtils.join(",", projection) + " FROM "
                            + "((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM image_filter GROUP BY year,month) AS a LEFT JOIN "
                            + "(SELECT " + TextUtils.join(",", tableColumns) + " FROM image_filter GROUP BY date_taken)AS b "
                            + "ON a.date_taken=b.date_taken) order by a." + sortOrder;

                    cursor = db.rawQuery(query, null);
                } else {
                    cursor = db.query("image_filter", projection, selection,
                            selectionArgs, "year,month", null, sortOrder);
                }

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            // Same two forms as the year summary, grouped by year,month,day.
            case CLOUD_IMAGE_FILE_SUMMARY_DAY:
                if (Boolean.parseBoolean(uri.getQueryParameter("query_cluster_with_path"))) {
                    String[] tableColumns = {"_id", "year", "month", "day", "date_taken", "server_path", "file_md5"};
                    query = "SELECT " + TextUtils.join(",", projection) + " FROM "
                            + "((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM image_filter GROUP BY year,month,day) AS a LEFT JOIN "
                            + "(SELECT " + TextUtils.join(",", tableColumns) + " FROM image_filter GROUP BY date_taken)AS b "
                            + "ON a.date_taken=b.date_taken) order by a." + sortOrder;

                    cursor = db.rawQuery(query, null);
                } else {
                    cursor = db.query("image_filter", projection, selection,
                            selectionArgs, "year,month,day", null, sortOrder);
                }

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            // Grouping by province,city keeps a city name that appears in two provinces as two
            // separate rows.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_CITY: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);
                cursor = db.query("image_filter", projection, appendSelection("country=? ",
                        selection), new String[]{country}, "province,city", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Groups by province,city,district, so each district row stays tied to its parent
            // names.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DISTRICT: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);
                cursor = db.query("image_filter", projection, appendSelection("country=? ",
                        selection), new String[]{country}, "province,city,district", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Groups by province,city,district,street inside the fixed country.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_STREET: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);
                cursor = db.query("image_filter", projection, appendSelection("country=? ",
                        selection), new String[]{country}, "province,city,district,street", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Location is fixed to a province; the rows then group by date instead of by a place
            // level.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_DAY: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);
                String province = CloudImageContract.CloudImageFileUris.parseSummaryProvinceFromUri(uri);

                cursor = db.query("image_filter", projection, appendSelection("country=? AND province=? ",
                        selection), new String[]{country, province}, "year,month,day", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Date groups inside one city.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DAY: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);
                String province = CloudImageContract.CloudImageFileUris.parseSummaryProvinceFromUri(uri);
                String city = CloudImageContract.CloudImageFileUris.parseSummaryCityFromUri(uri);

                cursor = db.query("image_filter", projection, appendSelection("country=? AND province=? AND city=? ",
                        selection), new String[]{country, province, city}, "year,month,day", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Date groups inside one district.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_DAY: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);
                String province = CloudImageContract.CloudImageFileUris.parseSummaryProvinceFromUri(uri);
                String city = CloudImageContract.CloudImageFileUris.parseSummaryCityFromUri(uri);
                String district = CloudImageContract.CloudImageFileUris.parseSummaryDistrictFromUri(uri);

                cursor = db.query("image_filter", projection,
                        appendSelection("country=? AND province=? AND city=? AND district=? ", selection),
                        new String[]{country, province, city, district}, "year,month,day", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Date groups inside one street, all five location levels being bound from the URI.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_STREET_SORTBY_DAY: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);
                String province = CloudImageContract.CloudImageFileUris.parseSummaryProvinceFromUri(uri);
                String city = CloudImageContract.CloudImageFileUris.parseSummaryCityFromUri(uri);
                String district = CloudImageContract.CloudImageFileUris.parseSummaryDistrictFromUri(uri);
                String street = CloudImageContract.CloudImageFileUris.parseSummaryStreetFromUri(uri);

                cursor = db.query("image_filter", projection,
                        appendSelection("country=? AND province=? AND city=? AND district=? AND street=? ", selection),
                        new String[]{country, province, city, district, street}, "year,month,day", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Date groups inside one country.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DAY: {
                String country = CloudImageContract.CloudImageFileUris.parseSummaryCountryFromUri(uri);

                cursor = db.query("image_filter", projection, appendSelection("country=?",
                        selection), new String[]{country}, "year,month,day", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // The NOT NULL conditions are literal SQL, so selectionArgs are passed as null and any
            // caller selection must not use placeholders.
            case CLOUD_IMAGE_FILE_SUMMARY_CITY:
                cursor = db.query("image_filter", projection,
                        appendSelection("country IS NOT NULL AND city IS NOT NULL", selection), null,
                        "country,province,city", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            // Unlike the other summaries, this branch uses neither selection nor selectionArgs
            // from the caller.
            case CLOUD_IMAGE_FILE_SUMMARY_DAY_BY_PATH: {
                // pathAppendSlash makes "/photos" become "/photos/" before the '%' suffix is
                // added, so the LIKE prefix matches "/photos/2020/" but not "/photos_old/".
                String path = pathAppendSlash(uri.getPathSegments().get(6));
                cursor = db.query("image_filter", projection,
                        "parent_path LIKE " + SqlUtils.escapeLikeWithSuffix(path, "%"),
                        null, "year,month,day", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Same table and filter choice as the album list, one row per day, days ordered newest
            // first by getAlbumSortOrder.
            case CLOUD_ALBUM_FILE_SUMMARY_DAY: {
                String albumSelection = getAlbumQuerySelection(uri);
                query = "SELECT " + TextUtils.join(",", projection) + " FROM " + getAlbumQueryTable(uri);
                if (!TextUtils.isEmpty(albumSelection)) {
                    query += " WHERE " + albumSelection;
                }

                // 按天分组
                query += " GROUP BY " + getAlbumSummeryDayGroupOrder();

                // 按天降序
                query += " ORDER BY " + getAlbumSortOrder();

                cursor = db.rawQuery(query, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // The chosen album table is wrapped in parentheses and used as the FROM source of the
            // top-city SQL. The album filter from getAlbumQuerySelection is not applied, but the
            // three album query parameters are still required.
            case CLOUD_ALBUM_FILE_SUMMARY_LOCATION:
                query = generateQueryLocationInfoSql("(" + getAlbumQueryTable(uri) + ")");
                cursor = db.rawQuery(query, null);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Appends COUNT(*) AS COUNT and groups by file_category. The other projected columns
            // take a value from some row of each group, as SQLite does for bare columns.
            case CLOUD_ALBUM_FILE_COUNT: {
                String albumSelection = getAlbumQuerySelection(uri);
                query = "SELECT " + TextUtils.join(",", projection) + ", COUNT(*) AS COUNT FROM "
                        + getAlbumQueryTable(uri);
                if (!TextUtils.isEmpty(albumSelection)) {
                    query += " WHERE " + albumSelection;
                }
                // 按文件类型分组
                query += " GROUP BY file_category";

                cursor = db.rawQuery(query, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // The inner query keeps the newest fullPreloadMaxSize rows, and the caller's selection
            // filters only inside that window. With a maximum of 1000 and selection "state=0", the
            // result is the state=0 rows among the newest 1000, not the newest 1000 state=0 rows.
            case ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD: {
                // 根据云图配置中的fullPreloadMaxSize去查询
                String allInfo = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CLOUD_IMAGE);
                // The server config is read and parsed on each such query, so a changed
                // fullPreloadMaxSize applies to the next query.
                CloudImageConfig allImageConfig = new CloudImageConfig(allInfo);
                int allMaxSize = allImageConfig.fullPreloadMaxSize;
                StringBuilder allBuilder = new StringBuilder()
                        .append("SELECT ")
                        .append(TextUtils.join(",", projection))
                        .append(" FROM ( SELECT * FROM ")
                        .append("cloud_image_files")
                        .append(" ORDER BY ")
                        .append("date_taken DESC ")
                        .append(" LIMIT ")
                        .append(allMaxSize)
                        .append(" )")
                        .append(TextUtils.isEmpty(selection) ? "" : " WHERE " + selection)
                        .append(TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
                cursor = db.rawQuery(allBuilder.toString(), selectionArgs);
                KernelLog.d("CloudImageThumbnailsPreLoad",
                        "查询全量预加载缩略图，cursor数量 : " + (cursor == null ? 0 : cursor.getCount()));
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // The same windowed preload as the branch above, with image_filter in place of
            // cloud_image_files.
            case IMAGE_CLOUD_IMAGE_THUMBNAILS_PRELOAD: {
                // 根据云图配置中的fullPreloadMaxSize去查询
                String info = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CLOUD_IMAGE);
                CloudImageConfig imageConfig = new CloudImageConfig(info);
                int fullPreloadMaxSize = imageConfig.fullPreloadMaxSize;
                StringBuilder builder = new StringBuilder()
                        .append("SELECT ")
                        .append(TextUtils.join(",", projection))
                        .append(" FROM ( SELECT * FROM ")
                        .append("image_filter")
                        .append(" ORDER BY ")
                        .append("date_taken DESC ")
                        .append(" LIMIT ")
                        .append(fullPreloadMaxSize)
                        .append(" )")
                        .append(TextUtils.isEmpty(selection) ? "" : " WHERE " + selection)
                        .append(TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
                cursor = db.rawQuery(builder.toString(), selectionArgs);
                KernelLog.d("CloudImageThumbnailsPreLoad",
                        "查询全量预加载缩略图，cursor数量 : " + (cursor == null ? 0 : cursor.getCount()));
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // The inner GROUP BY with HAVING fgid > 0 yields the distinct positive fgids. The
            // outer query then returns every file belonging to one of those groups.
            case CLOUD_IMAGE_WITH_FGID:
                query = "SELECT cloud_image_files.fs_id, cloud_image_files.fgid FROM cloud_image_files WHERE fgid in (SELECT cloud_image_files.fgid FROM cloud_image_files GROUP BY cloud_image_files.fgid HAVING cloud_image_files.fgid > 0)";
                cursor = db.rawQuery(query, null);
                return cursor;
            // Joins on equal file_md5 and keeps cloud files with a NULL fgid, so the caller gets
            // each file's fs_id together with the local mgid.
            case CLOUD_IMAGE_WITHOUT_FGID:
                query = "SELECT cloud_image_files.file_md5, cloud_image_files.fs_id, local_media_similarity_files.mgid FROM local_media_similarity_files , cloud_image_files WHERE local_media_similarity_files.file_md5 = cloud_image_files.file_md5 AND cloud_image_files.fgid is NULL";
                cursor = db.rawQuery(query, null);
                return cursor;
            // selection is placed inside "IN (...)" and must be a comma-separated fs_id list. Only
            // files with at least one tag row and one person row appear, because a and b are
            // inner-joined, and they are ordered by tag count and then face count, both
            // descending.
            case CLOUD_IMAGE_WITH_TAG_FACE:
                query = "SELECT a.tag, b.face, a.fs_id FROM (SELECT count(image_tag_table.fs_id) as tag, image_tag_table.fs_id FROM image_tag_table GROUP BY image_tag_table.fs_id) as a,(SELECT count(image_person_table.fs_id) as face, image_person_table.fs_id FROM image_person_table GROUP BY image_person_table.fs_id) as b WHERE a.fs_id = b.fs_id AND a.fs_id in ("
                        + selection
                        + ") ORDER BY a.tag DESC,b.face DESC";

                cursor = db.rawQuery(query, null);
                return cursor;
            // Segment 2 is the raw keyword; the merged cursor gets no notification URI.
            case TAGS_SEARCH_BY_NAME:
                return buildSearchTagCursor(db, uri.getPathSegments().get(2));
            // ORDER BY is appended unconditionally, so a null or empty sortOrder leaves a dangling
            // ORDER BY and the query fails.
            case CLOUD_IMAGE_FILE_BY_PERSON: {
                String personIds = CloudImageContract.CloudImageFileUris.parsePersonIdFromUri(uri);
                cursor = db.rawQuery("SELECT " + TextUtils.join(",", projection)
                        + " FROM image_filter WHERE fs_id IN  (SELECT fs_id FROM image_person_table WHERE person_id IN ("
                        + personIds + ")) ORDER BY " + sortOrder, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Segment 3 is the person id and segment 5 the folder. The person id is quoted with
            // sqlEscapeString, and the folder goes through the same slash-and-prefix treatment as
            // the summaries.
            case CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH: {
                List<String> pathSegments = uri.getPathSegments();
                String personId = pathSegments.get(3);
                String path = pathAppendSlash(pathSegments.get(5));
                cursor = db.rawQuery("SELECT " + TextUtils.join(",", projection)
                        + " FROM image_filter WHERE fs_id IN  (SELECT fs_id FROM image_person_table WHERE person_id="
                        + DatabaseUtils.sqlEscapeString(personId) + ") AND parent_path LIKE "
                        + SqlUtils.escapeLikeWithSuffix(path, "%")
                        + " ORDER BY " + sortOrder, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // The tag id list from parseTagIdFromUri goes inside IN (...), mirroring the person
            // branch, and sortOrder is again required.
            case CLOUD_IMAGE_FILE_BY_TAG: {
                String tagIds = CloudImageContract.CloudImageFileUris.parseTagIdFromUri(uri);
                cursor = db.rawQuery("SELECT " + TextUtils.join(",", projection)
                        + " FROM image_filter WHERE fs_id IN  (SELECT fs_id FROM image_tag_table WHERE tag_id IN ("
                        + tagIds + ")) ORDER BY " + sortOrder, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Tag variant of the person-and-folder branch, with the same segment indexes 3 and 5.
            case CLOUD_IMAGE_FILE_BY_TAG_AND_PATH: {
                List<String> pathSegments = uri.getPathSegments();
                String tagId = pathSegments.get(3);
                String path = pathAppendSlash(pathSegments.get(5));
                cursor = db.rawQuery("SELECT " + TextUtils.join(",", projection)
                        + " FROM image_filter WHERE fs_id IN  (SELECT fs_id FROM image_tag_table WHERE tag_id="
                        + DatabaseUtils.sqlEscapeString(tagId) + ") AND parent_path LIKE "
                        + SqlUtils.escapeLikeWithSuffix(path, "%")
                        + " ORDER BY " + sortOrder, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // group_table counts image_person_table rows per person under the folder. The inner
            // join with person_table adds the person columns, so persons with no photos under the
            // folder are left out.
            case IMAGE_PERSON_BY_PATH: {
                String path = pathAppendSlash(CloudImageContract.CloudImageFileUris.parseParentPathFromUri(uri));

                String groupTable = "((SELECT person_id,COUNT(_id) AS count FROM image_person_table WHERE parent_path LIKE "
                        + SqlUtils.escapeLikeWithSuffix(path, "%")
                        + " GROUP BY person_id) AS group_table)";

                String tables = "(SELECT "
                        + TextUtils.join(",", new String[]{
                            "_id",
                            "person_table.person_id",
                            "person_name",
                            "cover_url",
                            "relation",
                            "uk",
                            "phone",
                            "group_table.count"
                        })
                        + " FROM " + groupTable
                        + " INNER JOIN person_table ON group_table.person_id=person_table.person_id)";

                query = "SELECT " + TextUtils.join(",", projection) + " FROM " + tables;
                cursor = db.rawQuery(!TextUtils.isEmpty(sortOrder) ? query + " ORDER BY " + sortOrder : query, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // The fs_id from the URI is quoted and used in a subquery that collects the person ids
            // linked to that single file.
            case IMAGE_PERSON_BY_FILEID: {
                String personIds = "(SELECT person_id FROM image_person_table WHERE fs_id="
                        + DatabaseUtils.sqlEscapeString(CloudImageContract.CloudImageFileUris.parseFileIdFromUri(uri))
                        + ")";
                query = "SELECT " + TextUtils.join(",", projection) + " FROM person_table WHERE person_id IN "
                        + personIds;
                cursor = db.rawQuery(!TextUtils.isEmpty(sortOrder) ? query + " ORDER BY " + sortOrder : query, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Passing the folder to buildTagQuery restricts the per-tag counts and representative
            // file to image_tag_table rows under that folder.
            case IMAGE_TAGS_BY_PATH: {
                String path = pathAppendSlash(CloudImageContract.CloudImageFileUris.parseParentPathFromUri(uri));

                String tagQuery = buildTagQuery(path);

                query = "SELECT " + TextUtils.join(",", projection) + " FROM " + tagQuery + " WHERE is_show=1";

                cursor = db.rawQuery(!TextUtils.isEmpty(sortOrder) ? query + " ORDER BY " + sortOrder : query, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Tags of one file are read from tags_config_table through the tag ids linked to that
            // fs_id.
            case IMAGE_TAGS_BY_FILEID: {
                String tagIds = "(SELECT tag_id FROM image_tag_table WHERE fs_id="
                        + DatabaseUtils.sqlEscapeString(CloudImageContract.CloudImageFileUris.parseFileIdFromUri(uri))
                        + ")";
                query = "SELECT " + TextUtils.join(",", projection) + " FROM tags_config_table WHERE tag_id IN "
                        + tagIds;
                cursor = db.rawQuery(!TextUtils.isEmpty(sortOrder) ? query + " ORDER BY " + sortOrder : query, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // The tag id is segment 3 and is quoted before use; the cursor has no notification
            // URI.
            case CLOUD_IMAGE_BABY_PERSON_FID:
                return db.rawQuery("SELECT person_id,fs_id FROM image_person_table WHERE fs_id IN (SELECT fs_id FROM image_tag_table WHERE tag_id="
                        + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(3))
                        + ") ORDER BY person_id", null);
            // selectionArgs are not bound, so the caller's selection must be complete literal SQL;
            // an empty selection leaves a trailing "AND" and fails.
            case GUIDE_MARK_FACE: {
                String personId = uri.getPathSegments().get(3);
                String fsIdSelection = "SELECT fs_id FROM image_person_table WHERE person_id="
                        + DatabaseUtils.sqlEscapeString(personId);
                return db.rawQuery("SELECT fs_id FROM image_filter WHERE fs_id IN ("
                        + fsIdSelection
                        + ") AND " + selection, null);
            }
            // The CASE gives rank 0 to a tag whose tag_name equals the literal in it, so that tag
            // sorts after the others, which then run by count descending. LIMIT 10 applies inside
            // the subquery, so an optional sortOrder only reorders the ten chosen rows.
            case TAGS_TOP10_BY_COUNT: {
                String tagQuery = buildTagQuery(null);
                String top10 = "SELECT " + TextUtils.join(",", projection) + " FROM " + tagQuery
                        + " WHERE is_show=1 ORDER BY (CASE WHEN tag_name='其它' THEN 0 ELSE 1 END) DESC,count DESC  LIMIT 10";
                query = "SELECT * FROM (" + top10 + ")";

                cursor = db.rawQuery(!TextUtils.isEmpty(sortOrder) ? query + " ORDER BY " + sortOrder : query, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Path is segment 5. The cluster form mirrors the image_filter summaries but reads
            // cloud_image_files and selects every column of it in subquery b.
            case CLOUD_MEDIA_FILE_SUMMARY_DAY_BY_PATH: {
                String parentPath = uri.getPathSegments().get(5);
                KernelLog.d(TAG, "7503 parent path:" + parentPath);
                String path = pathAppendSlash(parentPath);
                if (Boolean.parseBoolean(uri.getQueryParameter("query_cluster_with_path"))) {
                    query = "SELECT " + TextUtils.join(",", projection)
                            + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM cloud_image_files WHERE parent_path LIKE "
                            + SqlUtils.escapeLikeWithSuffix(path, "%")
                            + " GROUP BY year,month,day) AS a LEFT JOIN (SELECT * FROM cloud_image_files WHERE parent_path LIKE "
                            + SqlUtils.escapeLikeWithSuffix(path, "%")
                            + " GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a." + sortOrder;
                    cursor = db.rawQuery(query, null);
                } else {
                    // Only the non-cluster form honors the caller's selection; the folder
                    // condition is ANDed in front of it and selectionArgs are bound.
                    String pathSelection = "parent_path LIKE " + SqlUtils.escapeLikeWithSuffix(path, "%");
                    cursor = db.query("cloud_image_files", projection,
                            !TextUtils.isEmpty(selection) ? pathSelection + " AND " + selection : pathSelection,
                            selectionArgs, "year,month,day", null, sortOrder);
                }

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Whole-table day grouping; selection and selectionArgs are dropped.
            case CLOUD_MEDIA_FILE_SUMMARY_DAY:
                cursor = db.query("cloud_image_files", projection, null, null, "year,month,day", null, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            // Month variant of the path summary. In both forms the caller's selection is not
            // applied.
            case CLOUD_MEDIA_FILE_SUMMARY_MONTH_BY_PATH: {
                String path = pathAppendSlash(uri.getPathSegments().get(5));
                if (Boolean.parseBoolean(uri.getQueryParameter("query_cluster_with_path"))) {
                    query = "SELECT " + TextUtils.join(",", projection)
                            + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM cloud_image_files WHERE parent_path LIKE "
                            + SqlUtils.escapeLikeWithSuffix(path, "%")
                            + " GROUP BY year,month) AS a LEFT JOIN (SELECT * FROM cloud_image_files WHERE parent_path LIKE "
                            + SqlUtils.escapeLikeWithSuffix(path, "%")
                            + " GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a." + sortOrder;
                    cursor = db.rawQuery(query, null);
                } else {
                    cursor = db.query("cloud_image_files", projection,
                            "parent_path LIKE " + SqlUtils.escapeLikeWithSuffix(path, "%"),
                            null, "year,month", null, sortOrder);
                }

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Year variant of the path summary, same segment index and the same two forms.
            case CLOUD_MEDIA_FILE_SUMMARY_YEAR_BY_PATH: {
                String path = pathAppendSlash(uri.getPathSegments().get(5));
                if (Boolean.parseBoolean(uri.getQueryParameter("query_cluster_with_path"))) {
                    query = "SELECT " + TextUtils.join(",", projection)
                            + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM cloud_image_files WHERE parent_path LIKE "
                            + SqlUtils.escapeLikeWithSuffix(path, "%")
                            + " GROUP BY year) AS a LEFT JOIN (SELECT * FROM cloud_image_files WHERE parent_path LIKE "
                            + SqlUtils.escapeLikeWithSuffix(path, "%")
                            + " GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a." + sortOrder;
                    cursor = db.rawQuery(query, null);
                } else {
                    cursor = db.query("cloud_image_files", projection,
                            "parent_path LIKE " + SqlUtils.escapeLikeWithSuffix(path, "%"),
                            null, "year", null, sortOrder);
                }

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // Plain story_table query that passes through every caller argument.
            case MATCH_CODE_STORY:
                // 查询故事
                cursor = db.query("story_table", projection, selection, selectionArgs, null, null, sortOrder);
                KernelLog.d("StoryDB", "查询故事， cursor : " + (cursor == null ? 0 : cursor.getCount()));
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            // selectionArgs must be non-null: one '?' is generated per argument. Three story ids
            // give "IN (?,?,?)". The caller's selection and sortOrder are ignored, and the rows
            // come ordered by date_taken.
            case MATCH_CODE_STORY_PHOTO:
                // 查询故事照片
                query = "SELECT cloud_image_files._id,cloud_image_files.fs_id,cloud_image_files.country,cloud_image_files.province,cloud_image_files.city,cloud_image_files.district,cloud_image_files.street,cloud_image_files.year,cloud_image_files.month,cloud_image_files.day,cloud_image_files.file_md5,cloud_image_files.state,cloud_image_files.file_name,cloud_image_files.server_ctime,cloud_image_files.server_mtime,cloud_image_files.server_path,cloud_image_files.file_size,cloud_image_files.date_taken,cloud_image_files.image_width,cloud_image_files.image_height,cloud_image_files.image_orientation,story_photo_table._id AS photo_table_id,story_photo_table.story_id AS story_id"
                        + " FROM story_photo_table INNER JOIN cloud_image_files"
                        + " ON story_photo_table.photo_id = cloud_image_files.fs_id"
                        + " WHERE story_id"
                        + " IN (" + buildPlaceholders(selectionArgs.length) + ")"
                        + " ORDER BY cloud_image_files.date_taken";

                KernelLog.d("StoryDB", "查询照片，" + " joinResult : " + query);
                cursor = db.rawQuery("SELECT * FROM (" + query + ")", selectionArgs);
                KernelLog.d("StoryDB", "查询照片，" + " cursor数量 : " + (cursor == null ? 0 : cursor.getCount()));

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            case STORY_PERSON_BY_STORY_ID: {
                // Segment 3 is bound as the single '?' argument instead of being pasted into the
                // SQL.
                String targetStoryId = uri.getPathSegments().get(3);
                KernelLog.d(TAG, "storyId:" + targetStoryId);
                query = "((SELECT photo_id FROM story_photo_table WHERE story_id=?"
                        + ") AS temp_story_photo_table)";

                KernelLog.d(TAG, "select story person storyTable:" + query);

                // Joins the story's photo ids with image_person_table on photo_id=fs_id and groups
                // by person_id, so count is the number of that story's photos showing each person.
                String photoPersonTable = "(SELECT photo_id,person_id,fs_id,COUNT(*) AS count FROM (" + query
                        + " INNER JOIN image_person_table) WHERE photo_id=fs_id GROUP BY person_id) AS temp_table";

                KernelLog.d(TAG, "select story person photoPersonTable:" + photoPersonTable);

                String storyResultTable = "SELECT "
                        + TextUtils.join(",",
                        new String[]{
                                "person_table._id",
                                "person_table.person_id",
                                "person_name",
                                "cover_url",
                                "relation",
                                "uk",
                                "phone",
                                "temp_table.count"
                        })
                        + " FROM (" + photoPersonTable
                        + " INNER JOIN person_table) WHERE temp_table.person_id=person_table.person_id";

                KernelLog.d(TAG, "select story person storyResultTable:" + storyResultTable);
                cursor = db.rawQuery(storyResultTable, new String[]{targetStoryId});

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            }
            // A null or empty sortOrder leaves the join order as SQLite returns it.
            case STORY_COVER_PATH:
                query = "SELECT " + TextUtils.join(",", projection)
                        + " FROM story_table INNER JOIN cloud_image_files WHERE story_table.corver_fid=cloud_image_files.fs_id";
                if (!TextUtils.isEmpty(sortOrder)) {
                    query = query + " ORDER BY " + sortOrder;
                }

                KernelLog.d(TAG, "story with cover sql:" + query);
                cursor = db.rawQuery(query, null);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
            // With a projection, the rows come in the local date order and get a notification URI.
            // A null projection returns only local_url values with no notification.
            case LOCAL_MEDIA_FILE:
                if (projection != null) {
                    if (!TextUtils.isEmpty(selection)) {
                        query = "SELECT " + TextUtils.join(",", projection) + " FROM local_media_files WHERE "
                                + selection + " ORDER BY " + getAlbumLocalSortOrder();
                        cursor = db.rawQuery(query, selectionArgs);
                    } else {
                        query = "SELECT " + TextUtils.join(",", projection) + " FROM local_media_files ORDER BY "
                                + getAlbumLocalSortOrder();
                        cursor = db.rawQuery(query, null);
                    }
                    if (cursor != null) {
                        cursor.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return cursor;
                }
                query = "SELECT local_media_files.local_url FROM local_media_files";
                cursor = db.rawQuery(query, null);
                return cursor;
            // Fixed two-column read of the whole similarity table.
            case LOCAL_SIMILARITY_FILE:
                query = "SELECT local_media_similarity_files.file_md5, local_media_similarity_files.is_optimal FROM local_media_similarity_files";

                return db.rawQuery(query, null);
            // DISTINCT removes duplicate mgid/fs_id pairs produced when several local rows share
            // an mgid.
            case LOCAL_SIMILARITY_FILE_MGIDS_FSIDS:
                query = "SELECT DISTINCT local_media_similarity_files.mgid, cloud_image_files.fs_id FROM local_media_similarity_files , cloud_image_files WHERE local_media_similarity_files.mgid = cloud_image_files.file_md5 AND cloud_image_files.fgid is NULL";

                return db.rawQuery(query, null);
            // buildQuerySelection throws UnsupportedOperationException for codes it does not map,
            // including NO_MATCH, so an unknown URI fails here instead of returning null.
            default:
                cursor = buildQuerySelection(uri, match).where(selection, selectionArgs)
                        .query(db, projection, sortOrder);

                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                return cursor;
        }
    }

    /**
     * 构建标签统计查询SQL
     * @param path 所在目录
     * @return 返回查询SQL
     */
    private String buildTagQuery(final String path) {
        // tag_group has one row per tag_id with its newest date_taken and its file count. Because
        // max() is the only min/max aggregate, SQLite takes the bare fs_id from the row holding
        // that max, so each tag carries its newest file.
        String tagSubQuery = "((SELECT tag_id,fs_id,max(date_taken) AS date_taken,count(fs_id) AS count FROM image_tag_table"
                + (!TextUtils.isEmpty(path) ? " WHERE parent_path LIKE " + SqlUtils.escapeLikeWithSuffix(path, "%") : "")
                + " GROUP BY tag_id) AS tag_group)";
        // The inner join with image_filter (fs_id>0) supplies server_path for that newest file and
        // drops tags whose newest file is not in the view. The left join keeps tags with no
        // tags_config_table row, leaving _id, tag_name and is_show NULL.
        return "(SELECT tags_config_table._id,tag_group.tag_id,tag_group.fs_id,server_path,tag_name,is_show,count FROM "
                + tagSubQuery
                + "  INNER JOIN image_filter ON tag_group.fs_id=image_filter.fs_id AND image_filter.fs_id>0 LEFT JOIN tags_config_table ON tag_group.tag_id=tags_config_table.tag_id)";
    }

    /**
     * 构建搜索标签的cursor
     *
     * @param db 数据库
     * @param query 搜索关键字
     * @return 合并后的搜索结果
     */
    private Cursor buildSearchTagCursor(final SQLiteDatabase db, final String query) {
        // Four lookups are aliased onto the same six searchColumns, with tag_type 1 for persons, 2
        // for cities, 3 for countries and 4 for tags, so they can be merged into one cursor. The
        // keyword is used as a LIKE prefix in each.
        List<Cursor> cursors = new ArrayList<>();
        String[] searchColumns = {"_id", "tag_id", "name", "cover_url", "extra", "tag_type"};

        // 先查询人名
        String[] personColumns = {"_id", "person_id", "person_name", "cover_url", "relation", String.valueOf(1)};
        // aliasColumns maps personColumns onto searchColumns position by position; the last entry
        // is the literal 1 that becomes tag_type.
        Cursor personCursor = db.query("person_table", SqlUtils.aliasColumns(personColumns, searchColumns),
                "person_name LIKE " + SqlUtils.escapeLikeWithSuffix(query, "%"), null, null, null, null);
        // getCount forces the query to run. Cursors with no rows are closed at once so that only
        // non-empty ones are merged and none are left open.
        if (personCursor.getCount() > 0) {
            cursors.add(personCursor);
        } else {
            personCursor.close();
        }

        // 查询城市
        String cityQuery = "SELECT " + TextUtils.join(",", SqlUtils.aliasColumns(new String[]{
                "0", "0", "city", "NULL", "province", String.valueOf(2)
        }, searchColumns))
                + " FROM (SELECT DISTINCT province,city FROM image_filter WHERE country='中国' AND city LIKE "
                + SqlUtils.escapeLikeWithSuffix(query, "%") + ")";
        // Cities come only from rows whose country equals the literal in the query; extra holds
        // the province, and _id and tag_id are 0 because a place has no row id.
        Cursor cityCursor = db.rawQuery(cityQuery, null);
        if (cityCursor.getCount() > 0) {
            cursors.add(cityCursor);
        } else {
            cityCursor.close();
        }

        // 查询国家
        String countryQuery = "SELECT " + TextUtils.join(",", SqlUtils.aliasColumns(new String[]{
                "0", "0", "country", "NULL", "NULL", String.valueOf(3)
        }, searchColumns))
                + " FROM (SELECT DISTINCT country FROM image_filter WHERE country<>'中国' AND country LIKE "
                + SqlUtils.escapeLikeWithSuffix(query, "%") + ")";
        // Countries come from rows whose country differs from that same literal, so those places
        // are searched by country rather than by city.
        Cursor countryCursor = db.rawQuery(countryQuery, null);
        if (countryCursor.getCount() > 0) {
            cursors.add(countryCursor);
        } else {
            countryCursor.close();
        }

        // 查询标签
        String tagQuery = "SELECT "
                + TextUtils.join(",", SqlUtils.aliasColumns(new String[]{
                "_id", "tag_id", "tag_name", "NULL", "NULL", String.valueOf(4)
        }, searchColumns))
                + " FROM tags_config_table WHERE tag_name LIKE " + SqlUtils.escapeLikeWithSuffix(query, "%")
                + " AND tag_id IN (SELECT DISTINCT tag_id FROM image_tag_table)";
        // Tags match by name and must have at least one image_tag_table row, so unused configured
        // tags are not offered.
        Cursor tagCursor = db.rawQuery(tagQuery, null);
        if (tagCursor.getCount() > 0) {
            cursors.add(tagCursor);
        } else {
            tagCursor.close();
        }

        // 合并数据
        if (cursors.size() > 0) {
            // The MergeCursor returns persons, then cities, then countries, then tags, following
            // the order in which the non-empty cursors were added.
            Cursor[] cNewCursor = new Cursor[cursors.size()];
            cursors.toArray(cNewCursor);
            return new MergeCursor(cNewCursor);
        }

        // When nothing matched, an empty cursor with the search columns is returned instead of
        // null, so callers can read column indexes without a null check.
        return new MatrixCursor(searchColumns);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public boolean onCreate() {
        // Nothing is opened here; the database helper is created on first use by getOpenHelper,
        // once an account exists.
        return true;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        final DatabaseHelper helper = getOpenHelper();
        long id;

        String bduss = CloudImageContract.getBdussFromUri(uri);
        if (helper == null) {
            return ContentUris.withAppendedId(uri, -1);
        }

        if (!checkBduss(bduss)) {
            return ContentUris.withAppendedId(uri, -1);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        switch (mUriMatcher.match(uri)) {
            case CLOUD_IMAGE_FILE:
            case CLOUD_MEDIA_FILE:
                // Any non-empty on_conflict_ignore value switches from CONFLICT_REPLACE to
                // CONFLICT_IGNORE. With IGNORE, a conflicting row is left untouched and
                // insertWithOnConflict returns -1, which still flows into getAlbumIdUri.
                if (TextUtils.isEmpty(uri.getQueryParameter("on_conflict_ignore"))) {
                    id = db.insertWithOnConflict("cloud_image_files", null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                } else {
                    id = db.insertWithOnConflict("cloud_image_files", null, values,
                            SQLiteDatabase.CONFLICT_IGNORE);
                }

                // This branch notifies without checking the id. It also notifies
                // READ_ONLY_CONTENT_URI separately, because cursors on the read-only route observe
                // that URI rather than this one.
                onInsertNotify(uri, values);
                KernelLog.d(ALBUM_TAG, "发送插入消息通知 ：" + uri);
                getContext().getContentResolver().notifyChange(CloudImageContract.READ_ONLY_CONTENT_URI, null, false);

                return CloudImageContract.CloudAlbumSummaryUris.getAlbumIdUri(id);

            case CLOUD_IMAGE_SEARCH:
                // insertOrThrow throws on failure, so the id check only decides whether observers
                // are told.
                id = db.insertOrThrow("cloud_image_search", null, values);
                if (id > 0) {
                    onInsertNotify(uri, values);
                }

                return uri;

            case TAGS_CONFIG:
                id = db.insertOrThrow("tags_config_table", null, values);
                // Unlike the search and story branches, these table inserts notify for any id >=
                // 0.
                if (id >= 0) {
                    onInsertNotify(uri, values);
                }

                return uri;

            case PERSON:
                id = db.insertOrThrow("person_table", null, values);
                if (id >= 0) {
                    onInsertNotify(uri, values);
                }

                return uri;

            case IMAGE_TAGS:
                id = db.insertOrThrow("image_tag_table", null, values);
                if (id >= 0) {
                    onInsertNotify(uri, values);
                }

                return uri;

            case IMAGE_PERSON:
                id = db.insertOrThrow("image_person_table", null, values);
                if (id >= 0) {
                    onInsertNotify(uri, values);
                }

                return uri;

            case MATCH_CODE_STORY:
                id = db.insertOrThrow("story_table", null, values);
                KernelLog.d("StoryDB", "插入故事，新插入数据为第 : " + id + "行");
                if (id > 0) {
                    onInsertNotify(uri, values);
                }

                return uri;

            case MATCH_CODE_STORY_PHOTO:
                id = db.insertOrThrow("story_photo_table", null, values);
                KernelLog.d("StoryDB", "插入照片，新插入数据为第 : " + id + "行");
                if (id > 0) {
                    onInsertNotify(uri, values);
                }

                return uri;

            // Rebuilds the cache in one transaction: it empties cloud_image_files_cache, then
            // copies the newest 500 image_filter rows. If either statement throws, the exception
            // is swallowed, setTransactionSuccessful is skipped and endTransaction rolls the
            // rebuild back. The branch returns null and sends no notification.
            case CLOUD_IMAGE_FILE_CACHE:
                // Starts true so that if inTransaction() itself throws, the finally block does not
                // end a transaction this code never began.
                boolean isInTransaction = true;
                try {
                    // When the caller already holds a transaction, the statements join it and the
                    // outer owner decides whether to commit.
                    isInTransaction = db.inTransaction();
                    if (!isInTransaction) {
                        // Non-exclusive mode lets readers continue during the rebuild where the
                        // helper reports support; otherwise a normal exclusive transaction is
                        // used.
                        if (helper.isNonExclusiveSupported(db)) {
                            db.beginTransactionNonExclusive();
                        } else {
                            db.beginTransaction();
                        }
                    }

                    db.execSQL("DELETE FROM cloud_image_files_cache");
                    db.execSQL("INSERT INTO cloud_image_files_cache"
                            + " (date_taken,fs_id,country,province,city,district,street,year,month,day,latitude,longitude,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,server_path,file_size)"
                            + " SELECT date_taken,fs_id,country,province,city,district,street,year,month,day,latitude,longitude,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,server_path,file_size"
                            + " FROM image_filter"
                            + " ORDER BY date_taken DESC"
                            + " LIMIT 500"
                            + " OFFSET 0"
                    );

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    //ignore
                } finally {
                    if (!isInTransaction) {
                        db.endTransaction();
                    }
                }

                return null;

            // The two caches are rebuilt in separate transactions, so a failure in the second
            // leaves the first rebuilt.
            case CLOUD_ALBUM_FILE_CACHE:
                mergeDataIntoAlbumCache(db, "album_local_media_filter", "cloud_album_files_cache");
                mergeDataIntoAlbumCache(db, "album_selected_local_media_filter", "cloud_album_selected_files_cache");
                return null;
            // No notification and no id check; the request URI is returned as is.
            case READY_UPLOAD_SIMILARITY_FILE:
                db.insertOrThrow("ready_upload_similarity_files", null, values);
                return uri;
            default:
                KernelLog.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Builds count comma-separated placeholders: 3 gives "?,?,?". A count of 0 gives an empty
     * string, so the story photo query becomes "IN ()".
     */
    private String buildPlaceholders(int count) {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < count; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        return placeholders.toString();
    }

    /**
     * ANDs the caller's selection after the fixed one when present: ("country=? ", "year=2020")
     * gives "country=?  AND year=2020". An empty second part returns the first unchanged.
     */
    private String appendSelection(String selection1, String selection2) {
        return !TextUtils.isEmpty(selection2) ? (selection1 + " AND " + selection2) : selection1;
    }

    /**
     * Returns -1 when there is no helper or the bduss check fails; otherwise it returns the number
     * of deleted rows. Unknown codes throw from buildEditSelection.
     */
    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        final DatabaseHelper helper = getOpenHelper();

        String bduss = CloudImageContract.getBdussFromUri(uri);
        if (helper == null) {
            return -1;
        }

        if (!checkBduss(bduss)) {
            return -1;
        }

        SQLiteDatabase db = helper.getWritableDatabase();
        final int match = mUriMatcher.match(uri);
        int count;
        switch (match) {
            // Builds its own SelectionBuilder2 instead of going through buildEditSelection, which
            // has no mapping for this table.
            case READY_UPLOAD_SIMILARITY_FILE:
                SelectionBuilder2 readyUploadSelection = new SelectionBuilder2();
                readyUploadSelection.table("ready_upload_similarity_files");
                count = readyUploadSelection.where(selection, selectionArgs).delete(db);
                KernelLog.d(TAG, "【删除已上报的聚类数据】 num " + count);
                break;
            // Rows deleted from local_media_files also notify the cloud media URI, so album views
            // built over local data reload. is_notify=false suppresses that extra notice as well.
            case LOCAL_MEDIA_FILE:
                // 本地表-创建辅助类
                SelectionBuilder2 builderDeleteLocal = buildEditSelection(uri, match);
                count = builderDeleteLocal.where(selection, selectionArgs).delete(db);
                KernelLog.d(ALBUM_TAG, "步骤1：【触发删除本地表数据】，共 : " + count + " 行");
                KernelLog.d(ALBUM_TAG, "uri : " + uri + " match : " + match);
                KernelLog.d(ALBUM_TAG, "selection : " + selection + " args : "
                        + (selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : null));

                if (count > 0 && uri.getBooleanQueryParameter("is_notify", true)) {
                    notifyCloudImageUri();
                }
                break;
            default:
                SelectionBuilder2 builder = buildEditSelection(uri, match);
                count = builder.where(selection, selectionArgs).delete(db);
        }

        // The generic notification goes out only when rows were actually removed; notify applies
        // its own batch and is_notify checks.
        if (count > 0) {
            onDeleteNotify(uri);

            if (match == CLOUD_IMAGE_FILE_READ_ONLY) {
                // 通知uri
                getContext().getContentResolver().notifyChange(CloudImageContract.READ_ONLY_CONTENT_URI, null, false);
            }
        }

        return count;
    }

    /**
     * 构建查询的selection
     * @param uri uri
     * @param match uri匹配码
     * @return 查询的selection
     */
    private SelectionBuilder2 buildQuerySelection(final Uri uri, final int match) {
        // Maps read-only match codes to a table or view and adds any conditions taken from the
        // URI. The caller then adds its own selection with where() and runs the query.
        SelectionBuilder2 selectionBuilder = new SelectionBuilder2();
        switch (match) {
            // The server path is made to end with a slash and matched as a LIKE prefix on
            // server_path.
            case CLOUD_IMAGE_FILE_SERVER_PATH: {
                String path = pathAppendSlash(CloudImageContract.CloudImageFileUris.parseServerPathFromUri(uri));
                return selectionBuilder.table("image_filter")
                        .where("server_path LIKE " + SqlUtils.escapeLikeWithSuffix(path, "%"));
            }
            case CLOUD_IMAGE_FILE:
                return selectionBuilder.table("image_filter");
            case CLOUD_IMAGE_FILE_CACHE:
                return selectionBuilder.table("cloud_image_files_cache");
            case STORY_PHOTO_SAMPLE_INFO:
                return selectionBuilder.table("story_photo_table");
            case PERSON:
                return selectionBuilder.table("person_table");
            case IMAGE_PERSON:
                return selectionBuilder.table("image_person_table");
            case TAGS_CONFIG:
                return selectionBuilder.table("tags_config_table");
            case IMAGE_TAGS:
                return selectionBuilder.table("image_tag_table");
            case CLOUD_IMAGE_SEARCH:
                return selectionBuilder.table("cloud_image_search");
            case CLOUD_IMAGE_FILE_READ_ONLY:
                return selectionBuilder.table("image_filter");
            case CLOUD_MEDIA_FILE:
                return selectionBuilder.table("cloud_image_files");
            case CLOUD_MEDIA_FILE_SERVER_PATH: {
                String path = pathAppendSlash(CloudImageContract.CloudAlbumSummaryUris.parseAlbumPathFromUri(uri));
                return selectionBuilder.table("cloud_image_files")
                        .where("server_path LIKE " + SqlUtils.escapeLikeWithSuffix(path, "%"));
            }
            // 根据年查询数据
            case CLOUD_IMAGE_FILE_YEAR: {
                // The parsed int is bound as a string argument; SQLite compares it with the stored
                // year by column affinity.
                int year = CloudImageContract.CloudImageFileUris.parseYearFromUri(uri);
                return selectionBuilder.table("image_filter")
                        .where("year=?", String.valueOf(year));
            }
            // 根据年和月查询数据
            case CLOUD_IMAGE_FILE_MONTH: {
                int year = CloudImageContract.CloudImageFileUris.parseYearFromUri(uri);
                int month = CloudImageContract.CloudImageFileUris.parseMonthFromUri(uri);
                return selectionBuilder.table("image_filter")
                        .where("year=?", String.valueOf(year))
                        .where("month=?", String.valueOf(month));
            }
            // 根据年和月日查询数据
            case CLOUD_IMAGE_FILE_DAY: {
                int year = CloudImageContract.CloudImageFileUris.parseYearFromUri(uri);
                int month = CloudImageContract.CloudImageFileUris.parseMonthFromUri(uri);
                int day = CloudImageContract.CloudImageFileUris.parseDayFromUri(uri);
                return selectionBuilder.table("image_filter")
                        .where("year=?", String.valueOf(year))
                        .where("month=?", String.valueOf(month))
                        .where("day=?", String.valueOf(day));
            }
            case CLOUD_IMAGE_FILE_COUNTRY: {
                // Each location level adds its own bound equality, so the five location routes
                // form a growing AND chain from country down to street.
                String country = CloudImageContract.CloudImageFileUris.parseYearStringFromUri(uri);
                return selectionBuilder.table("image_filter").where("country=?", country);
            }
            case CLOUD_IMAGE_FILE_PROVINCE: {
                String country = CloudImageContract.CloudImageFileUris.parseYearStringFromUri(uri);
                String province = CloudImageContract.CloudImageFileUris.parseMonthStringFromUri(uri);
                return selectionBuilder.table("image_filter")
                        .where("country=?", country)
                        .where("province=?", province);
            }
            case CLOUD_IMAGE_FILE_CITY: {
                String country = CloudImageContract.CloudImageFileUris.parseYearStringFromUri(uri);
                String province = CloudImageContract.CloudImageFileUris.parseMonthStringFromUri(uri);
                String city = CloudImageContract.CloudImageFileUris.parseDayStringFromUri(uri);
                return selectionBuilder.table("image_filter")
                        .where("country=?", country)
                        .where("province=?", province)
                        .where("city=?", city);
            }
            case CLOUD_IMAGE_FILE_DISTRICT: {
                String country = CloudImageContract.CloudImageFileUris.parseYearStringFromUri(uri);
                String province = CloudImageContract.CloudImageFileUris.parseMonthStringFromUri(uri);
                String city = CloudImageContract.CloudImageFileUris.parseDayStringFromUri(uri);
                String district = CloudImageContract.CloudImageFileUris.parseDistrictStringFromUri(uri);
                return selectionBuilder.table("image_filter")
                        .where("country=?", country)
                        .where("province=?", province)
                        .where("city=?", city)
                        .where("district=?", district);
            }
            case CLOUD_IMAGE_FILE_STREET: {
                String country = CloudImageContract.CloudImageFileUris.parseYearStringFromUri(uri);
                String province = CloudImageContract.CloudImageFileUris.parseMonthStringFromUri(uri);
                String city = CloudImageContract.CloudImageFileUris.parseDayStringFromUri(uri);
                String district = CloudImageContract.CloudImageFileUris.parseDistrictStringFromUri(uri);
                String street = CloudImageContract.CloudImageFileUris.parseStreetStringFromUri(uri);
                return selectionBuilder.table("image_filter")
                        .where("country=?", country)
                        .where("province=?", province)
                        .where("city=?", city)
                        .where("district=?", district)
                        .where("street=?", street);
            }
            default:
                KernelLog.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * 云相册，构建编辑selection
     * @param uri uri
     * @param match uri匹配码
     * @return 编辑的selection
     */
    private SelectionBuilder2 buildEditSelection(final Uri uri, final int match) {
        // Maps edit match codes to base tables rather than to the filter views used by queries.
        // The thumbnail preload codes therefore update cloud_image_files directly. Unknown codes,
        // including those that are query-only, throw UnsupportedOperationException.
        SelectionBuilder2 selectionBuilder = new SelectionBuilder2();
        switch (match) {
            case CLOUD_IMAGE_FILE:
            case CLOUD_IMAGE_UPDATE_FGID:
            case CLOUD_MEDIA_FILE:
            case ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD:
            case IMAGE_CLOUD_IMAGE_THUMBNAILS_PRELOAD:
                return selectionBuilder.table("cloud_image_files");
            case CLOUD_IMAGE_VIDEO_RECENT_TWENTY:
                selectionBuilder.table("cloud_image_video_recent_table");
                KernelLog.d("VideoRecentDB", "修改 视频最近表");
                return selectionBuilder;
            case CLOUD_IMAGE_SEARCH:
                return selectionBuilder.table("cloud_image_search");
            // The category condition is added before the caller's where, so updates and deletes
            // through this route keep file_category=3.
            case CLOUD_IMAGE_FILE_IMAGE_OPERATE:
                selectionBuilder.table("cloud_image_files");
                selectionBuilder.where("file_category=?", String.valueOf(3));
                return selectionBuilder;
            case CLOUD_IMAGE_FILE_VIDEO_OPERATE:
                selectionBuilder.table("cloud_image_files");
                selectionBuilder.where("file_category=?", String.valueOf(1));
                return selectionBuilder;
            case LOCAL_MEDIA_FILE:
                selectionBuilder.table("local_media_files");
                return selectionBuilder;
            case MATCH_CODE_STORY_PHOTO:
                selectionBuilder.table("story_photo_table");
                KernelLog.d("StoryDB", "修改 照片表");
                return selectionBuilder;
            case MATCH_CODE_STORY:
                selectionBuilder.table("story_table");
                KernelLog.d("StoryDB", "修改 故事表");
                return selectionBuilder;
            case IMAGE_TAGS:
                return selectionBuilder.table("image_tag_table");
            case TAGS_CONFIG:
                return selectionBuilder.table("tags_config_table");
            case IMAGE_PERSON:
                return selectionBuilder.table("image_person_table");
            case PERSON:
                return selectionBuilder.table("person_table");
            default:
                KernelLog.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * DATABASES is handled before the helper and account checks: it closes the helper so the next
     * call builds a fresh one, sends a notification and returns 1 even if nothing was open. Other
     * routes return -1 when there is no helper or the bduss check fails.
     */
    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection,
                        String[] selectionArgs) {
        final int match = mUriMatcher.match(uri);
        if (DATABASES == match) {
            close();

            onUpdateNotify(uri, values);

            return 1;
        }

        final DatabaseHelper helper = getOpenHelper();
        String bduss = CloudImageContract.getBdussFromUri(uri);
        if (helper == null) {
            return -1;
        }

        if (!checkBduss(bduss)) {
            return -1;
        }

        SQLiteDatabase db = helper.getWritableDatabase();
        int count;
        switch (match) {
            // The row count is only logged and 0 is returned, and no notification is sent for
            // preload state changes.
            case ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD:
            case IMAGE_CLOUD_IMAGE_THUMBNAILS_PRELOAD:
                KernelLog.d(TAG, "更新缩略图缓存状态，共 "
                        + buildEditSelection(uri, match).where(selection, selectionArgs).update(db, values) + " 行");

                return 0;

            // Returns the real row count but sends no notification.
            case CLOUD_IMAGE_UPDATE_FGID:
                return buildEditSelection(uri, match).where(selection, selectionArgs).update(db, values);

            case CLOUD_IMAGE_UPDATE_IS_OPTIMAL:
                // The is_optimal value and the caller's selection are pasted into the SQL, and
                // selectionArgs are not bound; the cloud media URI is then notified.
                db.execSQL("UPDATE cloud_image_files SET is_optimal = " + values.get("is_optimal") + " WHERE " + selection);
                // 通知uri
                notifyCloudImageUri();
                return 0;

            // Moves a folder subtree. With oldPath "/a/b" becoming "/a/b/" (length 5) and new
            // parent_path "/c", a row with parent_path "/a/b/x/" becomes "/c/" ||
            // substr(parent_path, 6) = "/c/x/", because SQLite substr is 1-based. server_path is
            // rewritten the same way, 0 is returned and no notification is sent.
            case CLOUD_MEDIA_FILE_SERVER_PATH: {
                // 服务器修改路径
                String newPath = values.getAsString("parent_path");
                // An empty parent_path in values is rejected with the same exception used for
                // unknown URIs.
                if (TextUtils.isEmpty(newPath)) {
                    KernelLog.d(TAG, "Unknown uri: " + uri);
                    throw new UnsupportedOperationException("Unknown uri: " + uri);
                }

                newPath = pathAppendSlash(newPath);
                String oldPath = CloudImageContract.CloudAlbumSummaryUris.parseAlbumPathFromUri(uri);
                oldPath = pathAppendSlash(oldPath);

                int lengthOldPath = oldPath.length();
                db.execSQL("UPDATE cloud_image_files"
                        + " SET "
                        + "parent_path=" + DatabaseUtils.sqlEscapeString(newPath)
                        + "||substr(parent_path," + (lengthOldPath + 1) + ")" + ","
                        + "server_path=" + DatabaseUtils.sqlEscapeString(newPath)
                        + "||substr(server_path," + (lengthOldPath + 1) + ")"
                        + " WHERE parent_path"
                        + " LIKE " + SqlUtils.escapeLikeWithSuffix(oldPath, "%")
                );
                return 0;
            }

            // Rows updated in local_media_files also notify the cloud media URI directly; the
            // generic onUpdateNotify is not called on this path.
            case LOCAL_MEDIA_FILE:
                KernelLog.d(ALBUM_TAG, "步骤2：【触发更新本地表数据】，selection : " + selection + " args : " + selectionArgs);
                // 本地表-创建辅助类
                SelectionBuilder2 builderEditLocal = buildEditSelection(uri, match);
                count = builderEditLocal.where(selection, selectionArgs).update(db, values);
                notifyCloudImageUri();
                return count;

            // The same raw is_optimal rewrite as for cloud files, but on the similarity table and
            // without a notification.
            case LOCAL_SIMILARITY_UPDATE_IS_OPTIMAL:
                db.execSQL("UPDATE local_media_similarity_files SET is_optimal = " + values.get("is_optimal") + " WHERE " + selection);
                return 0;

            default:
                SelectionBuilder2 selectionBuilder2 = buildEditSelection(uri, match);
                count = selectionBuilder2.where(selection, selectionArgs).update(db, values);
                KernelLog.d("StoryDB", "更新，共 " + count + " 行");

                // A CLOUD_MEDIA_FILE update that touched no rows can fall back to an insert, but
                // only when the URI opts in through insert_on_update_failed.
                if (match == CLOUD_MEDIA_FILE && count <= 0) {
                    insertOnUpdateFailed(uri, values, db);
                }

                onUpdateNotify(uri, values);

                if (match == CLOUD_IMAGE_FILE_READ_ONLY) {
                    // 通知uri
                    getContext().getContentResolver().notifyChange(CloudImageContract.READ_ONLY_CONTENT_URI, null, false);
                }

                return count;
        }
    }

    /**
     * Acts only when the insert_on_update_failed parameter is non-empty. Missing values default to
     * an empty path, size 0 and category 0. It then inserts with CONFLICT_IGNORE when server_path
     * does not start with "/apps" plus the separator and the file is either category 3 below
     * sizeThreshold or category 1. For example, category 3 with size 0 under a threshold above 0
     * is inserted, while category 0 never is.
     */
    private void insertOnUpdateFailed(Uri uri, ContentValues values, SQLiteDatabase db) {
        KernelLog.d(TAG, "MG DBG insertOnUpdateFailed");
        if (TextUtils.isEmpty(uri.getQueryParameter("insert_on_update_failed"))) {
            return;
        }

        KernelLog.d(TAG, "MG DBG insert on update failed, uri = " + uri);
        String info = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CLOUD_IMAGE);
        CloudImageConfig imageConfig = new CloudImageConfig(info);

        String serverPath = values.getAsString("server_path") == null ? "" : values.getAsString("server_path");
        long fileSize = values.getAsLong("file_size") == null ? 0L : values.getAsLong("file_size");
        int fileCategory = values.getAsInteger("file_category") == null ? 0 : values.getAsInteger("file_category");
        if (!serverPath.startsWith("/apps" + PathUtils.SEPARATOR)
                && ((fileCategory == 3 && fileSize < imageConfig.sizeThreshold)
                || fileCategory == 1)) {
            KernelLog.d(TAG, "MG DBG do insert by cloud file diff update");
            db.insertWithOnConflict("cloud_image_files", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /**
     * Insert, update and delete notifications all go through notify, so the batch and is_notify
     * rules are the same for each.
     */
    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri);
    }

    /**
     * 批量操作前检查当前登录用户是否与uri携带的用户一致，不一致时关闭数据库并抛出异常
     *
     * @param db db
     * @param uri uri
     */
    @Override
    public void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
        // A null database is treated as a request to close and returns without error, so the batch
        // continues.
        if (db == null) {
            close();

            return;
        }

        // Unlike checkBduss, an empty bduss on the URI is accepted here as long as someone is
        // logged in; only a non-empty, different bduss or a logged-out state fails.
        String bduss = CloudImageContract.getBdussFromUri(uri);
        String locBduss = AccountUtils.getInstance().getBduss();
        if (!TextUtils.isEmpty(locBduss)
                && (TextUtils.isEmpty(bduss) || bduss.equals(locBduss))) {
            // For DATABASES inside a batch, the open transaction is ended here, before the
            // database is closed by the update.
            if (mUriMatcher.match(uri) == DATABASES && db.inTransaction()) {
                db.endTransaction();
            }

            return;
        }

        // On account mismatch the transaction is ended without being marked successful, which
        // rolls it back, and the database is closed before the batch is aborted.
        if (db.inTransaction()) {
            db.endTransaction();
        }

        close();

        throw new OperationApplicationException("user is logout");
    }

    /**
     * 批量操作后是否通知更新
     *
     * @param db db
     * @param uri uri
     * @return 是否通知更新
     */
    @Override
    public boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        // Batches on DATABASES skip the after-batch notification; every other URI asks for it.
        return !(mUriMatcher.match(uri) == DATABASES);
    }

    /**
     * 通知uri对应数据的变化
     *
     * @param uri uri
     */
    private void notify(Uri uri) {
        // 批量的情况下不发信息
        if (mThreadInTransaction.get()) {
            // Inside a batch, notifications are suppressed on the working thread, and onAfterApply
            // decides about notifying once the batch ends.
            return;
        }

        // is_notify defaults to true, so only an explicit false value suppresses the notice.
        if (!uri.getBooleanQueryParameter("is_notify", true)) {
            return;
        }

        KernelLog.d(TAG, "notify:" + uri);

        // 通知标签的变化
        notifyImageTagsUri(uri);

        // syncToNetwork is false, so observers are told but no sync is requested.
        getContext().getContentResolver().notifyChange(uri, null, false);
    }

    /**
     * 批量插入数据{@inheritDoc}<br/>
     *
     * @param uri    待插入的Uri
     * @param values 待插入的数据
     * @return 插入的条数
     */
    @Override
    public int onBulkInsert(Uri uri, ContentValues[] values) {
        // Returns -1 for no helper, an account mismatch or empty input, and -2 when
        // DatabaseStateChecker reports the database is not writable. A run that reaches the end
        // returns 0 whatever the row count, and only the first element of values is checked for
        // null or emptiness.
        final DatabaseHelper helper = getOpenHelper();
        String bduss = CloudImageContract.getBdussFromUri(uri);
        if (helper == null) {
            return -1;
        }

        if (!checkBduss(bduss)) {
            return -1;
        }

        try {
            SQLiteDatabase db = helper.getWritableDatabase();

            // Writability is checked before the null and empty checks, so an unwritable database
            // reports -2 even when values is empty.
            if (!DatabaseStateChecker.isWritable(db)) {
                return -2;
            }

            if (db == null || values == null || values.length == 0
                    || values[0] == null || DatabaseStateChecker.isEmptyValues(values[0])) {
                return -1;
            }

            switch (mUriMatcher.match(uri)) {
                case CLOUD_IMAGE_FILE:
                case CLOUD_MEDIA_FILE:
                    // All rows go in as one multi-row INSERT built as text, so one bad row makes
                    // the whole statement fail.
                    db.execSQL(buildInsertImageStatement(values));
                    break;

                // The values are ignored and the table is emptied. onInsertNotify runs here and
                // again after the switch, so this URI is notified twice.
                case CLOUD_IMAGE_VIDEO_RECENT_NINE:
                    db.execSQL(" DELETE FROM cloud_image_video_recent_table");
                    onInsertNotify(uri, null);
                    break;

                case IMAGE_PERSON:
                    db.execSQL(buildInsertImagePersonStatement(values));
                    break;

                case IMAGE_TAGS:
                    db.execSQL(buildInsertImageTagStatement(values));
                    break;

                // insert_file_type must be present, because Integer.parseInt throws on null. Type
                // 2 first deletes the category 3 rows, type 3 the category 1 rows, and 1 or any
                // other value deletes every row before the new rows are inserted.
                case LOCAL_MEDIA_FILE:
                    db.execSQL("DELETE FROM local_media_files"
                            + buildDeleteLocalTableSelection(Integer.parseInt(uri.getQueryParameter("insert_file_type"))));
                    db.execSQL(buildInsertLocalMediaFileStatement(values));
                    notifyCloudImageUri();
                    break;

                case LOCAL_SIMILARITY_FILE:
                    db.execSQL(buildInsertLocalSimilarityFileStatement(values));
                    break;

                // Unmapped codes insert nothing but still fall through to the notification and
                // return 0.
                default:
                    break;
            }
        } catch (IllegalStateException e) {
            KernelLog.w(TAG, "onBulkInsert", e);

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "cloud_image_provider_bulk_insert_error", "" + mUriMatcher.match(uri));
        }

        onInsertNotify(uri, null);

        return 0;
    }

    /**
     * 构建批量插入本地多媒体相似数据SQL语句
     * @param values 批量插入数据
     * @return 返回批量插入SQL
     */
    private String buildInsertLocalSimilarityFileStatement(final ContentValues[] values) {
        // file_md5 and mgid are wrapped in single quotes without escaping, and is_optimal is
        // written bare. Because StringBuilder writes null as "null", a missing key gives the text
        // 'null' in a quoted column and SQL NULL in the bare one.
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT INTO ");
        builder.append("local_media_similarity_files");
        builder.append(" (");
        builder.append("file_md5");
        builder.append(",");
        builder.append("mgid");
        builder.append(",");
        builder.append("is_optimal");
        builder.append(") VALUES ");
        // Rows are joined by commas, with none after the last one, giving "VALUES (...),(...)".
        for (int i = 0; i < values.length; i++) {
            builder.append("(");
            builder.append("'").append(values[i].get("file_md5")).append("'");
            builder.append(",");
            builder.append("'").append(values[i].get("mgid")).append("'");
            builder.append(",");
            builder.append(values[i].get("is_optimal"));
            builder.append(")");
            if (i != values.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 构建批量插入本地多媒体数据SQL语句
     * @param values 批量插入数据
     * @return 返回批量插入SQL
     */
    private String buildInsertLocalMediaFileStatement(final ContentValues[] values) {
        // The 17 values written per row must stay in the same order as these 17 column names; a
        // column added here needs its value added at the same position in the loop.
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT INTO ");
        builder.append("local_media_files");
        builder.append(" (");
        builder.append("local_url");
        builder.append(",");
        builder.append("file_category");
        builder.append(",");
        builder.append("backup_state");
        builder.append(",");
        builder.append("thumbnail_url");
        builder.append(",");
        builder.append("file_size");
        builder.append(",");
        builder.append("tag_id");
        builder.append(",");
        builder.append("suffix_name");
        builder.append(",");
        builder.append("image_width");
        builder.append(",");
        builder.append("image_height");
        builder.append(",");
        builder.append("date_taken");
        builder.append(",");
        builder.append("duration");
        builder.append(",");
        builder.append("day");
        builder.append(",");
        builder.append("month");
        builder.append(",");
        builder.append("year");
        builder.append(",");
        builder.append("client_ctime");
        builder.append(",");
        builder.append("file_name");
        builder.append(",");
        builder.append("is_optimal");
        builder.append(") VALUES ");
        for (int i = 0; i < values.length; i++) {
            builder.append("(");
            // local_url and thumbnail_url are cast to String, then a null or empty value becomes
            // SQL NULL and anything else is escaped; a non-String value throws ClassCastException.
            if (values[i] == null || TextUtils.isEmpty((String) values[i].get("local_url"))) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("local_url")));
            }
            builder.append(",");
            builder.append(values[i].get("file_category"));
            builder.append(",");
            builder.append(values[i].get("backup_state"));
            builder.append(",");
            if (values[i] == null || TextUtils.isEmpty((String) values[i].get("thumbnail_url"))) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("thumbnail_url")));
            }
            builder.append(",");
            builder.append(values[i].get("file_size"));
            builder.append(",");
            builder.append(values[i].get("tag_id"));
            builder.append(",");
            builder.append("'").append(values[i].get("suffix_name")).append("'");
            builder.append(",");
            builder.append(values[i].get("image_width"));
            builder.append(",");
            builder.append(values[i].get("image_height"));
            builder.append(",");
            builder.append(values[i].get("date_taken"));
            builder.append(",");
            builder.append(values[i].get("duration"));
            builder.append(",");
            builder.append(values[i].get("day"));
            builder.append(",");
            builder.append(values[i].get("month"));
            builder.append(",");
            builder.append(values[i].get("year"));
            builder.append(",");
            builder.append(values[i].get("client_ctime"));
            builder.append(",");
            // String.valueOf turns a missing file_name into the escaped text 'null' rather than
            // SQL NULL.
            builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("file_name"))));
            builder.append(",");
            builder.append(values[i].get("is_optimal"));
            builder.append(")");
            if (i != values.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 构建批量插入照片数据SQL语句
     * @param values 批量插入照片数据
     * @return 返回批量插入SQL
     */
    private String buildInsertImageStatement(final ContentValues[] values) {
        // The 33 value slots per row must match the 33 column names in order; the ctimte column
        // and key are used as spelled.
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT INTO ");
        builder.append("cloud_image_files");
        builder.append(" (");
        builder.append("fs_id");
        builder.append(",");
        builder.append("country");
        builder.append(",");
        builder.append("province");
        builder.append(",");
        builder.append("city");
        builder.append(",");
        builder.append("district");
        builder.append(",");
        builder.append("street");
        builder.append(",");
        builder.append("year");
        builder.append(",");
        builder.append("month");
        builder.append(",");
        builder.append("day");
        builder.append(",");
        builder.append("action_year");
        builder.append(",");
        builder.append("action_month");
        builder.append(",");
        builder.append("action_day");
        builder.append(",");

        builder.append("action_type");
        builder.append(",");

        builder.append("ctimte");

        builder.append(",");
        builder.append("date_taken");
        builder.append(",");
        builder.append("latitude");
        builder.append(",");
        builder.append("longitude");
        builder.append(",");
        builder.append("image_width");
        builder.append(",");
        builder.append("image_height");
        builder.append(",");
        builder.append("client_ctime");
        builder.append(",");
        builder.append("client_mtime");
        builder.append(",");
        builder.append("file_md5");
        builder.append(",");
        builder.append("file_name");
        builder.append(",");
        builder.append("server_ctime");
        builder.append(",");
        builder.append("server_mtime");
        builder.append(",");
        builder.append("server_path");
        builder.append(",");
        builder.append("file_size");
        builder.append(",");
        builder.append("parent_path");
        builder.append(",");
        builder.append("file_category");
        builder.append(",");
        builder.append("duration");
        builder.append(",");

        builder.append("image_orientation");
        builder.append(",");
        builder.append("face_info");
        builder.append(",");
        builder.append("fgid");
        builder.append(")");
        builder.append(" VALUES ");
        for (int i = 0; i < values.length; i++) {
            builder.append("(");
            // fs_id is quoted without escaping, so a missing value becomes the text 'null'.
            builder.append("'").append(values[i].get("fs_id")).append("'");
            builder.append(",");
            // The location text columns become SQL NULL when absent and are escaped otherwise;
            // they must be Strings, or the cast fails.
            if (values[i].get("country") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("country")));
            }

            builder.append(",");
            if (values[i].get("province") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("province")));
            }

            builder.append(",");
            if (values[i].get("city") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("city")));
            }

            builder.append(",");
            if (values[i].get("district") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("district")));
            }

            builder.append(",");
            if (values[i].get("street") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("street")));
            }

            builder.append(",");
            // The numeric columns are appended as they are, so a missing key becomes the bare
            // keyword null, which SQLite stores as NULL.
            builder.append(values[i].get("year"));
            builder.append(",");
            builder.append(values[i].get("month"));
            builder.append(",");
            builder.append(values[i].get("day"));
            builder.append(",");

            builder.append(values[i].get("action_year"));
            builder.append(",");
            builder.append(values[i].get("action_month"));
            builder.append(",");
            builder.append(values[i].get("action_day"));
            builder.append(",");
            builder.append(values[i].get("action_type"));
            builder.append(",");
            builder.append(values[i].get("ctimte"));
            builder.append(",");

            builder.append(values[i].get("date_taken"));
            builder.append(",");
            builder.append(values[i].get("latitude"));
            builder.append(",");
            builder.append(values[i].get("longitude"));
            builder.append(",");
            builder.append(values[i].get("image_width"));
            builder.append(",");
            builder.append(values[i].get("image_height"));
            builder.append(",");
            builder.append(values[i].get("client_ctime"));
            builder.append(",");
            builder.append(values[i].get("client_mtime"));
            builder.append(",");
            // file_md5 is quoted unescaped like fs_id, so a missing value is stored as the text
            // 'null'.
            builder.append("'").append(values[i].get("file_md5")).append("'");
            builder.append(",");
            if (values[i].get("file_name") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("file_name")));
            }

            builder.append(",");
            builder.append(values[i].get("server_ctime"));
            builder.append(",");
            builder.append(values[i].get("server_mtime"));
            builder.append(",");
            if (values[i].get("server_path") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("server_path")));
            }
            builder.append(",");
            builder.append(values[i].get("file_size"));
            builder.append(",");
            if (values[i].get("parent_path") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("parent_path")));
            }
            builder.append(",");
            builder.append(values[i].get("file_category"));
            builder.append(",");
            builder.append(values[i].get("duration"));
            builder.append(",");

            if (values[i].get("image_orientation") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("image_orientation")));
            }

            builder.append(",");

            if (values[i].get("face_info") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("face_info")));
            }

            builder.append(",");

            // fgid is cast to String before escaping, so callers must supply it as a String even
            // if it holds a number.
            if (values[i].get("fgid") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("fgid")));
            }

            builder.append(")");
            if (i != values.length - 1) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    /**
     * 构建批量插入标签数据SQL语句
     * @param values 批量插入标签数据
     * @return 返回批量插入SQL
     */
    private String buildInsertImageTagStatement(final ContentValues[] values) {
        // 批量插入标签和照片的对应关系
        StringBuilder builder = new StringBuilder();
        // fs_id is written bare, tag_id in plain quotes, and parent_path escaped through
        // String.valueOf, so a missing path becomes the text 'null'.
        builder.append("INSERT INTO ");
        builder.append("image_tag_table");
        builder.append(" (");
        builder.append("fs_id");
        builder.append(",");
        builder.append("tag_id");
        builder.append(",");
        builder.append("date_taken");
        builder.append(",");
        builder.append("parent_path");
        builder.append(")");
        builder.append(" VALUES ");
        for (int i = 0; i < values.length; i++) {
            builder.append("(");
            builder.append(values[i].get("fs_id"));
            builder.append(",");
            builder.append("'").append(values[i].get("tag_id")).append("'");
            builder.append(",");
            builder.append(values[i].get("date_taken"));
            builder.append(",");
            builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("parent_path"))));
            builder.append(")");
            if (i != values.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 构建批量插入人像数据SQL语句
     * @param values 批量插入人像数据
     * @return 返回批量插入SQL
     */
    private String buildInsertImagePersonStatement(final ContentValues[] values) {
        // 批量插入人像和照片的对应关系
        StringBuilder builder = new StringBuilder();
        // The same layout as the tag statement: fs_id bare, person_id quoted, and parent_path
        // escaped from String.valueOf.
        builder.append("INSERT INTO ");
        builder.append("image_person_table");
        builder.append(" (");
        builder.append("fs_id");
        builder.append(",");
        builder.append("person_id");
        builder.append(",");
        builder.append("parent_path");
        builder.append(") VALUES ");
        for (int i = 0; i < values.length; i++) {
            builder.append("(");
            builder.append(values[i].get("fs_id"));
            builder.append(",");
            builder.append("'").append(values[i].get("person_id")).append("'");
            builder.append(",");
            builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("parent_path"))));
            builder.append(")");
            if (i != values.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 标签相关数据变化时通知标签uri
     * @param uri uri
     */
    private void notifyImageTagsUri(Uri uri) {
        // Writes to tag config, image tags or cloud image files change the aggregated tag rows, so
        // the tags URI for the same bduss is notified as well.
        int match = mUriMatcher.match(uri);
        if (match == TAGS_CONFIG || match == IMAGE_TAGS || match == CLOUD_IMAGE_FILE) {
            getContext().getContentResolver().notifyChange(
                    CloudImageContract.TagUris.getTagsUri(CloudImageContract.getBdussFromUri(uri)), null, false);
        }
    }

    /**
     * Null and empty paths come back unchanged, "/a" becomes "/a/", and "/a/" stays as it is, so
     * the LIKE prefix built from it stops at a folder boundary.
     */
    private String pathAppendSlash(String path) {
        return !TextUtils.isEmpty(path) && !path.endsWith("/") ? path + "/" : path;
    }

    /**
     * {@inheritDoc}
     *
     * @return 数据库帮助类，如果不存在登录用户则返回空
     */
    @Override
    public DatabaseHelper getOpenHelper() {
        // The local named bduss holds the uid, which keys the database passed to
        // CloudImageDatabase. The login bduss only gates creation.
        String bduss = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(bduss)) {
            //非登录状态uid是空
            return null;
        }
        // 不同的账号，使用不同的数据库
        String commonBduss = AccountUtils.getInstance().getBduss();
        DatabaseHelper helper = mOpenHelper;
        // Double-checked creation: the unsynchronized read of the volatile field covers the common
        // case, and the bduss and the field are read again under the lock so that two threads
        // cannot both create a helper.
        if (helper == null && !TextUtils.isEmpty(commonBduss)) {
            synchronized (GET_HELPER_LOCK) {
                commonBduss = AccountUtils.getInstance().getBduss();

                if (mOpenHelper == null && !TextUtils.isEmpty(commonBduss)) {
                    mOpenHelper = new CloudImageDatabase(getContext(), bduss);
                }
                helper = mOpenHelper;
            }
        }

        return helper;
    }

    /**
     * Closing and clearing under the same lock as creation keeps getOpenHelper from handing out a
     * helper that is being closed; the next call builds a new one.
     */
    private void close() {
        synchronized (GET_HELPER_LOCK) {
            if (mOpenHelper == null) {
                return;
            }

            mOpenHelper.close();
            mOpenHelper = null;
        }
    }

    /**
     * 权限检查
     */
    private boolean checkBduss(String bduss) {
        // An empty bduss from the URI fails even if the current login bduss is also empty.
        return !TextUtils.isEmpty(bduss) && bduss.equals(AccountUtils.getInstance().getBduss());
    }

    /**通知刷新相册*/
    private void notifyCloudImageUri() {
        // The URI is built from the current login bduss, not from the request URI, so it targets
        // whichever account is logged in at the moment of the call.
        Uri uri = CloudImageContract.CloudImageFileUris.buildCloudMediaUri(AccountUtils.getInstance().getBduss())
                .buildUpon()
                .build();
        getContext().getContentResolver().notifyChange(uri, null, false);
    }

    /**
     * Same wipe-and-copy scheme as the image cache: empty the target, then copy the first 500 rows
     * of the source in getAlbumSortOrder order, in a transaction that is joined when one is
     * already open. Errors are swallowed and null is always returned.
     */
    private Uri mergeDataIntoAlbumCache(SQLiteDatabase db, String oneTable, String anotherTable) {
        final DatabaseHelper helper = getOpenHelper();
        boolean isInTransaction = true;
        try {
            isInTransaction = db.inTransaction();
            if (!isInTransaction) {
                if (helper.isNonExclusiveSupported(db)) {
                    db.beginTransactionNonExclusive();
                } else {
                    db.beginTransaction();
                }
            }

            db.execSQL("DELETE FROM " + anotherTable);
            db.execSQL("INSERT INTO " + anotherTable
                    + " (date_taken,fs_id,country,province,city,district,street,year,month,day,latitude,longitude,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,server_path,file_size,file_category,image_width,image_height,parent_path,duration,local_url,backup_state,thumbnail_url,suffix_name,tag_id)"
                    + " SELECT date_taken,fs_id,country,province,city,district,street,year,month,day,latitude,longitude,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,server_path,file_size,file_category,image_width,image_height,parent_path,duration,local_url,backup_state,thumbnail_url,suffix_name,tag_id"
                    + " FROM "
                    + oneTable
                    + " ORDER BY "
                    + getAlbumSortOrder()
                    + " LIMIT 500"
                    + " OFFSET 0"
            );

            db.setTransactionSuccessful();
        } catch (Exception e) {
            //ignore
        } finally {
            if (!isInTransaction) {
                db.endTransaction();
            }
        }

        return null;
    }

    /**
     * 按日期和国家分组，查询每天照片数最多的城市(最多3个)
     * @param table 查询的表
     * @return 查询SQL
     */
    private String generateQueryLocationInfoSql(String table) {
        // a and b are identical per-day, per-country, per-city photo counts. COUNT(city) is 0 when
        // city is NULL, which the outer countcity > 0 test removes.
        String subQueryA = " (SELECT year, month, day, country, city,  COUNT(city) AS countcity FROM " + table
                + " WHERE year IS NOT NULL  AND month IS NOT NULL  AND day IS NOT NULL "
                + " GROUP BY year, month, day, country, city) AS a ";
        String subQueryB = " (SELECT year, month, day, country, city,  COUNT(city) AS countcity FROM " + table
                + " WHERE year IS NOT NULL  AND month IS NOT NULL  AND day IS NOT NULL "
                + " GROUP BY year, month, day, country, city) AS b ";

        // For each a row, this counts the cities of the same day, across any country, with a
        // strictly higher count. Keeping rows where it is at most 2 keeps roughly the top three:
        // counts 5,4,4,3 give 0,1,1,3, so 5,4,4 stay, while 5,4,3,3 give 0,1,2,2 and all four
        // stay.
        String subQueryC = "(SELECT COUNT(*) FROM" + subQueryB
                + " WHERE a.countcity < b.countcity AND  a.year=b.year and a.month=b.month and a.day=b.day)";

        // The surviving cities are concatenated per day and country with GROUP_CONCAT, and
        // countcity is a bare column taken from one row of the group.
        String sql = "SELECT year, month, day, country, GROUP_CONCAT(city), countcity  FROM(" + subQueryA
                + " ) WHERE countcity > 0 AND " + subQueryC
                + "<=2 GROUP BY year, month, day, country ORDER BY year, month, day";

        KernelLog.e(TAG, "generateQueryLocationInfoSql sql = " + sql);
        return sql;
    }

    /**
     * fragment type 1 selects the "selected" table family and any other value the general one;
     * cache mode 1 uses the cache table of that family, otherwise the filter view chosen from
     * view_filter_type. For example, fragment 1, cache 0 and filter 3 give
     * album_selected_local_image_filter. All three parameters must be present, since parseInt
     * throws on null.
     */
    private String getAlbumQueryTable(Uri uri) {
        int fragmentType = Integer.parseInt(uri.getQueryParameter("query_fragment_type"));
        KernelLog.d(ALBUM_TAG, "查询数据，当前页面 : " + "query_fragment_type");

        int cacheMode = Integer.parseInt(uri.getQueryParameter("query_cache_type"));
        KernelLog.d(ALBUM_TAG, "查询数据，当前缓存模式 : " + cacheMode);

        int filterType = Integer.parseInt(uri.getQueryParameter("view_filter_type"));
        String real;
        if (fragmentType == 1) {
            if (cacheMode == 1) {
                real = "cloud_album_selected_files_cache";
            } else {
                // 过滤器
                real = getAlbumSelectedFilterView(filterType);
            }
        } else {
            if (cacheMode == 1) {
                real = "cloud_album_files_cache";
            } else {
                // 过滤器
                real = getAlbumFilterView(filterType);
            }
        }
        KernelLog.d(ALBUM_TAG, "查询数据，命中的表 : " + real);

        return real;
    }

    /**
     * The cache type is parsed only so that a missing or malformed value throws here, the same way
     * the table lookup would.
     */
    private String getAlbumQuerySelection(Uri uri) {

        // 缓存模式，只做参数校验
        Integer.parseInt(uri.getQueryParameter("query_cache_type"));

        // 过滤器
        int filterType = Integer.parseInt(uri.getQueryParameter("view_filter_type"));

        int fragmentType = Integer.parseInt(uri.getQueryParameter("query_fragment_type"));

        // The clause returned is placed after WHERE by the callers; an empty string means no WHERE
        // is added.
        String filterLocal = "fs_id != '' ";

        switch (filterType) {
            // Filter 1 keeps rows with a non-empty fs_id. When the fragment type is 3 it also
            // requires server_path to match the two literal patterns in the query.
            case 1:
                return fragmentType == 3
                        ? "(fs_id != '' AND server_path not like '%小飞机%' AND server_path like '/来自：%')"
                        : filterLocal;
            case 2:
                return "";
            case 3:
                // Filters 3 and 4 keep every cloud row plus local-only rows (empty fs_id) of
                // category 3 or 1; filters 5 and 6 keep only cloud rows of that category.
                return "fs_id != '' " + " OR " + "(fs_id = '' AND file_category = 3)";
            case 4:
                return "fs_id != '' " + " OR " + "(fs_id = '' AND file_category = 1)";
            case 5:
                return "fs_id != '' AND file_category = 3";
            case 6:
                return "fs_id != '' AND file_category = 1";
            default:
                return "";
        }
    }

    /**
     * 首屏加速判断
     * @param uri uri
     * @return 是否首屏加速
     */
    private boolean isFastLoad(Uri uri) {
        // Only the exact value "1" turns fast loading on; "true" or "2" do not.
        String fastLoad = uri.getQueryParameter("fast_load");
        if (!TextUtils.isEmpty(fastLoad) && "1".equals(fastLoad)) {
            return true;
        }
        return false;
    }

    /**
     * The result goes straight after "DELETE FROM local_media_files", so non-empty results start
     * with a space. Type 1 and unknown types give no WHERE, which deletes every row.
     */
    private String buildDeleteLocalTableSelection(int localType) {
        switch (localType) {
            case 1:

                return "";
            case 2:

                return " WHERE file_category = 3";
            case 3:

                return " WHERE file_category = 1";
            default:
                return "";
        }
    }

    /**
     * Filter 1 and any unknown value both give album_all_filter, so a bad view_filter_type still
     * shows the full album.
     */
    private String getAlbumFilterView(int filterType) {
        if (filterType == 1) {
            return "album_all_filter";
        } else if (filterType == 2) {
            return "album_local_media_filter";
        } else if (filterType == 3) {
            return "album_local_image_filter";
        } else if (filterType == 4) {
            return "album_local_video_filter";
        } else {
            return "album_all_filter";
        }
    }

    private String getAlbumLocalSortOrder() {

        // Rows sort by date_taken descending. Among rows with date_taken 0 the CASE then sorts by
        // client_ctime descending; for other rows it yields NULL and adds no further order.
        return "date_taken DESC ,  CASE WHEN date_taken = 0  THEN client_ctime END DESC";

    }

    /**
     * The "selected" counterpart of getAlbumFilterView, with the same fallback to
     * album_selected_filter.
     */
    private String getAlbumSelectedFilterView(int filterType) {
        if (filterType == 1) {
            return "album_selected_filter";
        } else if (filterType == 2) {
            return "album_selected_local_media_filter";
        } else if (filterType == 3) {
            return "album_selected_local_image_filter";
        } else if (filterType == 4) {
            return "album_selected_local_video_filter";
        } else {
            return "album_selected_filter";
        }
    }

    /**
     * 返回相册查询的排序顺序
     * @return 排序语句
     */
    private String getAlbumSortOrder() {

        // Shared by the album list, the album day summary and the album cache rebuild, so the
        // cached 500 rows are the first rows of the live list.
        return "year DESC, month DESC, day DESC, date_taken DESC";
    }

    private String getAlbumSummeryActionGroupOrder() {

        // Grouping keys for the action summary; the ORDER BY in onQuery sorts on the same action
        // date columns.
        return "action_year,action_month,action_day,action_type";
    }

    /**
     * 返回相册汇总的分组字段
     * @return 分组字段
     */
    private String getAlbumSummeryDayGroupOrder() {
        // Shared day grouping for the album day summary and the local sort-by-day query.
        return "year,month,day";
    }
}
