/*
 * Decides, each time a transmitter is requested, whether a video download fetches the smooth
 * (segmented) version or the original file, then builds the matching transmitter. getTransmitter
 * first builds transmitter options, then lets checkVideoType ask the server for duration and play
 * mode on PCS videos. It then picks a branch from isDownloadSmoothVideo, a missing duration, or a
 * duplicate task. The smooth branch renames the local path through updateLocalPath before
 * updateTransmitterType writes the remote URL, transmitter type ("0" web, "1" PCS, "2" smooth) and
 * size to the task row. The setShareInfo, setSmoothInfo or setDurationInfo setters must run before
 * getTransmitter, because they supply mFileSize, mOriginalUrl and mPath.
 */
package com.baidu.netdisk.transfer.task;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.library.CallbackInterface;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.base.utils.MediaUtils;
import com.baidu.netdisk.cloudfile.io.VideoDurationRequest;
import com.baidu.netdisk.cloudfile.io.model.VideoDurationMetas;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.log.storage.db.TransferLogDb;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.util.TransferUtils;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.storage.db.TransferContract.DownloadSmoothVideoTasks;
import com.baidu.netdisk.transfer.storage.db.TransferContract.DownloadTasks;
import com.baidu.netdisk.transfer.transmitter.BaseTransmitter;
import com.baidu.netdisk.transfer.transmitter.PcsDownloadTransmitter;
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
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.transfer.transmitter.wifisetting.SettingsWiFiDetectionSwitcher;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 描述视频下载任务类型的类，区分不同的视频下载类型，去到对应的处理
 *
 */
public class SmoothVideoDownloadTask extends DownloadTask3 {
    public static final String TAG = "SmoothVideoDownloadTask";

    /**
     * In getTransmitter only WEB and PCS have their own branches. SMOOTH, ALBUM and SHARE tasks
     * get a new transmitter only when the smooth test passes; otherwise mTransmitter is returned
     * as it already was.
     */
    public static final int VIDEO_TYPE_WEB = 0;
    public static final int VIDEO_TYPE_SMOOTH = 1;
    public static final int VIDEO_TYPE_PCS = 2;
    public static final int VIDEO_TYPE_ALBUM = 3;
    public static final int VIDEO_TYPE_SHARE = 4;

    public int mVideoType = VIDEO_TYPE_WEB;

    public long mDuration = 0L;
    /**
     * -1 means unknown. In isDownloadSmoothVideo, 0 forces the smooth version and 1 forces the
     * original; any other value leaves the choice to size and duration.
     */
    public int mPlayModel = -1; // 获取时长时返回的播放模式

    public String mSmoothName;

    /**
     * Copied into the inherited mSize by updateTransmitterType and used as the size side of the
     * smooth test, so it must be set before getTransmitter.
     */
    public long mFileSize;

    public String mPath;
    public String mFid;

    public String mOriginalUrl;

    public String mUk;

    public String mShareId;

    /**
     * Keeps the constructor's path after updateLocalPath rewrites mFilePath. The smooth
     * transmitter and the P2P smooth task receive this value as the video's name.
     */
    public String mOldLocalPath;   // 输入的本地路径，流畅播需要重命名

    /**
     * Attached to the options only for non-preview tasks; preview downloads run without it.
     */
    public IRateLimitable mRateLimiter;

    public ITransferCalculable mTransferCalculator;

    public IMinosAgent mMinosAgent;

    public SmoothVideoDownloadTask(String localPath, String fileName, long totalsize,
                                   int videotype, IRateLimitable rateLimiter,
                                   String bduss, String uid, ITransferCalculable transferCalculator,
                                   IMinosAgent minosAgent) {
        super(localPath, fileName, totalsize, null, bduss, uid);

        mVideoType = videotype;

        mOldLocalPath = localPath;
        mRateLimiter = rateLimiter;
        mTransferCalculator = transferCalculator;
        mMinosAgent = minosAgent;
    }

    /**
     * The only setter that sets the share identifiers. mPath set here becomes the remote URL when
     * the transmitter type is "2".
     */
    public void setShareInfo(String path, String uk, String shareid, String fid, long size, String url) {
        mPath = path;
        mUk = uk;
        mShareId = shareid;
        mFid = fid;
        mFileSize = size;
        mOriginalUrl = url;
    }

