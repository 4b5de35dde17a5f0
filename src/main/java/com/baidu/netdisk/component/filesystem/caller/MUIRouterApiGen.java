/*
 * Declares UI routing calls bound through @Caller to the provider class named in the annotation.
 * They start activities, some of them for a result, show a Wi-Fi-only dialog, and open files or
 * directories from a CloudFile. Each returns void, so success or failure is not reported back
 * through this interface. Results of the ForResult calls arrive through the passed Activity
 * instead. @Keep stops shrinking from removing or renaming the methods.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
     * A boolean sits on each side of the listener, so swapping the two flags compiles without
     * error.
     */
    @CompApiMethod
    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean paramBoolean1, DialogCtrListener paramDialogCtrListener, boolean paramBoolean2);

    @CompApiMethod
    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity paramActivity, CloudFile paramCloudFile, int paramInt);

    @CompApiMethod
    void startBindPhoneActivityForResult(Activity paramActivity, int paramInt1, int paramInt2);

    /**
     * These open-file calls put the CloudFile before the Context, unlike most methods here, which
     * lead with the Activity or Context.
     */
    @CompApiMethod
    void startOpenFileHelperOpenActivityWithFiles(CloudFile paramCloudFile, Context paramContext, ArrayList<String> paramArrayList);

    @CompApiMethod
    void startOpenFileHelperOpenIntentActivity(CloudFile paramCloudFile, Context paramContext, boolean paramBoolean1, ArrayList<String> paramArrayList, int paramInt);

    @CompApiMethod
    void startOpenFileHelper2OpenDirActivityForResult(Activity paramActivity, CloudFile paramCloudFile, int paramInt);

    @CompApiMethod
    void onPopFragmentSupportAudioPlayerActivity(Activity paramActivity);

    @CompApiMethod
    void startMyNetdiskActivityShareToMeDirectory(Activity paramActivity, CloudFile paramCloudFile);

    @CompApiMethod
    void startPermissionListActivity(Activity paramActivity);

    /**
     * This overloads the one-argument startPermissionListActivity. Java picks between the two by
     * argument list at compile time.
     */
    @CompApiMethod
    void startPermissionListActivity(Activity paramActivity, String[] paramArrayOfString, int paramInt);

    @CompApiMethod
    void startPermissionDialogActivity(Activity paramActivity, String[] paramArrayOfString, int paramInt);

    @CompApiMethod
    void startCommonWebViewActivity(Context paramContext, String paramString);

    @CompApiMethod
    void startAccessorHelperInnerActivity(Context paramContext, Intent paramIntent);

    @CompApiMethod
    void startSettingActivity(Activity paramActivity);

    @CompApiMethod
    void startNavigateActivity(Activity paramActivity);

}
