package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.BaseTransmitter;
import com.baidu.netdisk.transfer.transmitter.PcsDownloadTransmitter;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.RateCalculators;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.common.BaseStatusCallback;
import com.baidu.netdisk.transfer.transmitter.wifisetting.SettingsWiFiDetectionSwitcher;

/**
 * A download of the user's own cloud file (the download table's rows): a remote path is fetched
 * from PCS with the user's session, a full url as it is. Progress and the end go to the row.
 */
public class DownloadTask3 extends DownloadTask2 {

    public String mFileMd5;

    /** The task was added by the download SDK rather than the app's own lists. */
    public boolean mIsSdkTask;

    public DownloadTask3(String localPath, String serverPath, long size, String md5, String bduss, String uid) {
        super(localPath, serverPath, size, bduss, uid);
        this.mFileMd5 = md5;
    }

    public DownloadTask3(Cursor cursor, IRateLimitable rateLimiter, String bduss, String uid,
            ITransferCalculable transferCalculator, IMinosAgent minosAgent) {
        super(cursor, rateLimiter, bduss, uid, transferCalculator, minosAgent);
        int index = cursor.getColumnIndex("file_md5");
        if (index >= 0) {
            mFileMd5 = cursor.getString(index);
        }
    }

    /** The transmitter the row names ("0" web, "1" PCS, "2" dlink, "3" smooth video), as the dlink processors call it. */
    public void setDownloadType(String type) {
        setTransmitterType(type);
    }

    /**
     * The key that joins this download to the P2P engine's task of the same file (by its dlink and
     * fs id, while the link has not expired); null when the engine cannot take it, so the plain
     * transmitters run. No P2P engine runs here.
     */
    public String getJoinKey(ContentResolver resolver, long expireTime, String dlink, String fsId) {
        return null;
    }

    public void setSdkTask(boolean sdkTask) {
        mIsSdkTask = sdkTask;
    }

    public boolean isSdkDownload() {
        return mIsSdkTask;
    }

    @Override
    public Transmitter2 createTransmitter(ContentResolver resolver, P2pTransmitter p2pTransmitter,
            OnP2PTaskListener listener) {
        TransmitterOptions options = new TransmitterOptions.Builder()
                .setEnabled(true)
                .setWiFiDetectionSwitcher(new SettingsWiFiDetectionSwitcher())
                .setStatusCallback(new BaseStatusCallback(resolver, mBduss, mTaskId))
                .setRateCalculator(new RateCalculators.RateCalculator())
                .setRateLimiter(mRateLimiter)
                .setTransferCalculator(mTransferCalculator)
                .setMinosAgent(mMinosAgent)
                .build();
        if (ServerUrl.isHttpUrl(mRemoteUrl)) {
            return new BaseTransmitter(mTaskId, mRemoteUrl, getLocalPath(), mSize, options, resolver,
                    TransferContract.DownloadTasks.buildDefaultProcessingUri(mBduss));
        }
        return new PcsDownloadTransmitter(mTaskId, mRemoteUrl, getLocalPath(), mSize, options, mFileMd5, mBduss,
                mUid);
    }
}
