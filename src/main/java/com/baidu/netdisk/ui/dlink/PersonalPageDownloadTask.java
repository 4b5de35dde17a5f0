/*
 * Download task for personal-page links that picks its transmitter when createTransmitter is
 * called. It builds options, creates an ExpireTimeProcessor bound to this task, and reads the
 * stored server path and fsid through that processor. It then chooses a locate transmitter for
 * previews, an SDK peer-to-peer transmitter, a PCS peer-to-peer transmitter, or a plain dlink
 * transmitter. The choice is stored in mTransmitter and returned, and the peer-to-peer
 * transmitters are also registered as callbacks with the supplied P2pTransmitter.
 */
package com.baidu.netdisk.ui.dlink;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.library.CallbackInterface;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.transmitter.BaseDlinkTransmitter;
import com.baidu.netdisk.transfer.transmitter.DlinkLocateTransmitter;
import com.baidu.netdisk.transfer.transmitter.IDlinkExpireTimeProcessor;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2PDownloadTransmitter;
import com.baidu.netdisk.transfer.transmitter.p2p.P2PPcsDownloadTransmitter;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.p2p.TransmitterTask;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.RateCalculators;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.common.BaseStatusCallback;
import com.baidu.netdisk.transfer.transmitter.wifisetting.DisabledWiFiDetectionSwitcher;
import com.baidu.netdisk.transfer.transmitter.wifisetting.SettingsWiFiDetectionSwitcher;

import java.net.URLDecoder;

public class PersonalPageDownloadTask extends DownloadTask3 {
    public static final String TAG = "PersonalPageDownloadTask";

    public PersonalPageDownloadTask(Cursor cursor, IRateLimitable rateLimitable, String bduss, String uid,
                                    ITransferCalculable transferCalculable, IMinosAgent minosAgent) {
        super(cursor, rateLimitable, bduss, uid, transferCalculable, minosAgent);
    }

    @Override
    public Transmitter2 createTransmitter(ContentResolver resolver,
                                          P2pTransmitter p2pTransmitter, OnP2PTaskListener listener) {
        // Preview options use setEnabled(false), a disabled WiFi detection switcher and no rate
        // limiter; normal downloads use setEnabled(true), settings-based WiFi detection and
        // mRateLimiter.
        TransmitterOptions options = mIsPreviewTask ? new TransmitterOptions.Builder()
                .setEnabled(false)
                .setWiFiDetectionSwitcher(new DisabledWiFiDetectionSwitcher())
                .setStatusCallback(new BaseStatusCallback(resolver, mBduss, mTaskId))
                .setTransferCalculator(mTransferCalculator)
                .setMinosAgent(mMinosAgent)
                .setRateCalculator(new RateCalculators.RateCalculator())
                .build()
                : new TransmitterOptions.Builder()
                .setEnabled(true)
                .setWiFiDetectionSwitcher(new SettingsWiFiDetectionSwitcher())
                .setStatusCallback(new BaseStatusCallback(resolver, mBduss, mTaskId))
                .setTransferCalculator(mTransferCalculator)
                .setRateCalculator(new RateCalculators.RateCalculator())
                .setMinosAgent(mMinosAgent)
                .setRateLimiter(mRateLimiter)
                .build();

        // p2p下载需要dlinkProcessor
        IDlinkExpireTimeProcessor dlinkExpireTimeProcessor =
                new ExpireTimeProcessor(this, mBduss, mUid);

        // getRefreshedDlink returns the row's server_path, used here as the netdisk path. Both
        // provider reads happen before branching, including for previews, which use neither value.
        String netdiskPath = dlinkExpireTimeProcessor.getRefreshedDlink();
        String fsid = dlinkExpireTimeProcessor.getFsid();
        String decodedNetdiskPath;
        // Only the SDK branch receives the URL-decoded path; the PCS branch passes netdiskPath
        // undecoded.
        if (!TextUtils.isEmpty(netdiskPath)) {
            decodedNetdiskPath = URLDecoder.decode(netdiskPath);
        } else {
            decodedNetdiskPath = null;
        }

        boolean sdkDownload = isSdkDownload();
        DebugLog.d(TAG, "isSdkDownload:" + sdkDownload);
        if (mIsPreviewTask) {
            // Preview tasks skip peer-to-peer entirely and never register with p2pTransmitter.
            mTransmitter = createLocateTransmitter(dlinkExpireTimeProcessor, options);

        } else if (sdkDownload) {
            // mIsPreviewTask is always false here because the first branch handles true.
            TransmitterTask transmitterTask =
                    new TransmitterTask(false, getLocalPath(), mRemoteUrl, mSize, null, decodedNetdiskPath, null,
                            true, mIsPreviewTask);

            // Registered under the task id string; the cast requires P2PDownloadTransmitter to
            // implement CallbackInterface.
            mTransmitter = new P2PDownloadTransmitter(resolver, mBduss, mUid, mTaskId, options,
                    transmitterTask, listener, dlinkExpireTimeProcessor);

            if (p2pTransmitter != null) {
                p2pTransmitter.registerCallback(String.valueOf(mTaskId), (CallbackInterface) mTransmitter);
            }
        } else {
            // 不走sdk接口，优先走p2p的下载方式，获取不到时走普通dlink下载
            String dlinkResult = getJoinKey(resolver, dlinkExpireTimeProcessor.getExpireTime(), netdiskPath, fsid);

            // A non-empty key from getJoinKey, computed from the expire-time value, the server
            // path and the fsid, selects the PCS peer-to-peer transmitter, which is registered
            // under that key rather than the task id. An empty or null key falls back to the
            // direct-link transmitter.
            if (!TextUtils.isEmpty(dlinkResult)) {
                mTransmitter = new P2PPcsDownloadTransmitter(mTaskId, netdiskPath, getLocalPath(), mSize, options, dlinkResult,
                        resolver, listener, mBduss, mUid, mRemoteUrl, mIsPreviewTask, null, dlinkExpireTimeProcessor);
                if (p2pTransmitter != null) {
                    p2pTransmitter.registerCallback(dlinkResult, (CallbackInterface) mTransmitter);
                }
            } else {
                // This fallback is not registered with p2pTransmitter; it downloads mRemoteUrl
                // using the same processor and options.
                mTransmitter = new BaseDlinkTransmitter(mTaskId, mRemoteUrl, getLocalPath(),
                        mSize, dlinkExpireTimeProcessor, options, mBduss, mUid);
            }
        }

        return mTransmitter;
    }

    /**
     * createTransmitter calls this for preview tasks; it is public and overridable, so a subclass
     * can return a different preview transmitter.
     */
    public Transmitter2 createLocateTransmitter(IDlinkExpireTimeProcessor dlinkExpireTimeProcessor, TransmitterOptions options) {
        return new DlinkLocateTransmitter(mTaskId, mRemoteUrl, getLocalPath(), mSize, dlinkExpireTimeProcessor, options, mBduss, mUid);
    }

}
