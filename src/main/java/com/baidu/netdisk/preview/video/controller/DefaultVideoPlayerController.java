/*
 * Gathers everything needed to start a video into one VideoPlayInfo by running several
 * asynchronous source requests and waiting for all of them. doInitPlayer clears the shared flags,
 * makes a fresh VideoPlayInfo, then asks the source for the offline info and the title. The
 * offline step either settles on a local file or starts the online info and advertisement
 * requests, and the title step starts the history request. Each callback records its part, sets
 * its flag, reports a status string to the listener and calls notifyIfReady, which hands the info
 * over once the flags show every needed part. Failures are only forwarded to the listener and set
 * no flag.
 */
package com.baidu.netdisk.preview.video.controller;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoInfoError;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayQuality;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolution;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolutionUI;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoType;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.preview.video.source.IVideoSource.MediaType;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;

/**
 * 默认的{@link DefaultVideoPlayerController}，在线和离线的数据源会从{@link IVideoSource}中获取；
 * 各步骤是异步调用，完成后的回调中会检测是否已获取到所有参数
 *
 */
public class DefaultVideoPlayerController extends BaseVideoPlayerController {

    public static final String TAG = "DefualtVideoPlayerController";

    /**
     * Context, source and listener survive a new doInitPlayer call that passes null for them; all
     * later steps read these fields.
     */
    public Context mContext;
    public IVideoSource mSource;
    public IVideoStatusListener statusListener;

    // 收集到的播放信息
    public VideoPlayInfo videoPlayInfo;

    // 是否得到了原视频或者流畅视频信息源
    public boolean hasPlayableSource = false;

    // 是否得到视频标题
    public boolean titleLoaded = false;

    // 是否得到播放历史
    public boolean historyLoaded = false;

    // 是否得到视频广告
    public boolean advertiseLoaded = false;

    // 是否主动请求过广告
    public boolean advertisementRequested = false;
    
    /**
     * The quality asked for, kept like the fields above when null is passed again; null lets the
     * offline step pick ORIGINAL first, then SMOOTH, while a value forces that quality or else
     * online playback.
     */
    public VideoPlayQuality videoPlayQuality;

    /** Set by a subclass once the base init has returned. */
    public boolean playerInitialized = false;

    /** The kind of video played; handed to the online playback steps. */
    public VideoType videoType = VideoType.TYPE_NORMAL;

    /**
     * The online smooth path is known: playback may start online without waiting for the
     * advertisement (a subclass that shows none sets it).
     */
    public boolean smoothPathReady = false;

    /**
     * Must run before any callback, since it creates videoPlayInfo, which the callbacks write
     * into. The flags are cleared before the source requests start, so a source that answers at
     * once does not have its result wiped by the reset.
     */
    @Override
    public void doInitPlayer(Context context, IVideoSource source, IVideoStatusListener listener,
            VideoPlayQuality videoPlayQuality) {
        KernelLog.debug(TAG, "video RF_DBG onInitPlayer!");
        if (context != null) {
            mContext = context;
        }

        if (source != null) {
            mSource = source;
        }

        if (listener != null) {
            statusListener = listener;
        }

        if (null != videoPlayQuality) {
            this.videoPlayQuality = videoPlayQuality ;
        }

        // A new object per init, so fields of an earlier video never carry over into this one.
        videoPlayInfo = new VideoPlayInfo();
        if (listener != null) {
            listener.onSourceReset("");
        }

        hasPlayableSource = false;
        smoothPathReady = false;
        titleLoaded = false;
        historyLoaded = false;
        advertiseLoaded = false;
        advertisementRequested = false;

        // The requests go to the argument, not mSource: with a null argument none start, even if
        // an earlier source is still stored.
        if (source != null) {
            source.getOfflineVideoInfo(context, this);
            source.getVideoTitle(context, this);
        }
    }

    @Override
    public void requestOriginalInfo(IGetOriginalInfoListener listener) {
    }

    /**
     * The source has read its local copy (the duration is 0 when there is none): the offline step
     * goes on with the path the source holds, none for a cloud video that was not found here.
     */
    @Override
    public void onOfflineInfoLoaded(Long duration) {
        // The duration is not used; the path comes from the stored source.
        onOfflinePathLoaded(mSource.getOfflineOriginalPath());
    }