    /**
     * Leaves mPath untouched, so with type "2" the remote URL falls back to mOriginalUrl unless
     * another setter supplied a path.
     */
    public void setSmoothInfo(String name, long size, String url) {
        mSmoothName = name;
        mFileSize = size;
        mOriginalUrl = url;
    }

    /**
     * For non-PCS tasks checkVideoType fetches nothing, so the duration given here is the one the
     * smooth test sees. For PCS tasks a server-returned duration replaces it.
     */
    public void setDurationInfo(long duration, long size, String url, String path) {
        mDuration = duration;
        mFileSize = size;
        mOriginalUrl = url;
        mPath = path;
    }

    public void updateTransmitterType(ContentResolver resolver, String type) {
        mSize = mFileSize;
        // type must be non-null. A non-empty share path wins only for the smooth type "2"; every
        // other type downloads from the original URL.
        if (type.equals("2") && !TextUtils.isEmpty(mPath)) {
            mRemoteUrl = mPath;
        } else {
            mRemoteUrl = mOriginalUrl;
        }

        // A non-HTTP remote URL is treated as a path, and each "//" in it is rewritten to the
        // separator. Both calls replace every occurrence, because "//" has no regex special
        // characters.
        if (!TextUtils.isEmpty(mRemoteUrl) && !ServerUrl.isHttpUrl(mRemoteUrl)) {
            if (mRemoteUrl.startsWith("//")) {
                mRemoteUrl = mRemoteUrl.replace("//", FileUtils2.SEPARATOR);
            } else {
                mRemoteUrl = mRemoteUrl.replaceAll("//", FileUtils2.SEPARATOR);
            }
        }

        // The in-memory type is set before the empty-URL check, so it changes even when the
        // database row is left alone.
        setTransmitterType(type);

        if (TextUtils.isEmpty(mRemoteUrl)) {
            DebugLog.w(TAG, "changeTaskInfo remoteUrl is null");
            return;
        }

        ContentValues values = new ContentValues(3);
        values.put("remote_url", mRemoteUrl);
        values.put("transmitter_type", type);
        values.put("size", mSize);
        // -1 marks that the update threw. ContentResolver.update returns a row count of zero or
        // more, so the log database is touched only when the provider call completed.
        int updateNumber = -1;

        try {
            updateNumber = resolver.update(ContentUris.withAppendedId(
                            DownloadTasks.buildDefaultProcessingUri(mBduss), mTaskId),
                    values,
                    null,
                    null);
        } catch (IllegalStateException ex) {
            DebugLog.e(TAG, "ignore", ex);
        }
        if (updateNumber >= 0) {
            TransferLogDb mLogDB = new TransferLogDb();
            // The P2P flag is true only for type "3". getTransmitter passes "0", "1" or "2", so
            // from this class it is written as false.
            mLogDB.updateIsP2P(mFilePath, TextUtils.equals(type, "3"));
        }
    }

