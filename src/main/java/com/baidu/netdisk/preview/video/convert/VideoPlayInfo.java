/*
 * Mutable holder for the details of one video to play: identifiers, source addresses, peer fields,
 * playback flags, chosen quality and resolution, ad state and a thumbnail. Every field is public
 * and each setter simply assigns it, so other code may also write the fields directly, and the
 * accessors add no checks, copies or locking. Fields start at their declared defaults (original
 * quality, 480P resolution, normal media source, ad result -1). resetAd puts the ad counters back
 * to those defaults, and toString renders a subset of the fields for logging.
 */
package com.baidu.netdisk.preview.video.convert;

import android.graphics.Bitmap;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.vast.ISettingConstant;

/**
 * Only the implicit no-argument constructor exists, so a new instance holds just the initializers
 * below. mUrl, mTitle, mMd5, mFsid, mDlink and the other reference fields with no initializer
 * start as null, and mCTime and mSize start at 0.
 */
public class VideoPlayInfo {
    /**
     * Same text that toString writes at the front of its output.
     */
    public static final String TAG = "FinalVideoPlayInfo";
    public long mCTime;
    public String mDlink;
    public String mFsid;
    public boolean mIsUploadOrBackup;
    public String mMd5;
    public long mSize;
    public String mThumbUrl;
    public String mTitle;
    public String mUrl;
    /**
     * Starts at 0 and changes only through setLastPosition or a direct write. Nothing here bounds
     * it, so a negative value is stored exactly as given.
     */
    public int mLastPosition = 0;
    public boolean online = false;
    public boolean fullScreen = false;
    public boolean muted = false;
    public String onlineUrl = null;
    public String localPath = null;
    public String p2pUk = null;
    public String p2pPuk = null;
    public String remark = null;
    public String mServerPath = null;
    public String mSmoothFormat = null;
    public Bitmap mThumb = null;
    /**
     * Quality defaults to ORIGINAL and resolution to 480P. The two resolution UI fields below both
     * begin at the 480P UI value.
     */
    public VideoPlayerConstants.VideoPlayQuality quality = VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
    public VideoPlayerConstants.VideoPlayResolution resolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
    public VideoPlayerConstants.VideoPlayResolutionUI defaultResolutionUi = VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;
    /**
     * setResolutionUi changes only this field and setDefaultResolutionUi changes only
     * defaultResolutionUi. The two therefore stay equal until a caller picks a different current
     * value.
     */
    public VideoPlayerConstants.VideoPlayResolutionUI resolutionUi = VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;
    public boolean playing = false;
    public int p2pWebType = 0;
    /**
     * Defaults to the normal media source until setmMediaFrom or a direct write replaces it.
     */
    public ISettingConstant.MediaFromEnum mMediaFrom = ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL;
    /**
     * Ad state: the result code starts at -1 and both ad timers at 0. resetAd restores exactly
     * these values.
     */
    public int mAdResultCode = -1;
    public int mAdTime = 0;
    /**
     * Starts null, and resetAd does not clear it.
     */
    public String mAdToken = null;
    public int mAdLTime = 0;

