/*
 * Sends a request to clear recent records for a set of paths through the video-recent service and
 * reports the outcome to the option-bar view on the main thread. deleteRecords picks an action by
 * its code, and deleteRecentFiles keeps the paths in filePaths, reads the account's bduss and uid,
 * and calls recentClear with the one shared receiver. On success that receiver calls
 * syncRecentList with the stored paths, shows a success toast and dismisses the view's processing
 * dialog. On failure it shows a failure toast and dismisses the same dialog.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.uiframe.ICleanRecordHelper;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.videoservice.service.IVideoRecent;
import com.baidu.netdisk.videoservice.service.VideoRecentSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @description 删除最近记录
 */
public class CleanRecordHelper implements ICleanRecordHelper {

    /**
     * One receiver is built in the constructor and reused for every clear request, so every result
     * comes back to this helper.
     */
    public DeleteRecentResultReceiver deleteResultReceiver;

    public static final int ACTION_SKIP = 0;

    public static final int ACTION_DELETE = 1;

    public Context mContext;

    public IOptionBarView mView;

    public IVideoRecent videoRecentService;

    public List<String> pendingFiles = new ArrayList<>();

    public String[] filePaths;

    /**
     * The view must already supply a context here. The Handler on the main looper makes the
     * receiver's callbacks run on the UI thread, where the toasts and the dialog dismissal take
     * place.
     */
    public CleanRecordHelper(IOptionBarView view) {
        mView = view;
        mContext = mView.getViewContext();
        videoRecentService = new VideoRecentSender();
        deleteResultReceiver = new DeleteRecentResultReceiver(this, new Handler(Looper.getMainLooper()));
    }

    /**
     * 删除最近记录
     */
    @Override
    public void deleteRecords(int action, Collection<String> pathList, boolean toRecycleBin) {
        // An action code other than ACTION_SKIP or ACTION_DELETE matches no case and does nothing,
        // just like a skip.
        switch (action) {
            case ACTION_SKIP:
                break;
            case ACTION_DELETE:
                // The collection becomes an array sized to its count, so three paths give a
                // three-element array.
                deleteRecentFiles(pathList.toArray(new String[pathList.size()]), toRecycleBin);
                break;
        }
    }

    /**
     * 删除最近记录
     *
     * @param pathList 需要删除的记录路径
     */
    public void deleteRecentFiles(String[] pathList, boolean toRecycleBin) {
        // The paths are kept before the request so that the success callback can read them through
        // getFilePaths. A second call made before the first one finishes replaces them.
        filePaths = pathList; 
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // The recycle-bin choice goes as an int flag: true gives 1 and false gives 0.
        videoRecentService.recentClear(
                mContext, deleteResultReceiver, bduss, uid, pathList, toRecycleBin ? 1 : 0);
    }


    public void syncRecentList(Context context, String[] filePaths) {
        synchronized (this) {
            String bduss = AccountUtils.getInstance().getBduss();       
        }
    }

    public static class DeleteRecentResultReceiver extends
            BaseResultReceiver<CleanRecordHelper> {

        public DeleteRecentResultReceiver(
                @NonNull CleanRecordHelper cleanRecentHelper,
                @NonNull Handler handler) {
            super(cleanRecentHelper, handler, null);
        }

        @Override
        public void onSuccess(@NonNull CleanRecordHelper cleanRecentHelper,
                                 @Nullable Bundle resultData) {
            super.onSuccess(cleanRecentHelper, resultData);
            cleanRecentHelper.syncRecentList(getContext(cleanRecentHelper), getFilePaths(cleanRecentHelper));
            ToastHelper.showAppTextToast(getContext(cleanRecentHelper).getString(R.string.delete_recent_success_toast));
            getView(cleanRecentHelper).dismissProcessingDialog();
        }

        @Override
        public boolean onFailed(@NonNull CleanRecordHelper cleanRecentHelper,
                                   @NonNull ErrorType errorType,
                                   int errorCode,
                                   @NonNull Bundle resultData) {
            ToastHelper.showAppTextToast(getContext(cleanRecentHelper).getString(R.string.delete_recent_failed_toast));
            getView(cleanRecentHelper).dismissProcessingDialog();
            // Returns true after it shows its own failure toast and dismisses the dialog.
            return true;
        }


    }

    /**
     * These static accessors let the static nested receiver, which only gets the helper as a
     * parameter, read the helper's fields.
     */
    public static Context getContext(CleanRecordHelper cleanRecentHelper) {
        return cleanRecentHelper.mContext;
    }


    public static IOptionBarView getView(CleanRecordHelper cleanRecentHelper) {
        return cleanRecentHelper.mView;
    }

    public static String[] getFilePaths(CleanRecordHelper cleanRecentHelper) {
        return cleanRecentHelper.filePaths;
    }
}
