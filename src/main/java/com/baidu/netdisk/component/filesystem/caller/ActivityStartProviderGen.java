package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

/**
 * 启动activity api
 */
@Caller("com.baidu.netdisk.main.provider.ActivityStartProvider")
@Keep
public interface ActivityStartProviderGen {

    /**
     * 启动 MainActivity 主页
     */
    @CompApiMethod
    void openMainActivity(Activity activity, int flag);

    /**
     * 弹出下载对话框
     */
    @CompApiMethod
    void openDownLoadDialog(Activity activity, String uri, String fileName,
                            long fileSize, int fileCategory, String savePath);

    /**
     * 弹出下载对话框
     */
    @CompApiMethod
    void openDownLoadDialog(Activity activity, String savePath);

    /**
     * 打开内部跳转页面
     */
    @CompApiMethod
    void openInnerActivity(Context context, Intent intent);

    /**
     * 申请权限弹框打开api
     */
    @CompApiMethod
    void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);


}
