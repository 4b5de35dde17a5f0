/*
 * Handles settings-type permissions. A non-empty jump string reuses the base class's
 * resolve-and-launch path; otherwise it opens the battery optimization settings as a fallback
 * guide. The config source that the base class switches on is ignored here.
 */
package com.baidu.netdisk.ui.permission.controller;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.permission.PermissionUtil;
import com.baidu.netdisk.ui.permission.model.PermissionModel;

public class PermissionFallbackController extends PermissionDynamicController {

    public PermissionFallbackController() {
        super();
    }

    /**
     * 根据下发配置进行逻辑处理：无跳转配置时走备用引导，否则直接跳转
     * @param context
     * @param permissionModel
     */
    @Override
    public boolean handlePermission(Context context, PermissionModel permissionModel) {
        if (context == null || permissionModel == null) {
            return false;
        }
        String jumpConfig = permissionModel.getPermissionJump();
        boolean isJump;
        // A null or empty jump string selects the fallback guide instead of the jump.
        if (TextUtils.isEmpty(jumpConfig)) {
            isJump = startFallbackPermissionGuide(context);
        } else {
            // 走跳转逻辑
            isJump = jumpToPermissionActivity(context, permissionModel);
        }
        return isJump;
    }

    /**
     * 备用的权限设置引导
     */
    private boolean startFallbackPermissionGuide(Context context) {
        // Reports true without checking whether the screen opened.
        new PermissionUtil().openBatteryOptimizationSettings(context);
        return true;
    }

}
