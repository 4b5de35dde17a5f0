/*
 * Declares the privilege, VIP and permission calls made through the provider named in @Caller,
 * each marked @CompApiMethod with no body here. Many members are no-argument int getters. These
 * hand back values from the provider rather than holding constants in this interface, so callers
 * must go through an implementation to read them. startVipActivity is overloaded, with one form
 * taking a String origin and one taking two int values.
 */
package com.baidu.netdisk.share.component.caller;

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

@Caller(value = "com.baidu.netdisk.main.provider.MPrivilegeApi")
@Keep
public interface MPrivilegeApiGen {

    @CompApiMethod
    public void toPrivilegeChangedGuideHelperSvipPay(Activity activity, int requestCode);

    @CompApiMethod
    public void toPrivilegeChangedGuideHelperVipPay(Activity activity, int requestCode);

    /**
     * Takes the same HashSet<Byte> status and callback type as startUploadDialogActivity below,
     * but returns a boolean instead of void.
     */
    @CompApiMethod
    public boolean showPrivilegeChangedGuideHelperUploadGuide(HashSet<Byte> status, boolean isFromUpload, IPrivilegeChangedGuideCallback privilegeChangedGuideCallback);

    /**
     * This getter and the later no-argument int getters take nothing from the caller, so their
     * values come wholly from the provider.
     */
    @CompApiMethod
    public int getPrivilegeChangedGuideHelper2RequestCodeToBeVip();

    @CompApiMethod
    public int getPrivilegeChangedGuideHelper2GuideResultFinish();

    @CompApiMethod
    public void startUploadDialogActivity(Activity activity, HashSet<Byte> status, IPrivilegeChangedGuideCallback privilegeChangedGuideCallback);

    /**
     * Each boolean permission check here takes an Activity; no Context-only form is declared.
     */
    @CompApiMethod
    public boolean isPermissionPresenterPermissionDeclined(Activity activity);

    @CompApiMethod
    public void requestPermissionPresenterBasePermissions(Activity activity);

    @CompApiMethod
    public int getVipActivity2FromRecycleBinRecycleFile();

    @CompApiMethod
    public int getVipActivity2FromRecycleBinDeadlineDay();

    @CompApiMethod
    public int getVipActivity2FromRecycleBinPreDeadline();

    @CompApiMethod
    public int getVipActivity2FromRecycleBinRenewal();

    @CompApiMethod
    public int getPrivilege2FromSwanVip();

    @CompApiMethod
    public int getVipActivity2FromSafeBoxSpaceGuide();

    @CompApiMethod
    public int getVipActivity2FromUploadMemberBanner();

    @CompApiMethod
    public int getVipActivity2FromCopyJob();

    @CompApiMethod
    public int getVipActivity2FromOcrResultPayGuideDialog();

    @CompApiMethod
    public int getVipActivity2FromDeleteDialog();

    @CompApiMethod
    public int getVipActivity2FromDeleteDialogFirstTime();

    @CompApiMethod
    public int getVipActivity2ToVip();

    @CompApiMethod
    public int getVipActivity2ToSvip();

    @CompApiMethod
    public int getVipActivity2ToDefault();

    /**
     * The only method here that returns an Intent instead of launching, so what happens with it is
     * left to the caller.
     */
    @CompApiMethod
    public Intent getVipActivityIntent(Activity activity, String str, String businessContent, int paySource, int productId);

    @CompApiMethod
    public void startVipActivity(Context context, String origin);

    /**
     * Combines the int pair of the (Context, int, int) overload below with an Activity and a
     * requestCode.
     */
    @CompApiMethod
    public void startVipActivityForResult(Activity activity, int privFrom, int privTo, int requestCode);

    @CompApiMethod
    public void startVipActivity(Context context, int privFrom, int privTo);

    @CompApiMethod
    public boolean isPermissionGroupPermission(Activity activity);

    @CompApiMethod
    public boolean requestPermissionStorageAndCamera(Activity activity);

    /**
     * Returns nothing directly, so a ProductCluster can only reach the caller through the given
     * Observer.
     */
    @CompApiMethod
    public void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> observer, boolean isFreshData);

    @CompApiMethod
    public void startBusinessWebActivityForResult(Activity activity, String url, int requestCode);
}