    public boolean isPlaying() {
        return this.playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public ISettingConstant.MediaFromEnum getmMediaFrom() {
        return this.mMediaFrom;
    }

    public void setmMediaFrom(ISettingConstant.MediaFromEnum mMediaFrom) {
        this.mMediaFrom = mMediaFrom;
    }

    public boolean isUploadOrBackup() {
        return this.mIsUploadOrBackup;
    }

    public void setmIsUploadOrBackup(boolean mIsUploadOrBackup) {
        this.mIsUploadOrBackup = mIsUploadOrBackup;
    }

    public String getOnlineUrl() {
        return this.onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public VideoPlayerConstants.VideoPlayQuality getQuality() {
        return this.quality;
    }

    public void setQuality(VideoPlayerConstants.VideoPlayQuality quality) {
        this.quality = quality;
    }

    public VideoPlayerConstants.VideoPlayResolution getResolution() {
        return this.resolution;
    }

    public void setResolution(VideoPlayerConstants.VideoPlayResolution resolution) {
        this.resolution = resolution;
    }

    public VideoPlayerConstants.VideoPlayResolutionUI getResolutionUi() {
        return this.resolutionUi;
    }

    public void setResolutionUi(VideoPlayerConstants.VideoPlayResolutionUI resolutionUi) {
        this.resolutionUi = resolutionUi;
    }

    /**
     * There is no matching getter, so readers use the public defaultResolutionUi field directly.
     */
    public void setDefaultResolutionUi(VideoPlayerConstants.VideoPlayResolutionUI defaultResolutionUi) {
        this.defaultResolutionUi = defaultResolutionUi;
    }

    public int getLastPosition() {
        return this.mLastPosition;
    }

    public void setLastPosition(int mLastPosition) {
        this.mLastPosition = mLastPosition;
    }

    public boolean isOnline() {
        return this.online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getMd5() {
        return this.mMd5;
    }

    public void setMd5(String mMd5) {
        this.mMd5 = mMd5;
    }

    public String getFsid() {
        return this.mFsid;
    }

    public void setFsid(String mFsid) {
        this.mFsid = mFsid;
    }

    public String getP2pPuk() {
        return this.p2pPuk;
    }

    public void setP2pPuk(String p2pPuk) {
        this.p2pPuk = p2pPuk;
    }

    public String getP2pUk() {
        return this.p2pUk;
    }

    public void setP2pUk(String p2pUk) {
        this.p2pUk = p2pUk;
    }

    public int getP2pWebType() {
        return this.p2pWebType;
    }

    public void setP2pWebType(int p2pWebType) {
        this.p2pWebType = p2pWebType;
    }

    public String getServerPath() {
        return this.mServerPath;
    }

    public void setServerPath(String mServerPath) {
        this.mServerPath = mServerPath;
    }

    public String getSmoothFormat() {
        return this.mSmoothFormat;
    }

    public void setSmoothFormat(String mSmoothFormat) {
        this.mSmoothFormat = mSmoothFormat;
    }

    public String getThumbUrl() {
        return this.mThumbUrl;
    }

    public void setThumbUrl(String mThumbUrl) {
        this.mThumbUrl = mThumbUrl;
    }

    public Bitmap getThumb() {
        return this.mThumb;
    }

    public void setThumb(Bitmap mThumb) {
        this.mThumb = mThumb;
    }

    public long getmCTime() {
        return this.mCTime;
    }

    public void setmCTime(long mCTime) {
        this.mCTime = mCTime;
    }

    public long getmSize() {
        return this.mSize;
    }

    public void setmSize(long mSize) {
        this.mSize = mSize;
    }

    public int getAdResultCode() {
        return this.mAdResultCode;
    }

    /**
     * Puts the result code back to -1 and both timers back to 0, but leaves mAdToken as it was. A
     * token from an earlier ad therefore survives a reset unless setAdToken(null) is also called.
     */
    public void resetAd() {
        this.mAdResultCode = -1;
        this.mAdTime = 0;
        this.mAdLTime = 0;
    }

    public void setAdResultCode(int mAdResultCode) {
        this.mAdResultCode = mAdResultCode;
    }

    public int getAdTime() {
        return this.mAdTime;
    }

    public void setAdTime(int mAdTime) {
        this.mAdTime = mAdTime;
    }

    public String getAdToken() {
        return this.mAdToken;
    }

    public void setAdToken(String mAdToken) {
        this.mAdToken = mAdToken;
    }

    public int getAdLTime() {
        return this.mAdLTime;
    }

    public void setAdLTime(int mAdLTime) {
        this.mAdLTime = mAdLTime;
    }

    public String getDlink() {
        return this.mDlink;
    }

    public void setDlink(String mDlink) {
        this.mDlink = mDlink;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    @Override
    public String toString() {
        // Appends a fixed set of fields in a fixed order. mDlink, mFsid, onlineUrl, localPath,
        // remark, mIsUploadOrBackup, playing, fullScreen, muted, mMediaFrom and both resolution UI
        // fields do not appear, so inspect those directly when debugging.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FinalVideoPlayInfo").append('{');
        stringBuilder.append("mUrl='").append(this.mUrl).append('\'');
        stringBuilder.append(", mTitle='").append(this.mTitle).append('\'');
        stringBuilder.append(", mIsOnline=").append(this.online);
        stringBuilder.append(", mQuality=").append(this.quality);
        stringBuilder.append(", mResolution=").append(this.resolution);
        stringBuilder.append(", mLastPosition=").append(this.mLastPosition);
        stringBuilder.append(", mMd5='").append(this.mMd5).append('\'');
        stringBuilder.append(", mServerPath='").append(this.mServerPath).append('\'');
        stringBuilder.append(", mSmoothFormat='").append(this.mSmoothFormat).append('\'');
        stringBuilder.append(", mThumbUrl='").append(this.mThumbUrl).append('\'');
        // StringBuilder appends the Bitmap's own toString form, or "null" when no thumbnail is
        // set, not the pixel data.
        stringBuilder.append(", mThumb=").append(this.mThumb);
        stringBuilder.append(", mCTime=").append(this.mCTime);
        stringBuilder.append(", mP2pWebtype=").append(this.p2pWebType);
        stringBuilder.append(", mP2pPuk='").append(this.p2pPuk).append('\'');
        stringBuilder.append(", mP2pUk='").append(this.p2pUk).append('\'');
        // Numeric values here are wrapped in quotes like the strings. For example, a size of 1024
        // prints as mSize='1024' and the default ad code prints as mAdResultCode='-1'.
        stringBuilder.append(", mSize='").append(this.mSize).append('\'');
        stringBuilder.append(", mAdResultCode='").append(this.mAdResultCode).append('\'');
        stringBuilder.append(", mAdTime='").append(this.mAdTime).append('\'');
        stringBuilder.append(", mAdToken='").append(this.mAdToken).append('\'');
        stringBuilder.append(", mAdLTime=").append(this.mAdLTime);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