    @Override
    public void onOfflinePathLoaded(String offlinePath) {
        KernelLog.debug(TAG, "onGetOfflineVideoInfoFinish offlinePath:" + offlinePath);
        // No fixed quality: a local original wins, else a local smooth copy, else online. For
        // example, with an empty offlinePath the original check is skipped and only a smooth copy
        // can still keep playback offline.
        if (null == videoPlayQuality) {
            if (!TextUtils.isEmpty(offlinePath)
                    && mSource.checkOfflineFileExistByQuality(mContext, offlinePath, VideoPlayQuality.ORIGINAL)) {
                videoPlayInfo.setQuality(VideoPlayQuality.ORIGINAL);
                videoPlayInfo.setUrl(offlinePath);
                hasPlayableSource = true;
                // A local file needs no advertisement, so its flag is set here to let
                // notifyIfReady pass.
                advertiseLoaded = true;
                videoPlayInfo.setOnline(false);
            } else if (mSource.checkOfflineFileExistByQuality(mContext, offlinePath, VideoPlayQuality.SMOOTH)) {
                videoPlayInfo.setQuality(VideoPlayQuality.SMOOTH);
                videoPlayInfo.setUrl(mSource.getOfflineSmoothPath(mContext));
                videoPlayInfo.setPlaying(mSource.isOfflineSmoothDownloadBySDK(mContext));
                hasPlayableSource = true;
                advertiseLoaded = true;
                videoPlayInfo.setOnline(false);
            } else {
                videoPlayInfo.setOnline(true);
            }
        } else {
            // A fixed quality is stored even when the file is missing and playback falls back to
            // online.
            videoPlayInfo.setQuality(videoPlayQuality);
            switch (videoPlayQuality){
                case ORIGINAL:
                    if (!TextUtils.isEmpty(offlinePath)) {
                        if (mSource.checkOfflineFileExistByQuality(mContext, offlinePath, videoPlayQuality)) {
                            videoPlayInfo.setUrl(offlinePath);
                            hasPlayableSource = true;
                            advertiseLoaded = true;
                            videoPlayInfo.setOnline(false);
                        } else {
                            videoPlayInfo.setOnline(true);
                        }
                    } else {
                        videoPlayInfo.setOnline(true);
                    }
                    break;
                // Unlike ORIGINAL, the smooth check runs even on an empty path, and the url played
                // is the source's smooth path, not offlinePath.
                case SMOOTH:
                    if (mSource.checkOfflineFileExistByQuality(mContext, offlinePath, videoPlayQuality)) {
                        videoPlayInfo.setUrl(mSource.getOfflineSmoothPath(mContext));
                        videoPlayInfo.setPlaying(mSource.isOfflineSmoothDownloadBySDK(mContext));
                        hasPlayableSource = true;
                        advertiseLoaded = true;
                        videoPlayInfo.setOnline(false);
                    } else {
                        videoPlayInfo.setOnline(true);
                    }
                    break;
            }

        }
        if(statusListener != null) {
            statusListener.onStatusChanged("offline_info_finish", System.currentTimeMillis());
        }
        // Online playback starts the online info and advertisement requests; their callbacks later
        // set the flags that offline playback already set above.
        if (videoPlayInfo.isOnline()) {
            requestOnlineInfo();
        } else {
            videoPlayInfo.setmIsUploadOrBackup(mSource.isUploadOrBackup());
        }

        // For a local file the offline result also counts as the online step, so the listener sees
        // the same status either way.
        if(hasPlayableSource) {
            //得到数据源
            if(statusListener != null) {
                statusListener.onStatusChanged("online_info_finish", System.currentTimeMillis());
            }
        }
        // Usually still waiting here for the title and history, which run alongside.
        notifyIfReady();
    }

    /**
     * The advertisement is requested here only when the source has a server path;
     * advertisementRequested tells onOnlineInfoLoaded that this request has already been made,
     * otherwise it asks for the advertisement itself.
     */
    public void requestOnlineInfo() {
        mSource.getOnlineVideoInfo(mContext, MediaType.VIDOE, this);
        if (!TextUtils.isEmpty(mSource.getServerPath())) {
            advertisementRequested = true ;
            mSource.getVideoAdvertisement(mContext, this);
        }
    }

    @Override
    public void onOnlineInfoLoaded(String url) {
        // Resolution fields are refreshed first so they are in place before notifyIfReady may
        // deliver at the end.
        resetOnlineState();
        KernelLog.debug(TAG, "video RF_DBG onGetOnlineVideoInfoFinish url:" + url);

        // 解析dlink
        prepareOnlinePlayback(videoType);

        // Receiving the online info counts as a playable source; the url argument is only logged,
        // the urls played are built from the source.
        hasPlayableSource = true;
        if (!advertisementRequested) {
            mSource.getVideoAdvertisement(mContext, this);
        }
        
        if(hasPlayableSource) {
            //得到数据源
            if(statusListener != null) {
                statusListener.onStatusChanged("online_info_finish", System.currentTimeMillis());
            }
        }
        
        notifyIfReady();
    }

