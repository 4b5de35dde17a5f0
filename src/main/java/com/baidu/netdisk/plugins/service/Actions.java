package com.baidu.netdisk.plugins.service;

/**
 * 插件Action定义
 */
public interface Actions {

    /**
     * 根据路径查询文件信息
     */
    String ACTION_FILE_META_BY_PATH = "com.baidu.netdisk.plugins.ACTION_FILE_META_BY_PATH";

    /**
     * 根据FsId查询文件信息
     */
    String ACTION_FILE_META_BY_FID = "com.baidu.netdisk.plugins.ACTION_FILE_META_BY_FID";
}
