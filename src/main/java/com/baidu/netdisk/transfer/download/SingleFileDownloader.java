/*
 * Downloads one URL over HTTP on a background thread into a file named by the MD5 of the URL
 * inside a configurable directory, and reports the result through a ResultReceiver.
 * addDownloadTask checks the URL and connectivity, then a ThreadJob calls downloadFile.
 * downloadFile opens the connection, filters by content type and size, and skips the transfer when
 * a local file of matching length already exists; otherwise it streams the body into a ".!bn"
 * temporary file. isFileComplete then checks the temp file length against Content-Length and
 * renames it to the final path. Result code 1 carries the final path under LOCAL_DOWNLOAD_PATH_KEY
 * and code 2 signals failure, while the static tempFilePath is shared by every instance.
 */
package com.baidu.netdisk.transfer.download;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.utils.crypto.MD5Util2;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.StoragePaths;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 单文件下载封装
 */
public class SingleFileDownloader {

    public static final String TAG = "SingleFileDownload";
    public static final String LOCAL_DOWNLOAD_PATH_KEY = "key_local_download_path";
    /**
     * Read by the worker thread when it runs, so changing it after addDownloadTask but before the
     * thread starts changes where that download lands.
     */
    public String downloadDir = StoragePaths.BAIDU_NETDISK_DIR;
    /**
     * When non-null, a substring the response Content-Type must contain, e.g. "image" accepts
     * "image/png".
     */
    public String dataType;
    public static final int BUFFER_SIZE = 16 * 1024;
    /**
     * 1048576 bytes is 1 MiB; responses of this size or larger are only fetched on Wi-Fi.
     */
    public static final long LARGE_FILE_LIMIT = 1048576;
    /**
     * Static, so downloads from different instances overwrite each other's value; set at the start
     * of downloadFile and cleared only when a download reaches the skip branch or the final
     * reporting step.
     */
    public static String tempFilePath = null;

    /**
     * Returns the shared static path, not one tied to this instance.
     */
    public String getLastTempFilePath() {
        return tempFilePath;
    }

    public void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    public void setDataType(String type) {
        dataType = type;
    }

    /**
     * Returns silently, with no message to the receiver, when the URL is empty or the device is
     * offline; otherwise the work runs on a new thread so network I/O stays off the caller's
     * thread.
     */
    public void addDownloadTask(@NonNull final String downloadUrl, @NonNull final ResultReceiver resultReceiver) {
        if (TextUtils.isEmpty(downloadUrl)) {
            DebugLog.e(TAG, "addDownloadTask downloadUrl is null");
            return;
        }
        boolean result = ConnectivityState.isConnected(BaseApplication.getInstance());
        if (!result) {
            DebugLog.e(TAG, "addDownloadTask no network");
            return;
        }
        DebugLog.d(TAG, "downloadUrl:" + downloadUrl + " ,resultReceiver:"
                + resultReceiver + " ,mDownloadLocalRootDir:" + downloadDir + " ,mDownloadDataType:" + dataType);

        new ThreadJob("SingleFileDownloadTaskRunnable") {

            @Override
            public void performExecute() throws Exception {
                runDownloadTask(SingleFileDownloader.this, downloadUrl, resultReceiver);
            }
        }.start();
    }

    /**
     * Static bridge the anonymous ThreadJob uses to reach the private downloadFile.
     */
    static void runDownloadTask(SingleFileDownloader instance, String downloadUrl, ResultReceiver resultReceiver) {
        instance.downloadFile(downloadUrl, resultReceiver);
    }

