/*
 * Builds a local SQLite schema made of three groups: a user info table, a safe-box file list with
 * a search table that has the same columns, and a card-package group. The card-package group is a
 * card list, a type table, one detail table per card kind and an image table. onCreate is the
 * single entry point: it passes one SQLiteDatabase to each private create method in turn and
 * finishes with the file-list indexes. Every statement uses IF NOT EXISTS, so objects that already
 * exist are skipped rather than causing a failure. Card-package table names come from
 * CardPackageTables, while the other table and column names are inline literals.
 */
package com.baidu.netdisk.secondpwd.base.storge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.secondpwd.cardpackage.storge.CardPackageTables;

public class SecondPwdDatabase extends DatabaseHelper {
    public static final String TAG = "SecondPwdDatabase";
    /**
     * Schema version handed to the base constructor; onCreate builds this version-1 layout in
     * full.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Passes the context and DATABASE_VERSION to DatabaseHelper, with null for the two middle
     * arguments; how those nulls are handled is up to the base class.
     */
    public SecondPwdDatabase(Context context) {
        super(context, null, null, DATABASE_VERSION);
    }

    /**
     * Creates all tables first and the indexes last, because CREATE INDEX fails in SQLite when its
     * target table does not exist yet, so createIndexes must stay after
     * createSafeBoxFileListTable. The order among the table methods does not matter, since no
     * table declares a foreign key to another.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        /***建表***/
        //用户信息表
        createUserInfoTable(db);

        //保险箱表
        createSafeBoxFileListTable(db);

        //创建搜索表
        createSafeBoxSearchTable(db);

        /****卡包表start****/
        createCardPackageListTable(db);
        createCardPackageTypeTable(db);
        // Each detail table from here through the real-estate one is keyed on card_id alone, so
        // each holds at most one row per card, and a second insert for the same card_id replaces
        // the first.
        createIdLicenseDetailTable(db);
        createDriverLicenseDetailTable(db);
        createDrivingLicenseDetailTable(db);
        createSocialSecurityCardDetailTable(db);
        createPassportDetailTable(db);
        createHkMacaoPassDetailTable(db);
        createPropertyOwnershipCertificationDetailTable(db);
        createRealEstateCertificationDetailTable(db);
        // card_id in the image table is a plain column with no foreign key, so deleting a card row
        // does not remove its images at the database level.
        createCardPackageImageInfoTable(db);
        /****卡包表end****/

