package com.baidu.netdisk.ui.permission.controller;

/**
 * 权限配置来源类型
 */
public interface IPermissionConfigType {

    /**
     * 网盘端
     */
    int CONFIG_FROM_NETDISK = 2;

    /**
     * 默认
     */
    int CONFIG_FROM_DEFAULT = 0;

    /**
     * 跳转：直接跳转指定页面
     */
    int CONFIG_FROM_JUMP = 1;
}
