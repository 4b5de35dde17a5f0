/*
 * Gives privilege-related features one static entry point: VIP and SVIP pay guides, VIP activity
 * launching, permission requests, source and destination id lookups, and file-recovery state. Each
 * method asks the static $ic interceptor first, through a typed invoke helper chosen by parameter
 * shape or invokeCommon with an Object array. A non-null result wins. Otherwise the
 * MPrivilegeApiGen implementation is fetched from the CommunicationManager API factory on every
 * call. When none exists, int getters give -1, boolean queries give false, getVipActivityIntent
 * gives null, and void actions do nothing. The class holds no state of its own.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.HashSet;

public final class PrivilegeCaller {
    // Titan hot-patch hook; a non-null intercept result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When an interceptor exists, invokeUnInit runs first; bit 1 of the returned flag decides
     * whether the interceptor also runs the body, with this set as thisArg, and then ends
     * construction.
     */
    public PrivilegeCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * The SVIP and VIP pay-guide methods differ only in interceptor id and target call; for both,
     * requestCode is handed on unchanged for the result the caller later receives.
     */
    public static void toPrivilegeChangedGuideHelperSvipPay(Activity activity, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65565, null, activity, requestCode) == null) {
            MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (gen != null) {
                gen.toPrivilegeChangedGuideHelperSvipPay(activity, requestCode);
            }
            return;
        }
    }
    public static void toPrivilegeChangedGuideHelperVipPay(Activity activity, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65566, null, activity, requestCode) == null) {
            MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (gen != null) {
                gen.toPrivilegeChangedGuideHelperVipPay(activity, requestCode);
            }
            return;
        }
    }
    /**
     * The arguments are packed in order into an Object array, with toPlatformWeb autoboxed to
     * Boolean; the interceptor's booleanValue is taken whenever it returns a result.
     */
    public static boolean showPrivilegeChangedGuideHelperUploadGuide(final HashSet<Byte> resultCode, final boolean toPlatformWeb, final IPrivilegeChangedGuideCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65559, null, new Object[]{resultCode, toPlatformWeb, callback});
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.showPrivilegeChangedGuideHelperUploadGuide(resultCode, toPlatformWeb, callback);
        }
        // false here means either that the implementation returned false or that none exists; the
        // return value alone cannot tell these apart.
        return false;
    }
    /**
     * Request-code and result getters fall back to -1, so code comparing them with values received
     * later gets a match only on a literal -1 when no implementation is present.
     */
    public static int getPrivilegeChangedGuideHelper2RequestCodeToBeVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getPrivilegeChangedGuideHelper2RequestCodeToBeVip();
        }
        return -1;
    }
    public static int getPrivilegeChangedGuideHelper2GuideResultFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getPrivilegeChangedGuideHelper2GuideResultFinish();
        }
        return -1;
    }
    /**
     * The two startVipActivity overloads reach the interceptor through different helpers and ids:
     * invokeLII with both ints here, and invokeLL with the String below.
     */
    public static void startVipActivity(final Context context, int fromId, final int toId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLII(65562, null, context, fromId, toId) == null) {
            MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (gen != null) {
                gen.startVipActivity(context, fromId, toId);
            }
            return;
        }
    }
    public static void startVipActivity(final Context context, final String vipType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65563, null, context, vipType) == null) {
            MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (gen != null) {
                gen.startVipActivity(context, vipType);
            }
            return;
        }
    }
    /**
     * invokeLIII receives requestCode before fromId and toId, the same order the API call receives
     * them.
     */
    public static void startVipActivityForResult(final Activity context, int requestCode, int fromId, int toId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLIII(65564, null, context, requestCode, fromId, toId) == null) {
            MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (gen != null) {
                gen.startVipActivityForResult(context, requestCode, fromId, toId);
            }
            return;
        }
    }
    /**
     * Every getVipActivity2From* getter resolves its id the same way: the interceptor's intValue,
     * else the implementation's value, else -1. Since all share -1 as the fallback, two different
     * sources compare equal when no implementation exists.
     */
    public static int getVipActivity2FromCopyJob() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2FromCopyJob();
        }
        return -1;
    }
    /**
     * Like the other From getters, this one has its own interceptor id, so each id can be
     * intercepted separately.
     */
    public static int getVipActivity2FromRecycleBinRenewal() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2FromRecycleBinRenewal();
        }
        return -1;
    }
    public static int getVipActivity2FromDeleteDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2FromDeleteDialog();
        }
        return -1;
    }
    public static int getVipActivity2FromUploadMemberBanner() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2FromUploadMemberBanner();
        }
        return -1;
    }
    public static int getVipActivity2FromRecycleBinRecycleFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2FromRecycleBinRecycleFile();
        }
        return -1;
    }
    /**
     * The pre-deadline and deadline-day getters are separate lookups with separate interceptor
     * ids; nothing here relates their values.
     */
    public static int getVipActivity2FromRecycleBinPreDeadline() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2FromRecycleBinPreDeadline();
        }
        return -1;
    }
    public static int getVipActivity2FromRecycleBinDeadlineDay() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2FromRecycleBinDeadlineDay();
        }
        return -1;
    }
    public static int getVipActivity2FromDeleteDialogFirstTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2FromDeleteDialogFirstTime();
        }
        return -1;
    }
    public static int getVipActivity2FromSafeBoxSpaceGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2FromSafeBoxSpaceGuide();
        }
        return -1;
    }
    public static int getVipActivity2FromOcrResultPayGuideDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2FromOcrResultPayGuideDialog();
        }
        return -1;
    }
    /**
     * With no implementation, the To getters also return -1. A call such as startVipActivity(ctx,
     * getVipActivity2FromCopyJob(), getVipActivity2ToVip()) then passes -1 and -1, and
     * startVipActivity itself finds no implementation either, so nothing starts unless the factory
     * begins returning one in between.
     */
    public static int getVipActivity2ToSvip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2ToSvip();
        }
        return -1;
    }
    public static int getVipActivity2ToVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2ToVip();
        }
        return -1;
    }
    public static int getVipActivity2ToDefault() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivity2ToDefault();
        }
        return -1;
    }
    /**
     * The method is void, so the outcome of the permission request is not reported back through
     * this call.
     */
    public static void requestPermissionPresenterBasePermissions(Activity context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65557, null, context) == null) {
            MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (gen != null) {
                gen.requestPermissionPresenterBasePermissions(context);
            }
            return;
        }
    }
    /**
     * false is returned both when the implementation returns false and when no implementation
     * exists.
     */
    public static boolean requestPermissionStorageAndCamera(Activity context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65558, null, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.requestPermissionStorageAndCamera(context);
        }
        return false;
    }
    /**
     * This goes through invokeL with its own id, like the two permission methods around it, and
     * falls back to false.
     */
    public static boolean isPermissionPresenterPermissionDeclined(Activity context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65556, null, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.isPermissionPresenterPermissionDeclined(context);
        }
        return false;
    }
    /**
     * resultList and callback are passed along as they are; this layer neither copies nor inspects
     * the set, so the caller and the implementation share the same instance.
     */
    public static void startUploadDialogActivity(Activity activity, HashSet<Byte> resultList, IPrivilegeChangedGuideCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65561, null, activity, resultList, callback) == null) {
            MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (gen != null) {
                gen.startUploadDialogActivity(activity, resultList, callback);
            }
            return;
        }
    }
    public static boolean isPermissionGroupPermission(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65555, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.isPermissionGroupPermission(activity);
        }
        return false;
    }
    /**
     * The fallback is -1, as for every int getter in this class.
     */
    public static int getPrivilege2FromSwanVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getPrivilege2FromSwanVip();
        }
        return -1;
    }
    /**
     * The five arguments go to invokeCommon in declaration order, with the two ints autoboxed. The
     * interceptor's objValue is cast to Intent, so a value of any other type would throw
     * ClassCastException here. null comes back when no implementation exists.
     */
    public static Intent getVipActivityIntent(Activity activity, String vipType, String toId, int toId1, int fromId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65554, null, new Object[]{activity, vipType, toId, toId1, fromId});
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (gen != null) {
            return gen.getVipActivityIntent(activity, vipType,  toId, toId1, fromId);
        }
        return null;
    }
    /**
     * invokeLLZ takes the boolean isClusterPage as its third argument. Since the method returns
     * nothing, ProductCluster data can only reach the caller through the observer, which this
     * layer hands on without registering it anywhere.
     */
    public static void getFileRecoveryServiceState(FragmentActivity activity,
                                                     Observer<ProductCluster> observer,
                                                     boolean isClusterPage) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLZ(65537, null, activity, observer, isClusterPage) == null) {
            MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (gen != null) {
                gen.getFileRecoveryServiceState(activity, observer, isClusterPage);
            }
            return;
        }
    }
    /**
     * url is passed on as given; if no implementation exists, no activity is started here, so no
     * result for requestCode arises from this call.
     */
    public static void startBusinessWebActivityForResult(Activity activity, String url, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65560, null, activity, url, requestCode) == null) {
            MPrivilegeApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (gen != null) {
                gen.startBusinessWebActivityForResult(activity, url, requestCode);
            }
            return;
        }
    }
}
