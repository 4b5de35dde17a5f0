/*
 * Records a finished transfer task in the offline-resources store, keyed by task id, through a
 * provider helper built with the account's bduss. A null file info is ignored. Download-link files
 * store their dlink, uk, server path, fid and file flag. M3u8 files store their server path, uk,
 * share id and fid instead.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.app.Activity;

import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.task.download.DlinkFileInfo;
import com.baidu.netdisk.transfer.task.download.M3u8FileInfo;

public class DownloadProcessListener implements OnProcessListener {

    private final WapVideoSource videoSource;
    private final String bduss;
    private final Activity activity;

    public DownloadProcessListener(WapVideoSource source, String bduss, Activity activity) {
        videoSource = source;
        this.bduss = bduss;
        this.activity = activity;
    }

    @Override
    public void onFileProcessed(int taskId, FileInfo2 fileInfo) {
        if (null == fileInfo) {
            return;
        }
        if (fileInfo instanceof DlinkFileInfo) {
            DlinkFileInfo info = (DlinkFileInfo) fileInfo;
            new OfflineResourcesProviderHelper(bduss).insertShareResource(activity,
                    taskId, info.dlink, info.uk, info.serverPath, info.fid, info.fileFlag);

        } else if (fileInfo instanceof M3u8FileInfo) {
            M3u8FileInfo info = (M3u8FileInfo) fileInfo;
            // Task mode 3 is stored as type 2 and every other mode as type 1; the dlink branch
            // passes fileFlag unchanged.
            int type = info.mTaskMode == 3 ? 2 : 1;
            new OfflineResourcesProviderHelper(bduss).insertShareResource(activity,
                    taskId, info.serverPath, info.mUk, info.mShareId, info.mFid, type);
        }
    }

    @Override
    public void onProcessStatus(int statusCode) {

    }
}
