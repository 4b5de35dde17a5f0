/*
 * Routes VIP purchase flows, permission checks, upload guidance and file-recovery state either to
 * the interceptor in $ic or to an MPrivilegeApiGen implementation from CommunicationManager's API
 * factory. Each method first calls the interceptor with its own id and arguments. A non-null
 * InterceptResult ends the method, supplying booleanValue, intValue or objValue where a value is
 * returned. Otherwise the API is requested from the factory on each call and the arguments are
 * passed through unchanged. If the factory yields null, void methods do nothing and the others
 * return false, -1 or null, so those values can also mean a missing implementation.
 */
package com.baidu.netdisk.share.component.caller;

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
    // Titan runtime interceptor; when set, it may take over a call
    public static Interceptable $ic;
    /**
     * This transient field is never touched by the code in this class, and Java serialization
     * leaves it out.
     */
    public transient FieldHolder $fh;

    public PrivilegeCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag set by invokeUnInit selects the interceptor's init body. For flag
            // 1 or 3 the instance goes out as thisArg and the constructor returns; for 0 or 2 it
            // falls through.
            if ((flag & 1) != 0) {
                int initFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static void toPrivilegeChangedGuideHelperSvipPay(Activity activity, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(65565, null, activity, requestCode) != null) {
            return;
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // With no implementation, the request is dropped and nothing is delivered to activity
        // under requestCode from this path.
        if (api != null) api.toPrivilegeChangedGuideHelperSvipPay(activity, requestCode);
    }

    public static void toPrivilegeChangedGuideHelperVipPay(Activity activity, int requestCode) {
        Interceptable interceptable = $ic;
        // This uses its own interceptor id, different from the SVIP variant above, so one can be
        // intercepted while the other still reaches the API.
        if (interceptable != null && interceptable.invokeLI(65566, null, activity, requestCode) != null) {
            return;
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (api != null) api.toPrivilegeChangedGuideHelperVipPay(activity, requestCode);
    }

    public static boolean showPrivilegeChangedGuideHelperUploadGuide(HashSet<Byte> fileTypeSet,
                                                                  boolean isImmediate, IPrivilegeChangedGuideCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeCommon takes the arguments packed in an Object array, which boxes isImmediate
            // into a Boolean.
            InterceptResult result = interceptable.invokeCommon(65559, null,
                    new Object[]{fileTypeSet, isImmediate, callback});
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // false covers both a missing implementation and the API's own false. In the fallback,
        // callback is not invoked from here.
        return api != null ? api.showPrivilegeChangedGuideHelperUploadGuide(fileTypeSet, isImmediate, callback) : false;
    }

    public static int getPrivilegeChangedGuideHelper2RequestCodeToBeVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The request code comes only from the interceptor or the API, since this class holds
            // no constant for it.
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // -1 is returned when no implementation exists.
        return api != null ? api.getPrivilegeChangedGuideHelper2RequestCodeToBeVip() : -1;
    }

    public static int getPrivilegeChangedGuideHelper2GuideResultFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // Follows the same pattern as the request-code getter above, keyed by its own interceptor
        // id, and returns -1 when the factory returns null.
        return api != null ? api.getPrivilegeChangedGuideHelper2GuideResultFinish() : -1;
    }

    public static void startVipActivity(Context activity, int month, int source) {
        Interceptable interceptable = $ic;
        // invokeLII passes month and source as ints. A non-null result stops the VIP page request
        // here.
        if (interceptable != null && interceptable.invokeLII(65562, null, activity, month, source) != null) {
            return;
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (api != null) api.startVipActivity(activity, month, source);
    }

    public static void startVipActivity(Context activity, String from) {
        Interceptable interceptable = $ic;
        // This String overload has the same API method name as the int overload but its own
        // interceptor id, so the two forms can be intercepted independently.
        if (interceptable != null && interceptable.invokeLL(65563, null, activity, from) != null) {
            return;
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (api != null) api.startVipActivity(activity, from);
    }

    public static void startVipActivityForResult(Activity activity, int requestCode, int month, int source) {
        Interceptable interceptable = $ic;
        // The four arguments, one object and three ints, go to invokeLIII in their declared order.
        if (interceptable != null
                && interceptable.invokeLIII(65564, null, activity, requestCode, month, source) != null) {
            return;
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (api != null) api.startVipActivityForResult(activity, requestCode, month, source);
    }

    /**
     * The getters from here through getVipActivity2ToDefault share one shape: ask the interceptor
     * for intValue, else ask the API, else return -1. Each one reads its value afresh on every
     * call.
     */
    public static int getVipActivity2FromCopyJob() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return api != null ? api.getVipActivity2FromCopyJob() : -1;
    }

    public static int getVipActivity2FromRecycleBinRenewal() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // With no interceptor set, the value depends only on the API the factory supplies at call
        // time.
        return api != null ? api.getVipActivity2FromRecycleBinRenewal() : -1;
    }

    public static int getVipActivity2FromDeleteDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return api != null ? api.getVipActivity2FromDeleteDialog() : -1;
    }

    public static int getVipActivity2FromUploadMemberBanner() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // Here too, -1 comes back whenever the factory returns null.
        return api != null ? api.getVipActivity2FromUploadMemberBanner() : -1;
    }

    public static int getVipActivity2FromRecycleBinRecycleFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return api != null ? api.getVipActivity2FromRecycleBinRecycleFile() : -1;
    }

    public static int getVipActivity2FromRecycleBinPreDeadline() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // The interceptor id differs from that of the neighbouring getters; only the id and the
        // API method change between them.
        return api != null ? api.getVipActivity2FromRecycleBinPreDeadline() : -1;
    }

    public static int getVipActivity2FromRecycleBinDeadlineDay() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return api != null ? api.getVipActivity2FromRecycleBinDeadlineDay() : -1;
    }

    public static int getVipActivity2FromDeleteDialogFirstTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return api != null ? api.getVipActivity2FromDeleteDialogFirstTime() : -1;
    }

    public static int getVipActivity2FromSafeBoxSpaceGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // Returns the same -1 fallback as the other getters, so -1 cannot be told apart from an
        // API that also returns -1.
        return api != null ? api.getVipActivity2FromSafeBoxSpaceGuide() : -1;
    }

    public static int getVipActivity2FromOcrResultPayGuideDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return api != null ? api.getVipActivity2FromOcrResultPayGuideDialog() : -1;
    }

    public static int getVipActivity2ToSvip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // The ToSvip, ToVip and ToDefault getters below follow the same steps as the From getters
        // above.
        return api != null ? api.getVipActivity2ToSvip() : -1;
    }

    public static int getVipActivity2ToVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return api != null ? api.getVipActivity2ToVip() : -1;
    }

    public static int getVipActivity2ToDefault() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return api != null ? api.getVipActivity2ToDefault() : -1;
    }

    public static void requestPermissionPresenterBasePermissions(Activity activity) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result counts as handled, and the base permission request then
        // never reaches the API.
        if (interceptable != null && interceptable.invokeL(65557, null, activity) != null) {
            return;
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (api != null) api.requestPermissionPresenterBasePermissions(activity);
    }

    public static boolean requestPermissionStorageAndCamera(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65558, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // false is also what the API may return, so false alone does not show whether permissions
        // were requested.
        return api != null ? api.requestPermissionStorageAndCamera(activity) : false;
    }

    public static boolean isPermissionPresenterPermissionDeclined(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65556, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // With no implementation this returns false, which reads as "not declined".
        return api != null ? api.isPermissionPresenterPermissionDeclined(activity) : false;
    }

    public static void startUploadDialogActivity(Activity activity, HashSet<Byte> fileTypeSet,
                                                 IPrivilegeChangedGuideCallback callback) {
        Interceptable interceptable = $ic;
        // invokeLLL hands over activity, fileTypeSet and callback as three objects. The set is
        // passed by reference and this code makes no copy.
        if (interceptable != null && interceptable.invokeLLL(65561, null, activity, fileTypeSet, callback) != null) {
            return;
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // Without an implementation, no dialog is started and callback is never called from this
        // path.
        if (api != null) api.startUploadDialogActivity(activity, fileTypeSet, callback);
    }

    public static boolean isPermissionGroupPermission(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65555, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // Returns false when the factory yields no implementation.
        return api != null ? api.isPermissionGroupPermission(activity) : false;
    }

    public static int getPrivilege2FromSwanVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // Has the same -1 fallback as the getVipActivity2 getters.
        return api != null ? api.getPrivilege2FromSwanVip() : -1;
    }

    public static Intent getVipActivityIntent(Activity host, String func, String from,
                                              int source, int typeid) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The five arguments, two of them ints, are boxed into an Object array for
            // invokeCommon. objValue is cast to Intent, so an interceptor returning another type
            // would throw ClassCastException here.
            InterceptResult result = interceptable.invokeCommon(65554, null,
                    new Object[]{host, func, from, source, typeid});
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // Returns null when the factory has no implementation, so callers should check the Intent
        // before using it.
        return api != null ? api.getVipActivityIntent(host, func, from, source, typeid) : null;
    }

    public static void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> observer,
                                                   boolean withToast) {
        Interceptable interceptable = $ic;
        // invokeLLZ carries two objects and the withToast boolean.
        if (interceptable != null && interceptable.invokeLLZ(65537, null, activity, observer, withToast) != null) {
            return;
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // The state reaches the Observer only through the API. If the factory returns null,
        // observer is never notified from here.
        if (api != null) api.getFileRecoveryServiceState(activity, observer, withToast);
    }

    public static void startBusinessWebActivityForResult(Activity activity, String url, int requestCode) {
        Interceptable interceptable = $ic;
        // url and requestCode pass unchanged to both the interceptor and the API.
        if (interceptable != null && interceptable.invokeLLI(65560, null, activity, url, requestCode) != null) {
            return;
        }
        MPrivilegeApiGen api = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (api != null) api.startBusinessWebActivityForResult(activity, url, requestCode);
    }
}
