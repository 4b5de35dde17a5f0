/*
 * Background job that handleClearCache runs on its own thread. It deletes the preview task rows,
 * clears the preview and recommend folders when external storage is mounted, clears the video
 * cache, then hands back to the UI thread to end loading.
 */
package com.baidu.netdisk.ui;

import android.content.ContentResolver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preload.model.VideoCacheManager;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.netdisk.utils.storage.StoragePaths;

public class AdvancedSettingFragment$6 implements Runnable {

    public final AdvancedSettingFragment fragment;
    public final ContentResolver val$r;

    public AdvancedSettingFragment$6(AdvancedSettingFragment fragment, ContentResolver resolver) {
        this.fragment = fragment;
        this.val$r = resolver;
    }

    @Override
    public void run() {
        // A null selection with null args matches all rows; the deleted count is only logged.
        int deletedCount = this.val$r.delete(PreviewContract.PreviewTasks.previewTasksUri, null, null);
        DebugLog.debug("AdvancedSettingFragment", "清除预览数据库记录:" + deletedCount + "条");
        String dirPath;
        if (DeviceStorageUtils.isExternalStorageMounted()) {
            dirPath = this.fragment.getPreviewCacheDir();
            // A folder that is missing or already empty is skipped.
            if (FileUtils2.isFileExistsByPath(dirPath) && !FileUtils2.isEmptyDirectoryPath(dirPath)) {
                FileUtils2.clearDirectory(dirPath);
            }

            dirPath = StoragePaths.getRecommendDir();
            if (FileUtils2.isFileExistsByPath(dirPath) && !FileUtils2.isEmptyDirectoryPath(dirPath)) {
                FileUtils2.clearDirectory(dirPath);
            }
        }

        // Outside the storage check, so this runs even when external storage is not mounted.
        VideoCacheManager.getInstance().clearCacheDir();
        FragmentActivity activity = this.fragment.getActivity();
        // No UI restore if the screen is gone or closing; onDestroy has already stopped the
        // animation then.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new AdvancedSettingFragment$6$1(this));
        }

    }

}
