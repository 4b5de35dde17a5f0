/*
 * Pairs one VideoInfo with session-level strings (referrer, tag, template name, subtitle). Title,
 * URL, speed, position, vid, source type, quality and decode mode calls are forwarded to that
 * VideoInfo, so the session and the info share one state. Both constructors set every string to
 * empty and guarantee a non-null VideoInfo.
 */
package com.baidu.netdisk.videofeed.detail.player.model;

public class VideoSession {
    public VideoInfo mVideoInfo;
    public String referrer;
    public String mTag;
    public String tplName;
    public String subtitle;

    public VideoSession(VideoInfo videoInfo) {
        this.referrer = "";
        this.mTag = "";
        this.tplName = "";
        this.subtitle = "";
        // A null argument is replaced with a fresh VideoInfo, so calling this constructor with
        // null behaves like the no-argument one.
        this.mVideoInfo = (videoInfo != null) ? videoInfo : new VideoInfo();
    }

    public VideoSession() {
        this.referrer = "";
        this.mTag = "";
        this.tplName = "";
        this.subtitle = "";
        this.mVideoInfo = new VideoInfo();
    }

    /**
     * Writes into the wrapped VideoInfo's extras map, so the value is also visible through
     * getVideoInfo().getExtra(key).
     */
    public void putExtra(String key, Object data) {
        this.mVideoInfo.putExtra(key, data);
    }

    public VideoInfo getVideoInfo() {
        return this.mVideoInfo;
    }

    /**
     * Stores the argument as given, null included, without the constructor's substitution of a new
     * VideoInfo, and the forwarding methods then throw NullPointerException.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.mVideoInfo = videoInfo;
    }

    public String getReferrer() {
        return this.referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getTag() {
        return this.mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public String getTplName() {
        return this.tplName;
    }

    public void setTplName(String tplName) {
        this.tplName = tplName;
    }

    public String getTitle() {
        return this.mVideoInfo.getTitle();
    }

    public void setTitle(String title) {
        this.mVideoInfo.setTitle(title);
    }

    public String getUrl() {
        return this.mVideoInfo.getUrl();
    }

    public void setUrl(String url) {
        this.mVideoInfo.setUrl(url);
    }

    public float getSpeed() {
        return this.mVideoInfo.getSpeed();
    }

    public void setSpeed(float speed) {
        this.mVideoInfo.setSpeed(speed);
    }

    /**
     * Position is the wrapped VideoInfo's current position, so setPosition(5000) makes
     * getVideoInfo().getCurrentPosition() return 5000.
     */
    public long getPosition() {
        return this.mVideoInfo.getCurrentPosition();
    }

    public void setPosition(long position) {
        this.mVideoInfo.setCurrentPosition(position);
    }

    public long getDuration() {
        return this.mVideoInfo.getDuration();
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getVid() {
        return this.mVideoInfo.getVid();
    }

    public void setVid(String vid) {
        this.mVideoInfo.setVid(vid);
    }

    public int getSourceType() {
        return this.mVideoInfo.getSourceType();
    }

    public void setSourceType(int sourceType) {
        this.mVideoInfo.setSourceType(sourceType);
    }

    public void setQuality(int quality) {
        this.mVideoInfo.setQuality(quality);
    }

    public int getQuality() {
        return this.mVideoInfo.getQuality();
    }

    public void setDecodeMode(int mode) {
        this.mVideoInfo.setDecodeMode(mode);
    }

    public int getDecodeMode() {
        return this.mVideoInfo.getDecodeMode();
    }
}
