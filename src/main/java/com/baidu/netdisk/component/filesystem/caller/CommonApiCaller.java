/*
 * Gives other components one static entry point for app-level actions: opening screens, building
 * or showing dialogs, querying which activity is current, sharing paths, permissions and task
 * reporting. Every static method takes the same path. It first offers the call and its arguments
 * to the Interceptable held in $ic. Only when that field is null, or the interceptor answers null,
 * does it ask CommunicationManager's API factory for an MCommonApiGen and forward the identical
 * arguments. Methods with a result return the interceptor's value if it answered, else the
 * implementation's, else false or null when no implementation is available.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.cloudp2p.VerifyCodeEditText;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.Map;

/**
 * 上层组件对外暴露接口
 * 每个方法先交给热修复拦截器处理，未被拦截时转发给 MCommonApiGen 实现
 */
public final class CommonApiCaller {
    /**
     * Shared by the constructor and every static method. Each method copies it into a local once,
     * so the null check and the invoke call use the same reference even if the field is reassigned
     * between them. While it is null, every call goes straight to the MCommonApiGen lookup.
     */
    public static Interceptable $ic;
    /**
     * Declared transient, so Java serialization leaves it out of any serialized form of an
     * instance.
     */
    public transient FieldHolder $fh;

    public CommonApiCaller() {
        // The constructor body runs only this interceptor handshake. When $ic is set, a fresh
        // InitContext is first filled through invokeUnInit. Without an interceptor, construction
        // ends here because the class has no instance state to set up.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Only the lowest bit of flag decides the path. For example, flag 1 or 3 hands
            // construction to the interceptor, while flag 0 or 2 falls through and returns
            // normally.
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                // thisArg has to be assigned before invokeInitBody so that the interceptor's body
                // can reach the instance being built. The early return then skips the rest of the
                // constructor.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 启动搜索界面
     * @param context
     * @param keyword
     */
    public static void startBaiduSearchActivity(Context context, String keyword) {
        Interceptable interceptable = $ic;
        // A null InterceptResult means the interceptor declined, so the call falls through to the
        // implementation. Any non-null result counts as handled and the forwarding is skipped,
        // even though this void method never looks at the result's contents.
        if (interceptable == null || interceptable.invokeLL(65580, null, context, keyword) == null) {
            // The implementation is looked up through the factory on every call. This class caches
            // no reference, so each method uses whatever the factory returns at that moment.
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            // With no implementation available the call is silently dropped: no exception, no log
            // and no fallback behaviour.
            if (commonApi != null) {
                commonApi.startBaiduSearchActivity(context, keyword);
            }
        }
    }

    /**
     * The permissions array and requestCode reach the implementation unchanged. This method does
     * not inspect the array, so a null or empty array is passed on as given.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        Interceptable interceptable = $ic;
        // invokeLLI carries two object arguments plus an unboxed int, in the same order as the
        // method's parameters.
        if (interceptable == null || interceptable.invokeLLI(65582, null, activity, permissions, requestCode) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.startPermissionDialogActivity(activity, permissions, requestCode);
            }
        }
    }

    /**
     * Same intercept-then-forward shape as the other void methods, with the activity as the only
     * argument.
     */
    public static void startSettingActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65583, null, activity) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.startSettingActivity(activity);
            }
        }
    }

    /**
     * Takes only the activity. Whether anything is started depends entirely on the interceptor or
     * the implementation.
     */
    public static void startNavigateActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65581, null, activity) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.startNavigateActivity(activity);
            }
        }
    }

    /**
     * Fire-and-forget: the caller cannot tell whether the interceptor handled it, the
     * implementation ran, or neither did.
     */
    public static void collectSuccess(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65540, null, context) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.collectSuccess(context);
            }
        }
    }

    public static void doTaskScore(Activity activity, long taskId, long taskParam) {
        Interceptable interceptable = $ic;
        // Both long values are autoboxed into the Object[] together with the activity, in
        // parameter order. For example, taskId 42 and taskParam 7 travel as Long values at indexes
        // 1 and 2. Swapping parameters here without matching the array would hand the interceptor
        // mismatched values.
        if (interceptable == null
                || interceptable.invokeCommon(65543, null, new Object[]{activity, taskId, taskParam}) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.doTaskScore(activity, taskId, taskParam);
            }
        }
    }

    /**
     * Unlike doTaskScore's long id, the task id here is a String, and it is forwarded unchanged to
     * the implementation.
     */
    public static void completeTaskScore(Context context, String taskId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65541, null, context, taskId) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.completeTaskScore(context, taskId);
            }
        }
    }

    /**
     * 打开网盘文件
     * @param context
     * @param fileId  文件id
     * @param content
     * @return
     */
    public static boolean openNetDiskFile(Activity context, long fileId, String content) {
        Interceptable interceptable = $ic;
        // Result-returning pattern: a non-null InterceptResult ends the call with its
        // booleanValue, and the implementation is never consulted.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65563, null, new Object[]{context, fileId, content});
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Reached only when there is no interceptor or it returned null.
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.openNetDiskFile(context, fileId, content);
        }
        // false also means "no implementation available", so a caller cannot tell that case apart
        // from the implementation reporting that the file was not opened.
        return false;
    }

    /**
     * Note the argument order is file, activity, paths rather than activity first. The interceptor
     * and the implementation both receive that same order.
     */
    public static void openActivityWithFiles(CloudFile file, Activity activity, ArrayList<String> paths) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65561, null, file, activity, paths) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.openActivityWithFiles(file, activity, paths);
            }
        }
    }

    public static void displayAvatar(String url, int defaultResId, ImageView view) {
        Interceptable interceptable = $ic;
        // invokeLIL keeps defaultResId as an unboxed int between the two object arguments,
        // matching the parameter order url, resource id, view.
        if (interceptable == null || interceptable.invokeLIL(65542, null, url, defaultResId, view) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.displayAvatar(url, defaultResId, view);
            }
        }
    }

    public static Dialog buildListDialog(Activity activity, int titleId, int messageId, int confirmId, int cancelId,
            String[] items, int selectedIndex, AdapterView.OnItemClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // All eight arguments, with the ints boxed, go into one array in parameter order:
            // activity, four resource ids, items, selectedIndex, listener.
            InterceptResult result = interceptable.invokeCommon(65538, null,
                    new Object[]{activity, titleId, messageId, confirmId, cancelId, items, selectedIndex, listener});
            if (result != null) {
                // The cast assumes the interceptor supplied a Dialog or null in objValue. Any
                // other type would throw ClassCastException here.
                return (Dialog) result.objValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.buildListDialog(activity, titleId, messageId, confirmId, cancelId, items, selectedIndex,
                    listener);
        }
        // null means no dialog was built. Callers must check the result before showing it.
        return null;
    }

    /**
     * Overload that adds iconMap and descMap between items and selectedIndex. The interceptor gets
     * a ten-element array here, against eight in the shorter overload, so the two must not be
     * confused when handling them.
     */
    public static Dialog buildListDialog(Activity activity, int titleId, int messageId, int confirmId, int cancelId,
            String[] items, Map<String, Integer> iconMap, Map<String, String> descMap, int selectedIndex,
            AdapterView.OnItemClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65539, null,
                    new Object[]{activity, titleId, messageId, confirmId, cancelId, items, iconMap, descMap,
                            selectedIndex, listener});
            if (result != null) {
                // Same cast rule as the shorter overload: objValue must be a Dialog or null.
                return (Dialog) result.objValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.buildListDialog(activity, titleId, messageId, confirmId, cancelId, items, iconMap,
                    descMap, selectedIndex, listener);
        }
        return null;
    }

    /**
     * No arguments, so invokeV is used. The helper comes from the interceptor, else from the
     * implementation, else null.
     */
    public static ILCUpdateHelper getVersionUpdateHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return (ILCUpdateHelper) result.objValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.getVersionUpdateHelper();
        }
        // Callers must handle null here, since the method cannot supply a helper when neither
        // source answers.
        return null;
    }

    /**
     * Counterpart of hideMainActivityTabs. This class tracks no tab state, so repeated show or
     * hide calls are each forwarded again.
     */
    public static void showMainActivityTabs(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65574, null, activity) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.showMainActivityTabs(activity);
            }
        }
    }

    /**
     * Forwarded independently of showMainActivityTabs; nothing here checks that the tabs are
     * currently visible.
     */
    public static void hideMainActivityTabs(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65551, null, activity) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.hideMainActivityTabs(activity);
            }
        }
    }

    /**
     * Returns the interceptor's booleanValue if it answered, otherwise the implementation's
     * answer.
     */
    public static boolean backMainActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.backMainActivity(activity);
        }
        // false covers both "the implementation answered false" and "no implementation found".
        return false;
    }

    /**
     * Query about the given activity. When nothing can answer, the default false reads as "not the
     * main activity".
     */
    public static boolean isMainActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65556, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.isMainActivity(activity);
        }
        return false;
    }

    /**
     * Same shape as isMainActivity. The default false treats the activity as not matching when no
     * implementation exists.
     */
    public static boolean isMyNetdiskActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65557, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.isMyNetdiskActivity(activity);
        }
        return false;
    }

    /**
     * Takes no argument, so invokeV is used. The cast expects objValue to be a FragmentActivity or
     * null.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return (FragmentActivity) result.objValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.getMyNetdiskActivityTopActivity();
        }
        // A null return can mean either that no such activity exists or that no implementation is
        // available. This method gives no way to tell the two apart.
        return null;
    }

    /**
     * Void forwarder: the caller gets no signal whether the safe box was actually opened.
     */
    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65562, null, activity) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.openMyNetdiskActivitySafeBox(activity);
            }
        }
    }

    /**
     * Default false when neither source answers, like the other activity queries.
     */
    public static boolean isHomeActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65555, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.isHomeActivity(activity);
        }
        return false;
    }

    public static void showVerifyCodeDialog(Context context, int titleId, int hintId, int confirmId, String verifyCode,
            VerifyCodeEditText.OnVerifyCodeEditTextListener listener) {
        Interceptable interceptable = $ic;
        // The three resource ids are boxed into the array alongside context, verifyCode and
        // listener, in parameter order. Unlike buildListDialog, this returns no Dialog handle; the
        // listener is forwarded as given.
        if (interceptable == null || interceptable.invokeCommon(65579, null,
                new Object[]{context, titleId, hintId, confirmId, verifyCode, listener}) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.showVerifyCodeDialog(context, titleId, hintId, confirmId, verifyCode, listener);
            }
        }
    }

    /**
     * The FragmentTransaction is passed on as is. This method does not commit it, so committing is
     * left to the caller or the implementation.
     */
    public static Fragment initSecondPwdWebViewFragment(FragmentTransaction transaction, Activity activity,
            String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65552, null, transaction, activity, url);
            if (result != null) {
                // The cast expects objValue to be a Fragment or null.
                return (Fragment) result.objValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.initSecondPwdWebViewFragment(transaction, activity, url);
        }
        // null when neither the interceptor nor an implementation provides a fragment.
        return null;
    }

    /**
     * This class keeps no record of registered handlers. Matching each registration with
     * unregActivityStackHelper on the same Handler is left to the caller and the implementation.
     */
    public static void regActivityStackHelper(Handler handler) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65564, null, handler) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.regActivityStackHelper(handler);
            }
        }
    }

    /**
     * Forwarded even if the handler was never registered through this class, since nothing here
     * checks it.
     */
    public static void unregActivityStackHelper(Handler handler) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65585, null, handler) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.unregActivityStackHelper(handler);
            }
        }
    }

    public static void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int type,
            boolean enabled, int source) {
        Interceptable interceptable = $ic;
        // The int, boolean and int arguments are boxed into the array after context and receiver,
        // in parameter order. The method returns nothing itself, so any answer can only come back
        // through the receiver.
        if (interceptable == null || interceptable.invokeCommon(65568, null,
                new Object[]{context, receiver, type, enabled, source}) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.setCloudP2PServiceHelperAccountSwitch(context, receiver, type, enabled, source);
            }
        }
    }

    /**
     * Four-argument form with an explicit source. invokeLLII keeps both ints unboxed.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int type,
            int source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLII(65545, null, context, receiver, type, source) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.getCloudP2PServiceHelperAccountSwitch(context, receiver, type, source);
            }
        }
    }

    /**
     * Three-argument form. It forwards to the implementation's own three-argument overload instead
     * of filling in a source value here.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65544, null, context, receiver, type) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.getCloudP2PServiceHelperAccountSwitch(context, receiver, type);
            }
        }
    }

    public static void sendActionReceiverErrorCallback(Context context, int errorCode, String errorMessage,
            String action, CallbackParams params) {
        Interceptable interceptable = $ic;
        // errorCode is boxed into the array. errorMessage, action and params are forwarded
        // unchanged, including nulls.
        if (interceptable == null || interceptable.invokeCommon(65567, null,
                new Object[]{context, errorCode, errorMessage, action, params}) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.sendActionReceiverErrorCallback(context, errorCode, errorMessage, action, params);
            }
        }
    }

    /**
     * Returns an Intent for the caller to start, or null. Callers must check for null before
     * starting an activity with it.
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity activity, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65549, null, activity, url);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.getRichMediaPopupActivityStartIntent(activity, url);
        }
        return null;
    }

    /**
     * Same pattern as getRichMediaPopupActivityStartIntent, but dispatched to a separate
     * interceptor entry and implementation method.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65548, null, activity, url);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.getRichMediaActivityStartIntent(activity, url);
        }
        return null;
    }

    /**
     * A plain String id is checked. false is returned when no implementation exists, so an unknown
     * source of truth reads as "not a share task".
     */
    public static boolean isShareTask(String taskId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65558, null, taskId);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.isShareTask(taskId);
        }
        return false;
    }

    public static void reportTaskStatusToServer(Context context, ResultReceiver receiver, long taskId, String taskKey,
            int status, int type) {
        Interceptable interceptable = $ic;
        // The long taskId and the int status and type are boxed into the array after context and
        // receiver, keeping parameter order. Any server reply can only arrive through the
        // receiver, since nothing is returned.
        if (interceptable == null || interceptable.invokeCommon(65565, null,
                new Object[]{context, receiver, taskId, taskKey, status, type}) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.reportTaskStatusToServer(context, receiver, taskId, taskKey, status, type);
            }
        }
    }

    /**
     * When nothing can answer, the result is false, so callers treat a missing implementation as
     * "not all granted".
     */
    public static boolean isAllPermissionGranted(Activity activity, String[] permissions) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65553, null, activity, permissions);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.isAllPermissionGranted(activity, permissions);
        }
        return false;
    }

    /**
     * Uses invokeLLI like startPermissionDialogActivity, but here the boolean result of the
     * interceptor or implementation is returned to the caller.
     */
    public static boolean requesetpermissions(Activity activity, String[] permissions, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLI(65566, null, activity, permissions, requestCode);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.requesetpermissions(activity, permissions, requestCode);
        }
        return false;
    }

    public static void shareBySerect(Context context, ResultReceiver receiver, ArrayList<String> paths, int period,
            String password, int channel, int type) {
        Interceptable interceptable = $ic;
        // Seven arguments, including the password String, go into the array in parameter order.
        // This method and shareBySecret are separate entry points that forward to differently
        // named implementation methods; neither calls the other.
        if (interceptable == null || interceptable.invokeCommon(65571, null,
                new Object[]{context, receiver, paths, period, password, channel, type}) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.shareBySerect(context, receiver, paths, period, password, channel, type);
            }
        }
    }

    public static void shareBySecret(Context context, ResultReceiver receiver, ArrayList<String> paths, int period,
            String password, int channel, int type, int source) {
        Interceptable interceptable = $ic;
        // Same as shareBySerect plus a trailing source, making an eight-element array. period,
        // channel, type and source are boxed ints.
        if (interceptable == null || interceptable.invokeCommon(65570, null,
                new Object[]{context, receiver, paths, period, password, channel, type, source}) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.shareBySecret(context, receiver, paths, period, password, channel, type, source);
            }
        }
    }

    /**
     * Link sharing takes no password. Only period and channel are boxed next to context, receiver
     * and paths.
     */
    public static void shareByLink(Context context, ResultReceiver receiver, ArrayList<String> paths, int period,
            int channel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65569, null,
                new Object[]{context, receiver, paths, period, channel}) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.shareByLink(context, receiver, paths, period, channel);
            }
        }
    }

    /**
     * 显示空间不足示意框
     * @param fragment
     */
    public static void showRecyclerbinNoSpaceGuide(Fragment fragment, long fileId) {
        Interceptable interceptable = $ic;
        // invokeLJ carries the Fragment and an unboxed long fileId.
        if (interceptable == null || interceptable.invokeLJ(65576, null, fragment, fileId) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.showRecyclerbinNoSpaceGuide(fragment, fileId);
            }
        }
    }

    /**
     * 显示空间不足示意框
     * @param activity
     */
    public static void showRecyclerbinNoSpaceGuide(FragmentActivity activity, long fileId) {
        Interceptable interceptable = $ic;
        // FragmentActivity overload of the Fragment version. Java picks the overload from the
        // static type of the first argument at compile time.
        if (interceptable == null || interceptable.invokeLJ(65577, null, activity, fileId) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.showRecyclerbinNoSpaceGuide(activity, fileId);
            }
        }
    }

    public static void showCopyNoSpaceGuide(FragmentActivity activity, DialogInterface.OnDismissListener listener) {
        Interceptable interceptable = $ic;
        // Both arguments are objects, so invokeLL is used. The dismiss listener is forwarded
        // unchanged.
        if (interceptable == null || interceptable.invokeLL(65572, null, activity, listener) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.showCopyNoSpaceGuide(activity, listener);
            }
        }
    }

    public static void showSafeBoxNoSpaceGuide(FragmentActivity activity, String title, String content,
            DialogInterface.OnDismissListener listener) {
        Interceptable interceptable = $ic;
        // invokeLLLL carries the four object arguments in order: activity, title, content,
        // listener.
        if (interceptable == null || interceptable.invokeLLLL(65578, null, activity, title, content, listener) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.showSafeBoxNoSpaceGuide(activity, title, content, listener);
            }
        }
    }

    public static void showRecyclerBinVipGuide(FragmentActivity activity, boolean cancelable,
            DialogCtrListener listener, int titleId, int contentId) {
        Interceptable interceptable = $ic;
        // cancelable and the two resource ids are boxed into the array together with activity and
        // listener, in parameter order.
        if (interceptable == null || interceptable.invokeCommon(65575, null,
                new Object[]{activity, cancelable, listener, titleId, contentId}) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.showRecyclerBinVipGuide(activity, cancelable, listener, titleId, contentId);
            }
        }
    }

    /**
     * 开启外链
     * @param activity
     * @param shareId
     * @param url
     * @param passwd
     * @param isPublic 私密、公开链接处理
     * @param title    标题
     */
    public static void startShareLinkActivity(Activity activity, String shareId, String url,
                                              String passwd, boolean isPublic, String title) {
        Interceptable interceptable = $ic;
        // isPublic is boxed to Boolean in the array. The password is passed as a plain String in
        // the same array.
        if (interceptable == null || interceptable.invokeCommon(65584, null,
                new Object[]{activity, shareId, url, passwd, isPublic, title}) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.startShareLinkActivity(activity, shareId, url, passwd, isPublic, title);
            }
        }
    }

    /**
     * Returns a Boolean object rather than a primitive. It is null when neither source answers, so
     * unboxing it directly would throw NullPointerException.
     */
    public static Boolean isShowPdfTransform() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65559, null);
            if (result != null) {
                return (Boolean) result.objValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.isShowPdfTransform();
        }
        return null;
    }

    /**
     * The Boolean argument may be null, and it reaches both the interceptor and the implementation
     * unchanged. The result is a String or null.
     */
    public static String getFileRecoveryBusinessUrl(Boolean isVip) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65546, null, isVip);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.getFileRecoveryBusinessUrl(isVip);
        }
        return null;
    }

    /**
     * No arguments and no result. Any non-null InterceptResult suppresses the forwarded call
     * entirely.
     */
    public static void logout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65560, null) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.logout();
            }
        }
    }

    /**
     * Like isShowPdfTransform, this may return null. Callers must null-check before unboxing.
     */
    public static Boolean isCoverInstall() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65554, null);
            if (result != null) {
                return (Boolean) result.objValue;
            }
        }
        MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (commonApi != null) {
            return commonApi.isCoverInstall();
        }
        return null;
    }

    public static void showDocScanNoSpaceGuide(FragmentActivity activity, long size) {
        Interceptable interceptable = $ic;
        // invokeLJ keeps size as an unboxed long. The call is dropped if no implementation is
        // available.
        if (interceptable == null || interceptable.invokeLJ(65573, null, activity, size) == null) {
            MCommonApiGen commonApi = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (commonApi != null) {
                commonApi.showDocScanNoSpaceGuide(activity, size);
            }
        }
    }
}
