package com.baidu.netdisk.transfer.transmitter;

import android.text.TextUtils;

import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.task.download.DlinkFileInfo;
import com.baidu.netdisk.transfer.transmitter.locate.DlinkLocator;
import com.baidu.netdisk.transfer.transmitter.locate.LocateDownloadUrls;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;
import com.baidu.netdisk.utils.crypto.MD5Util2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Downloads a file by its dlink (a download link the server signed for it). An expired dlink is
 * fetched again through the expire-time processor; the processor's headers go with each request.
 */
public class BaseDlinkTransmitter extends BaseTransmitter {

    public final String mDlink;

    public final String mBduss;

    public final String mUid;

    public final IDlinkExpireTimeProcessor mExpireTimeProcessor;

    public final IMinosAgent minosAgent;

    /** The file the link is of; its share id names the run in the minos log. */
    public DlinkFileInfo fileInfo;

    /** Resolves the link into the addresses of its bytes, made on the first locate. */
    public DlinkLocator locator;

    public final LocateStatistics statistics = new LocateStatistics();

    public final ProcessIdEncryptor encryptor = new ProcessIdEncryptor();

    public BaseDlinkTransmitter(int taskId, String dlink, String localPath, long size,
            IDlinkExpireTimeProcessor expireTimeProcessor, TransmitterOptions options, String bduss, String uid) {
        super(taskId, dlink, localPath, size, options, null, null);
        mDlink = dlink;
        mBduss = bduss;
        mUid = uid;
        mExpireTimeProcessor = expireTimeProcessor;
        minosAgent = options == null ? null : options.getMinosAgent();
    }

    /** The addresses to fetch from, best first; none means the dlink itself. */
    public List<LocateDownloadUrls> locateDownloadUrls() {
        return new ArrayList<LocateDownloadUrls>();
    }

    @Override
    public String getDownloadUrl() throws StopRequestException {
        List<LocateDownloadUrls> urls = locateDownloadUrls();
        if (urls != null && !urls.isEmpty() && !TextUtils.isEmpty(urls.get(0).url)) {
            return urls.get(0).url;
        }
        String dlink = mExpireTimeProcessor == null ? null : mExpireTimeProcessor.getDlink();
        return TextUtils.isEmpty(dlink) ? mDlink : dlink;
    }

    @Override
    public void addHeaders(HttpURLConnection conn) {
        super.addHeaders(conn);
        conn.setRequestProperty("Cookie", CookieUtils.getCookieByBduss(mBduss));
        if (mExpireTimeProcessor == null) {
            return;
        }
        try {
            Map<String, String> headers = mExpireTimeProcessor.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
        } catch (StopRequestException e) {
            failureReason = e.getMessage();
        }
    }

    /** The locate times of the runs. */
    public static class LocateStatistics {
        public long count;

        public long totalTime;

        public void record(long locateTime) {
            count++;
            totalTime += locateTime;
        }
    }

    /** The minos log names a run by the md5 of its share id. */
    public static class ProcessIdEncryptor {
        public String encrypt(String value) {
            return value == null ? null : MD5Util2.md5HexOfString(value);
        }
    }
}
