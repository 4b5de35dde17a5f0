/*
 * Exposes VIP purchase flows, permission requests, privilege-change upload guides, file-recovery
 * state and a family of integer codes by delegating to the MPrivilegeApiGen implementation that
 * CommunicationManager's API factory creates. Every static method gives the static $ic interceptor
 * the first chance: a non-null InterceptResult either replaces the return value or, for void
 * methods, stops the call from being forwarded. Otherwise the implementation is looked up afresh
 * on each call and invoked with the same arguments in the same order. If the factory returns null,
 * void methods do nothing, boolean methods answer false, getVipActivityIntent answers null and
 * every int getter answers -1.
 */
package com.baidu.netdisk.backup.component.caller;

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
    // Titan patch hook; when set it may take over a call and supply its result
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Does nothing when $ic is null; otherwise the interceptor decides through the flag in a fresh
     * InitContext whether it takes over construction, and only then is thisArg set and
     * invokeInitBody called before an early return.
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

    public static Intent getVipActivityIntent(Activity context, String desc, String path, int from, int vipActivityFromPage) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeCommon receives the arguments as one Object array in parameter order, so from
            // and vipActivityFromPage are autoboxed to Integer here.
            InterceptResult result = interceptable.invokeCommon(65554, null, new Object[]{context, desc, path, from, vipActivityFromPage});
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivityIntent(context, desc, path, from, vipActivityFromPage);
        }
        // A null Intent means neither the interceptor nor the implementation supplied one, so
        // callers must check it before starting an activity.
        return null;
    }

    public static void startBusinessWebActivityForResult(Activity context, String url, int requestCode) {
        Interceptable interceptable = $ic;
        // No validation of url or requestCode happens here; both go to the implementation exactly
        // as given, including a null or empty url.
        if (interceptable == null || interceptable.invokeLLI(65560, null, context, url, requestCode) == null) {
            MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (privilegeApiGen != null) {
                privilegeApiGen.startBusinessWebActivityForResult(context, url, requestCode);
            }
        }
    }

    public static boolean showPrivilegeChangedGuideHelperUploadGuide(HashSet<Byte> srcPathList, boolean forceStart, IPrivilegeChangedGuideCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // forceStart is autoboxed to Boolean inside the array, and the answer is read from the
            // result's booleanValue, not from objValue.
            InterceptResult result = interceptable.invokeCommon(65559, null, new Object[]{srcPathList, forceStart, callback});
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.showPrivilegeChangedGuideHelperUploadGuide(srcPathList, forceStart, callback);
        }
        // false is also the fallback when the factory returns null, so a false result does not
        // prove the implementation was consulted.
        return false;
    }

    public static int getPrivilegeChangedGuideHelper2RequestCodeToBeVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getPrivilegeChangedGuideHelper2RequestCodeToBeVip();
        }
        // The code is fetched on every call rather than stored; with $ic unset and no
        // implementation it comes back as -1.
        return -1;
    }

    public static void requestPermissionPresenterBasePermissions(Activity activity) {
        Interceptable interceptable = $ic;
        // invokeL covers the single-argument case; a non-null result means intercepted, and the
        // permission request is then not forwarded.
        if (interceptable == null || interceptable.invokeL(65557, null, activity) == null) {
            MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (privilegeApiGen != null) {
                privilegeApiGen.requestPermissionPresenterBasePermissions(activity);
            }
        }
    }

    public static boolean isPermissionPresenterPermissionDeclined(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65556, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.isPermissionPresenterPermissionDeclined(activity);
        }
        // With no interceptor result and no implementation the permission reads as not declined.
        return false;
    }

    public static boolean isPermissionGroupPermission(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65555, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.isPermissionGroupPermission(activity);
        }
        // The same fallback applies: false whenever neither the interceptor nor an implementation
        // answers.
        return false;
    }

    public static boolean requestPermissionStorageAndCamera(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65558, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.requestPermissionStorageAndCamera(activity);
        }
        // Because false is also the no-implementation fallback, a false here cannot be read as a
        // denied request on its own.
        return false;
    }

    public static int getPrivilegeChangedGuideHelper2GuideResultFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getPrivilegeChangedGuideHelper2GuideResultFinish();
        }
        return -1;
    }

    public static void getFileRecoveryServiceState(FragmentActivity fragmentActivity, Observer<ProductCluster> observer, boolean viaPreGetPrdProcess) {
        Interceptable interceptable = $ic;
        // invokeLLZ carries the trailing boolean viaPreGetPrdProcess; when the call is intercepted
        // this class never hands the observer on, so it receives nothing from here.
        if (interceptable == null || interceptable.invokeLLZ(65537, null, fragmentActivity, observer, viaPreGetPrdProcess) == null) {
            MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (privilegeApiGen != null) {
                privilegeApiGen.getFileRecoveryServiceState(fragmentActivity, observer, viaPreGetPrdProcess);
            }
        }
    }

    /**
     * This overload takes two int codes, while the one below takes a description string; each
     * passes its own code to the interceptor.
     */
    public static void startVipActivity(Context context, int from, int vipActivityFromPage) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLII(65562, null, context, from, vipActivityFromPage) == null) {
            MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (privilegeApiGen != null) {
                privilegeApiGen.startVipActivity(context, from, vipActivityFromPage);
            }
        }
    }

    public static void startVipActivity(Context context, String desc) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65563, null, context, desc) == null) {
            MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (privilegeApiGen != null) {
                privilegeApiGen.startVipActivity(context, desc);
            }
        }
    }

    public static void startVipActivityForResult(Activity activity, int requestCode, int vipActivityFromPage, int requsetCode) {
        Interceptable interceptable = $ic;
        // requestCode and requsetCode are two separate int parameters, forwarded in that order
        // with vipActivityFromPage between them, so swapping them at a call site still compiles.
        if (interceptable == null || interceptable.invokeLIII(65564, null, activity, requestCode, vipActivityFromPage, requsetCode) == null) {
            MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (privilegeApiGen != null) {
                privilegeApiGen.startVipActivityForResult(activity, requestCode, vipActivityFromPage, requsetCode);
            }
        }
    }

    /**
     * The SVIP and VIP variants differ only in the delegate method they reach; both forward the
     * caller's requestCode unchanged.
     */
    public static void toPrivilegeChangedGuideHelperSvipPay(Activity activity, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65565, null, activity, requestCode) == null) {
            MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (privilegeApiGen != null) {
                privilegeApiGen.toPrivilegeChangedGuideHelperSvipPay(activity, requestCode);
            }
        }
    }

    public static void toPrivilegeChangedGuideHelperVipPay(Activity activity, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65566, null, activity, requestCode) == null) {
            MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (privilegeApiGen != null) {
                privilegeApiGen.toPrivilegeChangedGuideHelperVipPay(activity, requestCode);
            }
        }
    }

    public static void startUploadDialogActivity(Activity activity, HashSet<Byte> srcPathList, IPrivilegeChangedGuideCallback callback) {
        Interceptable interceptable = $ic;
        // invokeLLL receives the activity, the HashSet of Byte and the callback in that order,
        // mirroring the delegate call below.
        if (interceptable == null || interceptable.invokeLLL(65561, null, activity, srcPathList, callback) == null) {
            MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (privilegeApiGen != null) {
                privilegeApiGen.startUploadDialogActivity(activity, srcPathList, callback);
            }
        }
    }

    /**
     * All the getVipActivity2 getters that follow share this shape: the interceptor's intValue
     * first, else the implementation's value, else -1, and none caches its answer.
     */
    public static int getVipActivity2FromCopyJob() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2FromCopyJob();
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
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2FromDeleteDialog();
        }
        // Example: with $ic null and the factory returning null this gives -1, the same as every
        // other int getter in this class, so two such codes compare equal when no implementation
        // is available.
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
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2FromDeleteDialogFirstTime();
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
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2FromOcrResultPayGuideDialog();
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
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2FromRecycleBinDeadlineDay();
        }
        // As with the other getters, a -1 here may come from the fallback rather than from the
        // implementation.
        return -1;
    }

    public static int getVipActivity2FromRecycleBinPreDeadline() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2FromRecycleBinPreDeadline();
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
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2FromRecycleBinRecycleFile();
        }
        return -1;
    }

    public static int getVipActivity2FromRecycleBinRenewal() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2FromRecycleBinRenewal();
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
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2FromSafeBoxSpaceGuide();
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
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2FromUploadMemberBanner();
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
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2ToDefault();
        }
        // With no implementation this default code is also -1, just like the specific codes, so it
        // does not reliably mark a default case.
        return -1;
    }

    public static int getVipActivity2ToSvip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2ToSvip();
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
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getVipActivity2ToVip();
        }
        return -1;
    }

    /**
     * Although named outside the getVipActivity2 group, this getter follows the same order:
     * interceptor intValue, then getPrivilege2FromSwanVip on the implementation, then -1.
     */
    public static int getPrivilege2FromSwanVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen privilegeApiGen = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (privilegeApiGen != null) {
            return privilegeApiGen.getPrivilege2FromSwanVip();
        }
        return -1;
    }
}
