/*
 * Chooses and builds the download transmitter for a video task: either a smooth-video download or
 * an original-file download, each carried over P2P or over a direct link. createTransmitter first
 * builds shared TransmitterOptions and then calls checkVideoType, which for type 1 fills mDuration
 * from share metadata through fetchShareVideoResolution and queryShareVideoResolution. That
 * duration, together with isDownloadSmoothVideo and the local path, picks the branch. The chosen
 * transmitter is stored in the inherited mTransmitter, registered with the P2P transmitter when
 * one is given, and returned. Each method first offers its call to the static $ic hook and skips
 * its own body when the hook returns a result.
 */
package com.baidu.netdisk.service.smoothvideo;

import android.content.ContentResolver;
import android.text.TextUtils;

import com.baidu.library.CallbackInterface;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.util.TransferUtils;
import com.baidu.netdisk.transfer.task.SmoothVideoDownloadTask;
import com.baidu.netdisk.transfer.transmitter.BaseDlinkTransmitter;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2PDownloadTransmitter;
import com.baidu.netdisk.transfer.transmitter.p2p.P2PPcsDownloadTransmitter;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.p2p.TransmitterTask;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.impl.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.common.BaseStatusCallback;
import com.baidu.netdisk.transfer.transmitter.wifisetting.SettingsWiFiDetectionSwitcher;
import com.baidu.netdisk.ui.dlink.ExpireTimeProcessor;
import com.baidu.netdisk.ui.dlink.ShareMetaRequest;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class PersonalPageSmoothVideoDownloadTask extends SmoothVideoDownloadTask {
    /**
     * Static hook checked at the top of each method below; while it is null, every method runs its
     * own body.
     */
    public static Interceptable $ic = null;
    public static final String TAG = "PersonalPageSmoothVideoDownloadTask";
    public transient FieldHolder $fh;

    /**
     * Passes every argument straight to SmoothVideoDownloadTask and sets no state of its own.
     */
    public PersonalPageSmoothVideoDownloadTask(String path, String name, long duration, int type, IRateLimitable rateLimiter, String localPath, String fid, ITransferCalculable calculable, IMinosAgent minosAgent) {
        super(path, name, duration, type, rateLimiter, localPath, fid, calculable, minosAgent);
    }

    @Override // com.baidu.netdisk.transfer.task.SmoothVideoDownloadTask
    public Transmitter2 createTransmitter(ContentResolver cr, P2pTransmitter p2p, OnP2PTaskListener p2pListener) {
        // When the hook returns a result, that transmitter is returned and nothing below runs, so
        // mTransmitter is not updated.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048577, this, cr, p2p, p2pListener);
            if (result != null) {
                return (Transmitter2) result.objValue;
            }
        }
        // Both option sets enable the transmitter and use the same Wi-Fi switcher, status
        // callback, rate calculator and rate limiter; only non-preview tasks also get the Minos
        // agent.
        TransmitterOptions options = this.mIsPreviewTask
                ? new TransmitterOptions.Builder().setEnabled(true).setWiFiDetectionSwitcher(new SettingsWiFiDetectionSwitcher())
                .setStatusCallback(new BaseStatusCallback(cr, this.mBduss, this.mTaskId)).setRateLimiter(this.mRateLimiter)
                .setRateCalculator(new RateCalculator()).build()
                : new TransmitterOptions.Builder().setEnabled(true).setWiFiDetectionSwitcher(new SettingsWiFiDetectionSwitcher())
                .setStatusCallback(new BaseStatusCallback(cr, this.mBduss, this.mTaskId))
                .setRateCalculator(new RateCalculator()).setMinosAgent(this.mMinosAgent).setRateLimiter(this.mRateLimiter).build();
        // Must run before the branch test below, because for type 1 it may replace mDuration,
        // which that test reads.
        checkVideoType();
        DebugLog.d(TAG, "SmoothVideoDownloadTask getTransmitter mCurrentType:" + this.mVideoType);
        // Takes the original-file path when no smooth video is wanted and either a duration is
        // known or the local file is not a video. With duration 0 and a video path, or whenever
        // isDownloadSmoothVideo is true, the smooth branch runs instead.
        if (!isDownloadSmoothVideo() && (this.mDuration != 0 || !TransferUtils.isVideo(getLocalPath()))) {
            // Only types 1 and 3 get a transmitter here; for any other type mTransmitter keeps its
            // previous value, and that value is what is returned.
            if (this.mVideoType == 1 || this.mVideoType == 3) {
                updateTransmitterType(cr, "2");
                DebugLog.d(TAG, "transmitter type: DlinkPCSDownloadTransmitter mCurrentType:" + this.mVideoType);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("DOWNLOAD_ORIGINAL_VIDEO");
                String dlink = null;
                // The one processor supplies the refreshed dlink and fsid, and the same instance
                // is passed to whichever transmitter is built.
                ExpireTimeProcessor expireTimeProcessor = new ExpireTimeProcessor(this, this.mBduss, this.mUid);
                String refreshedDlink = expireTimeProcessor.getRefreshedDlink();
                String long_fid = expireTimeProcessor.getFsid();
                // Preview tasks, and tasks with P2P originals disabled, use a link-based
                // transmitter; the rest use P2PDownloadTransmitter with a non-smooth
                // TransmitterTask.
                if (this.mIsPreviewTask || !isP2POriginalEnabled()) {
                    long expireTime = expireTimeProcessor.getExpireTime();
                    // With mIsPreviewTask set, dlink stays null, so the BaseDlinkTransmitter below
                    // is always chosen.
                    if (!this.mIsPreviewTask) {
                        dlink = getJoinKey(cr, expireTime, refreshedDlink, long_fid);
                    }
                    // A non-empty join key selects the P2P-over-PCS transmitter, registered with
                    // p2p under that key; a null or empty key falls back to BaseDlinkTransmitter
                    // on mRemoteUrl.
                    if (!TextUtils.isEmpty(dlink)) {
                        this.mTransmitter = new P2PPcsDownloadTransmitter(this.mTaskId, refreshedDlink, getLocalPath(), this.mSize, options, dlink, cr, p2pListener, this.mBduss, this.mUid, this.mRemoteUrl, false, null, expireTimeProcessor);
                        if (p2p != null) {
                            p2p.registerCallback(dlink, (CallbackInterface) this.mTransmitter);
                        }
                    }
                    else {
                        this.mTransmitter = new BaseDlinkTransmitter(this.mTaskId, this.mRemoteUrl, getLocalPath(), this.mSize, expireTimeProcessor, options, this.mBduss, this.mUid);
                    }
                }
                else {
                    // Registered under the task id as a string, unlike the join-key registration
                    // above; with a null p2p, no callback is registered.
                    this.mTransmitter = new P2PDownloadTransmitter(cr, this.mBduss, this.mUid, this.mTaskId, options, new TransmitterTask(false, getLocalPath(), this.mRemoteUrl, this.mSize, null, refreshedDlink, null, true, this.mIsPreviewTask), p2pListener, expireTimeProcessor);
                    if (p2p != null) {
                        p2p.registerCallback(String.valueOf(this.mTaskId), (CallbackInterface) this.mTransmitter);
                    }
                }
            }
        }
        else {
            // Runs first on the smooth path, before either transmitter below reads mOldLocalPath.
            updateLocalPath(cr);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("DOWNLOAD_SMOOTH_VIDEO");
            // Mirrors the original-file rule: preview tasks, or tasks with smooth P2P disabled, go
            // through createSmoothTransmitter with the current duration.
            if (this.mIsPreviewTask || !isP2PSmoothEnabled()) {
                TransmitterOptions transmitterOptions = options;
                this.mTransmitter = createSmoothTransmitter(transmitterOptions, this.mDuration, this.mOldLocalPath, cr);
            }
            else {
                // Unlike the original-file case, the task is marked smooth, carries the fid and
                // file MD5, and gets no expire-time processor.
                this.mTransmitter = new P2PDownloadTransmitter(cr, this.mBduss, this.mUid, this.mTaskId, options, new TransmitterTask(true, this.mOldLocalPath, this.mFid, this.mSize, this.mFileMd5, null, this.mRemoteUrl, true, this.mIsPreviewTask), p2pListener, null);
                if (p2p != null) {
                    p2p.registerCallback(String.valueOf(this.mTaskId), (CallbackInterface) this.mTransmitter);
                }
            }
        }
        return this.mTransmitter;
    }

    @Override // com.baidu.netdisk.transfer.task.SmoothVideoDownloadTask
    public void checkVideoType() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // Type 1 fetches its duration from share metadata and does not call the parent; every
            // other type defers to the parent.
            if (this.mVideoType == 1) {
                fetchShareVideoResolution(this.mPath, this.mUk, this.mShareId, this.mFid);
                DebugLog.d(TAG, "SHARE_VIDEO_TYPE duration: " + this.mDuration);
                return;
            }
            super.checkVideoType();
        }
    }

    /**
     * Updates mDuration from the share metadata string. It leaves mDuration unchanged when the
     * account's bduss or uid is empty, when the query returns null or empty, or when the query
     * throws RemoteException or IOException.
     */
    public void fetchShareVideoResolution(String path, String uk, String shareId, String fid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(1048579, this, path, uk, shareId, fid) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            if (TextUtils.isEmpty(bduss)) {
                return;
            }
            String uid = AccountUtils.getInstance().getUid();
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            try {
                String duration = queryShareVideoResolution(path, uk, shareId, bduss, uid, fid);
                if (!TextUtils.isEmpty(duration)) {
                    try {
                        // Whole numbers parse directly; anything else is read as a double and
                        // rounded, so "12.6" gives 13 and "12.4" gives 12. A digit string too
                        // large for a long throws here and ends in 0.
                        if (TextUtils.isDigitsOnly(duration)) {
                            this.mDuration = Long.valueOf(duration).longValue();
                        }
                        else {
                            DebugLog.w(TAG, "\u65f6\u957f\u4e3a\u6d6e\u70b9\u578b:" + duration);
                            double mDurationD = Double.valueOf(duration).doubleValue();
                            this.mDuration = Math.round(mDurationD);
                        }
                    }
                    catch (NumberFormatException e) {
                        DebugLog.w(TAG, "\u65f6\u957f\u7c7b\u578b\u8f6c\u5316\u9519\u8bef", e);
                        // An unparseable value sets mDuration to 0, which in createTransmitter
                        // sends a video path down the smooth branch.
                        this.mDuration = 0L;
                    }
                }
                DebugLog.d(TAG, "getShareVideoResolution: " + duration);
            }
            catch (RemoteException e2) {
                DebugLog.d(TAG, "getShareVideoResolution RemoteException");
            }
            catch (IOException e3) {
                DebugLog.d(TAG, "getShareVideoResolution IOException");
            }
            catch (NumberFormatException e4) {
                DebugLog.d(TAG, "getShareVideoResolution NumberFormatException");
            }
        }
    }

    /**
     * Fetches the metadata string via ShareMetaRequest. Key, algorithm and JSON failures are
     * logged and yield null, while RemoteException and IOException reach the caller.
     */
    public String queryShareVideoResolution(String path, String uk, String shareId, String bduss, String uid, String fid) throws RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(1048578, this, new Object[]{path, uk, shareId, bduss, uid, fid});
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }
        try {
            ShareMetaRequest request = new ShareMetaRequest(bduss, uid);
            String videoResolution = request.fetchMeta(path, uk, shareId, fid);
            return videoResolution;
        } catch (KeyManagementException e) {
            DebugLog.w(TAG, "", e);
            return null;
        } catch (UnrecoverableKeyException e2) {
            DebugLog.w(TAG, "", e2);
            return null;
        } catch (NoSuchAlgorithmException e3) {
            DebugLog.w(TAG, "", e3);
            return null;
        } catch (KeyStoreException e4) {
            DebugLog.w(TAG, "", e4);
            return null;
        } catch (JSONException e5) {
            DebugLog.w(TAG, "", e5);
            return null;
        }
    }
}
