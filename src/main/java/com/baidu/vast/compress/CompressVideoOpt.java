/*
 * Holds the settings for one video compression job as mutable fields, with defaults set in the
 * constructor, and implements ICompressOpt through plain setters and getters. Most getters return
 * the stored value unchanged. The codec profile and codec level are stored as enums, but their
 * getters turn them into integer codes. Every field is public, so callers can write values
 * directly and skip the setters. No method here checks a value for range or null.
 */
package com.baidu.vast.compress;

import com.baidu.vast.ISettingConstant;
import com.baidu.vast.ISettingConstant.LogLevel;
import com.baidu.vast.ISettingConstant.OutputFileType;
import com.baidu.vast.ISettingConstant.VideoCodecLevel;
import com.baidu.vast.ISettingConstant.VideoCodecProfile;
import com.baidu.vast.ISettingConstant.VideoCodecType;

public class CompressVideoOpt implements ICompressOpt     {
    public static final String TAG = "CompressVideoOpt";

    public String mSourcePath; // 需要编辑合成的文件源路径
    public String mDestinationPath; // 合成后的输出文件路径

    public OutputFileType mOutputFileType; // 输出文件格式

    /// video param
    public int mVideoHeight; // 目标视频高,默认720
    public int mVideoWidth; // 目标视频宽,默认1280
    public int mFramePreSecond; // 每秒取帧数
    public int mBitRate; // 编码码率
    public VideoCodecType  mVideoCodecType; //视频编码器类型
    public VideoCodecProfile mVideoCodecProfile;  //视频编码兼容性
    public VideoCodecLevel  mVideoCodecLevel; //视频编码级别
    public int  mEncodeMode; //编码模式，或者是用户输入一个整数作为编码的码率
    public boolean mEnableCompressJudge; //是否开启压缩判断
    public boolean mEnableClearFile; //是否使能文件清理，默认为false
    public boolean mEnableDetectComressFile; //检测沙盒是否存在视频文件
    public int mIFrameInterval; //编码关键帧间隔
    public LogLevel mLogLevel; //log级别
    public int mDetectFrequencyLevel; //监测频率级别
    public int mDetectSeverityLevel; //修复等级

    /**
     * 构造函数
     */
    public CompressVideoOpt() {
        // Defaults are MPEG-4 output at 1280x720 and 30 frames per second, with a bit rate of
        // 2,500,000. The codec defaults to H.264 at high profile and level 4, and the key frame
        // interval is 2.
        mOutputFileType = OutputFileType.FILETYPE_MPEG4;
        mVideoHeight = 720;
        mVideoWidth = 1280;
        mFramePreSecond = 30;
        mBitRate = 2500000;
        mVideoCodecType = VideoCodecType.VIDEOCODEC_H264;
        mVideoCodecProfile = VideoCodecProfile.PROFILE_HIGH;
        mVideoCodecLevel = VideoCodecLevel.LEVEL4;
        // The default 101 is passed through unchanged. getEncodeMode returns whatever integer was
        // last set, whether it was meant as a mode or as a bit rate.
        mEncodeMode = 101;
        mEnableCompressJudge = true;   //默认开启判断标志
        mEnableClearFile = false;
        mLogLevel = ISettingConstant.LogLevel.LT_ERROR;
        mIFrameInterval = 2;
        mEnableDetectComressFile = true;
        mDetectFrequencyLevel = 0;
        mDetectSeverityLevel = 0;
    }



    public void setFileUrl (String sourcePath, String dstPath)
    {
        // Both paths are stored as given, with no null or existence check. Both stay null until
        // this is called, so getInputFilePath and getOutputFilePath return null before that.
        mSourcePath = sourcePath;
        mDestinationPath = dstPath;
    }

    public String getInputFilePath ()
    {
        return mSourcePath;
    }

    public String getOutputFilePath ()
    {
        return mDestinationPath;
    }

    /**
     * 设置输出文件格式
     *
     * @param type 输出格式
     */
    public void setOutputFileType(OutputFileType type)
    {
        mOutputFileType = type;
    }

    /**
     * 设置目标输出视频宽
     *
     * @param width 视频宽
     */
    public void setVideoWidth(int width) {
        // The width is stored as given, so zero or a negative number is accepted. Height, frame
        // rate, bit rate and key frame interval work the same way.
        mVideoWidth = width;
    }

    /**
     * 获取目标输出视频宽
     *
     * @return width 视频宽
     */
    public int getVideoWidth() {
        return mVideoWidth;
    }

    /**
     * 设置目标输出视频高
     *
     * @param height 视频高
     */
    public void setVideoHeight(int height) {
        mVideoHeight = height;
    }

    /**
     * 获取目标输出视频高
     *
     * @return height 视频高
     */
    public int getVideoHeight() {
        return mVideoHeight;
    }


    /**
     * 设置视频帧率
     *
     * @param framePreSecond 视频帧率
     */
    public void setVideoFramePreSecond(int framePreSecond) {
        mFramePreSecond = framePreSecond;
    }

    /**
     * 获取视频帧率
     *
     * @return framePrecond 视频帧率
     */
    public int getVideoFramePreSecond() {
        return mFramePreSecond;
    }

