/*
 * Serves one SQLite database of safe-box file rows, search results and card-package records
 * through a ContentProvider, with each row group reached by URI. Every insert, delete, update and
 * query first checks that the bduss carried in the URI is non-empty and equals the one
 * AccountUtils holds; otherwise it returns without touching the database. Next, URI_MATCHER turns
 * the URI into a code. onInsert then picks the table in its own switch, while delete and update
 * use buildSimpleSelection and query uses buildExpandedSelection to get the table and fixed
 * conditions. The helper is created lazily under GET_HELPER_LOCK and dropped by an update on
 * close_database, so the next call rebuilds it. Writes notify observers through notifyUri, except
 * inside a batch transaction or when is_notify=false is passed.
 */
package com.baidu.netdisk.secondpwd.base.storge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.secondpwd.cardpackage.storge.CardPackageContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;

/**
 * 保险箱的ContentProvider
 */
public class SecondPwdContentProvider extends BaseContentProvider {

    /**
     * Tag used for every DebugLog call in this provider.
     */
    public static final String TAG = "SecondPwdContentProvider";
    /**
     * Match codes are grouped by hundreds: 1xx for database and user info, 2xx for the file list,
     * 3xx for search, 4xx and 5xx for card-package lists and types, 6xx for card details and 7xx
     * for card images. In the 6xx group each even code is a whole table and the odd code after it
     * is one card found by card_id.
     */
    public static final int CLOSE_DATABASE = 100;
    public static final int USERINFO = 101;
    public static final int FILES = 200;
    public static final int FILES_SERVERPATH = 201;
    public static final int FILES_CATEGORY_FILES = 202;
    public static final int FILES_DIRECTORY_FILES = 203;
    public static final int FILES_DIRECTORY = 204;
    public static final int FILES_FSID = 205;
    public static final int SEARCH = 300;
    public static final int LOCAL_SEARCH = 301;

    public static final int CARD_PACKAGE_CARDS = 400;
    public static final int CARD_PACKAGE_TYPES = 500;
    public static final int ID_LICENSES = 600;
    public static final int ID_LICENSE_CARD = 601;
    public static final int DRIVER_LICENSES = 602;
    public static final int DRIVER_LICENSE_CARD = 603;
    public static final int DRIVING_LICENSES = 604;
    public static final int DRIVING_LICENSE_CARD = 605;
    public static final int SOCIAL_SECURITY_CARDS = 606;
    public static final int SOCIAL_SECURITY_CARD_ONE = 607;
    public static final int PASSPORTS = 608;
    public static final int PASSPORT_CARD = 609;
    public static final int HK_MACAO_PASSES = 610;
    public static final int HK_MACAO_PASS_CARD = 611;
    public static final int PROPERTY_OWNERSHIP_CERTIFICATIONS = 612;
    public static final int PROPERTY_OWNERSHIP_CERTIFICATION_CARD = 613;
    public static final int REAL_ESTATE_CERTIFICATIONS = 614;
    public static final int REAL_ESTATE_CERTIFICATION_CARD = 615;
    public static final int CARD_PACKAGE_IMAGES = 700;
    public static final int CARD_PACKAGE_IMAGE_CARD = 701;

    /**
     * Built once, when the class loads, and shared by every instance. match returns
     * UriMatcher.NO_MATCH (-1) for any path not registered here.
     */
    public static final UriMatcher URI_MATCHER = buildUriMatcher();

    /**
     * Static, so creating and closing the helper are serialized across every instance of this
     * provider in the process.
     */
    public static final Object GET_HELPER_LOCK = new Object();

    /**
     * Volatile, so the unlocked read in getOpenHelper sees either null or a fully constructed
     * helper. close() resets it to null.
     */
    public volatile DatabaseHelper mOpenHelper;

    /**
     * In these patterns "*" matches one path segment of any text and "#" matches one segment of
     * digits only. For example, "cardpackage/passports/cardid/12" maps to PASSPORT_CARD, while
     * "cardpackage/passports/cardid/ab" gives NO_MATCH.
     */
    public static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = SecondPwdContract.AUTHORITY;

        // An update on close_database closes the helper rather than writing a row; see onUpdate.
        matcher.addURI(authority, "close_database", CLOSE_DATABASE);
        matcher.addURI(authority, "user_info", USERINFO);

        matcher.addURI(authority, "safeboxfiles/files", FILES);
        // The fid is taken in buildExpandedSelection as path segment 3:
        // safeboxfiles(0)/files(1)/fsid(2)/<fid>(3).
        matcher.addURI(authority, "safeboxfiles/files/fsid/*", FILES_FSID);
        matcher.addURI(authority, "safeboxfiles/files/serverpath/*", FILES_SERVERPATH);
        // The category must be numeric. SafeBoxContract reads it back as an int for the
        // file_category condition.
        matcher.addURI(authority, "safeboxfiles/files/category/#/files", FILES_CATEGORY_FILES);
        matcher.addURI(authority, "safeboxfiles/files/directory/*/files", FILES_DIRECTORY_FILES);
        matcher.addURI(authority, "safeboxfiles/files/directory/*/", FILES_DIRECTORY);

