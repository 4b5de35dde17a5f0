/*
 * Appends video stutter records to a local log file and uploads that file's whole contents to a
 * statistics endpoint on a background thread. Each record is written as one
 * "op=video_stutter@#value=...\r\n" line by saveStatistic; upload reads the file back, passes it
 * through RC4Util and ZipUtils and posts it as a multipart file. The volatile uploading flag is
 * set in the synchronized start methods before the worker thread runs, and cleared by the listener
 * on every exit path, so only one upload runs at a time. The file is deleted only when the server
 * answers HTTP 200 with errno 0; otherwise it is kept and later records are appended to it.
 */
package com.baidu.netdisk.preview.video.statistics;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.NetworkUrls;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.utils.ZipUtils;
import com.baidu.netdisk.utils.crypto.RC4Util;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoStatisticsUploader {
    public static final String TAG = "VideoStatisticsUtil";
    public static final String OP_VIDEO_STUTTER = "video_stutter";

    public String mFileName;
    public String mFilePath;
    /**
     * Set to true by onUploadStart under the object's lock and set back to false from the worker
     * thread through the listener; volatile so that write is seen by later recordAsync and
     * startUploadAsync calls.
     */
    public volatile boolean uploading = false;

    /**
     * Connection timeout in milliseconds (30 seconds); READ_TIMEOUT below is 60 seconds.
     */
    public static final int CONNECT_TIMEOUT = 30 * 1000;
    public static final int READ_TIMEOUT = 60 * 1000;
    public static final String LINE_SEPARATOR = "\r\n";
    public static final String FIELD_SEPARATOR = "@#";
    public static final String KEY_VALUE_SEPARATOR = "=";
    public static final String KEY_OP = "op";
    public static final String KEY_VALUE = "value";
    public static final String ERROR_NO = "errno";
    /**
     * Tracks upload state for this instance; every end of sendData reports back through it, which
     * is what resets uploading.
     */
    public StatisticsUploadListener listener = new StatisticsUploadListener() {

        // Clears the flag but leaves the log file in place; the upload paths call this on every
        // outcome except HTTP 200 with errno 0, so the data is sent again next time.
        @Override
        public void onUploadSuccess() {
            DebugLog.v(TAG, "onUploadError");
            uploading = false;
        }

        @Override
        public void onUploadStart() {
            uploading = true;
        }

        // sendData calls this only with HTTP 200 after the server reported errno 0, so the else
        // branch runs: the flag is cleared and the uploaded log file is deleted.
        @Override
        public void onUploadFailed(int httpStatusCode) {
            if (httpStatusCode != 200) {
                DebugLog.d(TAG, "上传错误：状态码：" + httpStatusCode);
                onUploadSuccess();
            } else {
                uploading = false;
                File file = new File(mFilePath + mFileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    };

    /**
     * folderPath is joined to fileName by plain concatenation, so it must already end with a path
     * separator.
     */
    public VideoStatisticsUploader(String folderPath, String fileName) {
        mFileName = fileName;
        this.mFilePath = folderPath;
    }

    /**
     * Appends one record, e.g. "12ms" becomes "op=video_stutter@#value=12ms\r\n"; opening the
     * stream in append mode keeps records that have not been uploaded yet. Empty or null input
     * writes nothing.
     */
    public void saveStatistic(String stutterStr) {
        if (TextUtils.isEmpty(stutterStr)) {
            return;
        }

        String strToSave = KEY_OP + KEY_VALUE_SEPARATOR + OP_VIDEO_STUTTER
                + FIELD_SEPARATOR + KEY_VALUE + KEY_VALUE_SEPARATOR + stutterStr + LINE_SEPARATOR;

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mFilePath + mFileName, true);
            // Uses the platform default charset for the bytes.
            fos.write(strToSave.getBytes());
        } catch (Exception e) {
            DebugLog.e(TAG, "Exception:" + e.toString());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, "IOException", e);
                }
            }
        }

    }

    /**
     * Returns the whole file with each line ending in "\r\n", or an empty string when the file
     * does not exist or is empty; on a read error it returns whatever was read before the error.
     */
    public String readStatistics() {
        StringBuilder statisticsToUpload = new StringBuilder();
        BufferedReader br = null;
        try {
            File logFile = new File(mFilePath + mFileName);
            if (!logFile.exists()) {
                return statisticsToUpload.toString();
            }
            br = new BufferedReader(new FileReader(logFile));
            String tmpS = br.readLine();
            while (tmpS != null) {
                // readLine strips the terminator, so it is appended again to keep records on
                // separate lines.
                statisticsToUpload.append(tmpS + LINE_SEPARATOR);
                tmpS = br.readLine();
            }
        } catch (IOException e) {
            DebugLog.e(TAG, "IOException", e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, "IOException", e);
                }
            }
        }

        return statisticsToUpload.toString();
    }

    /**
     * Sets uploading before the thread starts, so a second call made before the upload ends
     * returns at once and its record is dropped instead of saved.
     */
    public synchronized void recordAsync(final String strToSave) {
        if (uploading || TextUtils.isEmpty(strToSave)) {
            return;
        }
        listener.onUploadStart();
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Saving first means the new record is part of the file read by upload.
                        saveStatistic(strToSave);
                        upload();
                    }
                }
        ).start();
    }

    /**
     * Same guard as recordAsync, but only sends what is already in the file.
     */
    public synchronized void startUploadAsync() {
        if (uploading) {
            return;
        }
        listener.onUploadStart();
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        upload();
                    }
                }
        ).start();
    }

    /**
     * An empty string from readStatistics means there is nothing to send, so the flag is cleared
     * and no request is made.
     */
    public void upload() {
        String dataString = readStatistics();
        DebugLog.d(TAG, "upload.dataString:" + dataString);
        if (TextUtils.isEmpty(dataString)) {
            DebugLog.d(TAG, "日志文件不存在");
            listener.onUploadSuccess();
            return;
        }

        byte[] compressBytes = null;

        try {
            byte[] rc4Bytes = RC4Util.rc4EncryptWithDefaultKey(dataString);
            // If RC4Util throws ArrayIndexOutOfBoundsException, compressBytes stays null and
            // sendData only clears the flag.
            compressBytes = ZipUtils.compress(rc4Bytes);
        } catch (ArrayIndexOutOfBoundsException e) {
            DebugLog.d(TAG, "RC4Util.ArrayIndexOutOfBoundsException:" + e.getMessage());
        }
        sendData(compressBytes);
    }

    private String getUrl() {
        return NetworkUrls.buildStatisticsUrl(SystemLimitConfig.getInstance().httpsLogSystemEnable ? "https://" : "http://");
    }

    /**
     * 发送数据
     *
     * @param data data
     * @return 返回发送结果
     */

    private boolean sendData(byte[] data) {
        // Returns true only for HTTP 200; the listener call, not the return value, decides whether
        // the file is deleted.
        if (data == null) {
            listener.onUploadSuccess();
            return false;
        }
        URL url;
        HttpURLConnection connection = null;
        OutputStream os = null;
        try {
            url = new URL(getUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", RequestCommonParams.getUserAgent());
            connection.setRequestProperty("Content-Encoding", "gzip");
            String boundary = "*****";
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            connection.setAllowUserInteraction(false);
            // The body is "--*****", the part headers, a blank line, the data, then
            // "\r\n--*****--\r\n" to close the multipart message.
            boundary = "--" + boundary;
            byte[] splits = (boundary + "\r\nContent-Disposition: form-data; name=\"userfile\"; filename=\""
                    + mFileName + "\"" + "\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes();
            byte[] splite = new StringBuilder().append("\r\n").append(boundary).append("--").append("\r\n")
                    .toString().getBytes();
            os = connection.getOutputStream();
            if (os != null) {
                os.write(splits);
                os.write(data);
                os.write(splite);
                os.close();
            } else {
                listener.onUploadSuccess();
                return false;
            }

            // getResponseCode sends the request and waits for the server's reply, within the
            // connect and read timeouts.
            int httpStatusCode = connection.getResponseCode();
            boolean uploadSucess = false;
            if (HttpURLConnection.HTTP_OK == httpStatusCode) {
                uploadSucess = true;
                StringBuilder response = new StringBuilder();
                InputStreamReader reader = null;

                try {
                    reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
                    char[] tempchars = new char[1024];
                    int readCount;
                    while ((readCount = reader.read(tempchars)) != -1) {
                        response.append(tempchars, 0, readCount);
                    }
                } catch (IOException e) {

                } finally {
                    try {
                        if (reader != null) reader.close();
                    } catch (Exception e) {

                    }
                }
                // Stays -1 when the body is empty or has no errno key, so the file is kept unless
                // the server reports errno 0 explicitly.
                int errno = -1;
                try {
                    String responseStr = response.toString();
                    if (!TextUtils.isEmpty(responseStr)) {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (jsonObject.has(ERROR_NO)) {
                            errno = jsonObject.getInt(ERROR_NO);
                        }
                    }

                    if (errno == 0) {
                        listener.onUploadFailed(httpStatusCode);
                    } else {
                        DebugLog.e(TAG, "server return errno != 0[" + errno + "]");
                        listener.onUploadSuccess();
                    }

                } catch (JSONException e) {
                    DebugLog.e(TAG, "", e);
                    listener.onUploadSuccess();
                }
            } else {
                DebugLog.e(TAG,
                        "统计上传失败 HttpStatusCode:["
                                + httpStatusCode
                                + "]"
                                + connection.getResponseMessage());
                listener.onUploadSuccess();
            }

            return uploadSucess;
        } catch (MalformedURLException e) {
            DebugLog.e(TAG, "MalformedURLException", e);
            listener.onUploadSuccess();
            return false;
        } catch (IOException e) {
            DebugLog.e(TAG, "IOException", e);
            listener.onUploadSuccess();
            return false;
        } catch (SecurityException e) {
            DebugLog.e(TAG, "SecurityException", e);
            listener.onUploadSuccess();
            return false;
        } finally {
            // os was already closed after writing on the normal path; this close covers an
            // exception thrown between opening the stream and that close.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, "", e);
                    listener.onUploadSuccess();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
