/*
 * Builds ContentProviderOperation objects for the strengthen-app provider and applies
 * install-status changes. The insert and clear operations are returned for callers to batch and
 * apply themselves. updateInstallStatus builds and applies its own one-item batch against a
 * package URI. The provider matches that URI case-insensitively by package name and announces the
 * change on the table URI. Batch failures are logged and not passed to the caller.
 */
package com.baidu.netdisk.strengthenapp.storage;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;

/**
 * 一键加固－助手类.
 */
public class StrengthenAppProviderHelper {
    public static final String TAG = "StrengthenAppProviderHelper";

    /**
     * Every column is set, including the six the table declares NOT NULL.
     */
    public ContentProviderOperation buildInsertOperation(int appId, String title, String appDesc,
                                                         String content, String downloadUrl, String iconUrl, String packageName,
                                                         int isRecommend, int isNew, int type, float size, String originalUrl, int isInstall) {

        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(StrengthenAppContract.CONTENT_URI);
        builder.withValue(StrengthenAppContract.Columns.APP_ID, appId);
        builder.withValue(StrengthenAppContract.Columns.TITLE, title);
        builder.withValue(StrengthenAppContract.Columns.APP_DESC, appDesc);
        builder.withValue(StrengthenAppContract.Columns.CONTENT, content);
        builder.withValue(StrengthenAppContract.Columns.DOWNLOAD_URL, downloadUrl);
        builder.withValue(StrengthenAppContract.Columns.ICON_URL, iconUrl);
        builder.withValue(StrengthenAppContract.Columns.ORIGINAL_URL, originalUrl);
        // The float lands in a TEXT column, so SQLite stores it as text, for example 12.5 becomes
        // '12.5'.
        builder.withValue(StrengthenAppContract.Columns.SIZE, size);
        builder.withValue(StrengthenAppContract.Columns.TYPE, type);
        builder.withValue(StrengthenAppContract.Columns.PACKAGE_NAME, packageName);
        builder.withValue(StrengthenAppContract.Columns.IS_RECOMMEND, isRecommend);
        builder.withValue(StrengthenAppContract.Columns.IS_NEW, isNew);
        builder.withValue(StrengthenAppContract.Columns.IS_INSTALL, isInstall);
        // With false, the batch transaction is not allowed to yield after this operation.
        builder.withYieldAllowed(false);

        return builder.build();
    }

    public ContentProviderOperation buildClearOperation() {
        DebugLog.d(TAG, "Strengthen : do clear table!");
        // Targets the whole-table URI with no selection.
        return ContentProviderOperation.newDelete(StrengthenAppContract.CONTENT_URI).build();
    }

    /**
     * 更新app安装状态.
     *
     * @param isInstall    是否已安装.
     */
    public void updateInstallStatus(Context context, String packageName, int isInstall) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
        operations.add(ContentProviderOperation.newUpdate(StrengthenAppContract.Columns.buildPackageUri(packageName))
                .withValue(StrengthenAppContract.Columns.IS_INSTALL, isInstall)
                .build());
        try {
            // The provider's update path for package URIs handles this operation.
            context.getContentResolver().applyBatch(StrengthenAppContract.AUTHORITY, operations);
        } catch (RemoteException e) {
            // Errors are only logged, so a caller cannot tell whether the status changed.
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }
    }
}
