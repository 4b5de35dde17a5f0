/*
 * Permission type codes read by the controller factory to pick a controller.
 */
package com.baidu.netdisk.ui.permission.controller;

/**
 * 权限类型
 */
public interface IPermissionType {

    int TYPE_DEFAULT = 0;

    int TYPE_JUMP = 1;

    int TYPE_SETTINGS = 2;

    int TYPE_EXTRA_3 = 3;

    int TYPE_EXTRA_4 = 4;
}
