package com.baidu.netdisk.ui.cloudfile.view;

/**
 * 该接口用于进入网盘目录
 *
 */
public interface INetdiskFile {

    /**
     * 进入指定目录
     *
     */
    void entryFolder(String path);

}
