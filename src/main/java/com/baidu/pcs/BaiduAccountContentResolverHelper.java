/*
 * Static helpers that read, write and delete an account record (user name, token, expiry and
 * bduss) through a content provider reached at OPERATE_URI. Each operation first checks that the
 * provider can be acquired, and returns false or null if it cannot. The delete also queries first
 * and proceeds only when a record exists. No state is kept between calls.
 */
package com.baidu.pcs;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class BaiduAccountContentResolverHelper {
    public static final String INFO_BDUSS = "bduss";
    public static final String INFO_EXPIRES = "expires";
    public static final String INFO_ID = "_id";
    public static final String INFO_TOKEN = "token";
    public static final String INFO_USERNAME = "username";
    public static final String OPERATE_URI = "content://com.baidu.pcs.sso.providers.acoountprovider/accountInfo";
    public static final String TAG = "BDPCSSSOSDK";

    public static boolean delAccountInContentProvider(Context mContext) {
        if (!checkInsallProvider(mContext)) {
            return false;
        }
        // The delete is attempted only when a record is already present, so an empty provider
        // yields false without a delete call.
        if (mContext == null || queryAccountInContentProvider(mContext) == null) {
            return false;
        }
        Log.i(TAG, "delAccountInContentProvider");
        Uri uri = Uri.parse(OPERATE_URI);
        ContentResolver cr = mContext.getContentResolver();
        // Success means the provider reported at least one deleted row.
        return cr != null && cr.delete(uri, null, null) > 0;
    }

    public static boolean addAccount2ContentProvider(Context mContext, BaiduPCSAccount account) {
        if (!checkInsallProvider(mContext)) {
            return false;
        }
        Log.i(TAG, "addAccount2ContentProvider");
        boolean ret = false;
        if (account != null) {
            Uri uri = Uri.parse(OPERATE_URI);
            ContentResolver cr = mContext.getContentResolver();
            if (cr != null) {
                ContentValues values = new ContentValues();
                values.put(INFO_USERNAME, account.userName);
                values.put(INFO_TOKEN, account.accessToken);
                values.put(INFO_EXPIRES, account.expiresDate);
                values.put(INFO_BDUSS, account.bduss);
                // ret is set before the insert runs, so true only means the values were handed to
                // the resolver. The returned Uri is logged but does not affect the result.
                ret = true;
                Uri result = cr.insert(uri, values);
                Log.d(TAG, "add suc :" + result);
            }
        }
        return ret;
    }

    public static BaiduPCSAccount queryAccountInContentProvider(Context mContext) {
        if (!checkInsallProvider(mContext)) {
            return null;
        }
        if (mContext == null) {
            return null;
        }
        Uri uri = Uri.parse(OPERATE_URI);
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
        BaiduPCSAccount info = null;
        // An empty cursor leaves info null, so callers get null both when the provider is missing
        // and when it holds no record.
        if (cursor != null && cursor.getCount() > 0) {
            Log.i(TAG, "count:" + cursor.getCount());
            info = new BaiduPCSAccount();
            // Only the first row is read, and its columns are looked up by name.
            if (cursor.moveToNext()) {
                info.userName = cursor.getString(cursor.getColumnIndex(INFO_USERNAME));
                info.accessToken = cursor.getString(cursor.getColumnIndex(INFO_TOKEN));
                info.bduss = cursor.getString(cursor.getColumnIndex(INFO_BDUSS));
                info.expiresDate = cursor.getString(cursor.getColumnIndex(INFO_EXPIRES));
            }
        }
        // The cursor is closed whenever one was returned, whether or not it held rows.
        if (cursor != null) {
            cursor.close();
        }
        return info;
    }

    public static boolean checkInsallProvider(Context mContext) {
        if (mContext != null) {
            ContentResolver cr = mContext.getContentResolver();
            // The client is acquired only to prove a provider exists for that authority. It is
            // released at once because nothing else uses it.
            ContentProviderClient client = cr != null ? cr.acquireContentProviderClient("com.baidu.pcs.sso.providers.acoountprovider") : null;
            if (client != null) {
                client.release();
                return true;
            }
            return false;
        }
        return false;
    }
}