    /**
     * Looks for another task row with the same original URL and the same local path but a
     * different id. A null cursor counts as no duplicate. The query uses the currently signed-in
     * account's bduss, not mBduss.
     */
    private boolean hasDuplicateTask(ContentResolver resolver) {
        //去重,防止相同url且localpath也相同,taskid又不同的任务存在
        Cursor cursor = null;
        try {
            cursor = resolver.query(DownloadTasks.buildUserUri(
                            AccountUtils.getInstance().getBduss()),
                    new String[]{"_id"},
                    "remote_url=? AND local_url=? AND _id <>? ",
                    new String[]{mOriginalUrl, getLocalPath(),
                            String.valueOf(mTaskId)},
                    null);
            if (cursor == null) {
                return false;
            }
            if (cursor.getCount() > 0) {
                return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public Transmitter2 getTransmitter(ContentResolver resolver,
                                       final P2pTransmitter p2PTransmitter, OnP2PTaskListener listener) {
        // The two builders differ only in the rate limiter, which preview tasks leave out.
        TransmitterOptions options = null;
        if (mIsPreviewTask) {
            options = new TransmitterOptions.Builder().
                    setEnabled(true).
                    setWiFiDetectionSwitcher(new SettingsWiFiDetectionSwitcher()).
                    setStatusCallback(new BaseStatusCallback(resolver, mBduss, mTaskId)).
                    setRateCalculator(new RateCalculators.RateCalculator()).
                    setTransferCalculator(mTransferCalculator).
                    setMinosAgent(mMinosAgent).build();
        } else {
            options = new TransmitterOptions.Builder().
                    setEnabled(true).
                    setWiFiDetectionSwitcher(new SettingsWiFiDetectionSwitcher()).
                    setStatusCallback(new BaseStatusCallback(resolver, mBduss, mTaskId)).
                    setRateCalculator(new RateCalculators.RateCalculator()).
                    setTransferCalculator(mTransferCalculator).
                    setMinosAgent(mMinosAgent).setRateLimiter(mRateLimiter).build();
        }
        // Must run before the branch below, since for PCS videos it fills mDuration and mPlayModel
        // that isDownloadSmoothVideo reads.
        checkVideoType();
        DebugLog.d(TAG, " DBG pcs getTransmitter getTransmitter mCurrentType:" + mVideoType + "  mDuration:" +
                mDuration + " moldLocalPath:" + mOldLocalPath);
        // The tests short-circuit: the duplicate query runs only when the smooth test fails and
        // the duration is known or the file is not a video. For example, a local "a.mp4" with
        // mDuration 0 takes the smooth branch without querying.
        if (isDownloadSmoothVideo() || (mDuration == 0L && TransferUtils.isVideo(getLocalPath()))
                || hasDuplicateTask(resolver)) {
            // The rename comes first because updateTransmitterType keys its log update on
            // mFilePath, which must already be the new path.
            updateLocalPath(resolver);
            updateTransmitterType(resolver, "2");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("DOWNLOAD_SMOOTH_VIDEO");
            // isP2PSmoothEnabled returns false in this class, so this branch runs only if a
            // subclass overrides it.
            if (!mIsPreviewTask && isP2PSmoothEnabled()) {
                TransmitterTask newTransmitterTask = new TransmitterTask(true, mOldLocalPath,
                        mOriginalUrl, mSize, mFileMd5, null, mRemoteUrl,
                        false, mIsPreviewTask);
                mTransmitter = new P2PDownloadTransmitter(resolver,
                        mBduss, mUid, mTaskId, options, newTransmitterTask, listener,
                        null);
                if (p2PTransmitter != null) {
                    // The smooth P2P transmitter is registered under the task id, while the PCS
                    // P2P path below registers under its join key.
                    p2PTransmitter.registerCallback(String.valueOf(mTaskId), (CallbackInterface) mTransmitter);
                }
            } else {
                mTransmitter = createSmoothTransmitter(options, mDuration, mOldLocalPath, resolver);
            }
        } else if (mVideoType == VIDEO_TYPE_PCS) {
            updateTransmitterType(resolver, "1");
            DebugLog.d(TAG, "transmitter type: PCSDownloadTransmitter");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("DOWNLOAD_ORIGINAL_VIDEO");
            if (!mIsPreviewTask && isP2POriginalEnabled()) {
                TransmitterTask newTransmitterTask = new TransmitterTask(false, getLocalPath(),
                        mRemoteUrl, mSize, mFileMd5, null, null, false, mIsPreviewTask);
                mTransmitter = new P2PDownloadTransmitter(resolver,
                        mBduss, mUid, mTaskId, options, newTransmitterTask, listener,
                        null);
                if (p2PTransmitter != null) {
                    p2PTransmitter.registerCallback(String.valueOf(mTaskId), (CallbackInterface) mTransmitter);
                }
            } else {
                // Preview tasks never look up a join key. An empty key falls through to the plain
                // PCS transmitter.
                String toJoinKey = null;
                if (!mIsPreviewTask) {
                    toJoinKey = getJoinKey(resolver, 0L,
                            mRemoteUrl, mFid);
                }
                if (!TextUtils.isEmpty(toJoinKey)) {
                    mTransmitter = new P2PPcsDownloadTransmitter(mTaskId, mRemoteUrl, getLocalPath(), mSize,
                            options, toJoinKey, resolver, listener, mBduss, mUid,
                            null, false, mFileMd5, null);
                    if (p2PTransmitter != null) {
                        p2PTransmitter.registerCallback(toJoinKey, (CallbackInterface) mTransmitter);
                    }
                } else {
                    mTransmitter = new PcsDownloadTransmitter(mTaskId, mRemoteUrl,
                            getLocalPath(), mSize, options, mFileMd5, mBduss, mUid);
                }
            }
        } else if (mVideoType == VIDEO_TYPE_WEB) {
            // Web videos always use BaseTransmitter, with no P2P option, reporting through the
            // default processing URI.
            updateTransmitterType(resolver, "0");
            DebugLog.d(TAG, "transmitter type: WebDownloadTransmitter");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("DOWNLOAD_ORIGINAL_VIDEO");
            mTransmitter = new BaseTransmitter(
                    mTaskId, mRemoteUrl, getLocalPath(), mSize, options, resolver,
                    DownloadTasks.buildDefaultProcessingUri(mBduss));
        }
        // Holds whatever the chosen branch assigned, or the earlier value when no branch matched.
        return mTransmitter;
    }

    /**
     * Only PCS videos make a request here, and the request is synchronous, so getTransmitter
     * blocks on it. ALBUM only logs the duration it already has.
     */
    public void checkVideoType() {
        if (mVideoType == VIDEO_TYPE_PCS) {
            // 获取视频时长
            fetchPcsVideoDuration(mOriginalUrl);
            DebugLog.d(TAG, "PCS_VIDEO_TYPE duration: " + mDuration);
        } else if (mVideoType == VIDEO_TYPE_ALBUM) {
            DebugLog.d(TAG, "ALBUMLIST_VIDEO_TYPE duration: " + mDuration);
        }
    }

    /**
     * 获取pcs视频文件时长
     */
    private void fetchPcsVideoDuration(String originalUrl) {
        ArrayList<VideoDurationMetas> result = new ArrayList<VideoDurationMetas>();
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(originalUrl);

        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // Without a signed-in account the request is skipped, and mDuration and mPlayModel keep
        // their earlier values.
        if (TextUtils.isEmpty(bduss) || TextUtils.isEmpty(uid)) {
            return;
        }

        try {
            result = requestVideoDurationMetas(urls, bduss, uid);
            if (result != null && result.size() > 0) {
                // The first entry with a non-empty duration wins; later entries are ignored.
                for (int i = 0; i < result.size(); i++) {
                    if (!TextUtils.isEmpty(result.get(i).duration)) {
                        try {
                            // Integer strings are parsed directly; anything else is parsed as a
                            // double and rounded, e.g. "12.6" becomes 13. A digit string too long
                            // for a long throws, so the duration falls to 0.
                            if (TextUtils.isDigitsOnly(result.get(i).duration)) {
                                mDuration = Long.valueOf(result.get(i).duration);
                            } else {
                                DebugLog.w(TAG, "时长为浮点型:" + result.get(i).duration);
                                mDuration = Math.round(Double.valueOf(result.get(i).duration));
                            }
                        } catch (NumberFormatException e) {
                            DebugLog.w(TAG, "时长类型转化错误", e);
                            mDuration = 0;
                        }
                        // The play mode comes from the same entry even when the duration failed to
                        // parse.
                        mPlayModel = result.get(i).playModel;
                        break;
                    }
                }
                DebugLog.d(TAG, "getPcsVideoDuration: " + result);
            }
        } catch (RemoteException e) {
            DebugLog.d(TAG, "getPcsVideoDuration RemoteException");
        } catch (IOException e) {
            DebugLog.d(TAG, "getPcsVideoDuration IOException");
        } catch (NumberFormatException e) {
            DebugLog.d(TAG, "getPcsVideoDuration NumberFormatException");
        }
    }

    public boolean isDownloadSmoothVideo() {
        // The log prints mSize, but the test below uses mFileSize.
        DebugLog.d(TAG, " DBG isDownloadSmoothVideo mPlayModle:" + mPlayModel + " mSize:" + mSize + " mDuration:" + mDuration);
        if (mPlayModel == 0) {
            return true;
        } else if (1 == mPlayModel) {
            return false;
        }
        SystemLimitConfig systemLimitConfig = SystemLimitConfig.getInstance();
        // The threshold defaults to 800 and is replaced by the configured tfValue only when that
        // value is positive.
        int gw = 800;
        if (systemLimitConfig.tfValue > 0) {
            gw = systemLimitConfig.tfValue;
        }
        // Without an explicit play mode, smooth is chosen only when both size and duration are
        // positive and MediaUtils.isWithinTfLimit rejects them against gw. A zero in either value
        // keeps the original.
        return mFileSize > 0 && mDuration > 0 && !MediaUtils.isWithinTfLimit(mFileSize, mDuration, gw);
    }

    public void updateLocalPath(ContentResolver resolver) {
        File file = new File(mFilePath);
        // An existing directory is left as is: no rename and no database change.
        if (file.isDirectory()) {
            return;
        }
        boolean done = false;
        String oldLocalPath = mFilePath;
        // The name and path are changed in memory before the batch runs, so they stay changed even
        // if the batch fails.
        mFileName = FileUtils2.stripExtension(mFileName);
        mFilePath = TransferUtil.buildFullFileName(mFilePath);
        // Two updates in one batch: the task row found by id, and the smooth-video rows still
        // holding the old local path.
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>(2);
        operations.add(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(
                DownloadTasks.buildDefaultProcessingUri(mBduss), mTaskId))
                .withValue("local_url", mFilePath).build());
        operations.add(ContentProviderOperation.newUpdate(
                DownloadSmoothVideoTasks.buildSmoothVideoUri(mBduss))
                .withValue("local_url", mFilePath)
                .withSelection("local_url=?", new String[]{oldLocalPath}).build());
        try {
            resolver.applyBatch(TransferContract.AUTHORITY, operations);
            done = true;
        } catch (android.os.RemoteException e) {
            DebugLog.e(TAG, "setSmoothVideoName", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "setSmoothVideoName", e);
        }

        // The log database is renamed only after the batch succeeded. On failure the provider
        // keeps the old path while this object holds the new one.
        if (done) {
            TransferLogDb mLogDB = new TransferLogDb();
            mLogDB.renameLocalPath(mFilePath, oldLocalPath, true);
        }
    }

    /** P2P runs of smooth videos: no P2P engine runs here (see P2pTransmitter). */
    public boolean isP2PSmoothEnabled() {
        // Returning false sends getTransmitter's smooth branch to createSmoothTransmitter.
        return false;
    }

    /** P2P runs of original videos: no P2P engine runs here. */
    public boolean isP2POriginalEnabled() {
        // Returning false sends PCS videos to the join-key check and the PCS transmitters.
        return false;
    }

    /**
     * The transmitter of the smooth (m3u8) version: the playlist and its pieces go into the task's
     * folder (the local path updateLocalPath made); localPath, the path the task was added with,
     * names the video.
     */
    public Transmitter2 createSmoothTransmitter(TransmitterOptions options, long duration, String localPath,
            ContentResolver resolver) {
        return new com.baidu.netdisk.transfer.transmitter.DownloadTask(mTaskId, mRemoteUrl, getLocalPath(), options,
                duration, localPath, resolver, DownloadTasks.buildDefaultProcessingUri(mBduss), mBduss, mUid);
    }

    public int getVideoType() {
        return mVideoType;
    }


    public String getSmoothName() {
        return mSmoothName;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    /**
     * Returns mPath, which setShareInfo and setDurationInfo both set.
     */
    public String getSharePath() {
        return mPath;
    }

    public String getShareUk() {
        return mUk;
    }

    public String getShareId() {
        return mShareId;
    }

    public String getFid() {
        return mFid;
    }

    /**
     * After getTransmitter on a PCS video this may hold the server-fetched duration instead of the
     * one set by setDurationInfo.
     */
    public long getDuration() {
        return mDuration;
    }

    /**
     * Key, SSL-setup and JSON failures are logged here and turned into null. RemoteException and
     * IOException reach fetchPcsVideoDuration, which logs them.
     */
    private ArrayList<VideoDurationMetas> requestVideoDurationMetas(
            final List<String> orignUrls,
            String bduss,
            String uid) throws RemoteException, IOException {
        try {
            return new VideoDurationRequest(bduss, uid).getVideoDurations(orignUrls);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }

    /**
     * This method and the three below return 0 whatever the transfer's progress.
     */
    public long getDownloadedSize() {
        return 0;
    }

    public long getTransferredSize() {
        return 0;
    }

    public long getRemainingSize() {
        return 0;
    }

    public int getMsgType() {
        return 0;
    }
}
