package com.baidu.vast.compress;

/**
 * Every call except destroyCompressVideo returns an int result code.
 */
public interface IVideoCompress {

    /**
     * 初始化视频压缩
     *
     * @return 结果码
     */
    int initCompressVideo (ICompressOpt compressopt,ICompressListener listener);

    /**
     * 开始视频压缩
     *
     * @return 结果码
     */
    int startCompressVideo ();

    /**
     * 停止视频压缩
     *
     * @return 结果码
     */
    int stopCompressVideo ();

   /**
     * 压缩器资源销毁
     */
    void destroyCompressVideo ();

}
