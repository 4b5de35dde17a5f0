/*
 * Static facade for membership, payment, permission and vip-page features. Each method asks the
 * interceptor in $ic first. On a null answer, it looks up an MPrivilegeApiGen through
 * CommunicationManager's API factory on every call and delegates to it. The many int getters
 * return -1 when both paths are unavailable, the boolean checks return false, and the Intent
 * getter returns null. Void methods then do nothing. No state is held beyond the static
 * interceptor, so calls can come in any order.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 外部调用 Privilege 服务的公共调用类
 */
public final class PrivilegeCaller {
    // Titan 拦截器，不为空时可替换方法实现
    public static Interceptable $ic;
    /**
     * Transient per-instance holder reserved for the interceptor runtime; Java serialization
     * leaves it out.
     */
    public transient FieldHolder $fh;

    /**
     * When an interceptor is present and bit 1 of the flag it writes is set, invokeInitBody runs
     * with this instance as thisArg and the constructor ends there; otherwise nothing happens.
     */
    public PrivilegeCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int initFlags = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 跳转超级会员支付
     */
    public static void toPrivilegeChangedGuideHelperSvipPay(android.app.Activity activity, int from) {
        Interceptable interceptable = $ic;
        // Only a null interceptor result lets the svip payment jump go to the service; a non-null
        // result means it was handled and the page is not opened here.
        if (interceptable == null || interceptable.invokeLI(65565, null, activity, from) == null) {
            MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (create != null) {
                create.toPrivilegeChangedGuideHelperSvipPay(activity, from);
            }
        }
    }

    /**
     * 跳转会员支付
     */
    public static void toPrivilegeChangedGuideHelperVipPay(android.app.Activity activity, int from) {
        Interceptable interceptable = $ic;
        // Same flow as the svip variant: the activity and source code go to the interceptor first,
        // then to the service if it declines.
        if (interceptable == null || interceptable.invokeLI(65566, null, activity, from) == null) {
            MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (create != null) {
                create.toPrivilegeChangedGuideHelperVipPay(activity, from);
            }
        }
    }

