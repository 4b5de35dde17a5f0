/*
 * Routing calls this module makes through a string-named implementation, each returning void, so
 * none reports success back. Most methods that take an int requestCode also take an Activity.
 * startOpenFileHelperOpenIntentActivity is the exception and takes a requestCode with a plain
 * Context.
 */
package com.baidu.component.recyclebin.caller;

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

    @CompApiMethod
    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity context, CloudFile cloudFile, int requestCode);

    @CompApiMethod
    void startMyNetdiskActivityShareToMeDirectory(Activity context, CloudFile cloudFile);

    @CompApiMethod
    void startCommonWebViewActivity(Context context, String url);

    @CompApiMethod
    void startSettingActivity(Activity activity);

    /**
     * Shares its parameter list (Activity, String[], int) with the second
     * startPermissionListActivity overload; only the method name tells them apart.
     */
    @CompApiMethod
    void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    /**
     * Overloaded with the next method; the call resolves by argument count, one Activity alone or
     * with a String[] and a requestCode.
     */
    @CompApiMethod
    void startPermissionListActivity(Activity activity);

    @CompApiMethod
    void startPermissionListActivity(Activity activity, String[] permissions, int requestCode);

    @CompApiMethod
    void startBindPhoneActivityForResult(Activity context, int requestCode, int bindPhoneFrom);

    @CompApiMethod
    void startAccessorHelperInnerActivity(Context context, Intent intent);

    @CompApiMethod
    void startNavigateActivity(Activity context);

    @CompApiMethod
    void onPopFragmentSupportAudioPlayerActivity(Activity activity);

    /**
     * The two booleans sit on either side of the listener and are bound only by position, so
     * swapping them still compiles.
     */
    @CompApiMethod
    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean primaryVisible, DialogCtrListener listener, boolean dataChanged);

    /**
     * The CloudFile comes before the Context here, as it also does in
     * startOpenFileHelperOpenIntentActivity.
     */
    @CompApiMethod
    void startOpenFileHelperOpenActivityWithFiles(CloudFile file, Context context, ArrayList<String> postJobSignSet);

    @CompApiMethod
    void startOpenFileHelper2OpenDirActivityForResult(Activity context, CloudFile item, int requestCode);

    /**
     * Takes a requestCode with a Context rather than an Activity, unlike
     * startOpenFileHelper2OpenDirActivityForResult, which takes an Activity.
     */
    @CompApiMethod
    void startOpenFileHelperOpenIntentActivity(CloudFile svipItem, Context context, boolean filterDirectories, ArrayList<String> invalidApkSignSet, int requestCode);
}
