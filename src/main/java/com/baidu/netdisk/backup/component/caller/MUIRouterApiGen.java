package com.baidu.netdisk.backup.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.ArrayList;

/**
 * MUIRouter 的接口定义。
 */
@Caller("com.baidu.netdisk.main.provider.MUIRouterApi")
@Keep
public interface MUIRouterApiGen {

    /**
     * 启动设置页
     *
     * @param context 上下文
     */
    @CompApiMethod
    void startSettingActivity(Activity context);

    /**
     * 启动绑定手机页面
     *
     * @param context     上下文
     * @param requestCode requestCode
     * @param type        绑定手机的类型
     */
    @CompApiMethod
    void startBindPhoneActivityForResult(Activity context, int requestCode, int type);

    /**
     * 内部分享列表
     */
    @CompApiMethod
    void startMyNetdiskActivityShareToMeDirectory(Activity context, CloudFile dir);

    /**
     * 打开相册属性页
     */
    @CompApiMethod
    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity context, CloudFile file, int requestCode);


    /**
     * 启动内部页面
     * @param context
     * @param intent
     */
    @CompApiMethod
    void startAccessorHelperInnerActivity(Context context, Intent intent);

    /**
     * openFileHelper 打开 openDirActivity
     */
    @CompApiMethod
    void startOpenFileHelper2OpenDirActivityForResult(Activity context, CloudFile file, int resultCode);

    /**
     * openFileHelper 打开 OpenActivityWithFiles
     */
    @CompApiMethod
    void startOpenFileHelperOpenActivityWithFiles(CloudFile file, Context activity, ArrayList<String> paths);

    /**
     * openFileHelper 打开第三方应用
     */
    @CompApiMethod
    void startOpenFileHelperOpenIntentActivity(CloudFile file, Context context, boolean isVideoPrivate, ArrayList<String> fileDownloadPath, int cacheEncryptType);

    /**
     * 音频播放页出栈时的处理
     * @param context
     */
    @CompApiMethod
    void onPopFragmentSupportAudioPlayerActivity(Activity context);

    /**
     * 启动导航页
     * @param context
     */
    @CompApiMethod
    void startNavigateActivity(Activity context);

    /**
     * 打开通用 WebView 页面
     * @param context
     * @param s
     */
    @CompApiMethod
    void startCommonWebViewActivity(Context context, String s);

    /**
     * 2G/3G 网络下添加任务时显示仅 WiFi 弹框
     */
    @CompApiMethod
    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isShowDialog, DialogCtrListener listener, boolean b);

    /**
     * 启动权限申请弹窗页面
     */
    @CompApiMethod
    void startPermissionDialogActivity(Activity activity, String[] permissionGroups, int type);

    /**
     * 跳转到权限列表页
     */
    @CompApiMethod
    void startPermissionListActivity(Activity activity, String[] permissionGroups, int showType);

    /**
     * 跳转到权限列表页
     *
     * @param activity 上下文
     */
    @CompApiMethod
    void startPermissionListActivity(Activity activity);

}