    /**
     * 上传弹框
     *
     * @return boolean
     */
    public static boolean showPrivilegeChangedGuideHelperUploadGuide(java.util.HashSet<java.lang.Byte> mimeTypeList, boolean isSaveSdcard, com.baidu.netdisk.account.IPrivilegeChangedGuideCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The three arguments go in an Object array, so isSaveSdcard is autoboxed to Boolean.
            // A non-null result's booleanValue is returned without touching the service.
            InterceptResult result = interceptable.invokeCommon(65559, null, new Object[]{mimeTypeList, isSaveSdcard, callback});
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.showPrivilegeChangedGuideHelperUploadGuide(mimeTypeList, isSaveSdcard, callback);
        }
        // False is the answer when no service is registered, which the caller sees the same way as
        // a guide that was not shown.
        return false;
    }

    /**
     * 获取PrivilegeChangedGuideHelper2的成为会员requestCode
     *
     * @return int
     */
    public static int getPrivilegeChangedGuideHelper2RequestCodeToBeVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                // The interceptor's intValue is taken as the request code outright.
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getPrivilegeChangedGuideHelper2RequestCodeToBeVip();
        }
        // -1 is returned when no implementation is found; a caller that uses it as a request code
        // gets that value back unchanged.
        return -1;
    }

    /**
     * 获取PrivilegeChangedGuideHelper2 的 GuideResult: Finish
     *
     * @return int
     */
    public static int getPrivilegeChangedGuideHelper2GuideResultFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getPrivilegeChangedGuideHelper2GuideResultFinish();
        }
        // Same -1 fallback as the request-code getter; the finish result comes only from the
        // interceptor or the service.
        return -1;
    }

    /**
     * 跳转会员主页
     *
     * @param context       上下文
     * @param vipActivityId Activity项目名称
     * @param vipSrcName    渠道
     */
    public static void startVipActivity(android.content.Context context, int vipActivityId, int vipSrcName) {
        Interceptable interceptable = $ic;
        // The three-int overload: context plus two ints reach the interceptor in order, and a null
        // result sends them on to the service.
        if (interceptable == null || interceptable.invokeLII(65562, null, context, vipActivityId, vipSrcName) == null) {
            MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (create != null) {
                create.startVipActivity(context, vipActivityId, vipSrcName);
            }
        }
    }

    /**
     * 跳转会员主页
     */
    public static void startVipActivity(android.content.Context context, java.lang.String url) {
        Interceptable interceptable = $ic;
        // The overload that takes a URL string. It is routed to the interceptor separately from
        // the int overload, so intercepting one does not affect the other.
        if (interceptable == null || interceptable.invokeLL(65563, null, context, url) == null) {
            MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (create != null) {
                create.startVipActivity(context, url);
            }
        }
    }

    /**
     * 跳转会员主页
     *
     * @param activity      上下文
     * @param vipActivityId Activity项目名称
     * @param vipSrcName    渠道
     * @param requestCode   返回码
     */
    public static void startVipActivityForResult(android.app.Activity activity, int vipActivityId, int vipSrcName, int requestCode) {
        Interceptable interceptable = $ic;
        // The requestCode is forwarded untouched, so the result comes back to the given activity
        // under that same code.
        if (interceptable == null || interceptable.invokeLIII(65564, null, activity, vipActivityId, vipSrcName, requestCode) == null) {
            MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (create != null) {
                create.startVipActivityForResult(activity, vipActivityId, vipSrcName, requestCode);
            }
        }
    }

    /**
     * 获取一个VipActivity2的参数
     *
     * @return int
     */
    public static int getVipActivity2FromCopyJob() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2FromCopyJob();
        }
        // Fallback of -1 when neither the interceptor nor the service provides the copy-job
        // parameter.
        return -1;
    }

    /**
     * 获取一个VipActivity2的参数
     *
     * @return int
     */
    public static int getVipActivity2FromRecycleBinRenewal() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2FromRecycleBinRenewal();
        }
        // Each of these getters has its own interceptor call and its own service method; only the
        // -1 fallback is shared.
        return -1;
    }

    /**
     * 获取一个VipActivity2的参数
     *
     * @return int
     */
    public static int getVipActivity2FromDeleteDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2FromDeleteDialog();
        }
        // The interceptor's intValue wins when a result exists; otherwise the service value is
        // returned, or -1 without one.
        return -1;
    }

    /**
     * 获取一个VipActivity2的参数
     *
     * @return int
     */
    public static int getVipActivity2FromUploadMemberBanner() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2FromUploadMemberBanner();
        }
        // No arguments are passed; the method is static, so the interceptor receives no instance.
        return -1;
    }

    /**
     * 获取一个VipActivity2的参数
     *
     * @return int
     */
    public static int getVipActivity2FromRecycleBinRecycleFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2FromRecycleBinRecycleFile();
        }
        // Returns -1 when the factory yields nothing, the same default as the other parameter
        // getters.
        return -1;
    }

    /**
     * 回收站的即将到期文件提示 - VipActivity2
     *
     * @return int
     */
    public static int getVipActivity2FromRecycleBinPreDeadline() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2FromRecycleBinPreDeadline();
        }
        // Same lookup order: interceptor result first, then service, then -1.
        return -1;
    }

    /**
     * 回收站的即将到期天数 - VipActivity2
     *
     * @return int
     */
    public static int getVipActivity2FromRecycleBinDeadlineDay() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2FromRecycleBinDeadlineDay();
        }
        // A caller treating this as a number of days gets -1 when no service is registered, so
        // negative values need handling.
        return -1;
    }

    /**
     * 获取一个VipActivity2的参数
     *
     * @return int
     */
    public static int getVipActivity2FromDeleteDialogFirstTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2FromDeleteDialogFirstTime();
        }
        // The first-time delete-dialog value has its own interceptor call, separate from the plain
        // delete-dialog getter above.
        return -1;
    }

    /**
     * 获取一个VipActivity2的参数
     *
     * @return int
     */
    public static int getVipActivity2FromSafeBoxSpaceGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2FromSafeBoxSpaceGuide();
        }
        // Falls back to -1 when the service is not available through the factory.
        return -1;
    }

    /**
     * 获取一个VipActivity2的参数
     *
     * @return int
     */
    public static int getVipActivity2FromOcrResultPayGuideDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2FromOcrResultPayGuideDialog();
        }
        // Same interceptor-then-service order; -1 when both are missing.
        return -1;
    }

    /**
     * 获取一个VipActivity2的参数：转svip
     *
     * @return int
     */
    public static int getVipActivity2ToSvip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2ToSvip();
        }
        // The svip target value; like the vip and default getters below, it yields -1 without a
        // service.
        return -1;
    }

    /**
     * 获取一个VipActivity2的参数：开通普通会员
     *
     * @return int
     */
    public static int getVipActivity2ToVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2ToVip();
        }
        // Returns -1 here as well, so callers cannot use this fallback to tell the vip and svip
        // targets apart.
        return -1;
    }

    /**
     * 获取一个VipActivity2的参数
     *
     * @return int
     */
    public static int getVipActivity2ToDefault() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivity2ToDefault();
        }
        // Default target value, -1 when no implementation exists.
        return -1;
    }

    /**
     * 请求基础权限
     */
    public static void requestPermissionPresenterBasePermissions(android.app.Activity activity) {
        Interceptable interceptable = $ic;
        // Fire-and-forget: nothing is returned, so the caller gets no sign whether the permission
        // request was forwarded.
        if (interceptable == null || interceptable.invokeL(65557, null, activity) == null) {
            MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (create != null) {
                create.requestPermissionPresenterBasePermissions(activity);
            }
        }
    }

    /**
     * 请求权限 存储+相机
     */
    public static boolean requestPermissionStorageAndCamera(android.app.Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65558, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.requestPermissionStorageAndCamera(activity);
        }
        // False is returned both when the service is missing and when it reports false, so the two
        // cases look the same to the caller.
        return false;
    }

    /**
     * 权限是否已被拒绝
     */
    public static boolean isPermissionPresenterPermissionDeclined(android.app.Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65556, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.isPermissionPresenterPermissionDeclined(activity);
        }
        // A missing service reads as "not declined" because the fallback is false.
        return false;
    }

    /**
     * 启动上传弹框activity
     */
    public static void startUploadDialogActivity(android.app.Activity context, java.util.HashSet<java.lang.Byte> mimeTypeList, com.baidu.netdisk.account.IPrivilegeChangedGuideCallback callback) {
        Interceptable interceptable = $ic;
        // The activity, mime-type set and callback are forwarded together. If no service is found,
        // the callback is never passed on.
        if (interceptable == null || interceptable.invokeLLL(65561, null, context, mimeTypeList, callback) == null) {
            MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (create != null) {
                create.startUploadDialogActivity(context, mimeTypeList, callback);
            }
        }
    }

    /**
     * 当前某个权限在不确定的情况下，是否允许触发权限组里的所有权限弹窗
     */
    public static boolean isPermissionGroupPermission(android.app.Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65555, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.isPermissionGroupPermission(activity);
        }
        // False is the default when no service is registered.
        return false;
    }

    /**
     * 获取 Swan svip 来源参数
     *
     * @return int
     */
    public static int getPrivilege2FromSwanVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getPrivilege2FromSwanVip();
        }
        // Fallback of -1 when no source value can be obtained.
        return -1;
    }

    /**
     * 获取跳转会员主页的Intent
     */
    public static android.content.Intent getVipActivityIntent(android.app.Activity context, java.lang.String vipActivityId, java.lang.String vipSrcName, int mAdId, int mOperateId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The two ints are autoboxed into the Object array. A non-null result's objValue is
            // cast unchecked to Intent and returned.
            InterceptResult result = interceptable.invokeCommon(65554, null, new Object[]{context, vipActivityId, vipSrcName, mAdId, mOperateId});
            if (result != null) {
                return (android.content.Intent) result.objValue;
            }
        }
        MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (create != null) {
            return create.getVipActivityIntent(context, vipActivityId, vipSrcName, mAdId, mOperateId);
        }
        // null is returned when no service is registered, so callers must check before starting
        // the Intent.
        return null;
    }

    /**
     * 查询文件恢复服务状态
     */
    public static void getFileRecoveryServiceState(androidx.fragment.app.FragmentActivity activity, androidx.lifecycle.Observer<com.baidu.netdisk.cloudfile.io.model.ProductCluster> observer, boolean useVipState) {
        Interceptable interceptable = $ic;
        // The boolean useVipState is passed as a primitive. Without a service the observer is
        // never handed on, so it receives nothing from this call.
        if (interceptable == null || interceptable.invokeLLZ(65537, null, activity, observer, useVipState) == null) {
            MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (create != null) {
                create.getFileRecoveryServiceState(activity, observer, useVipState);
            }
        }
    }

    /**
     * 启动网页activity，支持返回感知
     */
    public static void startBusinessWebActivityForResult(android.app.Activity activity, java.lang.String url, int requestCode) {
        Interceptable interceptable = $ic;
        // The URL and requestCode reach the service unchanged, so the web page result comes back
        // under the same code.
        if (interceptable == null || interceptable.invokeLLI(65560, null, activity, url, requestCode) == null) {
            MPrivilegeApiGen create = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (create != null) {
                create.startBusinessWebActivityForResult(activity, url, requestCode);
            }
        }
    }

}