    /**
     * 设置码率
     *
     * @param bitRate 码率
     */
    public void setVideoBitRate(int bitRate) {
        mBitRate = bitRate;
    }

    /**
     * 获取码率
     *
     * @return bitRate 码率
     */
    public int getVideoBitRate() {
        return mBitRate;
    }

    /**
     * 设置视频编码器类型
     *
     * @param codecType 视频编码器类型
     */
    public void setVideoCodecType(VideoCodecType codecType) {
        mVideoCodecType = codecType;
    }

    /**
     * 获取视频编码器类型
     *
     * @return CodecType 视频编码器类型
     */
    public VideoCodecType getVideoCodecType() {
        return mVideoCodecType;
    }

    /**
     * 设置视频编码兼容性，1 - baseline, 2 - main, 8 - high
     *
     * @param profile   视频编码兼容性
     */
    public void setVideoCodecProfile(VideoCodecProfile profile){
        // Only the enum is stored here. getVideoCodecProfile converts it on each read, so the
        // setter takes an enum while the getter returns an int.
        mVideoCodecProfile = profile;
    }

    /**
     * 获取视频编码兼容性，
     *
     * @return 视频编码兼容性
     */
    public int getVideoCodecProfile(){
        // Baseline gives 1, main gives 2, and any other value gives 8. That covers high and also a
        // null profile, because the comparisons with == do not throw.
        if(mVideoCodecProfile == VideoCodecProfile.PROFILE_BASELINE)
            return 1;
            else if(mVideoCodecProfile == VideoCodecProfile.PROFILE_MAIN)
            return 2;
        else
            return 8;

    }

    /**
     * 设置视频编码复杂度
     *
     * @param  level 视频编码复杂度
     */
    public void setVideoCodecLevel(VideoCodecLevel level) {
        // The setter takes an enum, but getVideoCodecLevel returns an integer code derived from
        // it.
        mVideoCodecLevel = level;
    }

    /**
     * 获取视频编码复杂度
     *
     * @return int 视频编码复杂度
     */
    public int getVideoCodecLevel() {
        // Each listed level maps to a power of two that doubles at each step, from 32 for LEVEL2
        // to 65536 for LEVEL52. For example, LEVEL31 gives 512 and LEVEL4 gives 2048. Because a
        // switch on a null enum throws NullPointerException, a null level fails here, unlike the
        // profile getter.
        switch (mVideoCodecLevel) {
            case LEVEL2:
                return 32;
            case LEVEL21:
                return 64;
            case LEVEL22:
                return 128;
            case LEVEL3:
                return 256;
            case LEVEL31:
                return 512;
            case LEVEL32:
                return 1024;
            case LEVEL4:
                return 2048;
            case LEVEL41:
                return 4096;
            case LEVEL42:
                return 8192;
            case LEVEL5:
                return 16384;
            case LEVEL51:
                return 32768;
            case LEVEL52:
                return 65536;
            // Any constant not listed above falls back to 2048, the same code as LEVEL4, which is
            // the constructor default.
            default:
                return 2048;
        }
    }


    /**
     * 设置压缩的编码模式，或者用户设定的编码码率
     *
     * @param  mode 可以用户设定，也可以外部设定
     */
    public void setEncodeMode(int mode) {
        // Any integer is accepted. This one field serves as either a mode code or a bit rate, and
        // nothing in this class tells the two apart.
        mEncodeMode = mode;
    }

     /**
     * 获取压缩的编码模式，或者用户设定的编码码率
     *
     * @return  编码模式或编码码率
     */
    public int getEncodeMode() {
        return mEncodeMode;
    }

    public void setEnableCompressJudge (boolean enable)
    {
        mEnableCompressJudge = enable;
    }

    public boolean isEnableCompressJudge ()
    {
        return mEnableCompressJudge;
    }

    public void setEnableClearFile (boolean enable)
    {
        mEnableClearFile = enable;
    }

    public boolean isEnableClearFile ()
    {
        return mEnableClearFile;
    }

    /**
     *  设置log输出等级
     */
    public void setLogLevel(LogLevel level) {
        mLogLevel = level;
    }

    public LogLevel getLogLevel() {
        return mLogLevel;
    }

    /**
     * 关键帧间隔 【int】
     */
    public void setIFrameInterval(int interval) {
        mIFrameInterval = interval;
    }

    public int getIFrameInterval() {
        return mIFrameInterval;
    }

    public void setEnableDetectComressFile(boolean enable) {
        // This flag starts true in the constructor. Unlike the other boolean flags here, its
        // getter is named with get rather than is.
        mEnableDetectComressFile = enable;
    }

    public boolean getEnableDetectComressFile() {
        return mEnableDetectComressFile;
    }


    // 监测频率级别
    public int getDetectFrequencyLevel() {
        return mDetectFrequencyLevel;
    }


    public void setDetectFrequencyLevel(int level) {
        // The level is stored unchecked. Both detection levels default to 0.
        this.mDetectFrequencyLevel = level;
    }


    // 修复等级
    public int getDetectSeverityLevel() {
        return mDetectSeverityLevel;
    }


    public void setDetectSeverityLevel(int level) {
        this.mDetectSeverityLevel = level;
    }
}
