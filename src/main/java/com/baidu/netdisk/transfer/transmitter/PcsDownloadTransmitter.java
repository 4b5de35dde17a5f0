package com.baidu.netdisk.transfer.transmitter;

import android.net.Uri;

import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.util.CookieUtils;

import java.net.HttpURLConnection;

/** Downloads a file of the user's cloud by its path, from the PCS file service, as its owner. */
public class PcsDownloadTransmitter extends BaseTransmitter {

    public String mServerMd5;

    public String mBduss;

    public String mUid;

    public PcsDownloadTransmitter(int taskId, String serverPath, String localPath, long size,
            TransmitterOptions options, String serverMd5, String bduss, String uid) {
        super(taskId, serverPath, localPath, size, options, null, null);
        mServerMd5 = serverMd5;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public String getDownloadUrl() {
        return ServerUrl.getPcsFileBaseUrl() + "?method=download&app_id=250528&path=" + Uri.encode(mRemoteUrl);
    }

    @Override
    public void addHeaders(HttpURLConnection conn) {
        super.addHeaders(conn);
        conn.setRequestProperty("Cookie", CookieUtils.getCookieByBduss(mBduss));
    }
}
