/*
 * Declares permission, membership and guide calls served by the provider class named in @Caller,
 * marked @Keep so shrinking leaves it intact. Many members are no-argument int getters whose
 * values come only from the implementation at run time. The rest request permissions, start
 * screens for an Activity or Context, or show upload guides that report to an
 * IPrivilegeChangedGuideCallback.
 */
package com.baidu.netdisk.component.permission.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import java.util.HashSet;

@Caller("com.baidu.netdisk.main.provider.MPrivilegeApi")
@Keep
public interface MPrivilegeApiGen {
  @CompApiMethod
  boolean requestPermissionStorageAndCamera(final Activity activity);
  @CompApiMethod
  boolean isPermissionPresenterPermissionDeclined(final Activity activity);
  @CompApiMethod
  int getVipActivity2ToDefault();
  @CompApiMethod
  void toPrivilegeChangedGuideHelperVipPay(final Activity activity, int requestCode);
  @CompApiMethod
  int getPrivilegeChangedGuideHelper2RequestCodeToBeVip();
  @CompApiMethod
  int getVipActivity2FromUploadMemberBanner();
  @CompApiMethod
  int getVipActivity2FromSafeBoxSpaceGuide();
  /**
   * This and showPrivilegeChangedGuideHelperUploadGuide take the same HashSet<Byte> and callback
   * types. The second one also takes needShowWarningDialog and returns a boolean.
   */
  @CompApiMethod
  void startUploadDialogActivity(final Activity activity, final HashSet<Byte> uploadPrivFlag, final IPrivilegeChangedGuideCallback iPrivilegeChangedGuideCallback);
  @CompApiMethod
  void startVipActivityForResult(final Activity activity, int key, final int needPrivilege, int requestCode);
  /**
   * This returns nothing, so ProductCluster values can reach the caller only through the Observer.
   * A FragmentActivity is required here rather than a plain Activity.
   */
  @CompApiMethod
  void getFileRecoveryServiceState(final FragmentActivity activity, final Observer<ProductCluster> observer, final boolean forceRefresh);
  @CompApiMethod
  boolean showPrivilegeChangedGuideHelperUploadGuide(final HashSet<Byte> uploadPrivFlag, boolean needShowWarningDialog, final IPrivilegeChangedGuideCallback iPrivilegeChangedGuideCallback);
  /**
   * startVipActivity is overloaded by argument shape: this form takes a String, the next takes two
   * ints. A call with a Context and a single int matches neither and will not compile.
   */
  @CompApiMethod
  void startVipActivity(final Context context, String comeFromKey);
  @CompApiMethod
  void startVipActivity(final Context context, int key, final int needPrivilege);
  @CompApiMethod
  int getVipActivity2FromRecycleBinPreDeadline();
  @CompApiMethod
  int getVipActivity2ToSvip();
  @CompApiMethod
  int getVipActivity2FromRecycleBinRecycleFile();
  @CompApiMethod
  int getVipActivity2FromOcrResultPayGuideDialog();
  @CompApiMethod
  int getPrivilegeChangedGuideHelper2GuideResultFinish();
  @CompApiMethod
  int getVipActivity2FromRecycleBinRenewal();
  /**
   * Returns an Intent instead of starting a screen, which leaves the launch to the caller.
   */
  @CompApiMethod
  Intent getVipActivityIntent(final Activity activity, final String from, String extra, final int vipType, final int restrictWeight);
  /**
   * The parameter is named fragmentActivity but typed as Activity, so any Activity is accepted.
   */
  @CompApiMethod
  boolean isPermissionGroupPermission(final Activity fragmentActivity);
  @CompApiMethod
  void startBusinessWebActivityForResult(final Activity activity, final String path, final int requestCode);
  @CompApiMethod
  int getPrivilege2FromSwanVip();
  @CompApiMethod
  void toPrivilegeChangedGuideHelperSvipPay(final Activity activity, int requestCode);
  @CompApiMethod
  int getVipActivity2FromCopyJob();
  @CompApiMethod
  int getVipActivity2FromDeleteDialogFirstTime();
  @CompApiMethod
  int getVipActivity2FromDeleteDialog();
  @CompApiMethod
  int getVipActivity2ToVip();
  @CompApiMethod
  void requestPermissionPresenterBasePermissions(final Activity activity);
  @CompApiMethod
  int getVipActivity2FromRecycleBinDeadlineDay();
}
