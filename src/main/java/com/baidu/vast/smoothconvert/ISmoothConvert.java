package com.baidu.vast.smoothconvert;

/**
 * 软转接口
 * 
 * 
 */
public interface ISmoothConvert {

    /**
     * 功能：初始化
     * 
     * @param inputPath
     *            输入文件或文件路径
     * @param outputPath
     *            转码后文件路径
     * @param listener
     *            结果回调
     * @return 0 表示成功, 其他表示失败
     */
    public int initSmoothConvert(String inputPath, String outputPath, IConvertListener listener);

    /**
     * 开始软转
     * 
     * @return 0 表示成功, 其他表示失败
     */
    public int startSmoothConvert();

    /**
     * 停止软转
     * 
     * @return 0 表示成功, 其他表示失败
     */
    public int stopSmoothConvert();

    /**
     * 功能：销毁软转
     */
    public void destroySmoothConvert();

}
