/*
 * Gives callers a small API over the search-history provider. Every request URI is built from the
 * BDUSS captured at construction, so the provider rejects requests once that session ends. Insert,
 * delete and clear go through the ContentResolver while holding this instance's monitor. All
 * failures are logged and swallowed instead of thrown.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;

import java.util.ArrayList;

public class SearchHistoryProviderHelper {

    public static final String TAG = "SearchHistoryProviderHelper";

    /*** BDUSS，用户登录后的识别标志 */
    public String mBduss;

    public SearchHistoryProviderHelper(final String bduss) {
        mBduss = bduss;
    }

    public void closeDatabase(final Context context) {
        try {
            final ContentValues values = new ContentValues(1);
            // The values are a placeholder; for the close URI the provider does not write them and
            // only closes its helper.
            values.put("empty", "empty");
            context.getContentResolver().update(
                    SearchHistoryContract.CloseDatabase.buildCloseDatabaseUri(mBduss),
                    values, null, null);
        } catch (Exception e) {
            KernelLog.DebugLog.e(TAG, "closeDatabase", e);
        }
    }

    public void insertHistory(final Context context, final String searchHistory) {
        synchronized (this) {
            // Null or empty text is ignored, so no blank rows are stored.
            if (TextUtils.isEmpty(searchHistory))
                return;
            try {
                final Uri uri = SearchHistoryContract.SearchHistory.buildContentUri(mBduss);
                final ContentValues values = new ContentValues();
                // Because the table keeps searched_text unique with replace on conflict, searching
                // the same text again refreshes its time instead of adding a row.
                values.put("searched_text", searchHistory);
                values.put("searched_time",
                        System.currentTimeMillis());
                context.getContentResolver().insert(uri, values);
            } catch (Exception e) {
                KernelLog.DebugLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    public void clearHistory(final Context context) {
        synchronized (this) {
            ArrayList<ContentProviderOperation> buffer = new ArrayList<ContentProviderOperation>(1);
            // This is sent as a batch so that the provider's onBeforeApply checks BDUSS first; a
            // mismatch arrives here as OperationApplicationException and is only logged.
            buffer.add(buildClearOperation());
            try {
                context.getContentResolver().
                        applyBatch(SearchHistoryContract.AUTHORITY, buffer);
            } catch (RemoteException e) {
                KernelLog.DebugLog.e(TAG, "clearApps", e);
            } catch (OperationApplicationException e) {
                KernelLog.DebugLog.e(TAG, "clearApps", e);
            }
        }
    }

    public void deleteHistory(final Context context, final String name) {
        synchronized (this) {
            if (TextUtils.isEmpty(name))
                return;
            try {
                final Uri uri = SearchHistoryContract.SearchHistory.buildContentUri(mBduss);
                // The name is bound as a parameter and matched exactly, so quotes in the text need
                // no escaping.
                context.getContentResolver().delete(uri,
                        "searched_text" + "= ?",
                        new String[] {
                            name
                        });
            } catch (Exception e) {
                KernelLog.DebugLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    private ContentProviderOperation buildClearOperation() {
        // A delete with no selection, which removes every row in the history table of the current
        // file.
        return ContentProviderOperation
                .newDelete(SearchHistoryContract.SearchHistory.buildContentUri(mBduss)).build();
    }
}
