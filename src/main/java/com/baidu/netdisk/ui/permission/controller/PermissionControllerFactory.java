/*
 * Chooses the controller that will handle a permission model: TYPE_SETTINGS gets the fallback
 * controller, while every other type and a null model get the base dynamic controller.
 */
package com.baidu.netdisk.ui.permission.controller;

import com.baidu.netdisk.ui.permission.model.PermissionModel;

/**
 * 模拟工厂模式，实现策略切换
 */
public class PermissionControllerFactory {

    /**
     * 根据权限类型创建控制器
     *
     * @param permissionModel
     */
    public static PermissionDynamicController createController(PermissionModel permissionModel) {
        // Built first so that a null model still yields a usable controller rather than null.
        PermissionDynamicController controller = new PermissionDynamicController();
        if (permissionModel == null) {
            return controller;
        }
        switch (permissionModel.getPermissionType()) {
            case IPermissionType.TYPE_SETTINGS:
                controller = new PermissionFallbackController();
                break;
            default:
                break;
        }
        return controller;
    }

}
