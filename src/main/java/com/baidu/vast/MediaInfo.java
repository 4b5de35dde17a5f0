/*
 * Holds descriptive metadata for one media file: file-level values such as name, format, size,
 * duration and overall bit rate, plus values for one video stream and one audio stream. An
 * instance comes from one of three constructors: an empty one, a field-by-field one, or one that
 * parses a JSON object string and keeps that string for getJsonStr. All fields are public and
 * mutable, so setters, getters and direct field access all act on the same state. Nothing keeps
 * the parsed values and the stored JSON string in step after a field changes.
 */
package com.baidu.vast;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo {
    public String mCompleteName;
    public String mDecodeMode;
    public String mMediaFormat;
    public long mFileSize;
    public long mDuration;
    public int mOverallAvgBitRate;
    public String mVideoStreamFormat;
    public long mVideoStreamDuration;
    public long mVideoStreamSize;
    public int mVideoStreamWidth;
    public int mVideoStreamHeight;
    public float mVideoStreamFrameRate;
    public String mAudioStreamFormat;
    public long mAudioStreamDuration;
    public long mAudioStreamSize;
    public int mChannels;
    public int mSampleBit;
    public int mSampleRate;

    /**
     * Assigned only by the JSON constructor, and only after every key has parsed. It stays null
     * for the other constructors and after a parse failure, and setters never rewrite it.
     */
    public String mJsonStr;

    /**
     * Leaves every String field null and every numeric field zero until setters or direct field
     * writes fill them.
     */
    public MediaInfo(){

    }

    public String getJsonStr(){
        return mJsonStr;
    }

    /**
     * Parses with org.json, where every key is required: getString, getLong, getInt and getDouble
     * throw JSONException when a key is missing or its value cannot be converted, and the first
     * such throw ends the parsing.
     */
    public MediaInfo(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            mCompleteName = jsonObject.getString("completeName");
            mDecodeMode = jsonObject.getString("decodeMode");
            mMediaFormat = jsonObject.getString("mediaFormat");
            mFileSize = jsonObject.getLong("fileSize");
            mDuration = jsonObject.getLong("duration");
            mOverallAvgBitRate = jsonObject.getInt("overallAvgBitRate");

            mVideoStreamFormat = jsonObject.getString("videoStreamFormat");
            mVideoStreamDuration = jsonObject.getLong("videoStreamDuration");
            // JSON keys are matched case-sensitively, so the input must spell this key exactly as
            // videoStreamsize.
            mVideoStreamSize = jsonObject.getLong("videoStreamsize");
            mVideoStreamWidth = jsonObject.getInt("videoStreamWidth");
            mVideoStreamHeight = jsonObject.getInt("videoStreamHeight");
            // getDouble yields a double and the cast narrows it to float, so a rate such as 29.97
            // is stored as the nearest float value, not exactly.
            mVideoStreamFrameRate = (float) jsonObject.getDouble("videoStreamFrameRate");

            mAudioStreamFormat = jsonObject.getString("audioStreamFormat");
            mAudioStreamDuration = jsonObject.getLong("audioStreamDuration");
            mAudioStreamSize = jsonObject.getLong("audioStreamSize");
            mChannels = jsonObject.getInt("channels");
            mSampleBit = jsonObject.getInt("sampleBit");
            mSampleRate = jsonObject.getInt("sampleRate");

            // Stored last, so a non-null mJsonStr shows that every key above was read
            // successfully.
            this.mJsonStr = json;
        } catch (JSONException e) {
            // The exception is only printed, not rethrown. Fields read before the failing key keep
            // their values, later fields stay null or zero, and mJsonStr stays null, so the caller
            // receives a partly filled object.
            e.printStackTrace();
        }
    }

    /**
     * Copies each argument straight into its field with no checks, including mDecodeMode. mJsonStr
     * is left null, so getJsonStr returns null for objects built this way.
     */
    public MediaInfo(String completeName, String decodeMode, String mediaFormat, long fileSize, long duration, int overallAvgBitRate, String videoStreamFormat, long videoStreamDuration, long videoStreamSize, int videoStreamWidth, int videoStreamHeight, float videoStreamFrameRate, String audioStreamFormat, long audioStreamDuration, long audioStreamSize, int channels, int sampleBit, int sampleRate) {
        this.mCompleteName = completeName;
        this.mDecodeMode = decodeMode;
        this.mMediaFormat = mediaFormat;
        this.mFileSize = fileSize;
        this.mDuration = duration;
        this.mOverallAvgBitRate = overallAvgBitRate;
        this.mVideoStreamFormat = videoStreamFormat;
        this.mVideoStreamDuration = videoStreamDuration;
        this.mVideoStreamSize = videoStreamSize;
        this.mVideoStreamWidth = videoStreamWidth;
        this.mVideoStreamHeight = videoStreamHeight;
        this.mVideoStreamFrameRate = videoStreamFrameRate;
        this.mAudioStreamFormat = audioStreamFormat;
        this.mAudioStreamDuration = audioStreamDuration;
        this.mAudioStreamSize = audioStreamSize;
        this.mChannels = channels;
        this.mSampleBit = sampleBit;
        this.mSampleRate = sampleRate;
    }


    /**
     * Each setter writes only its own field and leaves mJsonStr unchanged, so after a call the
     * stored JSON text can differ from the field values.
     */
    public  void setCompleteName(String completeName){
        mCompleteName = completeName;
    }
    public  void setMediaFormat(String mediaFormat){
        mMediaFormat = mediaFormat;
    }
    public  void setFileSize(long fileSize){
        mFileSize = fileSize;
    }
    public  void setDuration(long duration){
        mDuration = duration;
    }
    public  void setOverallAvgBitRate(int overallAvgBitRate){
        mOverallAvgBitRate = overallAvgBitRate;
    }
    public  void setVideoStreamFormat(String videoStreamFormat){
        mVideoStreamFormat = videoStreamFormat;
    }
    public  void setVideoStreamDuration(long videoStreamDuration){
        mVideoStreamDuration = videoStreamDuration;
    }
    public  void setmVideoStreamSize(long videoStreamSize){
        mVideoStreamSize = videoStreamSize;
    }
    public  void setVideoStreamWidth(int videoStreamWidth){
        mVideoStreamWidth = videoStreamWidth;
    }
    public  void setVideoStreamHeight(int videoStreamHeight){
        mVideoStreamHeight = videoStreamHeight;
    }
    public  void setVideoStreamFrameRate(float videoStreamFrameRate){
        mVideoStreamFrameRate = videoStreamFrameRate;
    }
    public  void setAudioStreamFormat(String audioStreamFormat){
        mAudioStreamFormat = audioStreamFormat;
    }
    public  void setAudioStreamDuration(long audioStreamDuration){
        mAudioStreamDuration = audioStreamDuration;
    }
    public  void setAudioStreamSize(long AudioStreamSize){
        mAudioStreamSize = AudioStreamSize;
    }
    public  void setChannels(int channels){
        mChannels = channels;
    }
    public  void setSampleBit(int sampleBit){
        mSampleBit = sampleBit;
    }
    public  void setSampleRate(int sampleRate){
        mSampleRate = sampleRate;
    }

    public String getCompleteName() {
        return mCompleteName;
    }

    public String getMediaFormat() {
        return mMediaFormat;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getOverallAvgBitRate() {
        return mOverallAvgBitRate;
    }

    public String getVideoStreamFormat() {
        return mVideoStreamFormat;
    }

    public long getVideoStreamDuration() {
        return mVideoStreamDuration;
    }

    public long getVideoStreamSize() {
        return mVideoStreamSize;
    }

    public int getVideoStreamWidth() {
        return mVideoStreamWidth;
    }

    public int getVideoStreamHeight() {
        return mVideoStreamHeight;
    }

    public float getVideoStreamFrameRate() {
        return mVideoStreamFrameRate;
    }

    public String getAudioStreamFormat() {
        return mAudioStreamFormat;
    }

    public long getAudioStreamDuration() {
        return mAudioStreamDuration;
    }

    public long getAudioStreamSize() {
        return mAudioStreamSize;
    }

    public int getChannels() {
        return mChannels;
    }

    public int getSampleBit() {
        return mSampleBit;
    }

    public int getmSampleRate() {
        return mSampleRate;
    }
}
