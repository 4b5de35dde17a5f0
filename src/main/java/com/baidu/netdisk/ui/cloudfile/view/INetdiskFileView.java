package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.ui.view.INetdiskImageView;

/**
 * 该类定义了大图浏览相关接口
 *
 */
public interface INetdiskFileView extends INetdiskImageView{
    /**
     * 获取压缩文件路径
     * @return String
     */
    public String getZipFilePath();

}
