/*
 * Finds a locally cached copy of a file through a PersonalConfig entry keyed by directory plus
 * path, and starts a download through SingleFileDownloader when no usable copy exists.
 * getLocalImagePath builds the key and returns the stored path if that file exists and is
 * non-empty. Otherwise it clears any stale entry, queues a download whose receiver carries that
 * key, and returns null. When a download succeeds, the receiver writes its key back into the
 * helper's prefKey, and saveDownloadInfo records the reported local path under that key, so a
 * later call returns the file. The storage directory is a static field, shared by every instance
 * and reset by each constructor.
 */
package com.baidu.netdisk.transfer.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;

import java.io.File;

public class SingleFileDownloadHelper {
    // 文件存放路径
    public static String downloadDir;
    // 用户配置文件key
    public String prefKey;
    // 下载文件任务
    public SingleFileDownloader downloadTask;
    // 下载结果返回
    public DownloadResultReceiver resultReceiver;

    /**
     * Default subdirectory name that the no-argument constructor appends to the internal files
     * path.
     */
    public static final String FILE_DIR = "file_dir";

    public static final String TAG = "SingleFileDownloadHelper";

    // 下载结果返回静态内部类
    private static class DownloadResultReceiver extends WeakRefResultReceiver<SingleFileDownloadHelper> {

        private String key;

        private DownloadResultReceiver(SingleFileDownloadHelper context, Handler handler) {
            super(context, handler);
        }

        @Override
        public void onHandlerSuccessResult(@NonNull SingleFileDownloadHelper context, @Nullable Bundle result) {
            super.onHandlerSuccessResult(context, result);
            // A success with no bundle saves nothing and leaves prefKey unchanged.
            if (result == null) {
                return;
            }
            String localPath = result.getString("key_local_download_path");
            // 保存路径
            if (key != null) {
                // Receivers from newReceiver carry the key of the request that started them; the
                // constructor-built receiver has no key and would save under whatever prefKey
                // currently holds.
                context.prefKey = key;
            }
            context.saveDownloadInfo(localPath);
        }
    }

    static {
        // Runs once at class load and sets the internal files path with a trailing slash; because
        // the field is static, each constructor later overwrites it, without that slash, for every
        // instance.
        downloadDir = DeviceStorageUtils.getInternalFilesPath(BaseApplication.mContext) + "/";
    }

    /**
     * 单张文件下载帮助类。
     */
    public SingleFileDownloadHelper() {
        prefKey = null;
        downloadTask = new SingleFileDownloader();
        // new Handler() binds to the calling thread's Looper, so the helper must be built on a
        // thread that has one, and results are delivered on that thread.
        resultReceiver = new DownloadResultReceiver(this, new Handler());
        downloadDir = DeviceStorageUtils.getInternalFilesPath(BaseApplication.mContext) + "/" + FILE_DIR;
    }

    public SingleFileDownloadHelper(String path) {
        prefKey = null;
        downloadTask = new SingleFileDownloader();
        resultReceiver = new DownloadResultReceiver(this, new Handler());
        downloadDir = DeviceStorageUtils.getInternalFilesPath(BaseApplication.mContext) + "/" + path;
    }

    /**
     * 获取本地文件路径
     * 
     * @param localPath 待下载的文件路径
     * @return 本地路径，无则返回空
     */
    public String getLocalImagePath(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        // For example, the directory plus "/" plus "a/b.jpg". saveDownloadInfo reads this field,
        // and each download's receiver restores its own key before a result is stored.
        prefKey = downloadDir + "/" + localPath;// 本地文件存放目录为key
        String path = PersonalConfig.getInstance().getString(prefKey);
        if (TextUtils.isEmpty(path)) {
            // With no entry yet, a download is queued with a receiver that remembers this key, and
            // the call returns null; a later call returns the path once it has been saved.
            startDownload(localPath, newReceiver(prefKey));
            return null;
        }
        File file = new File(path);
        // An entry whose file is gone or is zero bytes long, such as a recorded path to a 0-byte
        // file, is removed and committed before the file is downloaded again, so a stale path is
        // never returned.
        if (!file.exists() || !(file.length() > 0)) {
            PersonalConfig.getInstance().remove(prefKey);
            PersonalConfig.getInstance().commit();
            startDownload(localPath, newReceiver(prefKey));
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Each download gets its own receiver, so the key it saves under is fixed when the request
     * starts, not when the result arrives.
     */
    private DownloadResultReceiver newReceiver(String key) {
        DownloadResultReceiver receiver = new DownloadResultReceiver(this, new Handler());
        receiver.key = key;
        return receiver;
    }

    /**
     * 开始下载。
     * 
     * @param serverPath 图片的服务器地址
     */
    private void startDownload(String serverPath, ResultReceiver resultReceiver) {
        // The shared downloader is set to the current static directory and the image data type on
        // every call, before the temp paths are computed.
        downloadTask.setDownloadDir(downloadDir);
        downloadTask.setDataType("image");
        String oldTempFilePath = downloadTask.getLastTempFilePath();
        String tempFilePath = downloadTask.getTempFilePath(serverPath);
        // When the temp path for serverPath equals the downloader's last temp path, the method
        // returns without adding a task.
        if (TextUtils.equals(oldTempFilePath, tempFilePath)) {
            return;
        }
        downloadTask.addDownloadTask(serverPath, resultReceiver);
    }

    /**
     * 保存下载路径
     * 
     * @param localDownloadPath 本地保存路径
     */
    private void saveDownloadInfo(String localDownloadPath) {
        // 如果存在完全一样的数据不需要重复保存
        String lastPath = PersonalConfig.getInstance().getString(prefKey);
        // prefKey is read at call time, so the receiver must set it first. If the bundle had no
        // path and no entry exists, both values are null, TextUtils.equals treats them as equal,
        // and nothing is stored.
        if (TextUtils.equals(lastPath, localDownloadPath)) {
            DebugLog.d(TAG, "exist same info path:" + localDownloadPath);
            return;
        }
        // The value is written and committed at once, so the next getLocalImagePath call for this
        // key finds the path.
        PersonalConfig.getInstance().putString(prefKey, localDownloadPath);
        PersonalConfig.getInstance().commit();
        DebugLog.d(TAG, "saveDownloadInfo ok" + localDownloadPath);
    }

}
