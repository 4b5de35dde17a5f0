/*
 * Downloads the preload advertisement video named in the server configuration into local storage,
 * but only on Wi-Fi and only when the configured MD5 differs from the last one saved.
 * performExecute first makes sure a bundled default video exists, then passes the URL and MD5 to
 * downloadVideo. downloadVideo writes the HTTP body to a temporary file beside the final path. It
 * renames that file to the MD5-named path only if its MD5 matches, and then saves the MD5. On a
 * later run, that saved MD5 makes performExecute skip the download.
 */
package com.baidu.netdisk.advertise.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.advertise.util.AdFileHelper;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.storage.config.ConfigVideoPreload;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.crypto.MD5Util2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public class DownloadVideoPreloadJob extends BaseReportJob {

    public static final String TAG = "DownloadVideoPreloadJob";

    public Context mContext;
    /**
     * Read only for the flag that decides whether expired videos are cleared after a download.
     */
    public Intent mIntent;

    public DownloadVideoPreloadJob(Context context, Intent intent) {
        super(TAG);
        mContext = context;
        mIntent = intent;
    }

    @Override
    public void performExecute() throws Exception {
        // Runs before the Wi-Fi check, so the default video is installed even when no download
        // happens.
        copyDefaultFromAssets();
        Thread.sleep(5000);
        // Wi-Fi is checked here and again in downloadVideo, since the state may change during the
        // five-second sleep.
        if (!ConnectivityState.isWifi(mContext)) {
            DebugLog.d(TAG, "not wifi, do not download");
            return;
        }
        boolean clearExpired = mIntent.getBooleanExtra("com.baidu.netdisk.advertise.extra.EXTRA_CLEAR_EXPIRED_VIDEO", false);

        ConfigVideoPreload videoPreloadConf = new ConfigVideoPreload(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_PRELOAD));
        // An empty MD5 means nothing is configured; an equal MD5 means this resource was already
        // downloaded and verified, because saveVideoMd5 runs only after a successful rename.
        if (TextUtils.isEmpty(videoPreloadConf.resourceMd5) ||
                videoPreloadConf.resourceMd5.equals(GlobalConfig.getInstance().getString("video_advertise_md5"))) {
            DebugLog.d(TAG, "no new advertise");
            return;
        }

        downloadVideo(videoPreloadConf.resourceUrl, videoPreloadConf.resourceMd5);

        // Runs only after the download attempt, whether or not it succeeded.
        if (clearExpired) {
            DebugLog.d(TAG, "clear expired videos");
            AdFileHelper.clearExpiredVideos();
        }
    }

    public static final int COPY_BUFFER_SIZE = 1024;
    /**
     * Copies the bundled asset named default_loading into the video directory once, using 1 KB
     * chunks.
     */
    private void copyDefaultFromAssets() {
        DebugLog.d(TAG, "copyDefaultFromAssets");
        File defaultVideo = new File(AdFileHelper.videoDir + "/default_loading");
        // An existing file is never recopied, so a partial copy must not be left behind under this
        // name.
        if (defaultVideo.exists()) {
            DebugLog.d(TAG, "default is already exists, return");
            return;
        }
        File videoDirectory = new File(AdFileHelper.videoDir);
        if (!videoDirectory.exists()) {
            videoDirectory.mkdirs();
        }

        InputStream is = null;
        FileOutputStream fos = null;
        try{
            is = mContext.getAssets().open("default_loading");
            fos = new FileOutputStream(defaultVideo);
            byte[] buf = new byte[COPY_BUFFER_SIZE];
            int bytesRead = 0;
            while ((bytesRead = is.read(buf)) != -1) {
                    fos.write(buf, 0, bytesRead);
            }
            fos.flush();
        } catch (IOException e) {
            DebugLog.w(TAG, e.getMessage(), e);
            // Deletes the partial copy so that the existence check above lets the next run try
            // again.
            defaultVideo.delete();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    DebugLog.w(TAG, e.getMessage(), e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    DebugLog.w(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Each early return inside the try skips the rename step below. A caught exception deletes the
     * temporary file, so finishDownload then fails its existence check.
     */
    private void downloadVideo(String resourceUrl, String md5) {
        if (!ConnectivityState.isWifi(mContext)) {
            DebugLog.d(TAG, "no wifi, stop download");
            return;
        }
        if (TextUtils.isEmpty(resourceUrl)) {
            return;
        }
        DebugLog.d(TAG, "start download");
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        RandomAccessFile videoFile = null;
        try {
            // createConnection returns null instead of throwing when the URL or connection setup
            // fails.
            conn = createConnection(String.valueOf(resourceUrl));

            if (conn == null) {
                DebugLog.w(TAG, "无法建立连接");
                return;
            }

            String contentType = conn.getContentType();
            DebugLog.d(TAG, "checkNetWorkcontentType: " + contentType);
            // A missing Content-Type is accepted; only a declared type without "video" in it stops
            // the download.
            if (contentType != null && !contentType.contains("video")) {
                DebugLog.d(TAG, "链接不是视频数据流");
                return;
            }

            // Starts from an empty temporary file named after the MD5, not the final path, so a
            // half-written file is never taken as the video.
            videoFile = openDownloadFile(md5);
            bis = openInputStream(conn);
            if (bis == null) {
                return;
            }
            // Read errors are logged and stop the copy without being thrown. The truncated
            // temporary file is left to fail the MD5 check in finishDownload.
            copyStreamToFile(videoFile, bis);

        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
            //删除临时文件
            if (FileUtils2.isFileExistsByPath(getTempFilePath(md5))) {
                FileUtils2.delete(getTempFilePath(md5));
            }
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, "", e);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            if (videoFile != null) {
                try {
                    videoFile.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, "", e);
                }
            }
        }
        //重命名
        if (finishDownload(md5)) {
            // Only a verified and renamed file records its MD5, so a failed attempt is retried on
            // the next run with the same configuration.
            DebugLog.d(TAG, "下载图片重命名成功");
            saveVideoMd5(md5);
        } else {
            DebugLog.d(TAG, "下载图片不完整或重命名失败");
        }
    }

    private void saveVideoMd5(String md5) {
        // This key is what performExecute compares against the configured MD5; commit persists the
        // change.
        GlobalConfig.getInstance().putString("video_advertise_md5", md5);
        GlobalConfig.getInstance().commit();
    }

    /**
     * 16 KB chunks are used for the network copy, against 1 KB for the asset copy.
     */
    public static final int WRITE_BUFFER_SIZE = 16 * 1024;

    /**
     * Removes any stale temporary file from an earlier attempt, or creates the parent directory
     * when none exists. Returns null if the file cannot be opened.
     */
    private RandomAccessFile openDownloadFile(String md5) {
        //创建临时文件
        if (!new File(getTempFilePath(md5)).exists()) {
            File file = new File(FileUtils2.getParentDirectory(getVideoFilePath(md5)));
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            //删除临时文件
            FileUtils2.delete(getTempFilePath(md5));
        }
        RandomAccessFile videoFile = null;
        try {
            videoFile = new RandomAccessFile(getTempFilePath(md5), "rw");
            // Writing starts at offset zero because the download is never resumed.
            videoFile.seek(0);
        } catch (FileNotFoundException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return videoFile;
    }

    private HttpURLConnection createConnection(String resourceUrl) {
        HttpURLConnection conn = null;
        try {
            // The request URL is extended by NetworkUtils2 and then given the account level before
            // connecting.
            String requestPath = NetworkUtils2.buildRequestUrl(BaseApplication.getInstance(), resourceUrl);
            requestPath = NetworkUtils2.addAccountLevel(
                    BaseApplication.getInstance(),
                    requestPath,
                    AccountPrivilegeManager.getLevel());
            conn = (HttpURLConnection) new URL(requestPath).openConnection();
            // Connect and read each time out after 15 seconds.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setAllowUserInteraction(false);
            // Requests the body without content encoding, so the bytes saved are the bytes the MD5
            // is checked against.
            conn.setRequestProperty("Accept-Encoding", "identity");
        } catch (ProtocolException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (SecurityException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return conn;
    }

    /**
     * Returns null when the response stream cannot be opened, and downloadVideo then stops.
     */
    private BufferedInputStream openInputStream(HttpURLConnection conn) {
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(conn.getInputStream());
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (SecurityException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return bis;
    }

    private void copyStreamToFile(RandomAccessFile videoFile, BufferedInputStream bis) {
        byte[] buf = new byte[WRITE_BUFFER_SIZE];
        int bytesRead = 0;
        // Loops until read returns -1 (end of stream) or an IOException occurs; both cases break
        // out.
        while (bis != null) {
            try {
                bytesRead = bis.read(buf);
                if (bytesRead != -1) {
                    videoFile.write(buf, 0, bytesRead);
                } else {
                    break;
                }
            } catch (IOException e) {
                DebugLog.e(TAG, e.getMessage(), e);
                break;
            }
        }
    }

    /**
     * Returns true only when the temporary file exists, its MD5 matches, and the rename succeeds.
     */
    private boolean finishDownload(String md5) {
        String tempFilePath = getTempFilePath(md5);
        String videoFilePath = getVideoFilePath(md5);
        if (!FileUtils2.isFileExistsByPath(tempFilePath)) {
            return false;
        }
        // Any existing file at the final path is deleted first, so the rename target is free.
        if (FileUtils2.isFileExistsByPath(videoFilePath)) {
            FileUtils2.delete(videoFilePath);
        }
        // Short-circuit order means an unverified file is never renamed. It stays under the
        // temporary name until the next attempt deletes it.
        return verifyMd5(tempFilePath, md5) && FileUtils2.renameFile(tempFilePath, videoFilePath);
    }

    private boolean verifyMd5(String tempFilePath, String md5) {
        File file = new File(tempFilePath);
        // The comparison ignores case, so an upper-case or lower-case configured hash both match
        // the computed one.
        return !TextUtils.isEmpty(md5) && file.exists() && md5.equalsIgnoreCase(MD5Util2.md5OfFile(tempFilePath));
    }

    /**
     * The file is named by its MD5: with videoDir "/v" and md5 "ab12", this gives "/v/ab12".
     */
    public String getVideoFilePath(String md5) {
        return AdFileHelper.videoDir + "/" + md5;
    }

    /**
     * Appends a fixed suffix to the final path, e.g. "/v/ab12" becomes "/v/ab12.!bn".
     */
    public String getTempFilePath(String md5) {
        return getVideoFilePath(md5) + ".!bn";
    }
}
