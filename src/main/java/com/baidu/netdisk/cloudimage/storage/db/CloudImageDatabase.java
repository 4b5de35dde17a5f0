/*
 * Builds the per-user SQLite schema for cloud images, cloud and local album caches, people, tags,
 * stories and similarity groups. onCreate calls the create helpers in a fixed order, so indexes,
 * triggers and views come after the tables they name. Every SQL string written in this class uses
 * IF NOT EXISTS, so running a helper against an existing schema leaves the objects already there
 * untouched. Later schema changes come from the IUpgradable that getUpgradable returns, checked
 * against DATABASE_VERSION, which is passed to the superclass.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.KernelLog;

public class CloudImageDatabase extends DatabaseHelper {

    /**
     * Appended to the user name in the constructor, so each user gets a separate database file.
     */
    public static final String DATABASE_NAME = "ntdk_hook_cloud_image.db";
    /**
     * ImageDbUpgradeProvider.getVersion maps versions up to this same value, 18.
     */
    public static final int DATABASE_VERSION = 18;

    public static final String TAG = "CloudImageDatabase";

    public Context mContext;

    /**
     * The file name is userName followed by DATABASE_NAME; for example, user "abc" opens
     * "abcntdk_hook_cloud_image.db".
     */
    public CloudImageDatabase(Context context, String userName) {
        super(context, userName + DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public IUpgradable getUpgradable() {
        // A new provider on each call; it keeps no fields, so every instance maps versions the
        // same way.
        return new ImageDbUpgradeProvider();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        KernelLog.d(TAG, "onCreate");
        // Created first because the indexes, the triggers and the image_filter view below all
        // refer to cloud_image_files.
        createCloudImageFilesTable(db);
        // One helper builds two tables with identical columns under different names.
        createCloudImageTable(db, "cloud_image_files_cache");
        createCloudImageTable(db, "cloud_image_search");
        createPersonTable(db);
        createImagePersonTable(db);
        createTagsConfigTable(db);
        createImageTagTable(db);
        // Runs only after cloud_image_files, cloud_image_files_cache and image_tag_table exist,
        // because its indexes cover all three.
        createImageIndexes(db);
        // Needs image_person_table and image_tag_table to exist already, because the trigger
        // bodies delete from and update them.
        createImageTriggers(db);
        createImageFilterView(db);
        createStoryTable(db);
        createStoryPhotoTable(db);
        createAlbumAllView(db);

        // The same column set is used again below for cloud_album_selected_files_cache, so rows
        // from one cache fit the other.
        createCloudAlbumFilesTable(db, "cloud_album_files_cache");
        createCloudAlbumCacheIndex(db);
        // 新增本地媒体文件表
        createLocalMediaFilesTable(db);
        // 创建视图
        createCloudImageViews(db);

        // 创建选择上传的云图相关表
        createCloudAlbumFilesTable(db, "cloud_album_selected_files_cache");
        createCloudAlbumSelectedCacheIndex(db);

        // 创建本地媒体聚类结果表
        createLocalMediaSimilarityTable(db);

        // 创建待上报聚类文件表
        createReadyUploadSimilarityTable(db);
    }

    /**
     * One row per fs_id: with UNIQUE(fs_id) ON CONFLICT REPLACE, an insert with an existing fs_id
     * removes the old row and stores the new one instead of failing. Among the cloud tables, only
     * this one has the thumbnail_state, fgid and is_optimal columns.
     */
    private void createCloudImageFilesTable(SQLiteDatabase db) {
        final String createTableSql = "CREATE TABLE IF NOT EXISTS cloud_image_files(_id INTEGER PRIMARY KEY AUTOINCREMENT,city TEXT,country TEXT,district TEXT,province TEXT,street TEXT,day INTEGER NOT NULL DEFAULT 0,month INTEGER NOT NULL DEFAULT 0,year INTEGER NOT NULL DEFAULT 0,action_type TEXT,action_year INTEGER NOT NULL DEFAULT 0,action_month INTEGER NOT NULL DEFAULT 0,action_day INTEGER NOT NULL DEFAULT 0,ctimte INTEGER NOT NULL DEFAULT 0,latitude INTEGER NOT NULL DEFAULT 0,longitude INTEGER NOT NULL DEFAULT 0,recovery INTEGER NOT NULL DEFAULT 0,date_taken INTEGER NOT NULL DEFAULT 0,client_ctime INTEGER,client_mtime INTEGER,file_md5 TEXT,state INTEGER NOT NULL DEFAULT 0,file_name TEXT,server_ctime INTEGER,server_mtime INTEGER,server_path TEXT,file_size INTEGER,fs_id TEXT NOT NULL,image_width INTEGER,image_height INTEGER,parent_path TEXT,file_category INTEGER,duration INTEGER,image_orientation TEXT,face_info TEXT,thumbnail_state INTEGER NOT NULL DEFAULT 0,fgid TEXT,is_optimal BOOLEAN DEFAULT 0,UNIQUE(fs_id) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
    }

    /**
     * 创建云图文件缓存、搜索表（不含动作、缩略图及聚类字段）
     *
     * @param db            数据库
     * @param cacheTableName 表名
     */
    private void createCloudImageTable(SQLiteDatabase db, String cacheTableName) {
        // Compared with cloud_image_files, this table has no action_type, action_year,
        // action_month, action_day, ctimte, thumbnail_state, fgid or is_optimal columns. The table
        // name is concatenated straight into the SQL, and both callers in onCreate pass literal
        // names.
        final String createCacheTableSql = "CREATE TABLE IF NOT EXISTS " + cacheTableName
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,city TEXT,country TEXT,district TEXT,province TEXT,street TEXT,day INTEGER NOT NULL DEFAULT 0,month INTEGER NOT NULL DEFAULT 0,year INTEGER NOT NULL DEFAULT 0,latitude INTEGER NOT NULL DEFAULT 0,longitude INTEGER NOT NULL DEFAULT 0,recovery INTEGER NOT NULL DEFAULT 0,date_taken INTEGER NOT NULL DEFAULT 0,client_ctime INTEGER,client_mtime INTEGER,file_md5 TEXT,state INTEGER NOT NULL DEFAULT 0,file_name TEXT,server_ctime INTEGER,server_mtime INTEGER,server_path TEXT,file_size INTEGER,fs_id TEXT NOT NULL,image_width INTEGER,image_height INTEGER,parent_path TEXT,file_category INTEGER,duration INTEGER,image_orientation TEXT,face_info TEXT,UNIQUE(fs_id) ON CONFLICT REPLACE);";
        db.execSQL(createCacheTableSql);
    }

    private void createPersonTable(SQLiteDatabase db) {
        // person_id is unique, so inserting a person again replaces the earlier row, including its
        // count.
        final String createTableSql = "CREATE TABLE IF NOT EXISTS person_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,person_id TEXT NOT NULL,person_name TEXT,cover_url TEXT,relation TEXT,phone TEXT,uk INTEGER,count INTEGER,UNIQUE(person_id) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
    }

    private void createImagePersonTable(SQLiteDatabase db) {
        // Links images to people. The pair (fs_id, person_id) is unique, so one image can link to
        // many people but each pairing is stored once. fs_id is INTEGER here, while
        // cloud_image_files declares it TEXT.
        final String createTableSql = "CREATE TABLE IF NOT EXISTS image_person_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,fs_id INTEGER,person_id TEXT NOT NULL,parent_path TEXT,uk INTEGER,UNIQUE(fs_id,person_id) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
    }

    private void createTagsConfigTable(SQLiteDatabase db) {
        final String createTableSql = "CREATE TABLE IF NOT EXISTS tags_config_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,tag_id TEXT NOT NULL,tag_name TEXT,is_show INTEGER,is_modify INTEGER,UNIQUE(tag_id) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
    }

    private void createImageTagTable(SQLiteDatabase db) {
        // Same pattern as image_person_table, unique on (fs_id, tag_id). Its parent_path is kept
        // in step with cloud_image_files by the update trigger in createImageTriggers.
        final String createTableSql = "CREATE TABLE IF NOT EXISTS image_tag_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,fs_id INTEGER,tag_id TEXT NOT NULL,date_taken INTEGER,parent_path TEXT,UNIQUE(fs_id,tag_id) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
    }

    private void createStoryTable(SQLiteDatabase db) {
        // story_id is unique, so a story inserted again replaces its row. like and ctime default
        // to 0 when not given.
        final String createTableSql = "CREATE TABLE IF NOT EXISTS story_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,story_id TEXT NOT NULL,title TEXT NOT NULL,date TEXT,city TEXT,like INTEGER NOT NULL DEFAULT 0,strategy INTEGER,cover_url TEXT NOT NULL,corver_fid TEXT NOT NULL,cover_width INTEGER,cover_height INTEGER,cover_orientation TEXT,cover_face_start_x INTEGER,cover_face_start_y INTEGER,cover_face_width INTEGER,cover_face_height INTEGER,ctime INTEGER NOT NULL DEFAULT 0,UNIQUE(story_id) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
    }

    /**
     * 创建云图片列表缓存表
     *
     * @param db SQL DataBase
     */
    private void createCloudAlbumFilesTable(SQLiteDatabase db, String tableName) {
        // Columns match cloud_image_files minus thumbnail_state, fgid and is_optimal. It adds
        // local_url (required), backup_state, thumbnail_url, suffix_name and tag_id. It is still
        // unique on fs_id, so a repeated fs_id overwrites the earlier row.
        final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,city TEXT,country TEXT,district TEXT,province TEXT,street TEXT,day INTEGER NOT NULL DEFAULT 0,month INTEGER NOT NULL DEFAULT 0,year INTEGER NOT NULL DEFAULT 0,action_type TEXT,action_year INTEGER NOT NULL DEFAULT 0,action_month INTEGER NOT NULL DEFAULT 0,action_day INTEGER NOT NULL DEFAULT 0,ctimte INTEGER NOT NULL DEFAULT 0,latitude INTEGER NOT NULL DEFAULT 0,longitude INTEGER NOT NULL DEFAULT 0,recovery INTEGER NOT NULL DEFAULT 0,date_taken INTEGER NOT NULL DEFAULT 0,client_ctime INTEGER,client_mtime INTEGER,file_md5 TEXT,state INTEGER NOT NULL DEFAULT 0,file_name TEXT,server_ctime INTEGER,server_mtime INTEGER,server_path TEXT,file_size INTEGER,fs_id TEXT NOT NULL,image_width INTEGER,image_height INTEGER,parent_path TEXT,file_category INTEGER,duration INTEGER,image_orientation TEXT,face_info TEXT,local_url TEXT NOT NULL,backup_state INTEGER,thumbnail_url TEXT,suffix_name TEXT,tag_id INTEGER,UNIQUE(fs_id) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
    }

    // 创建云图相册视图
    private void createAlbumAllView(SQLiteDatabase db) {
        db.execSQL(AlbumAllViews.createAlbumAllFilterViewSql);
    }

    // 创建云图相关视图（含选择上传云图相册视图）
    private void createCloudImageViews(SQLiteDatabase db) {
        KernelLog.d("album_tag", "创建云图相关的视图");
        // Seven view statements run in order: the first three from AlbumAllViews, the last four
        // from AlbumSelectedViews.
        db.execSQL(AlbumAllViews.createAlbumLocalMediaFilterViewSql);
        db.execSQL(AlbumAllViews.createAlbumLocalImageFilterViewSql);
        db.execSQL(AlbumAllViews.createAlbumLocalVideoFilterViewSql);

        db.execSQL(AlbumSelectedViews.createAlbumSelectedFilterViewSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalMediaFilterViewSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalImageFilterViewSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalVideoFilterViewSql);

        KernelLog.d("album_tag", "创建云图相关的视图完毕");
    }


    private void createStoryPhotoTable(SQLiteDatabase db) {
        // Each pair (story_id, photo_id) is unique, so adding a photo to a story twice replaces
        // the existing row rather than duplicating it.
        final String createTableSql = "CREATE TABLE IF NOT EXISTS story_photo_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,story_id TEXT NOT NULL,photo_id TEXT NOT NULL,UNIQUE(story_id,photo_id) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
    }

    public void createImageIndexes(final SQLiteDatabase db) {
        // The descending date_taken and year/month/day indexes match newest-first ordering on
        // cloud_image_files.
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_datetaken_index ON cloud_image_files(date_taken DESC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_yearmonthday_index ON cloud_image_files(year DESC,month DESC,day DESC)");
        // The only index created here on the cache table; the search table gets none.
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_cache_datetaken_index ON cloud_image_files_cache(date_taken DESC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS server_path ON cloud_image_files(server_path)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_fs_id_index ON cloud_image_files(fs_id DESC)");
        // Lets lookups by tag_id on image_tag_table avoid a full scan; the unique (fs_id, tag_id)
        // constraint leads with fs_id, so it cannot serve that lookup.
        db.execSQL("CREATE INDEX IF NOT EXISTS tag_id_index ON image_tag_table(tag_id)");
    }

    public void createCloudAlbumCacheIndex(final SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudalbum_cache_datetaken_index ON cloud_album_files_cache(date_taken DESC)");
    }

    public void createCloudAlbumSelectedCacheIndex(final SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudalbum_cache_datetaken_index ON cloud_album_selected_files_cache(date_taken DESC)");
    }

    /**
     * 创建触发器
     */
    public void createImageTriggers(final SQLiteDatabase db) {
        // After each row deleted from cloud_image_files, this removes the image_person_table rows
        // with the same fs_id. For example, deleting fs_id 42 clears every person link for 42; the
        // next trigger does the same for tag links.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_face_delete AFTER DELETE ON cloud_image_files FOR EACH ROW BEGIN DELETE FROM image_person_table WHERE old.fs_id=image_person_table.fs_id;END;");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_tag_delete AFTER DELETE ON cloud_image_files FOR EACH ROW BEGIN DELETE FROM image_tag_table WHERE old.fs_id=image_tag_table.fs_id;END;");
        // These fire after any update of a cloud_image_files row, not only a parent_path change.
        // They copy new.parent_path onto the person and tag rows matched by old.fs_id.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_face_parentpath_update AFTER UPDATE ON cloud_image_files FOR EACH ROW BEGIN UPDATE image_person_table SET parent_path=new.parent_path WHERE image_person_table.fs_id=old.fs_id;END;");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_tag_parentpath_update AFTER UPDATE ON cloud_image_files FOR EACH ROW BEGIN UPDATE image_tag_table SET parent_path=new.parent_path WHERE image_tag_table.fs_id=old.fs_id;END;");
    }

    /**
     * 创建本地媒体文件表
     *
     * @param db 数据库
     */
    private void createLocalMediaFilesTable(SQLiteDatabase db) {
        KernelLog.d("album_tag", "创建本地媒体表");
        // Keyed by local_url rather than fs_id, so the same local path inserted again replaces its
        // row. Most numeric columns are NOT NULL DEFAULT 0, unlike the cloud tables, where columns
        // such as file_size and image_width may be null.
        final String createTableSql = "CREATE TABLE IF NOT EXISTS local_media_files(_id INTEGER PRIMARY KEY AUTOINCREMENT,local_url TEXT NOT NULL,file_category INTEGER NOT NULL DEFAULT 0,backup_state INTEGER NOT NULL DEFAULT 0,thumbnail_url TEXT,file_size INTEGER NOT NULL DEFAULT 0,tag_id INTEGER NOT NULL DEFAULT 0,suffix_name TEXT,image_width INTEGER NOT NULL DEFAULT 0,image_height INTEGER NOT NULL DEFAULT 0,date_taken INTEGER NOT NULL DEFAULT 0,duration INTEGER NOT NULL DEFAULT 0,day INTEGER NOT NULL DEFAULT 0,month INTEGER NOT NULL DEFAULT 0,year INTEGER NOT NULL DEFAULT 0,client_ctime INTEGER,file_name TEXT,mgid TEXT,is_optimal BOOLEAN DEFAULT 0,UNIQUE(local_url) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
        KernelLog.d("album_tag", "创建本地媒体表完毕");
    }

    /**
     * 创建本地媒体聚类结果表
     *
     * @param db 数据库
     */
    private void createLocalMediaSimilarityTable(SQLiteDatabase db) {
        KernelLog.d(TAG, "创建本地媒体聚类结果表");
        // One row per file_md5 holding its mgid and is_optimal. Inserting the same md5 again
        // replaces the row, so only the latest result is kept.
        String createTableSql = "CREATE TABLE IF NOT EXISTS local_media_similarity_files(_id INTEGER PRIMARY KEY AUTOINCREMENT,file_md5 TEXT NOT NULL,is_optimal BOOLEAN DEFAULT 0,mgid TEXT NOT NULL,UNIQUE(file_md5) ON CONFLICT REPLACE)";
        db.execSQL(createTableSql);
        KernelLog.d(TAG, "创建本地媒体聚类结果表完毕");
    }

    /**
     * 创建待上报聚类文件表
     *
     * @param db 数据库
     */
    private void createReadyUploadSimilarityTable(SQLiteDatabase db) {
        KernelLog.d(TAG, "创建待上报聚类文件表");
        // One row per fs_id holding its fgid. A later insert for the same fs_id replaces the
        // pending entry instead of adding a second one.
        String createTableSql = "CREATE TABLE IF NOT EXISTS ready_upload_similarity_files(_id INTEGER PRIMARY KEY AUTOINCREMENT,fs_id TEXT NOT NULL,fgid TEXT NOT NULL,UNIQUE(fs_id) ON CONFLICT REPLACE)";
        db.execSQL(createTableSql);
        KernelLog.d(TAG, "创建待上报聚类文件表完毕");
    }

    // file_category 为 3 的云图文件视图
    private void createImageFilterView(SQLiteDatabase db) {
        // Keeps only rows with file_category=3 and selects a subset of columns, with a literal 0
        // between state and file_name. It leaves out the action columns, ctimte, duration,
        // image_orientation and face_info.
        db.execSQL("CREATE VIEW IF NOT EXISTS image_filter AS SELECT _id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,date_taken,client_ctime,client_mtime,file_md5,state,0,file_name,server_ctime,server_mtime,server_path,file_size,fs_id,image_width,image_height,parent_path,thumbnail_state,fgid,is_optimal FROM cloud_image_files WHERE file_category=3");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

}
