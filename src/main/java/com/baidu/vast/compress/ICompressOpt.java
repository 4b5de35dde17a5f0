package com.baidu.vast.compress;

import com.baidu.vast.ISettingConstant.LogLevel;
import com.baidu.vast.ISettingConstant.OutputFileType;
import com.baidu.vast.ISettingConstant.VideoCodecLevel;
import com.baidu.vast.ISettingConstant.VideoCodecProfile;
import com.baidu.vast.ISettingConstant.VideoCodecType;

/**
 * Options contract for one compression run. Setters take enums, while getVideoCodecProfile and
 * getVideoCodecLevel return int codes, so a value read back cannot be handed to its setter
 * unchanged. getEncodeMode returns one int that may be a mode or a bitrate.
 */
public interface ICompressOpt {

    /// video setting

    /**
     * 设置源视频输入URL和目标视频输出URL
     *
     */

    void setFileUrl(String srcUrl, String dstUrl);


    /**
     * In CompressVideoOpt this returns the srcUrl last passed to setFileUrl, or null before any
     * call.
     */
    public String getInputFilePath();

    /**
     * CompressVideoOpt returns the dstUrl as given, with no check for null or a writable location.
     */
    public String getOutputFilePath();

    /**
     * 设置输出文件格式
     *
     * @param type 输出格式
     */
    void setOutputFileType (OutputFileType type);


    /**
     * 设置目标输出视频宽
     *
     * @param width 视频宽
     */
    void setVideoWidth (int width);

    /**
     * 获取目标输出视频宽
     *
     * @return width 视频宽
     */
    int getVideoWidth();

    /**
     * 设置目标输出视频高
     *
     * @param height 视频高
     */
    void setVideoHeight(int height);


    /**
     * 获取目标输出视频高
     *
     * @return height 视频高
     */
    int getVideoHeight();

    /**
     * 设置视频帧率
     *
     * @param framePreSecond 视频帧率
     */
    void setVideoFramePreSecond(int framePreSecond);

    /**
     * 获取视频帧率
     *
     * @return framePrecond 视频帧率
     */
    int getVideoFramePreSecond();

    /**
     * 设置码率
     *
     * @param bitRate 码率
     */
    void setVideoBitRate(int bitRate);

    /**
     * 获取码率
     *
     * @return bitRate 码率
     */
    int getVideoBitRate();

    /**
     * 设置视频编码器类型
     *
     * @param codecType 视频编码器类型
     */
    void setVideoCodecType(VideoCodecType codecType);

    /**
     * 获取视频编码器类型
     *
     * @return CodecType 视频编码器类型
     */
    VideoCodecType getVideoCodecType();

    /**
     * 设置视频编码兼容性，1 - baseline, 2 - main, 8 - high
     *
     * @param  profile   视频编码兼容性
     */
    void setVideoCodecProfile(VideoCodecProfile profile);

    /**
     * 获取视频编码兼容性，
     *
     */
    int getVideoCodecProfile();

    /**
     *  设置视频编码级别
     *
     * @param  level  视频编码级别
     */
    void setVideoCodecLevel(VideoCodecLevel level);

    /**
     * 获取视频编码级别
     *
     * @return 视频编码级别
     */
    int getVideoCodecLevel();

    /**
     * 设置压缩的编码模式，或者用户设定的编码码率
     *
     * @param  mode 可以用户设定，也可以外部设定
    **/
    void setEncodeMode (int mode);

    /**
     * 获取压缩的编码模式，或者用户设定的编码码率
     *
     * @return 编码模式或编码码率
     */
    int getEncodeMode ();

    /**
     * 设置是否重点压缩状态
     *
     * @param enable true开启,false关闭
     */
    void setEnableCompressJudge(boolean enable);
  /**
     * 获取是否开启重点压缩状态
     *
     * @return 是否开启重点压缩状态
     */
    boolean isEnableCompressJudge ();

    /**
     * 设置是否开启文件清理功能
     *
     */
    void setEnableClearFile(boolean enable);
    /**
     * 获取是否开启开启文件清理功能
     *
     * @return 是否开启文件清理功能
     */
    boolean isEnableClearFile ();
 /**
     * 设置是否log级别
     *
     */
    void setLogLevel(LogLevel level);
    /**
     * 获取log级别
     *
     * @return LogLevel
     */
    LogLevel getLogLevel ();
   /**
     *  设置关键帧间隔
     *
     */
    void setIFrameInterval(int interval);
    /**
     * 获取关键帧间隔
     *
     * @return laterval
     */
    int getIFrameInterval ();
   /**
    * 开启使能检测沙盒存在视频文件
    */
    void  setEnableDetectComressFile(boolean enable);
    /**
     * 获取配置项
     * @return 是否开启检测
     */
    boolean getEnableDetectComressFile();
    /**
     * 设置监测频率级别
     * @param level int
     */
    void setDetectFrequencyLevel(int level);
    /**
     * 获取监测频率级别
     *
     * @return 监测频率级别
     */
    int getDetectFrequencyLevel();
    /**
     * 设置修复等级
     */
    void setDetectSeverityLevel(int level);
    /**
     * 获取修复等级
     *
     * @return 修复等级
     */
    int getDetectSeverityLevel();

}
