/*
 * Handles the choice made in the m3u8/PCS download dialog. m3u8 files are queued at once through
 * the presenter's download helper, while PCS files are downloaded only once the presenter's diff
 * check has finished. The confirm and request paths run the same steps and differ only in the mode
 * they pass on: 1 for confirm and 2 for request. Both end by leaving the view's edit mode, and
 * cancelling the dialog does nothing.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.component.filesystem.caller.DownloadFactoryCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;

public class NetdiskFilePresenter$12 implements IM3u8PcsFileDownloadDialogCallback {
    public final NetdiskFilePresenter this$0;

    public NetdiskFilePresenter$12(NetdiskFilePresenter netdiskFilePresenter) {
        this.this$0 = netdiskFilePresenter;
    }

    @Override // com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback
    public void onPcsDownloadConfirmed(ArrayList<CloudFile> m3u8List, ArrayList<CloudFile> pcsList, Object m3u8QualityType, Object pcsQualityType, Object checkDiffState, Object rejectTimes) {
        int type = ((Integer) m3u8QualityType).intValue();
        int downloadMode = ((Integer) pcsQualityType).intValue();
        NetworkVerifier.reset();
        if (!CollectionUtils2.isEmpty(m3u8List)) {
            IDownloadProcessorFactory downloadProcessorFactory = DownloadFactoryCaller.createCloudFileDownloadProcessorFactory(m3u8List, 1, null, new RejectAddTaskListener());
            NetdiskFilePresenter.accessDownloadHelper(this.this$0).addTasksWithCallback(m3u8List, downloadProcessorFactory, null, 0, NetdiskFilePresenter.accessDownloadListener(this.this$0));
        }
        // The readiness flag defaults to the global config result. The first PCS entry with a
        // non-empty path overrides it with the presenter's per-file check, and later entries are
        // not examined. An empty list, or one holding only null or pathless entries, keeps the
        // default.
        boolean checkFinished = CloudImageDiffConfig.isSuccessful();
        Iterator<CloudFile> iterator = pcsList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            CloudFile cloudFile = iterator.next();
            if (cloudFile != null && !TextUtils.isEmpty(cloudFile.getFilePath())) {
                checkFinished = NetdiskFilePresenter.accessCheckDiffFinished(this.this$0, cloudFile);
                break;
            }
        }
        // Example: type 0 and downloadMode 1 with the check unfinished shows the try-later toast
        // and downloads nothing, while type 2 in the same state stays silent. downloadMode 0 never
        // downloads PCS files.
        if (checkFinished) {
            if (downloadMode > 0) {
                this.this$0.downloadFilesAsync(pcsList, type, 1);
            }
        } else if (type <= 0 && downloadMode > 0) {
            ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
        }
        NetdiskFilePresenter.accessView(this.this$0).cancelEditMode();
    }

    @Override // com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback
    public void onPcsDownloadRequested(ArrayList<CloudFile> m3u8List, ArrayList<CloudFile> pcsList, Object m3u8QualityType, Object pcsQualityType, Object checkDiffState, Object rejectTimes) {
        int type = ((Integer) m3u8QualityType).intValue();
        int downloadMode = ((Integer) pcsQualityType).intValue();
        NetworkVerifier.reset();
        if (!CollectionUtils2.isEmpty(m3u8List)) {
            IDownloadProcessorFactory downloadProcessorFactory = DownloadFactoryCaller.createCloudFileDownloadProcessorFactory(m3u8List, 2, null, new RejectAddTaskListener());
            NetdiskFilePresenter.accessDownloadHelper(this.this$0).addTasksWithCallback(m3u8List, downloadProcessorFactory, null, 0, NetdiskFilePresenter.accessDownloadListener(this.this$0));
        }
        boolean checkFinished = CloudImageDiffConfig.isSuccessful();
        Iterator<CloudFile> iterator = pcsList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            CloudFile cloudFile = iterator.next();
            if (cloudFile != null && !TextUtils.isEmpty(cloudFile.getFilePath())) {
                checkFinished = NetdiskFilePresenter.accessCheckDiffFinished(this.this$0, cloudFile);
                break;
            }
        }
        if (checkFinished) {
            if (downloadMode > 0) {
                this.this$0.downloadFilesAsync(pcsList, type, 2);
            }
        } else if (type <= 0 && downloadMode > 0) {
            ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
        }
        NetdiskFilePresenter.accessView(this.this$0).cancelEditMode();
    }

    @Override // com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback
    public void onDialogCancelled() {
    }
}
