/*
 * Static entry points that pass calls to a HelperApiGen implementation obtained from
 * CommunicationManager's api factory, so callers never reference that implementation directly.
 * Every method follows one pattern. If the static interceptor $ic is set, the method first hands
 * it the arguments along with a numeric id that is distinct within this class. A non-null result
 * from the interceptor is used in place of the normal path. Otherwise the method asks the factory
 * for a HelperApiGen and forwards the same arguments, falling back to null, false, -1 or no action
 * when the factory yields nothing. The class shares no state apart from $ic, and it queries the
 * factory afresh on every call.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

/**
 * The class is final and all of its behaviour lives in static methods; the public constructor does
 * nothing but run the interceptor's init hook.
 */
public final class ExternalHelperApi {
    // Titan 热修复拦截器，非空时可接管方法调用
    public static Interceptable $ic;
    /**
     * Because the field is transient, default Java serialization skips it; none of the methods
     * shown read or write it.
     */
    public transient FieldHolder $fh;

    /**
     * With no interceptor installed, the constructor body is empty. With one installed,
     * invokeUnInit fills a fresh InitContext; if bit 0 of its flag is set, this object is passed
     * as thisArg to invokeInitBody and the constructor returns there.
     */
    public ExternalHelperApi() {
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
     * appeal
     * @param context   上下文
     * @param requestCode   请求码
     * @param type  类型
     * @param uk    用户id
     */
    public static void appeal(Activity context, int requestCode, int type, String uk) {
        Interceptable interceptable = $ic;
        // Void methods use a short-circuit test: the delegate runs only when no interceptor is
        // installed or when invokeCommon returns null. A non-null result means the interceptor
        // handled the call. The int arguments are boxed into the Object array.
        if (interceptable == null
                || interceptable.invokeCommon(65537, null, new Object[]{context, requestCode, type, uk}) == null) {
            // If create returns null because no HelperApiGen is registered, the appeal is dropped
            // silently with no error or callback.
            HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
            if (api != null) {
                api.appeal(context, requestCode, type, uk);
            }
        }
    }

    /**
     * The method returns the interceptor's objValue when it gives a result, otherwise the
     * delegate's value, otherwise null. A null CUID can therefore mean either that there is no
     * value or that there is no implementation.
     */
    public static String getCUID(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, null, context);
            if (result != null) {
                // The cast expects the interceptor to have stored a String in objValue; any other
                // type throws ClassCastException here.
                return (String) result.objValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.getCUID(context);
        }
        return null;
    }

