/*
 * Declares the privilege and membership operations this module calls across a component boundary
 * without compiling against the class that implements them. @CompApiMethod marks each callable
 * method, and androidx @Keep stops code shrinking from removing or renaming the interface. Besides
 * methods that start activities, request permissions or build an Intent, it has a long run of int
 * getters. These supply identifier values at run time rather than as shared compile-time
 * constants.
 */
package com.baidu.component.recyclebin.caller;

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

/**
 * The target is named by a string, not a class literal, so renaming or moving that class is not
 * caught by the compiler here.
 */
@Caller("com.baidu.netdisk.main.provider.MPrivilegeApi")
@Keep
public interface MPrivilegeApiGen {
    /**
     * Takes the same HashSet<Byte> and IPrivilegeChangedGuideCallback types as
     * startUploadDialogActivity but returns a boolean, whose meaning is set by the implementation.
     */
    @CompApiMethod
    boolean showPrivilegeChangedGuideHelperUploadGuide(HashSet<Byte> variant, boolean enabled, IPrivilegeChangedGuideCallback iPrivilegeChangedGuideCallback);

    /**
     * 启动VipActivity
     * @param context
     * @param from
     */
    @CompApiMethod
    void startVipActivity(Context context, String from);

    /**
     * 启动VipActivity
     * @param activity
     * @param type
     * @param source
     */
    @CompApiMethod
    void startVipActivity(Context activity, int type, int source);

    /**
     * 启动vipActivity
     * @param activity
     * @param from
     * @param index
     * @param requestCode
     */
    @CompApiMethod
    void startVipActivityForResult(Activity activity, int from, int index, int requestCode);

    /**
     * 启动上传引导对话框
     * @param variant
     * @param types
     * @param callback
     */
    @CompApiMethod
    void startUploadDialogActivity(Activity variant, HashSet<Byte> types, IPrivilegeChangedGuideCallback callback);

    /**
     * 申请存储和相机权限
     * @param activity
     * @return
     */
    @CompApiMethod
    boolean requestPermissionStorageAndCamera(Activity activity);

    /**
     * 提供打开VipActivity的Intent
     * @param activity
     * @param from
     * @param fromPara
     * @param type
     * @param requestCode
     *
     * @return Intent VipActivity的Intent
     */
    @CompApiMethod
    Intent getVipActivityIntent(Activity activity, String from, String fromPara,
                                int type, int requestCode);

    /**
     * 提供判断是否是权限组权限的方法
     * @param context
     * @return
     */
    @CompApiMethod
    boolean isPermissionGroupPermission(Activity context);

    /**
     * 提供判断是否是权限被拒绝的方法
     * @param context
     * @return boolean
     */
    @CompApiMethod
    boolean isPermissionPresenterPermissionDeclined(Activity context);

    /**
     * 提供请求权限的方法
     *
     * @param context
     */
    @CompApiMethod
    void requestPermissionPresenterBasePermissions(Activity context);

    /**
     * 提供启动ActivityForResult的方法
     *
     * @param context
     * @param url
     * @param requestCode
     */
    @CompApiMethod
    void startBusinessWebActivityForResult(Activity context, String url, int requestCode);

    /**
     * 下面的方法用于获取VipActivity的from和to下的值
     */

    @CompApiMethod
    int getVipActivity2ToVip();

    /**
     * These values come from method calls, so they are not constant expressions. Callers cannot
     * use them as switch case labels and must compare them with == instead.
     */
    @CompApiMethod
    int getVipActivity2ToSvip();

    @CompApiMethod
    int getVipActivity2ToDefault();

    /**
     * Each read is an interface call rather than a field access, so hoist the value into a local
     * when it is used repeatedly.
     */
    @CompApiMethod
    int getVipActivity2FromCopyJob();

    @CompApiMethod
    int getVipActivity2FromUploadMemberBanner();

    @CompApiMethod
    int getVipActivity2FromSafeBoxSpaceGuide();

    @CompApiMethod
    int getVipActivity2FromOcrResultPayGuideDialog();

    @CompApiMethod
    int getVipActivity2FromDeleteDialog();

    @CompApiMethod
    int getVipActivity2FromDeleteDialogFirstTime();

    /**
     * The four RecycleBin getters are separate methods, so each source has its own value. Adding a
     * source means adding a method both here and in the implementation.
     */
    @CompApiMethod
    int getVipActivity2FromRecycleBinPreDeadline();

    @CompApiMethod
    int getVipActivity2FromRecycleBinRecycleFile();

    @CompApiMethod
    int getVipActivity2FromRecycleBinDeadlineDay();

    @CompApiMethod
    int getVipActivity2FromRecycleBinRenewal();

    /**
     * Returns nothing; the ProductCluster result reaches the caller only through the supplied
     * androidx Observer. A FragmentActivity is required here rather than a plain Activity.
     */
    @CompApiMethod
    void getFileRecoveryServiceState(FragmentActivity context, Observer<ProductCluster> observer, boolean essential);

    @CompApiMethod
    int getPrivilege2FromSwanVip();

    @CompApiMethod
    int getPrivilegeChangedGuideHelper2GuideResultFinish();

    /**
     * This method and the next share the signature (Activity, int) and differ only by name, so
     * calling the wrong one still compiles.
     */
    @CompApiMethod
    void toPrivilegeChangedGuideHelperVipPay(Activity context, int dialogConfigurationResult);

    @CompApiMethod
    void toPrivilegeChangedGuideHelperSvipPay(Activity context, int dialogConfigurationResult);

    /**
     * A caller that later matches a request code against this value must fetch it here and compare
     * with ==, not hard-code a number.
     */
    @CompApiMethod
    int getPrivilegeChangedGuideHelper2RequestCodeToBeVip();
}
