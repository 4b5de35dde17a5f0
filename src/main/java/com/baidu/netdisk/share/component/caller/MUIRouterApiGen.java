/*
 * Declares screen and dialog launch calls made through the provider named in @Caller. Every method
 * is void, so callers get no return value. Several take a requestCode for Activity-result style
 * launches.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.ArrayList;

@Caller(value = "com.baidu.netdisk.main.provider.MUIRouterApi")
@Keep
public interface MUIRouterApiGen {

    @CompApiMethod
    public void startBindPhoneActivityForResult(Activity activity, int requestCode, int captchaFrom);

    /**
     * The only method here with no Context or Activity; it takes a DialogCtrListener and two
     * booleans.
     */
    @CompApiMethod
    public void showWiFiOnlyDialogByAddTaskOn2G3G(boolean needDeletePause, DialogCtrListener dialogCtrListener, boolean isAutoLoadHold);

    @CompApiMethod
    public void startCommonWebViewActivity(Context context, String url);

    @CompApiMethod
    public void onPopFragmentSupportAudioPlayerActivity(Activity activity);

    @CompApiMethod
    public void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile item, int requestCode);

    @CompApiMethod
    public void startOpenFileHelperOpenActivityWithFiles(CloudFile item, Context context, ArrayList<String> params);

    @CompApiMethod
    public void startOpenFileHelperOpenIntentActivity(CloudFile cloudFile, Context context, boolean sdkLowerThanICS, ArrayList<String> targetFiles, int index);

    @CompApiMethod
    public void startPermissionListActivity(Activity activity);

    /**
     * Overloads the Activity-only form above, adding a permissions array and an int type.
     */
    @CompApiMethod
    public void startPermissionListActivity(Activity activity, String[] permissions, int type);

    @CompApiMethod
    public void startPermissionDialogActivity(Activity requestPermissionFragment, String[] mPermissions, int permissionCheck);

    @CompApiMethod
    public void startSettingActivity(Activity activity);

    @CompApiMethod
    public void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile item);

    /**
     * Takes a ready-made Intent rather than building one from parts like the other launch methods.
     */
    @CompApiMethod
    public void startAccessorHelperInnerActivity(Context context, Intent intent);

    @CompApiMethod
    public void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity context, CloudFile cloudFile, int requestCode);

    /**
     * Declared without public, but interface members are implicitly public, so it can be called
     * like the rest.
     */
    @CompApiMethod
    void startNavigateActivity(Activity activity);
}
