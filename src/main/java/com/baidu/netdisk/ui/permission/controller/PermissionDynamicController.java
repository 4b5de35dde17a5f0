/*
 * Acts on a permission model according to its config source. The netdisk and default sources open
 * the app's settings screen, the jump source launches the activity named in the model's jump
 * string, and unknown sources do nothing. Each path returns whether it took an action, and the
 * jump path first checks that some installed activity resolves the intent.
 */
package com.baidu.netdisk.ui.permission.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.permission.PermissionUtil;
import com.baidu.netdisk.ui.permission.model.PermissionModel;

import java.util.List;

/**
 * 根据动态逻辑，处理后续权限逻辑
 */
public class PermissionDynamicController {

    public static final String TAG = "PermissionDynamicController";

    /**
     * 根据不同的配置来源，处理响应权限逻辑
     * @param context
     * @param permissionModel
     */
    public boolean handlePermission(Context context, PermissionModel permissionModel) {
        // With no context or model there is nothing to launch, so report false.
        if (context == null || permissionModel == null) {
            return false;
        }
        switch (permissionModel.getPermissionConfigFrom()) {
            case IPermissionConfigType.CONFIG_FROM_NETDISK:
                return startPermissionGuide(context);
            case IPermissionConfigType.CONFIG_FROM_JUMP:
                // 直接跳转权限页，处理逻辑
                return jumpToPermissionActivity(context, permissionModel);
            case IPermissionConfigType.CONFIG_FROM_DEFAULT:
                // 默认逻辑处理
                return startPermissionGuide(context);
            default:
                // 未知来源不处理
                return false;
        }
    }

    /**
     * 用以提供操作权限流程引导
     */
    public boolean startPermissionGuide(Context context) {
        // Returns true without checking whether the settings screen actually opened.
        new PermissionUtil().openAppSettings(context);
        return true;
    }

    /**
     * 直接跳转到配置中指定的页面
     * @param context
     * @param permissionModel
     */
    public boolean jumpToPermissionActivity(Context context, PermissionModel permissionModel) {
        String jumpConfig = permissionModel.getPermissionJump();
        boolean isJump = false;
        // A null or empty jump string gives nothing to launch, so return false.
        if (TextUtils.isEmpty(jumpConfig)) {
            return isJump;
        }
        try {
            // The jump string is read as a flattened component such as "package/class", and the
            // intent explicitly targets that component.
            ComponentName componentName = ComponentName.unflattenFromString(jumpConfig);
            Intent intent = new Intent();
            intent.setComponent(componentName);
            // 跳转前进行权限页面存在性校验
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
                isJump = true;
            }
        } catch (Exception e) {
            // Any failure while parsing or launching is only logged, and isJump stays false.
            KernelLog.d(TAG, "Permission-NetDisk -> exception = " + e.getMessage());
        }
        return isJump;
    }

    /**
     * 校验Intent对应页面存在性
     * @param intent
     */
    private boolean canResolveIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // Without a package manager nothing can be resolved, so treat the intent as unresolvable.
        if (packageManager == null) {
            return false;
        }
        List<ResolveInfo> list = packageManager
                .queryIntentActivities(intent, 0);
        // One matching activity is enough to allow the jump.
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

}
