package com.baidu.netdisk.transfer.transmitter.p2p;

import android.content.ContentResolver;

import com.baidu.library.CallbackInterface;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.transmitter.IDlinkExpireTimeProcessor;
import com.baidu.netdisk.transfer.transmitter.PcsDownloadTransmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;

/**
 * A download that the P2P engine would run from its TransmitterTask. No peer is reachable here, so
 * the task's server path (or link) is fetched over plain HTTP, as after a P2P failure.
 */
public class P2PDownloadTransmitter extends PcsDownloadTransmitter implements CallbackInterface {
    private static final String TAG = "P2PDownloadTransmitter";

    public final TransmitterTask mTask;

    public final OnP2PTaskListener mListener;

    public final IDlinkExpireTimeProcessor mExpireTimeProcessor;

    public P2PDownloadTransmitter(ContentResolver resolver, String bduss, String uid, int taskId,
            TransmitterOptions options, TransmitterTask task, OnP2PTaskListener listener,
            IDlinkExpireTimeProcessor expireTimeProcessor) {
        super(taskId, task.getServerPath(), task.getDestinationPath(), task.getSize(), options, task.getServerMD5(),
                bduss, uid);
        mTask = task;
        mListener = listener;
        mExpireTimeProcessor = expireTimeProcessor;
        mResolver = resolver;
    }

    @Override
    public String getDownloadUrl() {
        if (mExpireTimeProcessor != null) {
            try {
                String dlink = mExpireTimeProcessor.getDlink();
                if (ServerUrl.isHttpUrl(dlink)) {
                    return dlink;
                }
            } catch (StopRequestException e) {
                DebugLog.w(TAG, "dlink " + e.getMessage());
            }
        }
        return ServerUrl.isHttpUrl(mRemoteUrl) ? mRemoteUrl : super.getDownloadUrl();
    }

    @Override
    public void onCallback(String message) {
        DebugLog.d(TAG, downloadTaskId + ": " + message);
    }
}