        // LOCAL_SEARCH is query-only: it reads safe_box_file_list, and delete or update through it
        // throws.
        matcher.addURI(authority, "safeboxfiles/search", SEARCH);
        matcher.addURI(authority, "safeboxfiles/search/local_search", LOCAL_SEARCH);

        // Card lists and card types are plain table URIs with no id segment, so every operation on
        // them covers the whole table plus any caller selection.
        matcher.addURI(authority, "cardpackage/cards", CARD_PACKAGE_CARDS);
        matcher.addURI(authority, "cardpackage/types", CARD_PACKAGE_TYPES);

        matcher.addURI(authority, "cardpackage/id_licenses", ID_LICENSES);
        matcher.addURI(authority, "cardpackage/id_licenses/cardid/#", ID_LICENSE_CARD);
        matcher.addURI(authority, "cardpackage/driver_licenses", DRIVER_LICENSES);
        matcher.addURI(authority, "cardpackage/driver_licenses/cardid/#", DRIVER_LICENSE_CARD);
        matcher.addURI(authority, "cardpackage/driving_licenses", DRIVING_LICENSES);
        matcher.addURI(authority, "cardpackage/driving_licenses/cardid/#", DRIVING_LICENSE_CARD);
        matcher.addURI(authority, "cardpackage/social_security_cards", SOCIAL_SECURITY_CARDS);
        matcher.addURI(authority, "cardpackage/social_security_cards/cardid/#",
                SOCIAL_SECURITY_CARD_ONE);
        matcher.addURI(authority, "cardpackage/passports", PASSPORTS);
        matcher.addURI(authority, "cardpackage/passports/cardid/#", PASSPORT_CARD);
        matcher.addURI(authority, "cardpackage/HK_Macao_passes", HK_MACAO_PASSES);
        matcher.addURI(authority, "cardpackage/HK_Macao_passes/cardid/#", HK_MACAO_PASS_CARD);
        matcher.addURI(authority, "cardpackage/property_ownership_certifications",
                PROPERTY_OWNERSHIP_CERTIFICATIONS);
        matcher.addURI(authority, "cardpackage/property_ownership_certifications/cardid/#",
                PROPERTY_OWNERSHIP_CERTIFICATION_CARD);
        matcher.addURI(authority, "cardpackage/real_estate_certifications",
                REAL_ESTATE_CERTIFICATIONS);
        matcher.addURI(authority, "cardpackage/real_estate_certifications/cardid/#",
                REAL_ESTATE_CERTIFICATION_CARD);

        // The item URI below carries two numeric segments, type then card id. Both feed separate
        // conditions on card_package_image_info.
        matcher.addURI(authority, "cardpackage/images", CARD_PACKAGE_IMAGES);
        matcher.addURI(authority, "cardpackage/images/type/#/cardid/#",
                CARD_PACKAGE_IMAGE_CARD);

