/*
 * Adds files to, or removes them from, the collection for an option bar view. Each call filters
 * the given CloudFiles by their current collection state, then passes the ids to
 * CloudFileServiceHelper2. The request carries one of two receivers created in the constructor. On
 * the result, each receiver shows a toast and, while the view's activity is alive, reports back
 * through IOptionBarView. Both receivers use Handlers built in the constructor, so their callbacks
 * run on the thread that created this helper.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.uiframe.ICollectFileHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CollectFileHelper implements ICollectFileHelper {

    public Context mContext;

    public IOptionBarView mView;

    public CollectionReceiver collectionReceiver;
    public CancelCollectionReceiver cancelCollectionReceiver;

    /**
     * The view must already give a context here, since mContext is read at construction.
     */
    public CollectFileHelper(IOptionBarView view) {
        mView = view;
        mContext = mView.getViewContext();

        collectionReceiver = new CollectionReceiver(this, new Handler());
        cancelCollectionReceiver = new CancelCollectionReceiver(this, new Handler());
    }

    /**
     * Only files not yet collected are kept. Only the first kept id is sent; for files [A
     * collected, B not, C not], the id of B goes to addToCollection.
     */
    @Override
    public void collectFiles(List<CloudFile> cloudFiles) {
        ArrayList<Long> fileIds = filterIdsByCollection(cloudFiles, false);
        if (CollectionUtils2.isNotEmpty(fileIds)) {
            CloudFileServiceHelper2.addToCollection(mView.getViewActivity(), collectionReceiver, fileIds.get(0));
        }
    }

    /**
     * Only collected files are kept, and their ids are sent as a JSON array string, for ids 5 and
     * 9 the text [5,9]. The result arrives at cancelCollectionReceiver.
     */
    @Override
    public void cancelCollectFiles(List<CloudFile> cloudFiles) {
        ArrayList<Long> fileIds = filterIdsByCollection(cloudFiles, true);
        if (CollectionUtils2.isNotEmpty(fileIds)) {
            String selectedFileIds = new JSONArray(fileIds).toString();
            CloudFileServiceHelper2.queryFileDetail(mView.getViewActivity(), cancelCollectionReceiver, selectedFileIds);
        }
    }

    /**
     * 筛选出相应收藏状态的文件fileid
     *
     * @param isCollected 是否已收藏
     */
    @Nullable
    private ArrayList<Long> filterIdsByCollection(List<CloudFile> files, boolean isCollected) {
        // The result is null for a null or empty list, and an empty list when no file matches.
        // Null entries are skipped, and the order of the input is kept.
        ArrayList<Long> ids = new ArrayList<>();
        if (files != null && files.size() != 0) {
            for (CloudFile file : files) {
                if (file != null && file.isCollectionFile() == isCollected) {
                    ids.add(file.id);
                }
            }
            return ids;
        }
        return null;
    }

    /**
     * Handles the result of adding to the collection for the target helper.
     */
    public static class CollectionReceiver extends BaseResultReceiver<CollectFileHelper> {

        public CollectionReceiver(CollectFileHelper target, Handler handler) {
            super(target, handler, null);
        }

        @Override
        public void onSuccess(@NonNull CollectFileHelper target, @Nullable Bundle resultData) {
            super.onSuccess(target, resultData);
            ToastHelper.showAppResToast(R.string.add_collection_success);
            // The view is told of success only when its activity exists and is not finishing, so
            // no update reaches a closing screen.
            if (null != target.mView.getViewActivity() && !target.mView.getViewActivity().isFinishing()) {
                target.mView.onCollectionSuccess(1);
            }
        }

        @Override
        public boolean onFailed(@NonNull CollectFileHelper target, @NonNull ErrorType errorType, int errorTips,
                                @NonNull Bundle errData) {
            // A network error flag takes precedence over the code. Code 10001 picks the
            // upper-limit message, and any other code a generic failure. The base class's return
            // value is passed on.
            int errCode = errData.getInt("com.baidu.netdisk.ERROR");
            if (errData.getBoolean("com.baidu.netdisk.ERROR_NETWORK")) {
                ToastHelper.showAppResToast(R.string.network_error);
            } else if (errCode == 10001) {
                ToastHelper.showAppResToast(R.string.add_collection_fail_exceed_upper_limit);
            } else {
                ToastHelper.showAppResToast(R.string.add_collection_fail);
            }
            return super.onFailed(target, errorType, errorTips, errData);
        }
    }


    /**
     * Handles the result of the cancel request for the target helper, with the same shape as
     * CollectionReceiver.
     */
    public static class CancelCollectionReceiver extends BaseResultReceiver<CollectFileHelper> {

        public CancelCollectionReceiver(CollectFileHelper target, Handler handler) {
            super(target, handler, null);
        }

        @Override
        public void onSuccess(@NonNull CollectFileHelper target, @Nullable Bundle resultData) {
            super.onSuccess(target, resultData);
            ToastHelper.showAppResToast(R.string.cancel_collection_success);
            if (null != target.mView.getViewActivity() && !target.mView.getViewActivity().isFinishing()) {
                target.mView.cancelCollectionSuccess(1);
            }
        }

        @Override
        public boolean onFailed(@NonNull CollectFileHelper target, @NonNull ErrorType errorType, int errorTips,
                                @NonNull Bundle errData) {
            // A network error flag wins; code 10002 picks the partial-failure message, and
            // anything else a generic failure.
            int errCode = errData.getInt("com.baidu.netdisk.ERROR");
            if (errData.getBoolean("com.baidu.netdisk.ERROR_NETWORK")) {
                ToastHelper.showAppResToast(R.string.network_error);
            } else if (errCode == 10002) {
                ToastHelper.showAppResToast(R.string.cancel_collection_fail_partial_fail);
            } else {
                ToastHelper.showAppResToast(R.string.cancel_collection_fail);
            }
            return super.onFailed(target, errorType, errorTips, errData);
        }

    }
}
