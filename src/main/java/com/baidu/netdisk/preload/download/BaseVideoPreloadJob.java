/*
 * Holds the shared HTTP steps for video preload jobs that build on a reporting job.
 * openConnection3 adds query flags to the URL and sets up a GET with fixed timeouts. It then adds
 * cookies and an optional Range header through setRequestHeaders, connects, and returns null on
 * failure. copyStream writes a response stream into a RandomAccessFile. Neither method closes what
 * it is given, so the caller disconnects and closes.
 */
package com.baidu.netdisk.preload.download;

import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.CookieBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 视频预下载job基类
 */
public abstract class BaseVideoPreloadJob extends BaseReportJob {

    public static final String TAG = "BaseVideoPreloadJob";

    public BaseVideoPreloadJob(String jobName) {
        super(jobName);
    }

    /**
     * 打开链接，失败时返回null
     */
    public HttpURLConnection openConnection3(String mLocalUrl, boolean isResume, int startBlock, int endBlock) {
        HttpURLConnection urlConnection = null;
        if (TextUtils.isEmpty(mLocalUrl)) {
            return null;
        }
        String extraPath = mLocalUrl.contains("isplayer") ? "esl=1" : "esl=1&isplayer=1";
        mLocalUrl += (mLocalUrl.endsWith("&") ? "" : "&") + extraPath;

        try {
            URL url = new URL(mLocalUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setInstanceFollowRedirects(true);
            // Both timeouts are 20000 ms, so a stalled connect lands in the IOException branch
            // after 20 s, and reads on the returned connection time out after the same span.
            urlConnection.setConnectTimeout(20000);
            urlConnection.setReadTimeout(20000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(false);
            urlConnection.setRequestMethod("GET");
            urlConnection.setUseCaches(false);
            urlConnection.setAllowUserInteraction(false);
            setRequestHeaders(urlConnection, isResume, startBlock, endBlock);

            // Installs a fresh CookieManager as the process-wide default on every call, replacing
            // whatever handler was set before.
            CookieManager.setDefault(new CookieManager());
            urlConnection.connect();
            // The returned connection is already connected, and the caller must disconnect it.
            return urlConnection;
        } catch (ProtocolException e) {
            // Each failure branch logs, disconnects any half-opened connection and falls through
            // to return null, so a null check is all a caller needs.
            DebugLog.e(TAG, e.getMessage(), e);
            if (urlConnection != null) {
                urlConnection.disconnect();
                urlConnection = null;
            }
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            if (urlConnection != null) {
                urlConnection.disconnect();
                urlConnection = null;
            }
        } catch (NullPointerException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            if (urlConnection != null) {
                urlConnection.disconnect();
                urlConnection = null;
            }
        }
        return null;

    }

    /**
     * 设置请求头，续传时附带Range
     */
    private void setRequestHeaders(HttpURLConnection urlConnection, boolean isResume, int startBlock, int endBlock) {
        urlConnection.setRequestProperty("Content-Transfer-Encoding", "binary");
        String bduss = "BDUSS=" + AccountUtils.getInstance().getBduss();
        CookieBuilder cookieBuilder = new CookieBuilder(AccountUtils.getInstance().getBduss());
        // The cookie starts as BDUSS= plus the account token and passes through appendPanpsc, then
        // appendSboxCookies, then appendStoken, each taking the previous result.
        urlConnection.setRequestProperty("Cookie",
                cookieBuilder.appendStoken(cookieBuilder.appendSboxCookies(cookieBuilder.appendPanpsc(bduss))));
        urlConnection.setRequestProperty("User-Agent", RequestCommonParams.getUserAgent());
        urlConnection.setRequestProperty("Content-Encoding", "gzip");
        // Range is sent only on a resume whose end is past its start, and both ends are inclusive:
        // start 0 and end 1023 ask for 1024 bytes. Otherwise the whole resource is requested.
        if (isResume && endBlock > startBlock) {
            urlConnection.setRequestProperty("Range", "bytes=" + startBlock + "-" + endBlock);
        }
    }

    /**
     * 数据传输
     */
    public void copyStream(RandomAccessFile localFile, BufferedInputStream in) throws IOException {
        DebugLog.d(TAG, "\u5f00\u59cb\u4ece\u8f93\u5165\u6d41\u4e2d\u8bfb\u53d6\u6570\u636e");
        // output buffer
        final byte[] buffer = new byte[32 * 1024];

        // Copies in 32 KiB chunks at the file's current pointer until read returns -1. A null
        // stream writes nothing, and read or write errors propagate as IOException.
        int readLength = 0;
        while (in != null && (readLength = in.read(buffer)) != -1) {
            localFile.write(buffer, 0, readLength);
        }
        DebugLog.d(TAG, "\u6570\u636e\u4f20\u8f93\u5b8c\u6210");
    }

}
