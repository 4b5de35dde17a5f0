/*
 * Exposes download-side operations to other components as @CompApiMethod methods on a class
 * registered with @Provider under its own fully qualified name. Most methods read the signed-in
 * account's bduss from AccountUtils on every call, build a fresh TransferStorage keyed on it, and
 * pass in the application's ContentResolver, so results follow whichever account is active at call
 * time. No state is kept between calls. Each method is a thin pass-through whose return value,
 * including any Cursor, comes straight from the delegate.
 */
package com.baidu.netdisk.file.download.component.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.transfer.download.SingleFileDownloadHelper;
import com.baidu.netdisk.transfer.storage.TransferStorage;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.task.DownloadTaskManager;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;

import java.util.ArrayList;
import java.util.List;

@Keep
@Provider("com.baidu.netdisk.file.download.component.provider.FDCommonApi")
public class FDCommonApi {

    @CompApiMethod
    public void setP2PEncodeSK(String key) {
        // A new P2PManager is created on each call and given the key; this class holds no
        // reference to it.
        new P2PManager().setEncodeSk(key);
    }

    @CompApiMethod
    public int updateDownloadingRemoteUrlbyTaskId(long taskID, String newUrl) {
        TransferStorage transferStorage = new TransferStorage(AccountUtils.getInstance().getBduss());
        // The int from updateDownloadUrl is returned unchanged, keyed by the task id and scoped to
        // the current bduss.
        return transferStorage.updateDownloadUrl(BaseApplication.getInstance().getContentResolver(), taskID, newUrl);
    }

    @CompApiMethod
    public int getDownloadTaskStateByServerPath(String serverPath) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // The lookup needs both bduss and uid, so the same server path can give different results
        // under another account.
        TransferTask2 task = DlinkTaskBuilder.findTask(serverPath, bduss, uid);
        // Callers must check for -100 before treating the result as a state: a path with no task
        // yields -100, and a found task yields its mState as is.
        if (task == null) {
            // no task is known for this path
            return -100;
        } else {
            return task.mState;
        }
    }

    @CompApiMethod
    public Cursor getDownloadFileCursorByServerPath(String serverPath) {
        String bduss = AccountUtils.getInstance().getBduss();
        // The Cursor goes straight to the caller, who must close it; this method neither reads nor
        // closes it.
        return new TransferStorage(bduss).getDownloadFileCursor(BaseApplication.getInstance().getContentResolver(), serverPath);
    }

    @CompApiMethod
    public Cursor getDownloadFinishedFileCursorByServerPath(String serverPath) {
        String bduss = AccountUtils.getInstance().getBduss();
        return new TransferStorage(bduss).getDownloadFinishedFileCursor(BaseApplication.getInstance().getContentResolver(), serverPath);
    }

    @CompApiMethod
    public Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> mChooseFileList) {
        String bduss = AccountUtils.getInstance().getBduss();
        return new TransferStorage(bduss).getDownloadFilesCursor(BaseApplication.getInstance().getContentResolver(), mChooseFileList);
    }

    @CompApiMethod
    public Cursor getDownloadFinishFilesCursorByLocalUrl(String selection, String selectionArgs) {
        String bduss = AccountUtils.getInstance().getBduss();
        // Selection and selectionArgs are forwarded unchanged; note that selectionArgs is a single
        // String, not an array.
        return new TransferStorage(bduss).getDownloadFinishFilesCursor(BaseApplication.getInstance().getContentResolver(), selection, selectionArgs);
    }

    @CompApiMethod
    public boolean isDownloadTaskExist(String serverPath) {
        String bduss = AccountUtils.getInstance().getBduss();
        TransferStorage ts = new TransferStorage(bduss);
        // Because || short-circuits, the finished-task lookup runs only when no pending download
        // task matches. A path found in either table gives true.
        return ts.hasDownloadTask(BaseApplication.getInstance().getContentResolver(), serverPath) || ts.hasFinishedDownloadTask(BaseApplication.getInstance().getContentResolver(), serverPath);
    }

    @CompApiMethod
    public Uri addDownloadTaskToProvider(DownloadTask2 task, boolean immediately, boolean needNotify) {
        String bduss = AccountUtils.getInstance().getBduss();
        TransferStorage ts = new TransferStorage(bduss);
        // The immediately and needNotify flags are forwarded unchanged, and the Uri that
        // addDownloadTask returns is passed back.
        return ts.addDownloadTask(BaseApplication.getInstance().getContentResolver(), task, immediately, needNotify);
    }

    @CompApiMethod
    public Cursor getDownloadingTaskNum() {
        String bduss = AccountUtils.getInstance().getBduss();
        TransferStorage ts = new TransferStorage(bduss);
        // Despite the name, this returns a Cursor, not a number, and passes no ContentResolver;
        // callers read the count out of the cursor.
        return ts.getDownloadingTaskNum();
    }

    @CompApiMethod
    public int updateDownloadTaskToProvider(Uri uri, long id, ContentValues values) {
        String bduss = AccountUtils.getInstance().getBduss();
        TransferStorage ts = new TransferStorage(bduss);
        return ts.updateDownloadTask(BaseApplication.getInstance().getContentResolver(), uri, id, values);
    }

    @CompApiMethod
    public void deleteDownloadTaskToProvider(boolean needNotify, List<Integer> deleteIds, boolean deletedTaskOnly) {
        String bduss = AccountUtils.getInstance().getBduss();
        TransferStorage ts = new TransferStorage(bduss);
        // The ids, notify flag and deletedTaskOnly flag go to deleteDownloadTasks unchanged, and
        // nothing is returned.
        ts.deleteDownloadTasks(BaseApplication.getInstance().getContentResolver(), needNotify, deleteIds, deletedTaskOnly);
    }

    @CompApiMethod
    public void shutdownDownloadTaskExecutor() {
        // This is a static call on DownloadTaskManager, so unlike the other methods it does not
        // depend on the current account.
        DownloadTaskManager.shutdown();
    }

    @CompApiMethod
    public String getLocalImagePath(String imageURL) {
        // A new helper is built per call, so no lookup state carries over between image paths.
        SingleFileDownloadHelper singleFileDownloadHelper = new SingleFileDownloadHelper();
        return singleFileDownloadHelper.getLocalImagePath(imageURL);

    }

}
