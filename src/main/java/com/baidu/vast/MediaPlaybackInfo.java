/*
 * Holds a snapshot of playback state for one video path and one audio path. For each path it keeps
 * a decoder name, an output format and a frame count, plus resolution text for video and a volume
 * for audio. Values come from the eight-argument constructor or the setters; the no-argument
 * constructor leaves the strings null and the numbers zero. Getters return the fields unchanged,
 * and because the fields are public, direct writes skip the setters.
 */
package com.baidu.vast;

public class MediaPlaybackInfo {
    public String mAudioDecoder;
    public String mAudioOutputFormat;
    public int mAudioVolume;
    public int mPlayAudioFrameNum;
    public String mVideoDecoder;
    public String mVideoOutputFormat;
    public String mResolution;
    public int mShowVideoFrameNum;


    public MediaPlaybackInfo(){
    }

    /**
     * Parameters run video first, then audio, which is the reverse of the field declaration order,
     * so positional callers must follow this parameter order. Nothing is checked: nulls and
     * negative counts or volumes are stored as given.
     */
    public MediaPlaybackInfo(String videoDecoder,
                             String videoOutputFormat,
                             String resolution,
                             int showVideoFrameNum,
                             String audioDecoder,
                             String audioOutputFormat,
                             int audioVolume,
                             int playAudioFrameNum){
        mVideoDecoder = videoDecoder;
        mVideoOutputFormat = videoOutputFormat;
        mResolution = resolution;
        mShowVideoFrameNum = showVideoFrameNum;

        mAudioDecoder = audioDecoder;
        mAudioOutputFormat = audioOutputFormat;
        mAudioVolume = audioVolume;
        mPlayAudioFrameNum = playAudioFrameNum;

    }

    public String getVideoDecoder(){
        return mVideoDecoder;
    }
    public String getVideoOutputFormat(){
        return mVideoOutputFormat;
    }
    /**
     * Resolution is kept as a single string, not as separate numbers, so its layout is whatever
     * the setter or constructor caller supplied.
     */
    public String getResolution(){
        return mResolution;
    }
    public int getShowVideoFrameNum(){
        return mShowVideoFrameNum;
    }

    public String getAudioDecoder(){
        return mAudioDecoder;
    }
    public String getAudioOutputFormat(){
        return mAudioOutputFormat;
    }
    public int getAudioVolume(){
        return mAudioVolume;
    }
    public int getPlayAudioFrameNum(){
        return mPlayAudioFrameNum;
    }

    public void setVideoDecoder(String videoDecoder){
        mVideoDecoder = videoDecoder;
    }
    public void setVideoOutputFormat(String videoOutputFormat){
        mVideoOutputFormat = videoOutputFormat;
    }
    public void setResolution(String resolution){
        mResolution = resolution;
    }
    public void setShowVideoFrameNum(int showVideoFrameNum){
        mShowVideoFrameNum = showVideoFrameNum;
    }

    public void setAudioDecoder(String audioDecoder){
        mAudioDecoder = audioDecoder;
    }
    public void setAudioOutputFormat(String audioOutputFormat){
        mAudioOutputFormat = audioOutputFormat;
    }
    public void setAudioVolume(int audioVolume){
        mAudioVolume = audioVolume;
    }
    public void setPlayAudioFrameNum(int playAudioFrameNum){
        mPlayAudioFrameNum = playAudioFrameNum;
    }

}
