/*
 * Static forwarders from privilege and VIP features to MPrivilegeApiGen. They cover opening VIP
 * and upload-limit screens, checking and requesting permissions, building a VIP intent, querying
 * file-recovery state, and reading a set of int values from the implementation. Every method first
 * hands its arguments to the Interceptable in $ic, using the invoke variant that matches its
 * parameter types, and a non-null InterceptResult is final. Otherwise a proxy is requested from
 * the CommunicationManager's API factory on each call, and the arguments are passed through
 * unchanged. If no proxy comes back, void methods do nothing, int getters return -1, boolean ones
 * return false and getVipActivityIntent returns null.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * MPrivilegeApiGen 方法的直接调用类
 * 包含所有方法的转发函数
 * 使用时无需再获取logger进行方法的create，可直接调用此类的静态方法
 * 
 */
public final class PrivilegeCaller {
    /**
     * Static and shared by every method here; while it is null, no call is intercepted and each
     * one takes the factory path.
     */
    public static Interceptable $ic;
    /**
     * Declared transient, so Java serialization skips it; nothing in this class reads or writes
     * it.
     */
    public transient FieldHolder $fh;

    /**
     * The class sets up no fields of its own. When $ic is set and bit 1 of the flag comes back,
     * initialization is handed to invokeInitBody with this as thisArg, and the constructor returns
     * there.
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
     * Overload taking two ints. The compiler picks it over the String overload by argument types,
     * and each overload passes a different key to the interceptor.
     */
    public static void startVipActivity(android.content.Context context, int from, int to) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLII(65562, null, context, from, to) == null) {
            MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (proxy != null) {
                proxy.startVipActivity(context, from, to);
            }
        }
    }

    /**
     * shareId goes through invokeLL as an object, so whatever the caller passes, including null,
     * reaches the interceptor and the proxy as given.
     */
    public static void startVipActivity(android.content.Context context, java.lang.String shareId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65563, null, context, shareId) == null) {
            MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (proxy != null) {
                proxy.startVipActivity(context, shareId);
            }
        }
    }

    /**
     * With no proxy, nothing is started from this method, so the activity gets no result for
     * requestCode from this call.
     */
    public static void startVipActivityForResult(android.app.Activity context, int from, int to, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLIII(65564, null, context, from, to, requestCode) == null) {
            MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (proxy != null) {
                proxy.startVipActivityForResult(context, from, to, requestCode);
            }
        }
    }

    /**
     * callback is only forwarded. If the interceptor takes the call or no proxy exists, this
     * method never invokes it.
     */
    public static void startUploadDialogActivity(android.app.Activity activity, java.util.HashSet<java.lang.Byte> limitedFiles, com.baidu.netdisk.account.IPrivilegeChangedGuideCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65561, null, activity, limitedFiles, callback) == null) {
            MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (proxy != null) {
                proxy.startUploadDialogActivity(activity, limitedFiles, callback);
            }
        }
    }

    /**
     * Typical int getter: it returns the interceptor's intValue when that call answers, otherwise
     * the proxy's value, otherwise -1. Example: $ic null and factory returning null gives -1.
     */
    public static int getVipActivity2FromCopyJob() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2FromCopyJob();
        }
        return  -1;
    }

    /**
     * A non-null InterceptResult wins even when its intValue is 0; the proxy is then never asked.
     */
    public static int getPrivilege2FromSwanVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getPrivilege2FromSwanVip();
        }
        return  -1;
    }

    /**
     * Nothing is cached here, so each call gets whatever the interceptor or proxy returns at that
     * moment.
     */
    public static int getVipActivity2FromDeleteDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2FromDeleteDialog();
        }
        return  -1;
    }

    /**
     * A -1 from the fallback cannot be told apart from a -1 returned by the proxy itself.
     */
    public static int getVipActivity2FromOcrResultPayGuideDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2FromOcrResultPayGuideDialog();
        }
        return  -1;
    }

    /**
     * This method passes a different interceptor key from getVipActivity2FromDeleteDialog, so the
     * two are intercepted separately despite their similar names.
     */
    public static int getVipActivity2FromDeleteDialogFirstTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2FromDeleteDialogFirstTime();
        }
        return  -1;
    }

    /**
     * Fallback example: $ic is set but invokeV returns null, and the factory gives a proxy that
     * returns 5, so the caller receives 5.
     */
    public static int getVipActivity2FromRecycleBinDeadlineDay() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2FromRecycleBinDeadlineDay();
        }
        return  -1;
    }

    /**
     * CommunicationManager.getInstance().getApiFactory() must be non-null on this path; otherwise
     * the create call throws NullPointerException instead of returning -1.
     */
    public static int getVipActivity2FromRecycleBinPreDeadline() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2FromRecycleBinPreDeadline();
        }
        return  -1;
    }

    /**
     * Only a null InterceptResult lets the proxy run; the interceptor either answers fully or not
     * at all.
     */
    public static int getVipActivity2FromRecycleBinRecycleFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2FromRecycleBinRecycleFile();
        }
        return  -1;
    }

    /**
     * With no arguments, the result depends only on $ic and the proxy, never on caller input.
     */
    public static int getVipActivity2FromRecycleBinRenewal() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2FromRecycleBinRenewal();
        }
        return  -1;
    }

    public static int getVipActivity2FromSafeBoxSpaceGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2FromSafeBoxSpaceGuide();
        }
        return  -1;
    }

    /**
     * The same three-step order as the other getters: interceptor, then proxy, then -1.
     */
    public static int getVipActivity2FromUploadMemberBanner() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2FromUploadMemberBanner();
        }
        return  -1;
    }

    public static int getVipActivity2ToDefault() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2ToDefault();
        }
        return  -1;
    }

    /**
     * Interceptor keys do not follow declaration order; this getter uses a higher key than
     * getVipActivity2ToSvip below, so read each key from its own method.
     */
    public static int getVipActivity2ToVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2ToVip();
        }
        return  -1;
    }

    public static int getVipActivity2ToSvip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivity2ToSvip();
        }
        return  -1;
    }

    /**
     * The interceptor's booleanValue is returned as is. With neither an interceptor answer nor a
     * proxy, callers see false.
     */
    public static boolean isPermissionPresenterPermissionDeclined(android.app.Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65556, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.isPermissionPresenterPermissionDeclined(activity);
        }
        return false;
    }

    /**
     * invokeL carries the single Activity argument; the fallback is false, as for the other
     * boolean checks.
     */
    public static boolean isPermissionGroupPermission(android.app.Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65555, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.isPermissionGroupPermission(activity);
        }
        return false;
    }

    /**
     * The request is only forwarded. This method cannot tell the caller whether anything was
     * granted, and with no proxy it does nothing.
     */
    public static void requestPermissionPresenterBasePermissions(android.app.Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65557, null, activity) == null) {
            MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (proxy != null) {
                proxy.requestPermissionPresenterBasePermissions(activity);
            }
        }
    }

    /**
     * false is also what callers see when no proxy exists, so false alone does not show that a
     * request was made.
     */
    public static boolean requestPermissionStorageAndCamera(android.app.Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65558, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.requestPermissionStorageAndCamera(activity);
        }
        return false;
    }

    /**
     * url is not checked here; an empty or null url is passed on exactly as given.
     */
    public static void startBusinessWebActivityForResult(android.app.Activity activity, java.lang.String url, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65560, null, activity, url, requestCode) == null) {
            MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (proxy != null) {
                proxy.startBusinessWebActivityForResult(activity, url, requestCode);
            }
        }
    }

    public static boolean showPrivilegeChangedGuideHelperUploadGuide(java.util.HashSet<java.lang.Byte> limitedFiles, boolean isFrompathselect, com.baidu.netdisk.account.IPrivilegeChangedGuideCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The mixed parameter list goes through invokeCommon, so isFrompathselect is autoboxed
            // to Boolean inside the Object array, in parameter order.
            InterceptResult result = interceptable.invokeCommon(65559, null, new Object[]{limitedFiles, isFrompathselect, callback});
            if (result != null) {
                return result.booleanValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.showPrivilegeChangedGuideHelperUploadGuide(limitedFiles, isFrompathselect, callback);
        }
        return false;
    }

    /**
     * Nothing is returned; any state has to reach the caller through observer. With no proxy, this
     * method never registers or calls it.
     */
    public static void getFileRecoveryServiceState(androidx.fragment.app.FragmentActivity activity, androidx.lifecycle.Observer<com.baidu.netdisk.cloudfile.io.model.ProductCluster> observer, boolean useCache) {
        Interceptable interceptable = $ic;
        // invokeLLZ keeps useCache as a primitive boolean after the two object arguments.
        if (interceptable == null || interceptable.invokeLLZ(65537, null, activity, observer, useCache) == null) {
            MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (proxy != null) {
                proxy.getFileRecoveryServiceState(activity, observer, useCache);
            }
        }
    }

    public static android.content.Intent getVipActivityIntent(android.app.Activity activity, java.lang.String url, java.lang.String typeKey, int from, int to) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // from and to are autoboxed to Integer in the array, and the interceptor's objValue is
            // then cast to Intent; a value of another type would throw ClassCastException.
            InterceptResult result = interceptable.invokeCommon(65554, null, new Object[]{activity, url, typeKey, from, to});
            if (result != null) {
                return (android.content.Intent) result.objValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getVipActivityIntent(activity, url, typeKey, from, to);
        }
        // null reaches callers when neither the interceptor nor a proxy answers, so the returned
        // Intent needs a null check before use.
        return null;
    }

    /**
     * This method differs from toPrivilegeChangedGuideHelperVipPay only in its interceptor key and
     * in the proxy method it calls.
     */
    public static void toPrivilegeChangedGuideHelperSvipPay(android.app.Activity activity, int from) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65565, null, activity, from) == null) {
            MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (proxy != null) {
                proxy.toPrivilegeChangedGuideHelperSvipPay(activity, from);
            }
        }
    }

    public static void toPrivilegeChangedGuideHelperVipPay(android.app.Activity activity, int from) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65566, null, activity, from) == null) {
            MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
            if (proxy != null) {
                proxy.toPrivilegeChangedGuideHelperVipPay(activity, from);
            }
        }
    }

    /**
     * Fetched through the proxy on every call; -1 is returned when neither source answers.
     */
    public static int getPrivilegeChangedGuideHelper2RequestCodeToBeVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getPrivilegeChangedGuideHelper2RequestCodeToBeVip();
        }
        return  -1;
    }

    /**
     * Same order as the getter above. Its key is one below that getter's, so the key order does
     * not match the declaration order.
     */
    public static int getPrivilegeChangedGuideHelper2GuideResultFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) {
            return proxy.getPrivilegeChangedGuideHelper2GuideResultFinish();
        }
        return  -1;
    }

}
