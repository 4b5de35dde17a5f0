/*
 * Declares the membership, privilege and permission calls made into the component named in
 * @Caller. Many of them are int getters with no parameters, so callers read these values from the
 * providing component at runtime instead of keeping constants of their own. The rest start
 * screens, request permissions or report state through callbacks and observers.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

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

    /**
     * This getter and the other no-argument int getters below are read on each call, never cached
     * by this interface.
     */
    @CompApiMethod
    public int getVipActivity2FromRecycleBinDeadlineDay();

    /**
     * Overloaded below by a version taking two ints instead of a source string, so the argument
     * types decide which one runs.
     */
    @CompApiMethod
    public void startVipActivity(android.content.Context context, String source);

    @CompApiMethod
    public int getVipActivity2ToVip();

    @CompApiMethod
    public boolean requestPermissionStorageAndCamera(android.app.Activity activity);

    @CompApiMethod
    public int getVipActivity2FromOcrResultPayGuideDialog();

    @CompApiMethod
    public int getVipActivity2FromSafeBoxSpaceGuide();

    @CompApiMethod
    public int getVipActivity2FromRecycleBinPreDeadline();

    @CompApiMethod
    public int getVipActivity2FromDeleteDialogFirstTime();

    @CompApiMethod
    public void startVipActivity(android.content.Context context, int from, int to);

    /**
     * Same from and to pair as the overload above, plus a requestCode for the result.
     */
    @CompApiMethod
    public void startVipActivityForResult(android.app.Activity activity, int from, int to, int requestCode);

    @CompApiMethod
    public int getVipActivity2FromRecycleBinRenewal();

    @CompApiMethod
    public boolean isPermissionGroupPermission(android.app.Activity activity);

    @CompApiMethod
    public int getVipActivity2FromRecycleBinRecycleFile();

    @CompApiMethod
    public boolean isPermissionPresenterPermissionDeclined(android.app.Activity activity);

    /**
     * Returns void, so the service state reaches the caller only through the observer; refresh is
     * passed through as given.
     */
    @CompApiMethod
    public void getFileRecoveryServiceState(androidx.fragment.app.FragmentActivity activity, androidx.lifecycle.Observer<ProductCluster> observer, boolean refresh);

    @CompApiMethod
    public int getVipActivity2ToDefault();

    /**
     * Reports through both a boolean return and the callback, so a caller may need to handle both.
     */
    @CompApiMethod
    public boolean showPrivilegeChangedGuideHelperUploadGuide(java.util.HashSet<Byte> types, boolean force, com.baidu.netdisk.account.IPrivilegeChangedGuideCallback callback);

    @CompApiMethod
    public int getVipActivity2FromDeleteDialog();

    @CompApiMethod
    public void toPrivilegeChangedGuideHelperSvipPay(android.app.Activity activity, int from);

    @CompApiMethod
    public int getVipActivity2ToSvip();

    /**
     * Takes the same types set and callback as the guide method above, with an Activity instead of
     * a force flag.
     */
    @CompApiMethod
    public void startUploadDialogActivity(android.app.Activity activity, java.util.HashSet<Byte> types, com.baidu.netdisk.account.IPrivilegeChangedGuideCallback callback);

    @CompApiMethod
    public int getPrivilegeChangedGuideHelper2RequestCodeToBeVip();

    @CompApiMethod
    public int getPrivilegeChangedGuideHelper2GuideResultFinish();

    @CompApiMethod
    public void toPrivilegeChangedGuideHelperVipPay(android.app.Activity activity, int from);

    /**
     * Returns an Intent instead of starting it, which lets the caller change or launch it; it
     * takes the same from and to pair as startVipActivity.
     */
    @CompApiMethod
    public android.content.Intent getVipActivityIntent(android.app.Activity activity, String source, String extra, int from, int to);

    @CompApiMethod
    public void startBusinessWebActivityForResult(android.app.Activity activity, String url, int requestCode);

    @CompApiMethod
    public int getPrivilege2FromSwanVip();

    @CompApiMethod
    public int getVipActivity2FromUploadMemberBanner();

    @CompApiMethod
    public int getVipActivity2FromCopyJob();

    @CompApiMethod
    public void requestPermissionPresenterBasePermissions(android.app.Activity activity);

}
