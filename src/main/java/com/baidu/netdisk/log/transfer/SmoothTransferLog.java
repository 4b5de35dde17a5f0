/*
 * Holds the extra state of a smooth (playlist-driven) download so the smooth generator can log it.
 * It adds the m3u8 URL, a byte-range flag, and the start and end times of the m3u8 step, and
 * exposes them as log-ready strings and seconds. Fid lookup and clearing go through the inherited
 * storage keyed by this log's session, with true passed in both calls.
 */
package com.baidu.netdisk.log.transfer;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.net.MalformedURLException;
import java.net.URL;

public class SmoothTransferLog extends DownloadFileLog {

    public static final String TAG = "SmoothTransferLog";

    public String m3u8Url;
    public boolean byteRange;
    public long m3u8StartTime;
    public long m3u8EndTime;

    public SmoothTransferLog(String session) {
        super(session);
    }

    @Override
    public String getFid() {
        return storage.getFid(session, true);
    }

    @Override
    public void clear() {
        storage.clear(session, true);
    }

    @Override
    public int getDownloadType() {
        return TransferFieldKey.FileTypeKey.DownloadType.SmoothDownload.getValue();
    }

    @Override
    public String getOperation() {
        return "DownloadFiles";
    }

    @Override
    public String getRecvBytesKey() {
        return "recv_bytes";
    }

    @Override
    public String getRecvTimesKey() {
        return "recv_times";
    }

    public void setM3u8Url(String m3u8Url) {
        this.m3u8Url = m3u8Url;
    }

    public void setByteRange(boolean byteRange) {
        this.byteRange = byteRange;
    }

    public void setM3u8StartTime(long m3u8StartTime) {
        this.m3u8StartTime = m3u8StartTime;
    }

    public void setM3u8EndTime(long m3u8EndTime) {
        this.m3u8EndTime = m3u8EndTime;
    }

    public String getM3u8Url() {
        return m3u8Url;
    }

    /**
     * Parses the URL on every call; returns null both for an empty URL and for one java.net.URL
     * rejects, logging the parse error in the second case.
     */
    public String getM3u8Host() {
        if (TextUtils.isEmpty(m3u8Url)) {
            return null;
        }
        try {
            URL url = new URL(m3u8Url);
            return url.getHost();
        } catch (MalformedURLException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    public long getDurationSeconds() {
        // Milliseconds rounded up to whole seconds: start 1000, end 3200 gives 2200 / 1000 = 2.2,
        // so 3. With both times unset the result is 0, which the generator then omits.
        return (long) (Math.ceil((double) (m3u8EndTime - m3u8StartTime) / 1000));
    }

    public String getByteRange() {
        // Logged as the string "1" or "0" rather than true/false.
        return byteRange ? "1" : "0";
    }

    @Override
    public String getIsVideo() {
        return "1";
    }
}
