package com.baidu.netdisk.preview.video.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.statistics.VideoStatisticsModel;
import com.baidu.vast.ISettingConstant;

/**
 * A video the player can open: where it is (online, offline, its paths and dlink), what it is
 * (title, size, duration, thumbnail, md5), and the asynchronous look-ups the player starts on it.
 * Sources travel between screens as Parcelables.
 */
public interface IVideoSource extends Parcelable {

    /** What is played from the source: the video, or only its sound. */
    enum MediaType {
        VIDOE, AUDIO
    }

    boolean checkOfflineFileExistByQuality(Context context, String videoPath, VideoPlayerConstants.VideoPlayQuality quality);

    int getAdResultCode();

    int getAdTime();

    String getAdToken();

    String getAudioOnlineSmoothPath(Context context);

    long getCTime();

    String getDlink(Context context);

    long getDuration();

    String getFormatName();

    String getFsId();

    int getHeight();

    int getLTime();

    String getOfflineOriginalPath();

    String getOfflineSmoothPath(Context context);

    void getOfflineVideoInfo(Context context, IVideoAsynTaskFinishCallbacker callbacker);

    VideoPlayerConstants.VideoPlayResolution getOnlinePlayDefaultResolution(Context context);

    VideoPlayerConstants.VideoPlayResolutionUI getOnlinePlayDefaultResolutionUI(Context context);

    String getOnlineSmoothPath(Context context);

    void getOnlineVideoInfo(Context context, MediaType type, IVideoAsynTaskFinishCallbacker callbacker);

    String getOwnerUk(Context context);

    int getP2pWebType();

    String getServerPath();

    long getSize();

    String getSmoothFormat();

    Bitmap getThumb();

    String getThumbUrl();

    String getTitle();

    int getType();

    String getTypeParam();

    void getVideoAdvertisement(Context context, IVideoAsynTaskFinishCallbacker callbacker);

    String getVideoMd5(Context context);

    void getVideoPlayHistory(Context context, String path, IVideoAsynTaskFinishCallbacker callbacker);

    void getVideoTitle(Context context, IVideoAsynTaskFinishCallbacker callbacker);

    int getWidth();

    ISettingConstant.MediaFromEnum getmMediaFrom();

    boolean isOfflineSmoothDownloadBySDK(Context context);

    CloudFile getCurCloudFile(Context context);

    boolean isUploadOrBackup();

    void setmIsUploadOrBackup(boolean isUploadOrBackup);

    String getSmoothOnlinePath(Context context);

    VideoStatisticsModel getVideoStatistics();

    boolean getNeedCheckLogin(Context context);

    boolean getShowActionBar();

    VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context);
}
