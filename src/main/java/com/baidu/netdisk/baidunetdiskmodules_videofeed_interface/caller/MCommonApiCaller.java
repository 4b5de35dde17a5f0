/*
 * Static facade that forwards common app operations to an MCommonApiGen implementation obtained
 * from CommunicationManager's API factory: dialogs, activity navigation, sharing, permissions,
 * task scoring, storage guides and logout. Every static method takes the same path: it reads the
 * static hook $ic, and if that is set it offers the call to it with a fixed integer key and the
 * arguments. A non-null InterceptResult from the hook supplies the return value, or for void
 * methods ends the call. Otherwise the method asks the factory for an MCommonApiGen on that call
 * and delegates to the method of the same name and arity. When the factory yields null, void calls
 * do nothing, boolean calls return false and object calls return null; no other state is kept, so
 * calls have no required order.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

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

public final class MCommonApiCaller {
    /**
     * Each method copies $ic into a local before testing it, so a null check and the call that
     * follows it see the same value even if the field changes meanwhile; while it is null every
     * call goes straight to the factory lookup.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Result comes from the hook's objValue cast to ILCUpdateHelper when the hook handles key
     * 65550, else from the looked-up implementation, else null, so callers must null-check before
     * using the helper.
     */
    public static ILCUpdateHelper getVersionUpdateHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV is the no-argument form; the receiver is null because the method is static.
            InterceptResult invokeV = interceptable.invokeV(65550, null);
            if (invokeV != null) {
                return (ILCUpdateHelper) invokeV.objValue;
            }
        }
        // Nothing is cached in this class, so each call depends on what the factory returns at
        // that moment, and the lookup cost is paid on every call.
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getVersionUpdateHelper();
        }
        return null;
    }

    /**
     * Void pattern: with no hook the condition is true at once; with a hook its call runs exactly
     * once, and only a null result lets the delegation run, so a non-null result means the call
     * was fully handled by the hook.
     */
    public static void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> files) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65561, null, cloudFile, activity, files) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.openActivityWithFiles(cloudFile, activity, files);
                return;
            }
            return;
        }
    }

    /**
     * Returns the hook's booleanValue if handled, else the implementation's answer, else false; a
     * false result therefore cannot tell a refused open from an unavailable implementation.
     */
    public static boolean openNetDiskFile(Activity activity, long id, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // This mix of object, long and object goes through invokeCommon, so the long is boxed
            // with Long.valueOf and all arguments are packed into an Object[] in parameter order,
            // which must stay aligned with the signature.
            InterceptResult invokeCommon = interceptable.invokeCommon(65563, null, new Object[]{activity, Long.valueOf(id), value});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.openNetDiskFile(activity, id, value);
        }
        return false;
    }

    /**
     * Arguments are passed unchanged; the hook shape invokeLIL matches (String, int, ImageView),
     * so changing the parameter types means changing the invoke variant too.
     */
    public static void displayAvatar(String url, int resourceId, ImageView imageView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLIL(65542, null, url, resourceId, imageView) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.displayAvatar(url, resourceId, imageView);
                return;
            }
            return;
        }
    }

    /**
     * Single-object form: one Context through invokeL under key 65540, then forwarded unchanged.
     */
    public static void collectSuccess(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65540, null, context) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.collectSuccess(context);
                return;
            }
            return;
        }
    }

    /**
     * Two objects, Context and String, go through invokeLL; taskKey is not checked here and is
     * passed as given, including null.
     */
    public static void completeTaskScore(Context context, String taskKey) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65541, null, context, taskKey) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.completeTaskScore(context, taskKey);
                return;
            }
            return;
        }
    }

    /**
     * Both long values are boxed into the Object[] after activity, in the order activity, taskId,
     * score, matching the declared parameters.
     */
    public static void doTaskScore(Activity activity, long taskId, long score) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65543, null, new Object[]{activity, Long.valueOf(taskId), Long.valueOf(score)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.doTaskScore(activity, taskId, score);
                return;
            }
            return;
        }
    }

    /**
     * Four-argument overload with an extra int; it uses key 65545 and invokeLLII, and forwards to
     * the four-argument overload, so the two overloads can be handled by the hook independently.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int type, int extra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLII(65545, null, context, resultReceiver, type, extra) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, type, extra);
                return;
            }
            return;
        }
    }

    /**
     * Three-argument overload using key 65544 and invokeLLI; it forwards to the three-argument
     * form rather than filling in a default for the missing int.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65544, null, context, resultReceiver, type) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, type);
                return;
            }
            return;
        }
    }

    /**
     * isVip is a boxed Boolean and is passed through as an object, so null reaches the hook and
     * the implementation unchanged; with no implementation the URL result is null.
     */
    public static String getFileRecoveryBusinessUrl(Boolean isVip) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65546, null, isVip);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getFileRecoveryBusinessUrl(isVip);
        }
        return null;
    }

    /**
     * The hook result is assigned inside the condition; short-circuit && guarantees invokeCommon
     * runs only when a hook exists, and a null from it falls through to the factory path.
     */
    public static Dialog buildListDialog(Activity activity, int titleId, int msgId, int layoutId, int textViewId, String[] items, int selectedIndex, AdapterView.OnItemClickListener onItemClickListener) {
        InterceptResult interceptCommon;
        Interceptable interceptable = $ic;
        // The eight arguments are boxed into an Object[] in declared order: activity, four int
        // ids, items, selectedIndex, listener.
        if (interceptable != null && (interceptCommon = interceptable.invokeCommon(65538, null, new Object[]{activity, Integer.valueOf(titleId), Integer.valueOf(msgId), Integer.valueOf(layoutId), Integer.valueOf(textViewId), items, Integer.valueOf(selectedIndex), onItemClickListener})) != null) {
            return (Dialog) interceptCommon.objValue;
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.buildListDialog(activity, titleId, msgId, layoutId, textViewId, items, selectedIndex, onItemClickListener);
        }
        // Null here means no dialog was built, so callers must check before showing it.
        return null;
    }

    /**
     * Ten-argument overload under key 65539 that adds map and textMap between items and
     * selectedIndex; the same order is kept both in the hook array and in the forwarded call.
     */
    public static Dialog buildListDialog(Activity activity, int titleId, int msgId, int layoutId, int textViewId, String[] items, Map<String, Integer> map, Map<String, String> textMap, int selectedIndex, AdapterView.OnItemClickListener onItemClickListener) {
        InterceptResult interceptCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptCommon = interceptable.invokeCommon(65539, null, new Object[]{activity, Integer.valueOf(titleId), Integer.valueOf(msgId), Integer.valueOf(layoutId), Integer.valueOf(textViewId), items, map, textMap, Integer.valueOf(selectedIndex), onItemClickListener})) != null) {
            return (Dialog) interceptCommon.objValue;
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.buildListDialog(activity, titleId, msgId, layoutId, textViewId, items, map, textMap, selectedIndex, onItemClickListener);
        }
        return null;
    }

    /**
     * Paired with hideMainActivityTabs below; each has its own key (65574 and 65551), so the hook
     * can take over one without the other.
     */
    public static void showMainActivityTabs(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65574, null, activity) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showMainActivityTabs(activity);
                return;
            }
            return;
        }
    }

    /**
     * Counterpart of showMainActivityTabs; with no implementation both are silent no-ops, so tab
     * visibility is left unchanged.
     */
    public static void hideMainActivityTabs(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65551, null, activity) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.hideMainActivityTabs(activity);
                return;
            }
            return;
        }
    }

    /**
     * Returns the hook's booleanValue, else the implementation's result, else false when nothing
     * is available to handle the back action.
     */
    public static boolean backMainActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65537, null, activity);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.backMainActivity(activity);
        }
        return false;
    }

    /**
     * Check that falls back to false, so an unavailable implementation reads as "not the main
     * activity".
     */
    public static boolean isMainActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65556, null, activity);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isMainActivity(activity);
        }
        return false;
    }

    /**
     * Same fallback rule as isMainActivity: false when neither hook nor implementation answers.
     */
    public static boolean isMyNetdiskActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65557, null, activity);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isMyNetdiskActivity(activity);
        }
        return false;
    }

    /**
     * No-argument lookup through invokeV; the result may be null both from the implementation and
     * when no implementation exists.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65547, null);
            if (invokeV != null) {
                return (FragmentActivity) invokeV.objValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getMyNetdiskActivityTopActivity();
        }
        return null;
    }

    /**
     * One Activity through invokeL under key 65562; with no implementation nothing is opened and
     * no error is raised.
     */
    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65562, null, activity) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.openMyNetdiskActivitySafeBox(activity);
                return;
            }
            return;
        }
    }

    /**
     * Falls back to false like the other activity checks, so a caller cannot tell "not home" from
     * "unavailable".
     */
    public static boolean isHomeActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65555, null, activity);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isHomeActivity(activity);
        }
        return false;
    }

    /**
     * The FragmentTransaction is only passed along; this method neither adds to nor commits it,
     * and the returned Fragment may be null on the fallback path.
     */
    public static Fragment initSecondPwdWebViewFragment(FragmentTransaction ts, Activity activity, String webViewUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(65552, null, ts, activity, webViewUrl);
            if (invokeLLL != null) {
                return (Fragment) invokeLLL.objValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.initSecondPwdWebViewFragment(ts, activity, webViewUrl);
        }
        return null;
    }

    /**
     * Six arguments are sent through invokeCommon with the three int ids boxed in place; text and
     * the listener pass through unchanged.
     */
    public static void showVerifyCodeDialog(Context context, int titleId, int msgId, int layoutId, String text, VerifyCodeEditText.OnVerifyCodeEditTextListener onVerifyCodeEditTextListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65579, null, new Object[]{context, Integer.valueOf(titleId), Integer.valueOf(msgId), Integer.valueOf(layoutId), text, onVerifyCodeEditTextListener}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showVerifyCodeDialog(context, titleId, msgId, layoutId, text, onVerifyCodeEditTextListener);
                return;
            }
            return;
        }
    }

    /**
     * Register and unregister take the same Handler under separate keys (65564 and 65585); with no
     * implementation both do nothing, so registration cannot be assumed to have happened.
     */
    public static void regActivityStackHelper(Handler handler) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65564, null, handler) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.regActivityStackHelper(handler);
                return;
            }
            return;
        }
    }

    /**
     * Should receive the same Handler passed to regActivityStackHelper, since the Handler is the
     * only value forwarded.
     */
    public static void unregActivityStackHelper(Handler handler) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65585, null, handler) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.unregActivityStackHelper(handler);
                return;
            }
            return;
        }
    }

    /**
     * Both int values and the boolean are boxed (Integer.valueOf, Boolean.valueOf) into the
     * Object[] in declared order before the hook sees them.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int type, boolean enabled, int extra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65568, null, new Object[]{context, resultReceiver, Integer.valueOf(type), Boolean.valueOf(enabled), Integer.valueOf(extra)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.setCloudP2PServiceHelperAccountSwitch(context, resultReceiver, type, enabled, extra);
                return;
            }
            return;
        }
    }

    /**
     * errorCode is boxed; the message, action and callbackParams pass through unchanged, and the
     * call is dropped when no implementation exists.
     */
    public static void sendActionReceiverErrorCallback(Context context, int errorCode, String errorMessage, String action, CallbackParams callbackParams) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65567, null, new Object[]{context, Integer.valueOf(errorCode), errorMessage, action, callbackParams}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.sendActionReceiverErrorCallback(context, errorCode, errorMessage, action, callbackParams);
                return;
            }
            return;
        }
    }

    /**
     * Builds nothing itself: returns the hook's Intent, the implementation's Intent, or null, so
     * callers must null-check before starting an activity.
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity activity, String remoteUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(65549, null, activity, remoteUrl);
            if (invokeLL != null) {
                return (Intent) invokeLL.objValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getRichMediaPopupActivityStartIntent(activity, remoteUrl);
        }
        return null;
    }

    /**
     * Same shape as the popup variant above but under key 65548 and forwarded to the non-popup
     * method.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String remoteUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(65548, null, activity, remoteUrl);
            if (invokeLL != null) {
                return (Intent) invokeLL.objValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getRichMediaActivityStartIntent(activity, remoteUrl);
        }
        return null;
    }

    /**
     * taskId here is a String, unlike the long ids elsewhere; the result falls back to false.
     */
    public static boolean isShareTask(String taskId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65558, null, taskId);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isShareTask(taskId);
        }
        return false;
    }

    /**
     * Six arguments go through invokeCommon with taskId boxed as Long and status and type as
     * Integer, kept in declared order.
     */
    public static void reportTaskStatusToServer(Context context, ResultReceiver resultReceiver, long taskId, String taskKey, int status, int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65565, null, new Object[]{context, resultReceiver, Long.valueOf(taskId), taskKey, Integer.valueOf(status), Integer.valueOf(type)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.reportTaskStatusToServer(context, resultReceiver, taskId, taskKey, status, type);
                return;
            }
            return;
        }
    }

    /**
     * Two objects through invokeLL under key 65580; section is forwarded as given.
     */
    public static void startBaiduSearchActivity(Context context, String section) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65580, null, context, section) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.startBaiduSearchActivity(context, section);
                return;
            }
            return;
        }
    }

    /**
     * Single Activity through invokeL; a silent no-op when no implementation is available.
     */
    public static void startSettingActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65583, null, activity) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.startSettingActivity(activity);
                return;
            }
            return;
        }
    }

    /**
     * Same single-Activity pattern as startSettingActivity, under key 65581.
     */
    public static void startNavigateActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65581, null, activity) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.startNavigateActivity(activity);
                return;
            }
            return;
        }
    }

    /**
     * Returns a boxed Boolean and falls back to null, not false, so a caller that unboxes the
     * result must handle null first.
     */
    public static Boolean isCoverInstall() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65554, null);
            if (invokeV != null) {
                return (Boolean) invokeV.objValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isCoverInstall();
        }
        return null;
    }

    /**
     * The permissions array travels as one object argument to invokeLL, not spread out; the answer
     * falls back to false.
     */
    public static boolean isAllPermissionGranted(Activity activity, String[] permissions) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(65553, null, activity, permissions);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isAllPermissionGranted(activity, permissions);
        }
        return false;
    }

    /**
     * invokeLLI carries the array as one object plus the int; the boolean result falls back to
     * false.
     */
    public static boolean requesetpermissions(Activity activity, String[] permissions, int number) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLI = interceptable.invokeLLI(65566, null, activity, permissions, number);
            if (invokeLLI != null) {
                return invokeLLI.booleanValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.requesetpermissions(activity, permissions, number);
        }
        return false;
    }

    /**
     * Same argument shape as requesetpermissions (object, array, int) but returns nothing, under
     * key 65582.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int permissionType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65582, null, activity, permissions, permissionType) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.startPermissionDialogActivity(activity, permissions, permissionType);
                return;
            }
            return;
        }
    }

    /**
     * The boolean flag is boxed with Boolean.valueOf; the four strings pass through in declared
     * order.
     */
    public static void startShareLinkActivity(Activity activity, String link, String title, String description, boolean flag, String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65584, null, new Object[]{activity, link, title, description, Boolean.valueOf(flag), source}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.startShareLinkActivity(activity, link, title, description, flag, source);
                return;
            }
            return;
        }
    }

    /**
     * Like isCoverInstall, a null fallback rather than false, so unboxing callers must check for
     * null.
     */
    public static Boolean isShowPdfTransform() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65559, null);
            if (invokeV != null) {
                return (Boolean) invokeV.objValue;
            }
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isShowPdfTransform();
        }
        return null;
    }

    /**
     * The file list is passed as one object; pwdType and validTime are boxed as Integer in that
     * order.
     */
    public static void shareByLink(Context context, ResultReceiver resultReceiver, ArrayList<String> files, int pwdType, int validTime) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65569, null, new Object[]{context, resultReceiver, files, Integer.valueOf(pwdType), Integer.valueOf(validTime)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.shareByLink(context, resultReceiver, files, pwdType, validTime);
                return;
            }
            return;
        }
    }

    /**
     * Eight-argument variant under key 65570; it differs from shareBySerect below by the trailing
     * extra int and forwards to the same-named method.
     */
    public static void shareBySecret(Context context, ResultReceiver resultReceiver, ArrayList<String> files, int id, String secret, int validTime, int source, int extra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65570, null, new Object[]{context, resultReceiver, files, Integer.valueOf(id), secret, Integer.valueOf(validTime), Integer.valueOf(source), Integer.valueOf(extra)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.shareBySecret(context, resultReceiver, files, id, secret, validTime, source, extra);
                return;
            }
            return;
        }
    }

    /**
     * Seven-argument variant under its own key 65571, forwarded to shareBySerect on the
     * implementation, not to shareBySecret.
     */
    public static void shareBySerect(Context context, ResultReceiver resultReceiver, ArrayList<String> files, int id, String secret, int validTime, int source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65571, null, new Object[]{context, resultReceiver, files, Integer.valueOf(id), secret, Integer.valueOf(validTime), Integer.valueOf(source)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.shareBySerect(context, resultReceiver, files, id, secret, validTime, source);
                return;
            }
            return;
        }
    }

    /**
     * Two objects through invokeLL; the dismiss listener is handed on unchanged, and with no
     * implementation it is never called.
     */
    public static void showCopyNoSpaceGuide(FragmentActivity activity, DialogInterface.OnDismissListener onDismissListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65572, null, activity, onDismissListener) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showCopyNoSpaceGuide(activity, onDismissListener);
                return;
            }
            return;
        }
    }

    /**
     * invokeLJ matches (object, long), so volume needs no boxing on the hook path.
     */
    public static void showDocScanNoSpaceGuide(FragmentActivity activity, long volume) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLJ(65573, null, activity, volume) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showDocScanNoSpaceGuide(activity, volume);
                return;
            }
            return;
        }
    }

    /**
     * isVip is autoboxed into the Object[] while from and to are boxed with Integer.valueOf; both
     * give boxed values in declared order.
     */
    public static void showRecyclerBinVipGuide(FragmentActivity activity, boolean isVip, DialogCtrListener dialogCtrListener, int from, int to) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65575, null, new Object[]{activity, isVip, dialogCtrListener, Integer.valueOf(from), Integer.valueOf(to)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showRecyclerBinVipGuide(activity, isVip, dialogCtrListener, from, to);
                return;
            }
            return;
        }
    }

    /**
     * Fragment overload under key 65576; it and the FragmentActivity overload below both use
     * invokeLJ but are kept apart by their keys.
     */
    public static void showRecyclerbinNoSpaceGuide(Fragment fragment, long volume) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLJ(65576, null, fragment, volume) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showRecyclerbinNoSpaceGuide(fragment, volume);
                return;
            }
            return;
        }
    }

    /**
     * FragmentActivity overload under key 65577, forwarded to the matching overload on the
     * implementation.
     */
    public static void showRecyclerbinNoSpaceGuide(FragmentActivity activity, long volume) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLJ(65577, null, activity, volume) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showRecyclerbinNoSpaceGuide(activity, volume);
                return;
            }
            return;
        }
    }

    /**
     * Four objects through invokeLLLL; the two strings and the listener reach the implementation
     * unchanged.
     */
    public static void showSafeBoxNoSpaceGuide(FragmentActivity activity, String academicTitle, String academicApp, DialogInterface.OnDismissListener onDismissListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(65578, null, activity, academicTitle, academicApp, onDismissListener) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showSafeBoxNoSpaceGuide(activity, academicTitle, academicApp, onDismissListener);
                return;
            }
            return;
        }
    }

    /**
     * invokeV under key 65560 with no arguments; with no implementation this does nothing.
     */
    public static void logout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65560, null) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.logout();
                return;
            }
            return;
        }
    }

    /**
     * The constructor runs no code unless a hook is set; the hook then decides, through the
     * InitContext, whether it takes over the body.
     */
    public MCommonApiCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A fresh InitContext carries flags from invokeUnInit to invokeInitBody.
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // Only bit 1 is tested: for flag 3 or 1 the hook body runs with thisArg set to this;
            // for flag 0 or 2 nothing further happens.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg must be set before invokeInitBody so the hook body can act on this
                // instance.
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
