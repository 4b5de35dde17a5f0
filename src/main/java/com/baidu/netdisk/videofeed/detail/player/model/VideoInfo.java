/*
 * Holds the mutable state of one video for the player: identifiers, playback progress and speed,
 * frame size, decoder and quality choices, error and buffer codes, and a free-form map of extras.
 * Every field is public and each setter stores its argument unchanged with no checks, so writing a
 * field directly or through its setter has the same effect. New instances start with empty
 * strings, speed 1.0, and -1 for width, height and quality.
 */
package com.baidu.netdisk.videofeed.detail.player.model;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class VideoInfo {
    public String mVid = "";
    public String mTitle = "";
    public String mUrl = "";
    public long mCurrentPosition = 0;
    public long mDuration = 0;
    public float mSpeed = 1.0f;
    public int sourceType;
    public int playerType;
    public int bufferState;
    public int errorCode;
    /**
     * Width and height stay -1 until a size is set, which keeps an unset frame size apart from any
     * real one.
     */
    public int mVideoWidth = -1;
    public int mVideoHeight = -1;
    public String codecName;
    public int quality = -1;
    public String cacheKey;
    /**
     * Chosen once per instance from the running OS: devices below Lollipop (API 21) start with 1
     * and later ones with 0, and setDecodeMode can override it.
     */
    public int decodeMode = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 1 : 0;

    /**
     * Starts empty and non-null, but setExtras can swap in any map, null included, after which
     * putExtra and getExtra throw NullPointerException.
     */
    public Map<String, Object> extras = new HashMap<>();

    public VideoInfo() {

    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setCurrentPosition(long currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    /**
     * The int argument widens to the long field, so for example 90000 is stored as 90000L.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setVideoWidth(int videoWidth) {
        mVideoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        mVideoHeight = videoHeight;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setBufferState(int bufferState) {
        this.bufferState = bufferState;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void putExtra(String key, Object data) {
        extras.put(key, data);
    }

    /**
     * Keeps the caller's map itself, not a copy, so later changes made through either reference
     * are shared.
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public String getVid() {
        return mVid;
    }

    public String getUrl() {
        return mUrl;
    }

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public long getDuration() {
        return mDuration;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getPlayerType() {
        return playerType;
    }

    public int getBufferState() {
        return bufferState;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCodecName() {
        return codecName;
    }

    public int getQuality() {
        return quality;
    }

    public int getDecodeMode() {
        return decodeMode;
    }

    public void setDecodeMode(int decodeMode) {
        this.decodeMode = decodeMode;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    /**
     * Returns the live map, so edits made by the caller change this object's extras.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }
}
