/*
 * Declares VIP purchase, upload privilege guide and permission calls, plus int getters for the
 * codes those calls take. Values flow by type from the getters into the int parameters of the
 * start and pay methods. Two methods take a HashSet<Byte>, and one reports through an androidx
 * Observer<ProductCluster> rather than a return value.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

@Keep
@Caller("com.baidu.netdisk.main.provider.MPrivilegeApi")
public interface MPrivilegeApiGen {
    /**
     * 创建onActivityResult的requestCode转成上传特权引导时的结果码
     */
    @CompApiMethod
    int getPrivilegeChangedGuideHelper2GuideResultFinish();

    /**
     * The int returned here fits the requestCodeToBeVip parameter of the VIP and SVIP pay methods
     * below.
     */
    @CompApiMethod
    int getPrivilegeChangedGuideHelper2RequestCodeToBeVip();

    @CompApiMethod
    void toPrivilegeChangedGuideHelperVipPay(Activity activity, int requestCodeToBeVip);

    @CompApiMethod
    void toPrivilegeChangedGuideHelperSvipPay(Activity activity, int requestCodeToBeVip);

    /**
     * selectedTypes holds Byte objects: after set.add((byte) 3), set.contains(3) is false because
     * 3 boxes to Integer, and Byte.equals(Integer) is false. Cast to byte when building or testing
     * the set.
     */
    @CompApiMethod
    boolean showPrivilegeChangedGuideHelperUploadGuide(HashSet<Byte> selectedTypes, boolean isBackground,
                                                       IPrivilegeChangedGuideCallback callback);

    /**
     * 校验是否具有存储的权限
     *
     * @param activity 页面
     * @return 检查结果
     */
    @CompApiMethod
    boolean requestPermissionStorageAndCamera(Activity activity);

    /**
     * Uses the same HashSet<Byte> element rule and callback type as
     * showPrivilegeChangedGuideHelperUploadGuide, but returns void.
     */
    @CompApiMethod
    void startUploadDialogActivity(Activity activity, HashSet<Byte> selectedTypes, IPrivilegeChangedGuideCallback callback);

    /**
     * 打开会员页面
     *
     * @param activity 页面
     */
    @CompApiMethod
    void startVipActivity(Context activity, int businessType, int permissionCode);


    /**
     * Overload keyed by a String pageFrom instead of the two ints of the version above. Both take
     * a Context named activity.
     */
    @CompApiMethod
    void startVipActivity(Context activity,String pageFrom);

    /**
     * 校验是否具有权限
     *
     * @param activity 页面
     * @return 检查结果
     */
    @CompApiMethod
    boolean isPermissionGroupPermission(Activity activity);

    /**
     * 辅助streamline校验权限
     *
     * @return 检查结果
     */
    @CompApiMethod
    boolean isPermissionPresenterPermissionDeclined(Activity activity);


    /**
     * 辅助streamline请求权限
     */
    @CompApiMethod
    void requestPermissionPresenterBasePermissions(final Activity activity);

    /**
     * Each From/To getter below takes no arguments and returns an int. These ints fit the int
     * slots of startVipActivity, startVipActivityForResult and
     * MCommonApiGen.showRecyclerBinVipGuide.
     */
    @CompApiMethod
    int getVipActivity2FromDeleteDialogFirstTime();

    @CompApiMethod
    int getVipActivity2FromDeleteDialog();

    @CompApiMethod
    int getVipActivity2FromCopyJob();

    @CompApiMethod
    int getVipActivity2FromUploadMemberBanner();

    @CompApiMethod
    int getVipActivity2FromOcrResultPayGuideDialog();

    @CompApiMethod
    int getVipActivity2FromSafeBoxSpaceGuide();

    @CompApiMethod
    int getVipActivity2FromRecycleBinRecycleFile();

    @CompApiMethod
    int getVipActivity2FromRecycleBinDeadlineDay();

    @CompApiMethod
    int getVipActivity2FromRecycleBinPreDeadline();

    @CompApiMethod
    int getVipActivity2FromRecycleBinRenewal();

    @CompApiMethod
    int getVipActivity2ToVip();

    @CompApiMethod
    int getVipActivity2ToSvip();

    @CompApiMethod
    int getVipActivity2ToDefault();

    @CompApiMethod
    int getPrivilege2FromSwanVip();

    /**
     * The third argument is an int state passed along with the web URL.
     */
    @CompApiMethod
    void startBusinessWebActivityForResult(Activity activity, String webVipUrl, int privilegeChangedGuideHelperVipWebPayState);

    /**
     * Takes two Strings and then two ints, under the parameter names shown, and returns an Intent
     * for the caller to start.
     */
    @CompApiMethod
    Intent getVipActivityIntent(Activity activity, String vipActivity2FromCopyJob, String vipActivity2ToDefault, int vipActivity2FromCopyJob1, int vipActivity2ToDefault1);

    @CompApiMethod
    void startVipActivityForResult(Activity activity, int vipActivity2FromCopyJob, int vipActivity2ToDefault, int vipActivity2FromCopyJob1);

    /**
     * Returns void; status reaches the caller only through functionStatusChecker, whose onChanged
     * receives ProductCluster values. enableTab is a primitive boolean here, unlike the boxed
     * Boolean in MCommonApiGen.getFileRecoveryBusinessUrl.
     */
    @CompApiMethod
    void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> functionStatusChecker, boolean enableTab);


}
