/*
 * Declares screen and dialog routing calls made into the component named in @Caller. Most methods
 * take an Activity or Context, and the ForResult variants also take a requestCode.
 * startPermissionListActivity has two overloads, chosen by whether permissions and a requestCode
 * are supplied.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MUIRouterApi")
@Keep
public interface MUIRouterApiGen {

    /**
     * Has the same leading file and context as startOpenFileHelperOpenActivityWithFiles, plus an
     * openDirectly flag and a from value.
     */
    @CompApiMethod
    public void startOpenFileHelperOpenIntentActivity(com.baidu.netdisk.cloudfile.io.model.CloudFile file, android.content.Context context, boolean openDirectly, java.util.ArrayList<String> paths, int from);

    /**
     * Has the same parameter list as the three-argument startPermissionListActivity below, so only
     * the method name picks the screen.
     */
    @CompApiMethod
    public void startPermissionDialogActivity(android.app.Activity activity, String[] permissions, int requestCode);

    /**
     * Takes no Activity or Context, so any window it shows depends on context held by the
     * providing component.
     */
    @CompApiMethod
    public void showWiFiOnlyDialogByAddTaskOn2G3G(boolean download, com.baidu.netdisk.ui.manager.DialogCtrListener listener, boolean cancelable);

    @CompApiMethod
    public void startAccessorHelperInnerActivity(android.content.Context context, android.content.Intent intent);

    @CompApiMethod
    public void onPopFragmentSupportAudioPlayerActivity(android.app.Activity activity);

    @CompApiMethod
    public void startCommonWebViewActivity(android.content.Context context, String url);

    @CompApiMethod
    public void startOpenFileHelper2OpenDirActivityForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile file, int requestCode);

    @CompApiMethod
    public void startBindPhoneActivityForResult(android.app.Activity activity, int requestCode, int from);

    @CompApiMethod
    public void startSettingActivity(android.app.Activity activity);

    @CompApiMethod
    public void startMyNetdiskActivityShareToMeDirectory(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile file);

    @CompApiMethod
    public void startNavigateActivity(android.app.Activity activity);

    /**
     * A no-argument overload of the three-argument version below; the argument count decides which
     * one runs.
     */
    @CompApiMethod
    public void startPermissionListActivity(android.app.Activity activity);

    @CompApiMethod
    public void startMyNetdiskActivityPropertyAlbumFragmentForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile file, int requestCode);

    @CompApiMethod
    public void startOpenFileHelperOpenActivityWithFiles(com.baidu.netdisk.cloudfile.io.model.CloudFile file, android.content.Context context, java.util.ArrayList<String> paths);

    @CompApiMethod
    public void startPermissionListActivity(android.app.Activity activity, String[] permissions, int requestCode);

}
