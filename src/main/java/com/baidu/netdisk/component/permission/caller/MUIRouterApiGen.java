/*
 * Declares screen-routing calls served by the provider class named in @Caller. Each returns void,
 * so a screen started for a result can report back only through the Activity's own result
 * handling, not through these methods.
 */
package com.baidu.netdisk.component.permission.caller;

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
  void startMyNetdiskActivityShareToMeDirectory(final Activity context, final CloudFile currentFileInfo);
  @CompApiMethod
  void onPopFragmentSupportAudioPlayerActivity(final Activity activity);
  /**
   * startPermissionListActivity is overloaded. This form adds a String array and a request code;
   * the other takes only the Activity.
   */
  @CompApiMethod
  void startPermissionListActivity(final Activity context, final String[] permission, final int requestCode);
  @CompApiMethod
  void startSettingActivity(final Activity context);
  @CompApiMethod
  void startOpenFileHelper2OpenDirActivityForResult(final Activity context, final CloudFile fileInfo, int requestCode);
  @CompApiMethod
  void startBindPhoneActivityForResult(final Activity context, int key, int requestCode);
  @CompApiMethod
  void startCommonWebViewActivity(final Context context, final String url);
  @CompApiMethod
  void startPermissionListActivity(final Activity context);
  @CompApiMethod
  void startPermissionDialogActivity(final Activity context, final String[] permission, final int requestCode);
  /**
   * Here, and in startOpenFileHelperOpenActivityWithFiles, the CloudFile comes before the Context,
   * unlike the other methods, which take the Activity or Context first. Swapping them will not
   * compile, because the types differ.
   */
  @CompApiMethod
  void startOpenFileHelperOpenIntentActivity(final CloudFile fileInfo, final Context context, boolean isVideoMuted, final ArrayList<String> localPaths, int errorNo);
  /**
   * This is the only method without an Activity or Context; it takes two booleans and a
   * DialogCtrListener.
   */
  @CompApiMethod
  void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isAllSucceed, final DialogCtrListener listener, final boolean isDownload);
  @CompApiMethod
  void startMyNetdiskActivityPropertyAlbumFragmentForResult(final Activity context, final CloudFile fileInfo, final int mainTab);
  @CompApiMethod
  void startNavigateActivity(final Activity context);
  /**
   * Takes a ready-made Intent, so the caller builds the target and its extras itself.
   */
  @CompApiMethod
  void startAccessorHelperInnerActivity(final Context context, final Intent intent);
  @CompApiMethod
  void startOpenFileHelperOpenActivityWithFiles(final CloudFile fileInfo, final Context context, final ArrayList<String> localPaths);
}