    /** The online info has arrived: the highest and the default resolution come from the source again. */
    public void resetOnlineState() {
        applyMaxResolutionUi();
        applyDefaultResolution();
    }

    /** Fills the play info's dlink and online smooth url for online playback. */
    public void prepareOnlinePlayback(VideoType type) {
        // The dlink and the smooth url are built independently from the source, each into its own
        // field of the info.
        resolveDlink(videoPlayInfo);
        buildOnlineSmoothUrl(videoPlayInfo);
    }

    /** Tells the listener that the online info step is done. */
    public void notifyOnlineInfoReady(VideoType type) {
        if (statusListener != null) {
            statusListener.onStatusChanged("online_info_finish", System.currentTimeMillis());
        }
    }

    /** Starts online playback from the smooth path as soon as title and history are in. */
    public void playOnlinePath() {
        // If title and history are already in, this call itself delivers the info.
        smoothPathReady = true;
        notifyIfReady();
    }

    /**
     * Progress and completion of source tasks pass straight through to the listener as step start
     * and step end, with the same id.
     */
    @Override
    public void onTaskProgress(long executedTime, String id) {
        if (statusListener != null) {
            statusListener.onStepStarted(executedTime, id);
        }
    }

    @Override
    public void onTaskComplete(long cost, String id) {
        if (statusListener != null) {
            statusListener.onStepFinished(cost, id);
        }
    }