    private void downloadFile(String downloadUrl, ResultReceiver resultReceiver) {
        // Recorded before connecting; the early returns below leave it set.
        tempFilePath = getTempFilePath(downloadUrl);

        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        RandomAccessFile tempFile = null;
        int contentLength = 0;
        try {
            // Null when building the URL or opening the connection failed, since createConnection
            // only logs those errors.
            conn = createConnection(String.valueOf(downloadUrl));
            if (conn == null) {
                DebugLog.d(TAG, "conn == null");
                return;
            }

            if (dataType != null) {
                //检查内容类型,判断类型是否符合
                String contentType = conn.getContentType();
                DebugLog.d(TAG, "checkNetWorkContentType: " + contentType);
                if (contentType != null) {
                    if (!contentType.contains(dataType)) {
                        DebugLog.d(TAG, "链接不是指定类型的数据流");
                        // This return and those for a null connection, a large file off Wi-Fi or a
                        // missing input stream still close resources in finally, but skip the
                        // reporting after it, so the receiver gets no message on those paths.
                        return;
                    }
                }
            }

            // -1 when the server sends no length; the size check then passes, and finalizeDownload
            // later rejects the file because it needs a positive total.
            contentLength = conn.getContentLength();
            if (contentLength >= LARGE_FILE_LIMIT) {
                //文件较大，wifi环境下才能下载
                if (!ConnectivityState.isWifi(BaseApplication.getInstance())) {
                    DebugLog.d(TAG, "not wifi download file over limit");
                    return;
                }
            }
            //1.本地下载的文件长度
            long localFileLength = getLocalFileLength(downloadUrl);
            DebugLog.d(TAG, "content length: " + contentLength);
            DebugLog.d(TAG, "file length: " + localFileLength);
            // A length of 0 means no local file (or an empty one), so the download proceeds; if
            // 2048 bytes exist and the server reports 2048, nothing is fetched and code 1 is sent
            // at once.
            if (localFileLength > 0) {
                //本地文件与server相同忽略下载
                if (localFileLength == contentLength) {
                    DebugLog.d(TAG, "server与本地一样忽略本次下载");
                    tempFilePath = null;
                    if (null != resultReceiver) {
                        Bundle bundle = new Bundle();
                        bundle.putString(SingleFileDownloader.LOCAL_DOWNLOAD_PATH_KEY, getLocalFilePath(downloadUrl));
                        resultReceiver.send(1, bundle);
                    }
                    return;
                } else
                //server与本地不一致，重新下载
                {
                    DebugLog.d(TAG, "server与本地不同，继续下载");
                }
            }
            //2.准备缓存文件
            tempFile = prepareTempFile(downloadUrl);
            //3.连接建立成功，打开输入流
            bis = openInputStream(conn);
            if (bis == null) {
                return;
            }
            // A read error stops the copy loop quietly, leaving a short temp file that the length
            // check below treats as a failure.
            writeStreamToFile(tempFile, bis);
        } catch (Exception ex) {
            DebugLog.e(TAG, ex.getMessage(), ex);
            //删除临时文件
            String tempFile2 = getTempFilePath(downloadUrl);
            if(FileUtils2.isFileExistsByPath(tempFile2)){
                FileUtils2.delete(tempFile2);
            }

        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ex) {
                    DebugLog.e(TAG, "", ex);
                }
            }
            if (tempFile != null) {
                try {
                    tempFile.close();
                } catch (IOException ex) {
                    DebugLog.e(TAG, "", ex);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        //最终结果 true successfully complete.
        boolean completeResult = isFileComplete(downloadUrl, contentLength);
        //完成后文件置空
        tempFilePath = null;
        // Code 1 with the final path on success; code 2 with an empty Bundle when the temp file is
        // missing, has the wrong length or cannot be renamed.
        if (completeResult) {
            DebugLog.d(TAG, "下载重命名成功");
            if (null != resultReceiver) {
                Bundle bundle = new Bundle();
                bundle.putString(SingleFileDownloader.LOCAL_DOWNLOAD_PATH_KEY, getLocalFilePath(downloadUrl));
                resultReceiver.send(1, bundle);
            }
        } else {
            DebugLog.d(TAG, "下载不完整或重命名失败");
            if (null != resultReceiver) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
        }
    }

    private HttpURLConnection createConnection(String downloadUrl) {
        HttpURLConnection conn = null;
        try {
            // The URL is rewritten by two helpers, the second adding the current account level,
            // before the connection is opened.
            downloadUrl = NetworkUtils2.buildRequestUrl(BaseApplication.getInstance(), downloadUrl);
            downloadUrl = NetworkUtils2.addAccountLevel(BaseApplication.getInstance(), downloadUrl,
                    AccountPrivilegeManager.getLevel());
            // openConnection does not contact the server; the request goes out later when a
            // response field or stream is first read.
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setAllowUserInteraction(false);

            // Asks for an unencoded body so the bytes written to disk can be compared with
            // Content-Length.
            conn.setRequestProperty("Accept-Encoding", "identity");
        } catch (ProtocolException ex) {
            DebugLog.e(TAG, ex.getMessage(), ex);
        } catch (IOException ex) {
            DebugLog.e(TAG, ex.getMessage(), ex);
        } catch (SecurityException ex) {
            DebugLog.e(TAG, ex.getMessage(), ex);
        }

        // May be null when URL building or opening failed; errors are only logged, never rethrown.
        return conn;
    }

    /**
     * 打开连接的输入流
     */
    private BufferedInputStream openInputStream(HttpURLConnection conn) {
        BufferedInputStream bis = null;
        try {
            // getInputStream throws for error statuses such as 404, which yields null here and a
            // silent return in downloadFile.
            bis = new BufferedInputStream(conn.getInputStream());
        } catch (IOException ex) {
            DebugLog.e(TAG, ex.getMessage(), ex);
        } catch (SecurityException ex) {
            DebugLog.e(TAG, ex.getMessage(), ex);
        }
        return bis;
    }

    /**
     * 将输入流写入缓存文件
     */
    private void writeStreamToFile(RandomAccessFile tempFile, BufferedInputStream bis) {
        // Copies in 16 KiB chunks until read returns -1, writing only the count actually read each
        // time.
        byte[] buffer = new byte[BUFFER_SIZE];
        int count = 0;
        while (bis != null) {
            try {
                count = bis.read(buffer);
                if (count != -1) {
                    tempFile.write(buffer, 0, count);
                } else {
                    break;
                }
            } catch (IOException ex) {
                DebugLog.e(TAG, ex.getMessage(), ex);
                break;
            }
        }
    }

    private RandomAccessFile prepareTempFile(String downloadUrl) {

        RandomAccessFile tempFile = null;

        File downloadFile = new File(getTempFilePath(downloadUrl));
        // An old temp file is deleted so the new download starts from an empty file; the parent
        // directory is created only when no temp file existed, since an existing temp file implies
        // the directory is there.
        if (downloadFile.exists()) {
            FileUtils2.delete(getTempFilePath(downloadUrl));
        } else {
            File parentDir = new File(FileUtils2.getParentDirectory(getLocalFilePath(downloadUrl)));
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
        }

        try {
            // Mode "rw" creates the file if absent; a failure returns null, which makes any write
            // throw a NullPointerException that reaches the catch in downloadFile.
            tempFile = new RandomAccessFile(getTempFilePath(downloadUrl), "rw");
            tempFile.seek(0L);
        } catch (FileNotFoundException ex) {
            DebugLog.e(TAG, ex.getMessage(), ex);
        } catch (IOException ex) {
            DebugLog.e(TAG, ex.getMessage(), ex);
        }

        return tempFile;
    }

    /**
     * 检查文件是否下载完成.尝试重命名.并返回结果
     *
     * @return true successfully complete.
     */
    private boolean isFileComplete(String downloadUrl, int contentLength) {
        // rename temp file as dest file.
        String tempPath = getTempFilePath(downloadUrl);
        String destPath = getLocalFilePath(downloadUrl);
        // A missing temp file means nothing was written or it was deleted after an exception; past
        // this point the existing final file is deleted before the length check, so a failed check
        // leaves nothing at the final path.
        if (!FileUtils2.isFileExistsByPath(tempPath)) {
            return false;
        }
        //再次检查dest path
        if (FileUtils2.isFileExistsByPath(destPath)) {
            //删除已存在的目标文件
            FileUtils2.delete(destPath);
        }
        //检查文件是否完整
        if (finalizeDownload(tempPath, contentLength)) {
            //最后重命名
            if (FileUtils2.renameFile(tempPath, destPath)) {
                // Reached only when the length matched and the rename succeeded.
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 检查文件是不是完整的.
     *
     * @param totalBytes 必须大于0且等于文件长度，否则认为下载失败
     * @return true 认为文件完整
     */
    private boolean finalizeDownload(String tempPath, int totalBytes) {

        File downloadFile = new File(tempPath);
        long fileLength = downloadFile.length();

        // All three must hold: totalBytes 5000 with a 5000-byte file passes, while -1 (unknown
        // length) or a 4096-byte partial file fails.
        return totalBytes > 0 && downloadFile.exists() && fileLength == totalBytes;
    }

    /**
     * The temp file sits beside the final file with the suffix ".!bn", so a rename is enough to
     * publish it.
     */
    public String getTempFilePath(String downloadUrl) {
        //目标文件后面增加.!bn
        return getLocalFilePath(downloadUrl) + ".!bn";
    }

    /**
     * The same URL always maps to the same name, which is what lets downloadFile detect an
     * existing copy; downloadDir is read at call time.
     */
    private String getLocalFilePath(String downloadUrl) {
        //文件名由url生成，放在下载目录下
        return downloadDir + "/" + MD5Util2.md5HexOfUtf8(downloadUrl, false);
    }

    /**
     * Returns 0 for both a missing file and an empty one.
     */
    private long getLocalFileLength(String downloadUrl) {
        File localFile = new File(getLocalFilePath(downloadUrl));
        if (localFile.exists()) {
            return localFile.length();
        }
        return 0;
    }
}
