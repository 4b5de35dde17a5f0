/*
 * Writes the second-password user info for one account, chosen by the bduss given at construction,
 * into the content provider behind SecondPwdContract. replaceUserInfo queues a delete followed by
 * an optional insert and runs both as one batch through applyOperations, which turns provider
 * failures into JSONException. deleteUserInfo runs a single delete and reports its count.
 * invalidateUserInfo sends an update to the bduss-scoped close_database URI.
 */
package com.baidu.netdisk.secondpwd.base.storge;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.secondpwd.base.network.model.UserInfoSecondPwd;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * User information helper class
 */
public class SecondPwdProviderHelper {

    public static final String TAG = "SecondPwdProviderHelper";

    public String mBduss;

    /**
     * @param bduss the BDUSS client flag
     */
    public SecondPwdProviderHelper(String bduss) {
        mBduss = bduss;
    }

    /**
     * Returns false without calling the provider when the list is empty. Otherwise it returns true
     * only if the batch produced at least one result. The list is cleared only after applyBatch
     * succeeds, so on failure the caller still holds the operations that were not applied.
     */
    public boolean applyOperations(Context context, ArrayList<ContentProviderOperation> operations) throws JSONException {
        if (operations.isEmpty()) {
            return false;
        }

        ContentProviderResult[] results;

        try {
            results = context.getContentResolver().applyBatch(SecondPwdContract.AUTHORITY, operations);
            operations.clear();
        } catch (RemoteException e) {
            DebugLog.e(TAG, "flush", e);
            // All three provider failures are rethrown as JSONException carrying only the message,
            // so callers handle a single checked type.
            throw new JSONException(e.getMessage());
        } catch (SQLiteException e) {
            DebugLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        }

        return results != null && results.length != 0;
    }

    public void replaceUserInfo(Context context, UserInfoSecondPwd userInfo) throws JSONException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // delete old user info first
        Uri uri = SecondPwdContract.UserInfoTable.getUriForBduss(mBduss);
        // The delete is queued before the insert so the old values for this bduss are removed
        // before the new row goes in. With a null userInfo, the batch only clears the stored info.
        operations.add(ContentProviderOperation.newDelete(uri).build());

        // insert new user info
        if (userInfo != null) {
            ContentProviderOperation.Builder insertOperation =
                    ContentProviderOperation.newInsert(uri);

            // Every field of userInfo is copied into its matching UserInfoColumns column, with the
            // two int flags stored as numbers.
            insertOperation.withValue(SecondPwdContract.UserInfoTable.SAFE_BOX_DIR, userInfo.safeBoxDir);
            insertOperation.withValue(SecondPwdContract.UserInfoTable.CARD_PACKAGE_DIR, userInfo.cardPackageDir);
            insertOperation.withValue(SecondPwdContract.UserInfoTable.EMAIL, userInfo.mail);
            insertOperation.withValue(SecondPwdContract.UserInfoTable.MOBILE, userInfo.mobile);
            insertOperation.withValue(SecondPwdContract.UserInfoTable.INIT_STATUS, userInfo.init);
            insertOperation.withValue(SecondPwdContract.UserInfoTable.FACE_ID_INIT_STATUS, userInfo.faceIdInit);
            operations.add(insertOperation.build());

        }
        // The boolean result is dropped; failures surface only as the JSONException from
        // applyOperations.
        applyOperations(context, operations);
    }

    public int deleteUserInfo(Context context) throws android.os.RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
        Uri uri = SecondPwdContract.UserInfoTable.getUriForBduss(mBduss);
        ContentProviderOperation deleteOperation =
                ContentProviderOperation.newDelete(uri).build();
        operations.add(deleteOperation);
        // Unlike replaceUserInfo, this method does not wrap RemoteException or
        // OperationApplicationException, so callers must handle them directly.
        ContentProviderResult[] result = context.getContentResolver().applyBatch(SecondPwdContract.AUTHORITY, operations);
        // Returns the count from the one delete, for example 1 when a single stored row matched.
        // It returns -1 if the batch came back with no results.
        if (result.length > 0) {
            return result[0].count;
        }
        return -1;
    }

    public void invalidateUserInfo(Context context) {
        ContentValues updateValues = new ContentValues();
        // The update sets only _id to -1 and passes no selection or arguments, so the target row
        // depends on how the provider handles the close_database path.
        updateValues.put("_id", -1);
        context.getContentResolver().update(SecondPwdContract.CloseDatabaseTable.getUriForBduss(mBduss),
                updateValues, null, null);
    }
}