        /***建立索引***/
        createIndexes(db);
    }

    /**
     * The two status columns default to 0 when an insert omits them. UNIQUE(safe_box_dir,
     * card_package_dir) with REPLACE turns a matching insert into delete-then-insert under a fresh
     * _id. card_package_dir may be NULL, and SQLite treats NULLs as distinct in UNIQUE, so two
     * rows with safe_box_dir "/x" and a NULL card_package_dir do not conflict and both stay.
     */
    private void createUserInfoTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + "user_info"
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "init_status"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "safe_box_dir"
                + " TEXT NOT NULL,"
                + "card_package_dir"
                + " TEXT,"
                + "email"
                + " TEXT,"
                + "mobile"
                + " TEXT,"
                + "face_id_init_status"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(" + "safe_box_dir" + "," + "card_package_dir" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * UNIQUE(server_path) ON CONFLICT REPLACE makes a second insert for the same path a
     * delete-then-insert. Writing "/a/b" twice leaves one row with the second insert's values
     * under a new _id, and any column that insert omitted falls back to its default, such as -1
     * for file_category, rather than keeping the old value. AUTOINCREMENT keeps deleted _id values
     * from being reused.
     */
    private void createSafeBoxFileListTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + "safe_box_file_list"
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid"
                + " TEXT not null,"
                + "server_path"
                + " TEXT not null,"
                + "file_name"
                + " TEXT not null,"
                + "isdir"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "state"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "file_category"
                + " INTEGER NOT NULL DEFAULT -1,"
                + "file_property"
                + " INTEGER NOT NULL DEFAULT -1,"
                + "parent_path"
                + " TEXT,"
                + "blocklist"
                + " TEXT,"
                + "file_md5"
                + " TEXT,"
                + "s3_handle"
                + " TEXT,"
                + "file_size"
                + " INTEGER,"
                + "server_ctime"
                + " INTEGER,"
                + "server_mtime"
                + " INTEGER,"
                + "client_ctime"
                + " INTEGER,"
                + "client_mtime"
                + " INTEGER,"
                + "UNIQUE(" + "server_path" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * Same columns and the same UNIQUE(server_path) REPLACE rule as safe_box_file_list. Because it
     * is a separate table, rows written here never replace rows in the file list, even for an
     * equal server_path, and createIndexes adds no indexes here.
     */
    private void createSafeBoxSearchTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + "safe_box_search"
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid"
                + " TEXT not null,"
                + "server_path"
                + " TEXT not null,"
                + "file_name"
                + " TEXT not null,"
                + "isdir"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "state"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "file_category"
                + " INTEGER NOT NULL DEFAULT -1,"
                + "file_property"
                + " INTEGER NOT NULL DEFAULT -1,"
                + "parent_path"
                + " TEXT,"
                + "blocklist"
                + " TEXT,"
                + "file_md5"
                + " TEXT,"
                + "s3_handle"
                + " TEXT,"
                + "file_size"
                + " INTEGER,"
                + "server_ctime"
                + " INTEGER,"
                + "server_mtime"
                + " INTEGER,"
                + "client_ctime"
                + " INTEGER,"
                + "client_mtime"
                + " INTEGER,"
                + "UNIQUE(" + "server_path" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * UNIQUE(type, card_id) lets one card_id appear once per type: (type 1, card_id 7) and (type
     * 2, card_id 7) coexist, while a second (1, 7) replaces the first. number and verify may be
     * NULL.
     */
    private void createCardPackageListTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + CardPackageTables.CARD_PACKAGE_LIST_TABLE
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name"
                + " TEXT not null,"
                + "type"
                + " INTEGER NOT NULL,"
                + "card_id"
                + " INTEGER NOT NULL,"
                + "number"
                + " TEXT,"
                + "verify"
                + " INTEGER,"
                + "UNIQUE(" + "type" + ","
                + "card_id"
                + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * UNIQUE(type) keeps one row per type, and inserting a type that is already present replaces
     * its row. count, addable, max_count and classification are NOT NULL with no default, so an
     * insert that leaves any of them out fails.
     */
    private void createCardPackageTypeTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + CardPackageTables.CARD_PACKAGE_TYPE_TABLE
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name"
                + " TEXT not null,"
                + "type"
                + " INTEGER NOT NULL,"
                + "count"
                + " INTEGER NOT NULL,"
                + "addable"
                + " INTEGER NOT NULL,"
                + "max_count"
                + " INTEGER NOT NULL,"
                + "classification"
                + " INTEGER NOT NULL,"
                + "UNIQUE(" + "type" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    private void createIdLicenseDetailTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + CardPackageTables.ID_LICENSE_DETAIL_TABLE
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "card_id"
                + " INTEGER NOT NULL,"
                + "name"
                + " TEXT,"
                + "full_number"
                + " TEXT,"
                + "exp_date"
                + " TEXT,"
                + "address"
                + " TEXT,"
                + "UNIQUE(" + "card_id" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * All six detail columns are free-form TEXT, so valid_from and valid_for hold whatever strings
     * the caller writes.
     */
    private void createDriverLicenseDetailTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + CardPackageTables.DRIVER_LICENSE_DETAIL_TABLE
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "card_id"
                + " INTEGER NOT NULL,"
                + "name"
                + " TEXT,"
                + "full_number"
                + " TEXT,"
                + "class_type"
                + " TEXT,"
                + "valid_from"
                + " TEXT,"
                + "valid_for"
                + " TEXT,"
                + "file_number"
                + " TEXT,"
                + "UNIQUE(" + "card_id" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * register_date and issue_date are TEXT, so any ordering on them in a query compares strings,
     * not dates.
     */
    private void createDrivingLicenseDetailTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + CardPackageTables.DRIVING_LICENSE_DETAIL_TABLE
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "card_id"
                + " INTEGER NOT NULL,"
                + "name"
                + " TEXT,"
                + "full_number"
                + " TEXT,"
                + "engine_number"
                + " TEXT,"
                + "model"
                + " TEXT,"
                + "register_date"
                + " TEXT,"
                + "issue_date"
                + " TEXT,"
                + "vin"
                + " TEXT,"
                + "UNIQUE(" + "card_id" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * Only card_id is NOT NULL here; name, full_number and social_number may each be NULL.
     */
    private void createSocialSecurityCardDetailTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + CardPackageTables.SOCIAL_SECURITY_CARD_DETAIL_TABLE
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "card_id"
                + " INTEGER NOT NULL,"
                + "name"
                + " TEXT,"
                + "full_number"
                + " TEXT,"
                + "social_number"
                + " TEXT,"
                + "UNIQUE(" + "card_id" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * Its columns match the HK/Macao pass table exactly; which table a row lands in depends only
     * on the table name the caller writes to.
     */
    private void createPassportDetailTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + CardPackageTables.PASSPORT_DETAIL_TABLE
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "card_id"
                + " INTEGER NOT NULL,"
                + "name"
                + " TEXT,"
                + "full_number"
                + " TEXT,"
                + "issue_date"
                + " TEXT,"
                + "exp_date"
                + " TEXT,"
                + "UNIQUE(" + "card_id" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * The table name from HK_MACAO_PASS_DETAIL_TABLE has mixed case; SQLite matches table names
     * without regard to ASCII case, so queries may spell it either way.
     */
    private void createHkMacaoPassDetailTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + CardPackageTables.HK_MACAO_PASS_DETAIL_TABLE
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "card_id"
                + " INTEGER NOT NULL,"
                + "name"
                + " TEXT,"
                + "full_number"
                + " TEXT,"
                + "issue_date"
                + " TEXT,"
                + "exp_date"
                + " TEXT,"
                + "UNIQUE(" + "card_id" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * area is TEXT rather than a number, so it keeps whatever units or formatting the caller
     * stores.
     */
    private void createPropertyOwnershipCertificationDetailTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + CardPackageTables.PROPERTY_OWNERSHIP_CERTIFICATION_DETAIL_TABLE
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "card_id"
                + " INTEGER NOT NULL,"
                + "name"
                + " TEXT,"
                + "full_number"
                + " TEXT,"
                + "address"
                + " TEXT,"
                + "issue_date"
                + " TEXT,"
                + "area"
                + " TEXT,"
                + "UNIQUE(" + "card_id" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    private void createRealEstateCertificationDetailTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + CardPackageTables.REAL_ESTATE_CERTIFICATION_DETAIL_TABLE
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "card_id"
                + " INTEGER NOT NULL,"
                + "name"
                + " TEXT,"
                + "full_number"
                + " TEXT,"
                + "location"
                + " TEXT,"
                + "unit_number"
                + " TEXT,"
                + "issue_date"
                + " TEXT,"
                + "UNIQUE(" + "card_id" + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * The four-column UNIQUE key lets one card hold several images of a type, told apart by
     * path_from and order_index. Because path_from is nullable and NULLs are distinct in UNIQUE,
     * two inserts with type 1, card_id 5, order_index 0 and a NULL path_from both stay instead of
     * the second replacing the first.
     */
    private void createCardPackageImageInfoTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + CardPackageTables.CARD_PACKAGE_IMAGE_INFO_TABLE
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "card_id"
                + " INTEGER NOT NULL,"
                + "type"
                + " INTEGER NOT NULL,"
                + "order_index"
                + " INTEGER NOT NULL,"
                + "path_from"
                + " TEXT,"
                + "fs_id"
                + " TEXT,"
                + "path"
                + " TEXT,"
                + "size"
                + " INTEGER,"
                + "md5"
                + " TEXT,"
                + "url"
                + " TEXT,"
                + "UNIQUE(" + "type" + ","
                + "card_id" + ","
                + "path_from" + ","
                + "order_index"
                + ") ON CONFLICT REPLACE"
                + ")";
        db.execSQL(sql);
    }

    /**
     * Indexes only safe_box_file_list, on parent_path, fid, server_path, file_name and
     * server_mtime, and IF NOT EXISTS turns a repeat run into a no-op for each index already
     * present. Each index speeds lookups on its column but adds work to every insert and to every
     * REPLACE, which deletes and reinserts a row.
     */
    private void createIndexes(SQLiteDatabase db) {
        String sql = "CREATE INDEX IF NOT EXISTS " + IndexNames.PARENT_PATH_INDEX + " ON "
                + "safe_box_file_list" + "("
                + "parent_path" + ")";
        db.execSQL(sql);

        sql = "CREATE INDEX IF NOT EXISTS " + IndexNames.FILE_ID + " ON "
                + "safe_box_file_list" + "("
                + "fid" + ")";
        db.execSQL(sql);

        sql = "CREATE INDEX IF NOT EXISTS " + IndexNames.FILE_SERVER_PATH_INDEX + " ON "
                + "safe_box_file_list" + "("
                + "server_path" + ")";
        db.execSQL(sql);

        sql = "CREATE INDEX IF NOT EXISTS " + IndexNames.FILE_NAME + " ON "
                + "safe_box_file_list" + "("
                + "file_name" + ")";
        db.execSQL(sql);

        sql = "CREATE INDEX IF NOT EXISTS " + IndexNames.FILE_SERVER_MTIME_INDEX + " ON "
                + "safe_box_file_list" + "("
                + "server_mtime" + ")";
        db.execSQL(sql);
    }

    /**
     * Returns null, so no IUpgradable object is supplied with this schema.
     */
    @Override
    public IUpgradable getUpgradable() {
        return null;
    }

    /**
     * Index names used by createIndexes; interface fields are implicitly public, static and final,
     * so these are compile-time constants.
     */
    interface IndexNames {
        public String PARENT_PATH_INDEX = "PARENT_PATH";
        public String FILE_ID = "FILE_ID";
        public String FILE_SERVER_PATH_INDEX = "FILE_SERVER_PATH";
        public String FILE_NAME = "FILE_NAME";
        public String FILE_SERVER_MTIME_INDEX = "FILE_SERVER_MTIME";
    }
}