        return matcher;
    }

    /**
     * Returns false for a null or empty bduss, so a URI without one is always refused. Otherwise
     * it needs an exact, case-sensitive match with the bduss AccountUtils currently holds.
     */
    private boolean accountValid(String bduss) {
        // 检测当前账号是否是登录用户，如果不是，不允许操作
        if (!TextUtils.isEmpty(bduss) && bduss.equals(AccountUtils.getInstance().getBduss())) {
            return true;
        }
        return false;
    }

    /**
     * Holds GET_HELPER_LOCK so a close cannot interleave with the creation block in getOpenHelper.
     * Nulling the field makes the next getOpenHelper call build a new SecondPwdDatabase.
     */
    private void close() {
        synchronized (GET_HELPER_LOCK) {
            if (mOpenHelper != null) {
                mOpenHelper.close();
                mOpenHelper = null;
            }
        }
    }

    /**
     * Uses double-checked locking: a fast unlocked read of the volatile field, then a locked
     * re-check before creating. With no helper and an empty bduss it returns null and creates
     * nothing. An existing helper is returned whatever the current bduss is.
     */
    @Override
    public DatabaseHelper getOpenHelper() {
        String bduss = AccountUtils.getInstance().getBduss();
        DatabaseHelper helper = mOpenHelper;
        if (helper == null && !TextUtils.isEmpty(bduss)) {
            synchronized (GET_HELPER_LOCK) {
                // 防止并发创建
                bduss = AccountUtils.getInstance().getBduss();
                if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
                    mOpenHelper = new SecondPwdDatabase(getContext());
                }
                // Copied into the local variable while still holding the lock, so a concurrent
                // close() after the lock is released cannot make this call return null.
                helper = mOpenHelper;
            }
        }
        return helper;
    }

    // 批量插入
    @Override
    public int onBulkInsert(Uri uri, ContentValues[] values) {
        // The bduss check comes before the database is opened, so a refused call never creates the
        // helper.
        String bduss = SecondPwdContract.getBduss(uri);
        // 检测当前账号是否是登录用户，如果不是，不允许操作
        if (!accountValid(bduss)) {
            return 0;
        }
        final SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // CONFLICT_NONE stays only if the CONFLICT parameter is present but not an integer. For
        // example, "CONFLICT=x" logs the NumberFormatException and leaves 0, which makes
        // appendConflictType add nothing.
        int conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
        String constraint = uri.getQueryParameter("CONFLICT");

        // A missing or empty CONFLICT parameter defaults to REPLACE. With no parameter, a row
        // whose key already exists in safe_box_search is replaced rather than rejected.
        if (TextUtils.isEmpty(constraint)) {
            constraint = String.valueOf(SQLiteDatabase.CONFLICT_REPLACE);
        }

        try {
            conflictAlgorithm = Integer.parseInt(constraint);
        } catch (NumberFormatException e) {
            DebugLog.e(TAG, "ignore", e);
        }

        if (db == null) {
            return 0;
        }
        // Only SEARCH is handled in bulk. Every other URI falls to the default branch and writes
        // nothing.
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case SEARCH:
                try {
                    // The whole array goes in as one multi-row INSERT statement rather than one
                    // insert per row. One notification is then sent for the URI, with the first
                    // element passed as the values.
                    db.execSQL(buildInsertSearchResultStatement(values, conflictAlgorithm));
                    onInsertNotify(uri, values[0]);
                } catch (SQLException e) {
                    DebugLog.w(TAG, "bulkInsert", e);
                }
                break;
            default:
                break;
        }
        // The return value is 0 on every path, including a successful SEARCH insert.
        return 0;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        // Stays null when the bduss check fails, the database is null, or the match code has no
        // case. The case order in the switch below does not affect which branch runs.
        Uri insertUri = null;
        String bduss = SecondPwdContract.getBduss(uri);
        // 检测当前账号是否是登录用户，如果不是，不允许操作
        if (!accountValid(bduss)) {
            return insertUri;
        }
        // The CONFLICT parsing below matches onBulkInsert. It is absent or empty → REPLACE (5),
        // non-numeric → NONE (0), otherwise the parsed number as given.
        final SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        int conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
        String constraint = uri.getQueryParameter("CONFLICT");

        if (TextUtils.isEmpty(constraint)) {
            constraint = String.valueOf(SQLiteDatabase.CONFLICT_REPLACE);
        }

        try {
            conflictAlgorithm = Integer.parseInt(constraint);
        } catch (NumberFormatException e) {
            DebugLog.e(TAG, "ignore", e);
        }

        if (db == null) {
            return insertUri;
        }
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            // user_info uses a plain insert, so the CONFLICT parameter has no effect here. The
            // notification fires only for a positive row id, yet the request URI is returned even
            // when the insert fails.
            case USERINFO:
                long id = db.insert("user_info", null, values);
                if (id > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            // The returned URI is built from the inserted server_path, not from the directory in
            // the request URI. values must therefore carry server_path.
            case FILES_DIRECTORY:
                if (db.insertWithOnConflict("safe_box_file_list", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = SafeBoxContract.FileUris.getServerPathUri(
                        values.getAsString("server_path"), bduss);
                break;
            // Any code without its own case lands here: NO_MATCH, FILES, FILES_SERVERPATH,
            // FILES_FSID, FILES_DIRECTORY_FILES, FILES_CATEGORY_FILES, LOCAL_SEARCH and
            // CLOSE_DATABASE. Each of them writes a row into safe_box_file_list. Only this branch
            // catches SQLiteDiskIOException. After a caught error, count stays 0, no notification
            // is sent, and a URI is still returned.
            default:
                long count = 0;
                try {
                    count = db.insertWithOnConflict("safe_box_file_list",
                            null, values, conflictAlgorithm);
                } catch (SQLiteDiskIOException e) {
                    DebugLog.e(TAG, "insert match" + match, e);
                }
                if (count > 0) {
                    onInsertNotify(uri, values);
                }
                // The result URI is keyed by the fid in values, not by the request path.
                insertUri = SafeBoxContract.FileUris.getFilesPathUri(
                        values.getAsString("fid"));
                break;
            // The per-card cases build their result URI from values' card_id, not from the id in
            // the request path. values must hold card_id, because getAsLong returns a Long that is
            // unboxed, and a missing key makes the unboxing throw NullPointerException.
            case DRIVING_LICENSE_CARD:
                if (db.insertWithOnConflict("driving_license_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                long drivingLicenseCardId = values.getAsLong("card_id");
                insertUri = CardPackageContract.DrivingLicenseDetail
                        .buildCardIdUri(drivingLicenseCardId, bduss);
                break;
            // Collection cases return the request URI unchanged whether or not a row was inserted.
            // Only the notification depends on the insert's result.
            case DRIVING_LICENSES:
                if (db.insertWithOnConflict("driving_license_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            case ID_LICENSES:
                if (db.insertWithOnConflict("id_license_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            case ID_LICENSE_CARD:
                if (db.insertWithOnConflict("id_license_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                long idLicenseCardId = values.getAsLong("card_id");
                insertUri = CardPackageContract.IdLicenseDetail
                        .buildCardIdUri(idLicenseCardId, bduss);
                break;
            case DRIVER_LICENSE_CARD:
                if (db.insertWithOnConflict("driver_license_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                long driverLicenseCardId = values.getAsLong("card_id");
                insertUri = CardPackageContract.DriverLicenseDetail
                        .buildCardIdUri(driverLicenseCardId, bduss);
                break;
            case DRIVER_LICENSES:
                if (db.insertWithOnConflict("driver_license_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            case SOCIAL_SECURITY_CARDS:
                if (db.insertWithOnConflict("social_security_card_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            case SOCIAL_SECURITY_CARD_ONE:
                if (db.insertWithOnConflict("social_security_card_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                long socialSecurityCardId = values.getAsLong("card_id");
                insertUri = CardPackageContract.SocialSecurityCardDetail
                        .buildCardIdUri(socialSecurityCardId, bduss);
                break;
            case PASSPORT_CARD:
                if (db.insertWithOnConflict("passport_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                long passportCardId = values.getAsLong("card_id");
                insertUri = CardPackageContract.PassportDetail
                        .buildCardIdUri(passportCardId, bduss);
                break;
            case PASSPORTS:
                if (db.insertWithOnConflict("passport_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            case HK_MACAO_PASS_CARD:
                if (db.insertWithOnConflict("HK_Macao_pass_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                long passCardId = values.getAsLong("card_id");
                insertUri = CardPackageContract.HKMacaoPassDetail
                        .buildCardIdUri(passCardId, bduss);
                break;
            case HK_MACAO_PASSES:
                if (db.insertWithOnConflict("HK_Macao_pass_detail", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            case PROPERTY_OWNERSHIP_CERTIFICATIONS:
                if (db.insertWithOnConflict("property_ownership_certification_detail",
                        null, values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            case PROPERTY_OWNERSHIP_CERTIFICATION_CARD:
                if (db.insertWithOnConflict("property_ownership_certification_detail",
                        null, values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                long propertyOwnershipCertificationCardId = values.getAsLong("card_id");
                insertUri = CardPackageContract.PropertyOwnershipCertificationDetail
                        .buildCardIdUri(propertyOwnershipCertificationCardId, bduss);
                break;
            case REAL_ESTATE_CERTIFICATIONS:
                if (db.insertWithOnConflict("real_estate_certification_detail",
                        null, values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            case REAL_ESTATE_CERTIFICATION_CARD:
                if (db.insertWithOnConflict("real_estate_certification_detail",
                        null, values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                long realEstateCertificationCardId = values.getAsLong("card_id");
                insertUri = CardPackageContract.RealEstateCertificationDetail
                        .buildCardIdUri(realEstateCertificationCardId, bduss);
                break;
            case CARD_PACKAGE_TYPES:
                if (db.insertWithOnConflict("card_package_type", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            case CARD_PACKAGE_CARDS:
                if (db.insertWithOnConflict("card_package_list", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            case CARD_PACKAGE_IMAGES:
                if (db.insertWithOnConflict("card_package_image_info", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
            case CARD_PACKAGE_IMAGE_CARD:
                if (db.insertWithOnConflict("card_package_image_info", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                // Both type and card_id are unboxed from values, so both must be present to build
                // the image item URI.
                int type = values.getAsInteger("type");
                long cardId = values.getAsLong("card_id");
                insertUri = CardPackageContract.CardPackageImage
                        .buildItemUri(type, cardId, bduss);
                break;
            // A single search row goes through insertWithOnConflict. Bulk search inserts use the
            // hand-built statement instead.
            case SEARCH:
                if (db.insertWithOnConflict("safe_box_search", null,
                        values, conflictAlgorithm) > 0) {
                    onInsertNotify(uri, values);
                }
                insertUri = uri;
                break;
        }
        return insertUri;
    }

    /**
     * Returns -1 when the bduss check fails or the database is null, and otherwise the number of
     * rows deleted.
     */
    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        String bduss = SafeBoxContract.getBduss(uri);
        // 检测当前账号是否是登录用户，如果不是，不允许操作
        if (!accountValid(bduss)) {
            return -1;
        }
        int uriType = URI_MATCHER.match(uri);
        // The URI is matched before the database is opened. An unsupported code throws from
        // buildSimpleSelection only after the helper has been created.
        final SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        if (db == null) {
            return -1;
        }
        // The caller's selection and arguments are added on top of the table and any fixed
        // conditions from the URI. For example, PASSPORT_CARD with card id 7 deletes only
        // passport_detail rows with card_id 7 that also satisfy the caller's selection.
        count = buildSimpleSelection(uri, uriType).where(selection, selectionArgs).delete(db);
        // Observers are notified even when no row was deleted.
        onDeleteNotify(uri);
        return count;
    }

    /**
     * Returns -1 when the bduss check fails or the database is null. Returns 1 for the close
     * request, and otherwise the number of rows updated.
     */
    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        String bduss = SafeBoxContract.getBduss(uri);
        // 检测当前账号是否是登录用户，如果不是，不允许操作
        if (!accountValid(bduss)) {
            return -1;
        }
        int uriType = URI_MATCHER.match(uri);
        // The close request is handled before the database is opened, so a close never opens the
        // database first. The next operation of any kind rebuilds the helper through
        // getOpenHelper.
        if (CLOSE_DATABASE == uriType) {
            close();
            DebugLog.d(TAG, "close db");
            onUpdateNotify(uri, values);
            return 1;
        }

        final SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        if (db == null) {
            return -1;
        }
        // Uses the same table and condition choice as onDelete, so an update through an id URI is
        // limited to that card's rows.
        count = buildSimpleSelection(uri, uriType).where(selection, selectionArgs).update(db,
                values);
        // Notifies even when zero rows changed.
        onUpdateNotify(uri, values);
        return count;
    }

    @Nullable
    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor cursor = null;
        // Queries take the bduss through SafeBoxContract, as delete and update do, while both
        // insert paths use SecondPwdContract.
        String bduss = SafeBoxContract.getBduss(uri);
        // 检测当前账号是否是登录用户，如果不是，不允许操作
        if (!accountValid(bduss)) {
            return null;
        }
        // Reads also go through getWritableDatabase.
        final SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        if (db == null) {
            return null;
        }
        int uriType = URI_MATCHER.match(uri);
        ContentResolver resolver = getContext().getContentResolver();

        // buildExpandedSelection handles more codes than the delete/update builder: the
        // server-path, category, fsid and local-search URIs are readable here but throw there.
        cursor = buildExpandedSelection(uri, uriType)
                .where(selection, selectionArgs).query(db, projection, sortOrder);
        if (cursor != null) {
            // Binds the cursor to the request URI, so a later notifyUri on that same URI tells
            // holders of the cursor that its data changed.
            cursor.setNotificationUri(resolver, uri);
        }
        return cursor;
    }

    /**
     * The three notify hooks ignore the values and send the same notification for the URI, so
     * insert, update and delete are indistinguishable to observers.
     */
    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notifyUri(uri);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        notifyUri(uri);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notifyUri(uri);
    }

    /**
     * This picks the target table and fixed conditions for delete and update. FILES_SERVERPATH,
     * FILES_CATEGORY_FILES, FILES_FSID, LOCAL_SEARCH and CLOSE_DATABASE have no case here, so
     * deleting or updating through them throws UnsupportedOperationException.
     */
    private SelectionBuilder2 buildSimpleSelection(Uri uri, int uriType) {
        // Each case returns straight away with the table set and, for id or path URIs, a fixed
        // condition added. The caller then adds its own selection to the returned builder.
        final SelectionBuilder2 builder = new SelectionBuilder2();
        int type;
        long id;
        switch (uriType) {
            case USERINFO:
                DebugLog.d(TAG, "operation user_info_table");
                return builder.table("user_info");
            case FILES:
                return builder.table("safe_box_file_list");
            // For delete and update, both directory codes act on every row whose parent_path
            // matches, ignoring letter case, and files and sub-directories alike. The query side
            // adds isdir=1 for FILES_DIRECTORY.
            case FILES_DIRECTORY:
            case FILES_DIRECTORY_FILES:
                String parentPath = SafeBoxContract.FileUris.getDirectoryPathFromUri(uri);
                DebugLog.d(TAG, "delete DIRECTORIES_PATH_FILES path:" + parentPath);
                // COLLATE NOCASE makes SQLite compare ASCII letters without regard to case, so
                // "/Photos" and "/photos" select the same rows.
                return builder.table("safe_box_file_list")
                        .where("parent_path=? COLLATE NOCASE",
                                parentPath);
            case DRIVING_LICENSES:
                return builder.table("driving_license_detail");
            case DRIVING_LICENSE_CARD:
                id = CardPackageContract.DrivingLicenseDetail.getCardIdFromUri(uri);
                return builder.table("driving_license_detail")
                        .where("card_id=?", String.valueOf(id));
            case ID_LICENSES:
                return builder.table("id_license_detail");
            case ID_LICENSE_CARD:
                id = CardPackageContract.IdLicenseDetail.getCardIdFromUri(uri);
                return builder.table("id_license_detail")
                        .where("card_id=?", String.valueOf(id));
            case DRIVER_LICENSES:
                return builder.table("driver_license_detail");
            case DRIVER_LICENSE_CARD:
                id = CardPackageContract.DriverLicenseDetail.getCardIdFromUri(uri);
                return builder.table("driver_license_detail")
                        .where("card_id=?", String.valueOf(id));
            case SOCIAL_SECURITY_CARDS:
                return builder.table("social_security_card_detail");
            case SOCIAL_SECURITY_CARD_ONE:
                id = CardPackageContract.SocialSecurityCardDetail.getCardIdFromUri(uri);
                return builder.table("social_security_card_detail")
                        .where("card_id=?", String.valueOf(id));
            case PASSPORTS:
                return builder.table("passport_detail");
            case PASSPORT_CARD:
                id = CardPackageContract.PassportDetail.getCardIdFromUri(uri);
                return builder.table("passport_detail")
                        .where("card_id=?", String.valueOf(id));
            case HK_MACAO_PASSES:
                return builder.table("HK_Macao_pass_detail");
            case HK_MACAO_PASS_CARD:
                id = CardPackageContract.PassportDetail.getCardIdFromUri(uri);
                return builder.table("HK_Macao_pass_detail")
                        .where("card_id=?", String.valueOf(id));
            case PROPERTY_OWNERSHIP_CERTIFICATIONS:
                return builder.table("property_ownership_certification_detail");
            case PROPERTY_OWNERSHIP_CERTIFICATION_CARD:
                id = CardPackageContract.PropertyOwnershipCertificationDetail.getCardIdFromUri(uri);
                return builder.table("property_ownership_certification_detail")
                        .where("card_id=?", String.valueOf(id));
            case REAL_ESTATE_CERTIFICATIONS:
                return builder.table("real_estate_certification_detail");
            case REAL_ESTATE_CERTIFICATION_CARD:
                id = CardPackageContract.RealEstateCertificationDetail.getCardIdFromUri(uri);
                return builder.table("real_estate_certification_detail")
                        .where("card_id=?", String.valueOf(id));
            case CARD_PACKAGE_IMAGES:
                return builder.table("card_package_image_info");
            // The image item needs both conditions. For "images/type/2/cardid/9" only the row with
            // type 2 and card_id 9 is affected, not the other image types of card 9.
            case CARD_PACKAGE_IMAGE_CARD:
                type = CardPackageContract.CardPackageImage.getTypeFromUri(uri);
                id = CardPackageContract.CardPackageImage.getCardIdFromUri(uri);
                return builder.table("card_package_image_info")
                        .where("type=?", String.valueOf(type))
                        .where("card_id=?", String.valueOf(id));
            case CARD_PACKAGE_TYPES:
                DebugLog.d(TAG, "operation card_package_type_table");
                return builder.table("card_package_type");
            case CARD_PACKAGE_CARDS:
                DebugLog.d(TAG, "operation card_package_list_table");
                return builder.table("card_package_list");
            case SEARCH:
                DebugLog.d(TAG, "operation safe_box_search_table");
                return builder.table("safe_box_search");
            // The throw escapes onDelete and onUpdate uncaught, after the bduss check and after
            // the database has been opened.
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Works like buildSimpleSelection but serves queries. It adds lookups by server path,
     * category, fid and local search, and for FILES_DIRECTORY it keeps only directories.
     */
    private SelectionBuilder2 buildExpandedSelection(Uri uri, int uriType) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        int type;
        long id;
        switch (uriType) {
            case USERINFO:
                DebugLog.d(TAG, "query user_info_table");
                return builder.table("user_info");
            case FILES:
                return builder.table("safe_box_file_list");
            // Matches one row path exactly, ignoring ASCII case. The path is read back from the
            // URI by SafeBoxContract.
            case FILES_SERVERPATH:
                String serverpath = SafeBoxContract.FileUris.getServerPathFromUri(uri);
                DebugLog.d(TAG, "query FILES_SERVERPATH path:" + serverpath);
                return builder.table("safe_box_file_list")
                        .where("server_path=? COLLATE NOCASE",
                                serverpath);
            // For "safeboxfiles/files/category/3/files" this selects rows with file_category 3 and
            // isdir 0, so only files in that category, never directories.
            case FILES_CATEGORY_FILES:
                int category = SafeBoxContract.FileUris.getCategoryFromUri(uri);
                return builder.table("safe_box_file_list")
                        .where("file_category=?", String.valueOf(category))
                        .where("isdir=0");
            case FILES_DIRECTORY_FILES:
                String parentPath = SafeBoxContract.FileUris.getDirectoryPathFromUri(uri);
                DebugLog.d(TAG, "query DIRECTORIES_PATH_FILES path:" + parentPath);
                return builder.table("safe_box_file_list")
                        .where("parent_path=? COLLATE NOCASE",
                                parentPath);
            // Same parent_path test as FILES_DIRECTORY_FILES, plus isdir=1, so only the
            // sub-directories of that path are returned.
            case FILES_DIRECTORY:
                String path = SafeBoxContract.FileUris.getDirectoryPathFromUri(uri);
                DebugLog.d(TAG, "query DIRECTORIES_DIRECTORY parentPath:" + path);
                return builder.table("safe_box_file_list")
                        .where("parent_path=? COLLATE NOCASE", path)
                        .where("isdir=1");
            case FILES_FSID:
                String fid = uri.getPathSegments().get(3);
                return builder.table("safe_box_file_list")
                        .where("fid=?", fid);
            case DRIVING_LICENSES:
                return builder.table("driving_license_detail");
            case DRIVING_LICENSE_CARD:
                id = CardPackageContract.DrivingLicenseDetail.getCardIdFromUri(uri);
                return builder.table("driving_license_detail")
                        .where("card_id=?", String.valueOf(id));
            case ID_LICENSES:
                return builder.table("id_license_detail");
            case ID_LICENSE_CARD:
                id = CardPackageContract.IdLicenseDetail.getCardIdFromUri(uri);
                return builder.table("id_license_detail")
                        .where("card_id=?", String.valueOf(id));
            case DRIVER_LICENSES:
                return builder.table("driver_license_detail");
            case DRIVER_LICENSE_CARD:
                id = CardPackageContract.DriverLicenseDetail.getCardIdFromUri(uri);
                return builder.table("driver_license_detail")
                        .where("card_id=?", String.valueOf(id));
            case SOCIAL_SECURITY_CARDS:
                return builder.table("social_security_card_detail");
            case SOCIAL_SECURITY_CARD_ONE:
                id = CardPackageContract.SocialSecurityCardDetail.getCardIdFromUri(uri);
                return builder.table("social_security_card_detail")
                        .where("card_id=?", String.valueOf(id));
            case PASSPORTS:
                return builder.table("passport_detail");
            case PASSPORT_CARD:
                id = CardPackageContract.PassportDetail.getCardIdFromUri(uri);
                return builder.table("passport_detail")
                        .where("card_id=?", String.valueOf(id));
            case HK_MACAO_PASSES:
                return builder.table("HK_Macao_pass_detail");
            case HK_MACAO_PASS_CARD:
                id = CardPackageContract.PassportDetail.getCardIdFromUri(uri);
                return builder.table("HK_Macao_pass_detail")
                        .where("card_id=?", String.valueOf(id));
            case PROPERTY_OWNERSHIP_CERTIFICATIONS:
                return builder.table("property_ownership_certification_detail");
            case PROPERTY_OWNERSHIP_CERTIFICATION_CARD:
                id = CardPackageContract.PropertyOwnershipCertificationDetail.getCardIdFromUri(uri);
                return builder.table("property_ownership_certification_detail")
                        .where("card_id=?", String.valueOf(id));
            case REAL_ESTATE_CERTIFICATIONS:
                return builder.table("real_estate_certification_detail");
            case REAL_ESTATE_CERTIFICATION_CARD:
                id = CardPackageContract.RealEstateCertificationDetail.getCardIdFromUri(uri);
                return builder.table("real_estate_certification_detail")
                        .where("card_id=?", String.valueOf(id));
            case CARD_PACKAGE_IMAGES:
                return builder.table("card_package_image_info");
            case CARD_PACKAGE_IMAGE_CARD:
                type = CardPackageContract.CardPackageImage.getTypeFromUri(uri);
                id = CardPackageContract.CardPackageImage.getCardIdFromUri(uri);
                return builder.table("card_package_image_info")
                        .where("type=?", String.valueOf(type))
                        .where("card_id=?", String.valueOf(id));
            case CARD_PACKAGE_TYPES:
                DebugLog.d(TAG, "query card_package_type_table");
                return builder.table("card_package_type");
            case CARD_PACKAGE_CARDS:
                DebugLog.d(TAG, "query card_package_list_table");
                return builder.table("card_package_list");
            case SEARCH:
                DebugLog.d(TAG, "query safe_box_search_table");
                return builder.table("safe_box_search");
            // Local search reads the file list itself, not safe_box_search. Any filtering comes
            // from the caller's selection.
            case LOCAL_SEARCH:
                return builder.table("safe_box_file_list");
            // An unmatched URI throws from onQuery after the bduss check and after the database
            // has been opened.
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * The result is one statement of the form "INSERT [OR x] INTO safe_box_search (13 columns)
     * VALUES (...),(...)". It holds one group per element, in array order, separated by commas
     * with none after the last.
     */
    private String buildInsertSearchResultStatement(ContentValues[] valuesArray, int conflictAlgorithm) {
        StringBuilder buffer = new StringBuilder();
        // appendConflictType adds its own trailing space, so "INSERT " followed by "OR REPLACE "
        // gives "INSERT OR REPLACE INTO".
        buffer.append("INSERT ");
        appendConflictType(conflictAlgorithm, buffer);
        buffer.append("INTO ")
                .append("safe_box_search")
                .append(" (")
                .append("fid")
                .append(",")
                .append("server_path")
                .append(",")
                .append("file_name")
                .append(",")
                .append("isdir")
                .append(",")
                .append("file_category")
                .append(",")
                .append("file_property")
                .append(",")
                .append("parent_path")
                .append(",")
                .append("file_md5")
                .append(",")
                .append("file_size")
                .append(",")
                .append("server_ctime")
                .append(",")
                .append("server_mtime")
                .append(",")
                .append("client_ctime")
                .append(",")
                .append("client_mtime")
                .append(")");
        buffer.append(" VALUES ");
        for (int i = 0; i < valuesArray.length; i++) {
            // Text columns pass through DatabaseUtils.sqlEscapeString, which wraps them in single
            // quotes and doubles any inner quote; for example, O'Neil becomes 'O''Neil'. fid and
            // file_md5 are turned into strings first, so a numeric fid is stored as quoted text.
            // The numeric columns are appended as-is through StringBuilder.append(Object), so a
            // missing value is written as the word null, which SQL reads as NULL.
            buffer.append("(")
                    .append(DatabaseUtils.sqlEscapeString(String.valueOf(valuesArray[i]
                            .get("fid"))))
                    .append(",")
                    .append(DatabaseUtils.sqlEscapeString((String) valuesArray[i]
                            .get("server_path"))).append(",")
                    .append(DatabaseUtils.sqlEscapeString((String) valuesArray[i]
                            .get("file_name"))).append(",")
                    .append(valuesArray[i].get("isdir"))
                    .append(",")
                    .append(valuesArray[i].get("file_category"))
                    .append(",")
                    .append(valuesArray[i].get("file_property"))
                    .append(",")
                    .append(DatabaseUtils.sqlEscapeString((String) valuesArray[i]
                            .get("parent_path"))).append(",")
                    .append(DatabaseUtils.sqlEscapeString(String.valueOf(valuesArray[i]
                            .get("file_md5")))).append(",")
                    .append(valuesArray[i].get("file_size")).append(",")
                    .append(valuesArray[i].get("server_ctime"))
                    .append(",")
                    .append(valuesArray[i].get("server_mtime"))
                    .append(",")
                    .append(valuesArray[i].get("client_ctime"))
                    .append(",")
                    .append(valuesArray[i].get("client_mtime"))
                    .append(")");
            // Keeps the comma only between groups. With three elements, commas follow groups 0 and
            // 1 but not 2.
            if (i != valuesArray.length - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * Maps the SQLiteDatabase conflict constants to SQL clauses.
     */
    private void appendConflictType(int conflict, StringBuilder buffer) {
        switch (conflict) {
            case SQLiteDatabase.CONFLICT_REPLACE:
                buffer.append("OR REPLACE ");
                break;

            case SQLiteDatabase.CONFLICT_IGNORE:
                buffer.append("OR IGNORE ");
                break;

            case SQLiteDatabase.CONFLICT_ROLLBACK:
                buffer.append("OR ROLLBACK ");
                break;

            case SQLiteDatabase.CONFLICT_ABORT:
                buffer.append("OR ABORT ");
                break;

            case SQLiteDatabase.CONFLICT_FAIL:
                buffer.append("OR FAIL ");
                break;

            // CONFLICT_NONE and any number outside the five constants append nothing. That gives a
            // plain INSERT, which SQLite resolves with its default ABORT behaviour.
            default:
                break;
        }
    }

    /**
     * Each insert, update and delete notification passes through this single gate.
     */
    private void notifyUri(Uri uri) {
        // 当前线程处于批量操作的事务中时，不单独通知
        if (mThreadInTransaction.get()) {
            return;
        }

        // 调用方可通过 is_notify=false 关闭通知
        if (String.valueOf(false).equals(uri.getQueryParameter("is_notify"))) {
            return;
        }
        // Passes no observer to skip and false for syncToNetwork, so every registered observer of
        // the URI is told of the change, and no network sync is requested.
        getContext().getContentResolver().notifyChange(uri, null, false);
    }

    /**
     * Returns no MIME type for any URI.
     */
    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * This hook and onBeforeApply below do no work of their own around a batch apply. This one
     * reports true for every database and URI.
     */
    @Override
    public boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        return true;
    }

    @Override
    public void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {

    }

    /**
     * Opens no database at creation. The helper is built on first use by getOpenHelper, and only
     * once a bduss is present.
     */
    @Override
    public boolean onCreate() {
        return true;
    }
}