    /**
     * Builds the playable online smooth url. An empty path leaves the info's url as it was; a
     * non-http path is stored unchanged.
     */
    public void buildOnlineSmoothUrl(VideoPlayInfo videoPlayInfo) {
        String url = mSource.getOnlineSmoothPath(mContext);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            videoPlayInfo.setFullScreen(false);

            // 如果已经有参数了，不能再拼接"?"
            url += url.contains("?") ? "&" : "?";
            url += "esl=1&isplayer=1";
            // 拼接账号参数
            url = NetworkUtils2.appendAuthParams(url, AccountUtils.getInstance().getBduss(),AccountUtils.getInstance().getUid());

            if (null != mContext) {
                url = NetworkUtils2.buildRequestUrl(mContext, url);
            }
            // 如果已经有参数了，不能再拼接"?"
            url += url.contains("?") ? "&" : "?";
            url += NetworkUtils2.getCommonParams();
        }
        videoPlayInfo.setUrl(url);
        // The online url keeps the raw path as the source gives it, without any of the params
        // added above.
        videoPlayInfo.setOnlineUrl(mSource.getOnlineSmoothPath(mContext));
    }

    /**
     * Builds the download link from the source's dlink; an empty one leaves the info's dlink
     * unset.
     */
    public void resolveDlink(VideoPlayInfo videoPlayInfo) {
        String dlink = mSource.getDlink(mContext);
        if (TextUtils.isEmpty(dlink)) {
            KernelLog.debug(TAG, "解析dlink, mSource里dlink为空");
            return;
        }

        // 已经有参数了，不能再拼接"?"
        dlink += dlink.contains("?") ? "&" : "?";
        dlink += "user=1";
        dlink = TransferUtil.appendPlayerOrigin(dlink);
        // 已经有参数了，不能再拼接"?"
        dlink += dlink.contains("?") ? "&" : "?";
        dlink += NetworkUtils2.getCommonParams();
        dlink += "&cuid=" + Uri.encode(CommonParam.getCUID(BaseApplication.getInstance()));
        videoPlayInfo.setDlink(dlink);
        KernelLog.debug(TAG, "解析dlink---" + dlink);
    }

    /**
     * History is requested only after the title, since the request takes the title. The title
     * stored here is replaced by mSource.getTitle() when notifyIfReady delivers.
     */
    @Override
    public void onVideoTitleLoaded(String title) {
        KernelLog.debug(TAG, "video RF_DBG onGetVideoTitleFinish title:" + title);
        videoPlayInfo.setTitle(title);
        titleLoaded = true;
        mSource.getVideoPlayHistory(mContext, title, this);
        
        if (statusListener != null) {
            statusListener.onStatusChanged("get_title_finish", System.currentTimeMillis());
        }
        notifyIfReady();
    }

    @Override
    public void onHistoryLoaded(int lastPosition) {
        KernelLog.debug(TAG, "video RF_DBG onGetVideoHistoryFinish lastPosition:" + lastPosition);
        videoPlayInfo.setLastPosition(lastPosition);
        historyLoaded = true;
        if(statusListener != null) {
            statusListener.onStatusChanged("get_history_finish", System.currentTimeMillis());
        }
        notifyIfReady();
    }

    /**
     * Failures only reach the listener; no flag changes, so notifyIfReady will not deliver unless
     * the missing part still arrives.
     */
    @Override
    public void onTaskFailed(VideoType type, VideoInfoError errorType, int statusCode, String error) {
        if (statusListener != null) {
            statusListener.onVideoError(type, errorType, statusCode, error);
        }
    }

    /**
     * Reads the source's default resolution and its UI form into the info; resetOnlineState calls
     * it on each online info result.
     */
    private void applyDefaultResolution() {
        VideoPlayResolutionUI lastResolutionUI = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        videoPlayInfo.setDefaultResolutionUi(lastResolutionUI);
        KernelLog.debug(TAG, "原视频分辨率UI = " + lastResolutionUI);

        VideoPlayResolution lastResolution = mSource.getOnlinePlayDefaultResolution(mContext);
        videoPlayInfo.setResolution(lastResolution);
        KernelLog.debug(TAG,"原视频分辨率 = " + lastResolution);
    }

    /**
     * Sets the info's resolutionUi field, while applyDefaultResolution sets defaultResolutionUi
     * and the resolution.
     */
    public void applyMaxResolutionUi() {
        VideoPlayResolutionUI maxResolutionUI = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        videoPlayInfo.setResolutionUi(maxResolutionUI);
        KernelLog.debug(TAG,"原视频最高分辨率 = " + maxResolutionUI);
    }

    @Override
    public void onAdvertiseLoaded(int result) {
        // Any result code counts as loaded, so a failed advertisement does not hold playback back.
        advertiseLoaded = true;
        if(statusListener != null) {
            statusListener.onStatusChanged("advertise_info_finish", System.currentTimeMillis());
        }
        
        notifyIfReady();
    }

    /**
     * Delivers only once a playable source, title, history and advertisement are all in (a ready
     * smooth path stands for the source and the advertisement). Each callback calls this, so the
     * last one to arrive delivers; after that, every further callback delivers again.
     */
    public void notifyIfReady() {
        // The checks run in the order source, title, history, advertisement; returning early holds
        // delivery until the last one arrives.
        if (!hasPlayableSource && !smoothPathReady) {
            // 没拿到接口
            return;
        }

        if (!titleLoaded) {
            // 没拿到标题
            return;
        }

        if (!historyLoaded) {
            // 没拿到播放记录
            return;
        }

        if (!advertiseLoaded && !smoothPathReady) {
            return;
        }

        // Without a listener nothing is filled in or delivered.
        if (statusListener != null) {
            if(videoPlayInfo != null) {
                // The rest of the info is copied from the source at delivery time, so it reflects
                // the source as it is when the last callback arrives.
                videoPlayInfo.setMd5(mSource.getVideoMd5(mContext));
                videoPlayInfo.setFsid(mSource.getFsId());
                videoPlayInfo.setmMediaFrom(mSource.getmMediaFrom());
                videoPlayInfo.setServerPath(mSource.getServerPath());
                videoPlayInfo.setSmoothFormat(mSource.getSmoothFormat());
                videoPlayInfo.setP2pUk(mSource.getOwnerUk(mContext));
                videoPlayInfo.setP2pPuk(String.valueOf(AccountUtils.getInstance().getUk()));
                videoPlayInfo.setP2pWebType(mSource.getP2pWebType());
                videoPlayInfo.setThumb(mSource.getThumb());
                videoPlayInfo.setmSize(mSource.getSize());
                videoPlayInfo.setThumbUrl(mSource.getThumbUrl());
                // This replaces the title stored by onVideoTitleLoaded.
                videoPlayInfo.setTitle(mSource.getTitle());
                videoPlayInfo.setAdResultCode(mSource.getAdResultCode());
                videoPlayInfo.setAdLTime(mSource.getLTime());
                videoPlayInfo.setAdTime(mSource.getAdTime());
                videoPlayInfo.setAdToken(mSource.getAdToken());
                // Times that are not 13 digits long are taken as seconds: 1234567890 becomes
                // 1234567890000 and 0 stays 0, while a 13-digit millisecond value passes
                // unchanged.
                long ctime = String.valueOf(mSource.getCTime()).length() != 13 ? mSource.getCTime() * 1000L : mSource.getCTime();
                videoPlayInfo.setmCTime(ctime);
                // The same videoPlayInfo object is handed over on each delivery.
                statusListener.onVideoInfoLoaded(videoPlayInfo);
            } else {
                statusListener.onVideoError(VideoType.TYPE_UNKNOW,
                        VideoInfoError.UNKNOW_ERROR, 0, "null info");
            }
        }
    }

}
