package com.baidu.netdisk.transfer.transmitter.p2p;

import android.content.ContentResolver;

import com.baidu.library.CallbackInterface;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.transmitter.IDlinkExpireTimeProcessor;
import com.baidu.netdisk.transfer.transmitter.PcsDownloadTransmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;

/**
 * A PCS download that joins the P2P engine's task of the same file (its join key). No peer is
 * reachable here, so the bytes come over plain HTTP from PCS; the engine's messages are logged.
 */
public class P2PPcsDownloadTransmitter extends PcsDownloadTransmitter implements CallbackInterface {
    private static final String TAG = "P2PPcsDownloadTransmitter";

    public final String mJoinKey;

    public final OnP2PTaskListener mListener;

    public final IDlinkExpireTimeProcessor mExpireTimeProcessor;

    public P2PPcsDownloadTransmitter(int taskId, String serverPath, String localPath, long size,
            TransmitterOptions options, String joinKey, ContentResolver resolver, OnP2PTaskListener listener,
            String bduss, String uid, String dlink, boolean isPreview, String serverMd5,
            IDlinkExpireTimeProcessor expireTimeProcessor) {
        super(taskId, serverPath, localPath, size, options, serverMd5, bduss, uid);
        mJoinKey = joinKey;
        mListener = listener;
        mExpireTimeProcessor = expireTimeProcessor;
        mResolver = resolver;
    }

    @Override
    public void onCallback(String message) {
        DebugLog.d(TAG, mJoinKey + ": " + message);
    }
}