    /**
     * The boolean reaches the interceptor unboxed through invokeZ; the method returns null when
     * neither path supplies a URL.
     */
    public static String getFileRecoveryBusinessUrl(boolean isNightMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeZ(65539, null, isNightMode);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.getFileRecoveryBusinessUrl(isNightMode);
        }
        return null;
    }

    /**
     * The interceptor's answer is read from intValue rather than objValue; the method returns -1
     * when no HelperApiGen is available.
     */
    public static int getRichMediaActivityFinishBackValue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return result.intValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.getRichMediaActivityFinishBackValue();
        }
        return -1;
    }

    /**
     * The method yields null when neither the interceptor nor a HelperApiGen supplies a theme
     * string.
     */
    public static String getSkinTheme(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65542, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.getSkinTheme(context);
        }
        return null;
    }

    /**
     * Callers must handle a null Intent, which is what they get when no implementation is
     * registered.
     */
    public static Intent getTradeInitIntent(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65543, null, context);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.getTradeInitIntent(context);
        }
        return null;
    }

    /**
     * Nothing is returned here; user data can only come back through resultReceiver. When both the
     * interceptor and the factory decline, the receiver is never called.
     */
    public static void getUserInfo(Context context, ResultReceiver resultReceiver, long[] uks, boolean enableCache) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65544, null,
                new Object[]{context, resultReceiver, uks, enableCache}) == null) {
            HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
            if (api != null) {
                api.getUserInfo(context, resultReceiver, uks, enableCache);
            }
        }
    }

    /**
     * The method takes no arguments, so the interceptor is consulted through invokeV with a null
     * target.
     */
    public static String getZid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.getZid();
        }
        return null;
    }

    /**
     * Both references go to the interceptor through invokeLL; the method returns null when no
     * HelperApiGen exists.
     */
    public static Intent getShareLinkIntent(Activity context, String link) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65541, null, context, link);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getShareLinkIntent(context, link);
        }
        return null;
    }

    /**
     * The method returns false both when the implementation answers false and when none is
     * registered, so false does not prove that the check ran.
     */
    public static boolean isShareLinkResultDelete(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65547, null, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.isShareLinkResultDelete(intent);
        }
        return false;
    }

    /**
     * The fallback is the same as in isShareLinkResultDelete: false when no implementation is
     * available.
     */
    public static boolean isShareLinkResultNoSpace(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65548, null, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.isShareLinkResultNoSpace(intent);
        }
        return false;
    }

    /**
     * The four references go through invokeLLLL. This method only passes shareResult along and
     * never calls it, so when the method returns false for lack of an implementation, the callback
     * is left untouched.
     */
    public static boolean showSwanShareDialog(Activity activity, String path, JSONObject data, IShareResult shareResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLL(65557, null, activity, path, data, shareResult);
            if (result != null) {
                return result.booleanValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.showSwanShareDialog(activity, path, data, shareResult);
        }
        return false;
    }

    /**
     * Like the other void methods, this one does nothing when neither the interceptor nor a
     * HelperApiGen handles the call.
     */
    public static void startSettingActivity(Activity context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65560, null, context) == null) {
            HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
            if (api != null) {
                api.startSettingActivity(context);
            }
        }
    }

    /**
     * The two openNetDiskFile overloads pass different ids, 65550 and 65551, to the interceptor.
     * The long fsId is boxed into the Object array for invokeCommon.
     */
    public static boolean openNetDiskFile(Activity context, long fsId, String from) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65550, null, new Object[]{context, fsId, from});
            if (result != null) {
                return result.booleanValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.openNetDiskFile(context, fsId, from);
        }
        return false;
    }

    /**
     * This overload forwards to the delegate's four-argument overload and never routes through the
     * three-argument version.
     */
    public static boolean openNetDiskFile(Activity context, long fsId, String from, boolean forceDown) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65551, null,
                    new Object[]{context, fsId, from, forceDown});
            if (result != null) {
                return result.booleanValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.openNetDiskFile(context, fsId, from, forceDown);
        }
        return false;
    }

    /**
     * The permissions array itself is forwarded to both the interceptor and the delegate; this
     * method makes no copy.
     */
    public static void startPermissionDialogActivity(Activity context, String[] permissions, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeLLI(65559, null, context, permissions, requestCode) == null) {
            HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
            if (api != null) {
                api.startPermissionDialogActivity(context, permissions, requestCode);
            }
        }
    }

    /**
     * The long is passed unboxed through invokeLJ; without an implementation the guide is not
     * shown.
     */
    public static void showRecyclerbinNoSpaceGuide(Activity context, long spaceInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLJ(65556, null, context, spaceInfo) == null) {
            HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
            if (api != null) {
                api.showRecyclerbinNoSpaceGuide(context, spaceInfo);
            }
        }
    }

    /**
     * The int and the boolean are boxed for invokeCommon and then forwarded unchanged to the
     * delegate.
     */
    public static void startFileRecoveryBuyActivity(Activity context, int source, boolean isOldUser) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65558, null, new Object[]{context, source, isOldUser}) == null) {
            HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
            if (api != null) {
                api.startFileRecoveryBuyActivity(context, source, isOldUser);
            }
        }
    }

    /**
     * The method returns null when no implementation is registered, so callers must check the
     * result before using it.
     */
    public static Fragment getVideoInfoFragment(Activity activity, String path, String category) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65545, null, activity, path, category);
            if (result != null) {
                return (Fragment) result.objValue;
            }
        }
        HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
        if (api != null) {
            return api.getVideoInfoFragment(activity, path, category);
        }
        return null;
    }

    /**
     * The fragment goes to the interceptor through invokeL; the method does nothing if no
     * HelperApiGen is found.
     */
    public static void notifyBuyProduct(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65549, null, fragment) == null) {
            HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
            if (api != null) {
                api.notifyBuyProduct(fragment);
            }
        }
    }

    /**
     * The two ints travel unboxed through invokeLII and are forwarded to the delegate without
     * range checks.
     */
    public static void openlocalImageSelectActivity(Activity activity, int maxCount,
                                                    int selectMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLII(65553, null, activity, maxCount, selectMode) == null) {
            HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
            if (api != null) {
                api.openlocalImageSelectActivity(activity, maxCount, selectMode);
            }
        }
    }

    /**
     * The five mixed arguments are boxed into one Object array in declaration order, and the same
     * order is kept for the delegate call.
     */
    public static void openSelectNetdiskFileActivity(Activity activity, String fileCategory, int requestCode,
                                                     int maxCount, boolean isMuti) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65552, null,
                new Object[]{activity, fileCategory, requestCode, maxCount, isMuti}) == null) {
            HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
            if (api != null) {
                api.openSelectNetdiskFileActivity(activity, fileCategory, requestCode, maxCount, isMuti);
            }
        }
    }

    /**
     * Both lifecycleOwner and cheatInfoCallBack are only passed along. This class never invokes
     * the callback, so it stays uncalled when nothing handles the query.
     */
    public static void queryAntiCheckInfo(Context context, LifecycleOwner lifecycleOwner, CheatInfoCallBack
            cheatInfoCallBack) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeLLL(65554, null, context, lifecycleOwner, cheatInfoCallBack) == null) {
            HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
            if (api != null) {
                api.queryAntiCheckInfo(context, lifecycleOwner, cheatInfoCallBack);
            }
        }
    }

    /**
     * This method mirrors showRecyclerbinNoSpaceGuide: a long passed through invokeLJ, and no
     * action when there is no implementation.
     */
    public static void showDocScanUploadNoSpaceGuide(Activity activity, long fileSize) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLJ(65555, null, activity, fileSize) == null) {
            HelperApiGen api = CommunicationManager.getInstance().getApiFactory().create(HelperApiGen.class);
            if (api != null) {
                api.showDocScanUploadNoSpaceGuide(activity, fileSize);
            }
        }
    }

}
