/*
 * Reads the current account's second-password row from a content provider and keeps it in static
 * fields that every instance shares. Each getter calls loadInfo first, which queries by the bduss
 * of that moment under a class-wide lock and returns at once once a row has been read. invalidate
 * only drops the loaded flag, so values stay until the next getter reloads them. Path checks
 * compare against the loaded directory strings, which fall back to fixed defaults when the row has
 * none.
 */
package com.baidu.netdisk.secondpwd;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;

/**
 * Lazily loaded second-password info for the current bduss, one cache shared by every helper, so
 * that a query's invalidate or an account change's clear reaches them all. Fields hold their
 * defaults until a row has been read.
 */
public class BaseSecondPwdInfoCatchHelper {
    public static final String TAG = "BaseSecondPwdInfoCatchHelper";

    public static final String DEFAULT_SAFE_BOX_DIR = "/_pcs_.safebox";
    public static final String DEFAULT_CARD_PACKAGE_DIR = "/_pcs_.cardcatalog";

    public static boolean hasSafeBox = false;

    public static String safeBoxDir = DEFAULT_SAFE_BOX_DIR;

    public static String cardPackageDir = DEFAULT_CARD_PACKAGE_DIR;

    public static boolean faceIdEnabled = false;

    public static String email = null;

    public static String mobile = null;

    /**
     * Set true only after a row is actually read; an empty result or an exception leaves it false,
     * so the next getter queries again.
     */
    public static boolean loaded = false;

    // 从本地数据库读取当前帐号的二次密码信息，成功读取后不再重复读取
    private void loadInfo() {
        // Locks on the class, not the instance, because the fields are static and every helper
        // shares them.
        synchronized (BaseSecondPwdInfoCatchHelper.class) {
            if (loaded) {
                return;
            }
            Cursor cursor = null;
            try {
                ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
                // The bduss is read at call time, so after an account switch the cache must be
                // invalidated or cleared to read the new account's row.
                Uri uri = SecondPwdContract.UserInfoTable.getUriForBduss(AccountUtils.getInstance().getBduss());
                cursor = contentResolver.query(uri, SecondPwdContract.UserInfoTable.Projection.PROJECTION, null, null, null);
                // With no row, fields return to defaults but loaded stays false, so each later
                // getter repeats the query until a row exists.
                if (cursor == null || cursor.getCount() == 0) {
                    hasSafeBox = false;
                    safeBoxDir = DEFAULT_SAFE_BOX_DIR;
                    cardPackageDir = DEFAULT_CARD_PACKAGE_DIR;
                    email = null;
                    mobile = null;
                    faceIdEnabled = false;
                    return;
                }
                if (cursor.moveToFirst()) {
                    // Column positions are fixed by PROJECTION: 1 status, 2 email, 3 mobile, 4
                    // safe box dir, 5 card package dir, 6 face flag.
                    int status = cursor.getInt(1);
                    mobile = cursor.getString(3);
                    email = cursor.getString(2);
                    safeBoxDir = cursor.getString(4);

                    if (TextUtils.isEmpty(safeBoxDir)) {
                        safeBoxDir = DEFAULT_SAFE_BOX_DIR;
                    }

                    cardPackageDir = cursor.getString(5);
                    if (TextUtils.isEmpty(cardPackageDir)) {
                        cardPackageDir = DEFAULT_CARD_PACKAGE_DIR;
                    }


                    // Any positive status counts as having a safe box; 0 or a negative value means
                    // none.
                    hasSafeBox = status > 0;

                    int useFaceId = cursor.getInt(6);

                    // Only exactly 1 enables face unlock; 0, 2 or any other value leaves it off.
                    faceIdEnabled = (useFaceId == 1);

                    loaded = true;

                    KernelLog.d(TAG, "init status: " + status + " mobile: " + mobile
                            + " email: " + email + " safe_box_dir: " + safeBoxDir + " card_package_dir: " + cardPackageDir + " useFaceId : " + useFaceId);
                }
            } catch (Exception e) {
                // loaded is forced false so the next getter retries the query.
                KernelLog.e(TAG, e.getMessage());
                loaded = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    public boolean isSafeBoxPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        loadInfo();
        if (safeBoxDir == null || TextUtils.isEmpty(safeBoxDir)) {
            return false;
        }

        // Matches the directory anywhere in the path, e.g. "/a/_pcs_.safebox/x" is true, unlike
        // the prefix test used for card packages.
        return path.contains(safeBoxDir);
    }

    public boolean isCardPackagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        loadInfo();
        if (cardPackageDir == null || TextUtils.isEmpty(cardPackageDir)) {
            return false;
        }

        // A plain prefix test, so "/_pcs_.cardcatalog/doc" matches but "/x/_pcs_.cardcatalog" does
        // not.
        return path.startsWith(cardPackageDir);
    }

    public String getSafeBoxDir() {
        loadInfo();
        return safeBoxDir;
    }

    public String getCardPackageDir() {
        loadInfo();
        return cardPackageDir;
    }

    public boolean hasSafeBox() {
        loadInfo();
        return hasSafeBox;
    }

    public String getEmail() {
        loadInfo();
        return email;
    }

    public String getMobile() {
        loadInfo();
        return mobile;
    }

    public boolean isFaceIdEnabled() {
        loadInfo();
        return faceIdEnabled;
    }

    /**
     * Leaves the current values in place; the next getter reloads them, or resets them to defaults
     * if no row is found.
     */
    public void invalidate() {
        loaded = false;
    }
}
