/*
 * Forwards common app actions, such as opening screens, checking permissions, sharing files,
 * building dialogs, scoring tasks and showing storage-space guides, to an MCommonApiGen
 * implementation obtained from CommunicationManager's API factory, so callers never hold that
 * implementation themselves. Every static method takes the same path: it first offers the call to
 * the Interceptable stored in $ic, and only when that field is null or its invoke method returns
 * null does it look up MCommonApiGen and pass the arguments on unchanged and in the same order.
 * When the lookup yields null, void methods do nothing, boolean methods return false and
 * object-returning methods return null. The only state shared between methods is the static $ic
 * field; the implementation is looked up again on every call and never kept.
 */
package com.baidu.netdisk.backup.component.caller;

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
 * Final, with static entry points only; no static method reads anything from an instance.
 */
public final class CommonApiCaller {
    /**
     * Read by every method before anything else: when non-null, its result decides whether the
     * normal forwarding runs at all, so assigning or clearing this one field changes the behavior
     * of all methods together.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * With $ic null the constructor does nothing; otherwise $ic first gets invokeUnInit, and the
     * flag it writes back into the InitContext selects whether $ic also runs the body.
     */
    public CommonApiCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            // Only bit 1 of the flag is tested here: for example, flag 1 or 3 takes this branch
            // and returns early, while flag 0 or 2 falls through to the empty default body.
            if ((flag & 1) != 0) {
                int bodyFlag = flag & 2;
                // thisArg must be filled in before invokeInitBody, so that $ic can reach the
                // object under construction instead of a null reference.
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    public static void startBaiduSearchActivity(Context context, String query) {
        Interceptable interceptable = $ic;
        // In void methods the InterceptResult is only tested against null: any non-null result
        // counts as handled, and MCommonApiGen is then never looked up.
        if (interceptable == null || interceptable.invokeLL(65580, null, context, query) == null) {
            // No instance is stored in a field, so the factory is asked again on each call and the
            // call goes to whatever it returns at that moment.
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            // A null lookup means no implementation is available; the query is then dropped
            // without an exception or any signal to the caller.
            if (mCommonApiGen != null) {
                mCommonApiGen.startBaiduSearchActivity(context, query);
            }
        }
    }

    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        Interceptable interceptable = $ic;
        // permissions and requestCode go through invokeLLI as an object pair plus a primitive int,
        // and reach the delegate exactly as given, so any later matching of requestCode relies on
        // the caller's value.
        if (interceptable == null || interceptable.invokeLLI(65582, null, activity, permissions, requestCode) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.startPermissionDialogActivity(activity, permissions, requestCode);
            }
        }
    }

    public static void startSettingActivity(Activity activity) {
        Interceptable interceptable = $ic;
        // Same forwarding as the other void methods; with no implementation the activity is left
        // untouched.
        if (interceptable == null || interceptable.invokeL(65583, null, activity) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.startSettingActivity(activity);
            }
        }
    }

    public static void startNavigateActivity(Activity activity) {
        Interceptable interceptable = $ic;
        // Follows the same two-step path with its own key; nothing here checks the activity's
        // state before forwarding.
        if (interceptable == null || interceptable.invokeL(65581, null, activity) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.startNavigateActivity(activity);
            }
        }
    }

    public static void collectSuccess(Context context) {
        Interceptable interceptable = $ic;
        // Only the Context is passed on, and no result comes back, so the caller cannot tell
        // whether an implementation received the call.
        if (interceptable == null || interceptable.invokeL(65540, null, context) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.collectSuccess(context);
            }
        }
    }

    public static void doTaskScore(Activity activity, long taskId, long taskType) {
        Interceptable interceptable = $ic;
        // The mixed object and long arguments go to the general invokeCommon form boxed into an
        // Object array, while the delegate still receives the primitive longs.
        if (interceptable == null || interceptable.invokeCommon(65543, null, new Object[]{activity, Long.valueOf(taskId), Long.valueOf(taskType)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.doTaskScore(activity, taskId, taskType);
            }
        }
    }

    public static void completeTaskScore(Context context, String taskKey) {
        Interceptable interceptable = $ic;
        // Unlike doTaskScore, the task is named by a String key and only a Context is needed, not
        // an Activity.
        if (interceptable == null || interceptable.invokeLL(65541, null, context, taskKey) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.completeTaskScore(context, taskKey);
            }
        }
    }

    public static boolean openNetDiskFile(Activity activity, long fileId, String filePath) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // Here the interceptor is tested with && so a non-null result returns its booleanValue at
        // once: a result carrying true yields true with no lookup; a null result falls through to
        // the lookup below.
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65563, null, new Object[]{activity, Long.valueOf(fileId), filePath})) != null) {
            return invokeCommon.booleanValue;
        }
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        // false covers both a missing implementation and a false answer from it, so callers cannot
        // tell those two cases apart.
        return mCommonApiGen != null ? mCommonApiGen.openNetDiskFile(activity, fileId, filePath) : false;
    }

    public static void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> filePaths) {
        Interceptable interceptable = $ic;
        // cloudFile comes first in both the interceptor call and the delegate call; the argument
        // order is kept identical on both paths.
        if (interceptable == null || interceptable.invokeLLL(65561, null, cloudFile, activity, filePaths) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.openActivityWithFiles(cloudFile, activity, filePaths);
            }
        }
    }

    public static void displayAvatar(String avatarUrl, int placeholderResId, ImageView imageView) {
        Interceptable interceptable = $ic;
        // invokeLIL lets placeholderResId travel as a primitive int, so no boxing is needed for
        // this mixed signature.
        if (interceptable == null || interceptable.invokeLIL(65542, null, avatarUrl, placeholderResId, imageView) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.displayAvatar(avatarUrl, placeholderResId, imageView);
            }
        }
    }

    public static Dialog buildListDialog(Activity activity, int titleResId, int positiveResId, int negativeResId, int neutralResId, String[] items, int checkedIndex, AdapterView.OnItemClickListener onItemClickListener) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // Starting from null makes a missing implementation return null, so callers must check the
        // Dialog before showing it.
        Dialog dialog = null;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(65538, null, new Object[]{activity, Integer.valueOf(titleResId), Integer.valueOf(positiveResId), Integer.valueOf(negativeResId), Integer.valueOf(neutralResId), items, Integer.valueOf(checkedIndex), onItemClickListener})) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                dialog = mCommonApiGen.buildListDialog(activity, titleResId, positiveResId, negativeResId, neutralResId, items, checkedIndex, onItemClickListener);
            }
            return dialog;
        }
        // Reached only when the interceptor returned a result; its objValue is cast to Dialog, so
        // it must hold a Dialog or null or the cast throws ClassCastException.
        return (Dialog) invokeCommon.objValue;
    }

    /**
     * Overload that adds the itemValues and itemLabels maps before checkedIndex; it uses its own
     * key, so intercepting one buildListDialog form leaves the other untouched.
     */
    public static Dialog buildListDialog(Activity activity, int titleResId, int positiveResId, int negativeResId, int neutralResId, String[] items, Map<String, Integer> itemValues, Map<String, String> itemLabels, int checkedIndex, AdapterView.OnItemClickListener onItemClickListener) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        Dialog dialog = null;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(65539, null, new Object[]{activity, Integer.valueOf(titleResId), Integer.valueOf(positiveResId), Integer.valueOf(negativeResId), Integer.valueOf(neutralResId), items, itemValues, itemLabels, Integer.valueOf(checkedIndex), onItemClickListener})) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                dialog = mCommonApiGen.buildListDialog(activity, titleResId, positiveResId, negativeResId, neutralResId, items, itemValues, itemLabels, checkedIndex, onItemClickListener);
            }
            return dialog;
        }
        return (Dialog) invokeCommon.objValue;
    }

    public static ILCUpdateHelper getVersionUpdateHelper() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // No arguments, hence invokeV; a null objValue from the interceptor and a missing
        // implementation both end up returning null.
        if (interceptable == null || (invokeV = interceptable.invokeV(65550, null)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.getVersionUpdateHelper() : null;
        }
        return (ILCUpdateHelper) invokeV.objValue;
    }

    public static void showMainActivityTabs(Activity activity) {
        Interceptable interceptable = $ic;
        // Forwards without tracking whether the tabs are already shown, so repeated calls each
        // reach the implementation.
        if (interceptable == null || interceptable.invokeL(65574, null, activity) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showMainActivityTabs(activity);
            }
        }
    }

    public static void hideMainActivityTabs(Activity activity) {
        Interceptable interceptable = $ic;
        // Counterpart of showMainActivityTabs with a separate key; the two calls are not paired or
        // counted here.
        if (interceptable == null || interceptable.invokeL(65551, null, activity) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.hideMainActivityTabs(activity);
            }
        }
    }

    public static boolean backMainActivity(Activity activity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The boolean comes from the interceptor's booleanValue, otherwise from the delegate,
        // otherwise false.
        if (interceptable == null || (invokeL = interceptable.invokeL(65537, null, activity)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.backMainActivity(activity) : false;
        }
        return invokeL.booleanValue;
    }

    public static boolean isMainActivity(Activity activity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A check that cannot be answered because no implementation exists reads as false, the
        // same as a real negative answer.
        if (interceptable == null || (invokeL = interceptable.invokeL(65556, null, activity)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.isMainActivity(activity) : false;
        }
        return invokeL.booleanValue;
    }

    public static boolean isMyNetdiskActivity(Activity activity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Same fallback as isMainActivity: without an implementation every activity reads as not
        // matching.
        if (interceptable == null || (invokeL = interceptable.invokeL(65557, null, activity)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.isMyNetdiskActivity(activity) : false;
        }
        return invokeL.booleanValue;
    }

    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The FragmentActivity may be null on either path, from the interceptor's objValue or from
        // a missing implementation, so callers must check it.
        if (interceptable == null || (invokeV = interceptable.invokeV(65547, null)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.getMyNetdiskActivityTopActivity() : null;
        }
        return (FragmentActivity) invokeV.objValue;
    }

    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        Interceptable interceptable = $ic;
        // Void forward; with no implementation the activity stays where it is and the caller is
        // not told.
        if (interceptable == null || interceptable.invokeL(65562, null, activity) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.openMyNetdiskActivitySafeBox(activity);
            }
        }
    }

    public static boolean isHomeActivity(Activity activity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Same pattern as isMainActivity, with false as the fallback when no implementation is
        // found.
        if (interceptable == null || (invokeL = interceptable.invokeL(65555, null, activity)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.isHomeActivity(activity) : false;
        }
        return invokeL.booleanValue;
    }

    public static void showVerifyCodeDialog(Context context, int titleResId, int messageResId, int confirmResId, String imageUrl, VerifyCodeEditText.OnVerifyCodeEditTextListener onVerifyCodeEditTextListener) {
        Interceptable interceptable = $ic;
        // The three resource ids, the image URL and the listener are boxed for invokeCommon; when
        // no implementation exists nothing is shown by this method and the listener is never
        // called from here.
        if (interceptable == null || interceptable.invokeCommon(65579, null, new Object[]{context, Integer.valueOf(titleResId), Integer.valueOf(messageResId), Integer.valueOf(confirmResId), imageUrl, onVerifyCodeEditTextListener}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showVerifyCodeDialog(context, titleResId, messageResId, confirmResId, imageUrl, onVerifyCodeEditTextListener);
            }
        }
    }

    public static Fragment initSecondPwdWebViewFragment(FragmentTransaction fragmentTransaction, Activity activity, String url) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        // The caller supplies the FragmentTransaction and this method never commits it; it only
        // returns the Fragment the interceptor or implementation produced, or null.
        if (interceptable == null || (invokeLLL = interceptable.invokeLLL(65552, null, fragmentTransaction, activity, url)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            Fragment fragment = null;
            if (mCommonApiGen != null) {
                fragment = mCommonApiGen.initSecondPwdWebViewFragment(fragmentTransaction, activity, url);
            }
            return fragment;
        }
        return (Fragment) invokeLLL.objValue;
    }

    public static void regActivityStackHelper(Handler handler) {
        Interceptable interceptable = $ic;
        // Pairs with unregActivityStackHelper; when no implementation is found, the Handler is
        // simply not registered by this call.
        if (interceptable == null || interceptable.invokeL(65564, null, handler) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.regActivityStackHelper(handler);
            }
        }
    }

    public static void unregActivityStackHelper(Handler handler) {
        Interceptable interceptable = $ic;
        // Each call looks up the implementation afresh, so the unregister reaches whatever
        // implementation exists now, independently of the earlier register call.
        if (interceptable == null || interceptable.invokeL(65585, null, handler) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.unregActivityStackHelper(handler);
            }
        }
    }

    public static void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int switchType, boolean enabled, int from) {
        Interceptable interceptable = $ic;
        // Results, if any, come back through resultReceiver; enabled is boxed as a Boolean for
        // invokeCommon, and with no implementation the receiver is never called from here.
        if (interceptable == null || interceptable.invokeCommon(65568, null, new Object[]{context, resultReceiver, Integer.valueOf(switchType), Boolean.valueOf(enabled), Integer.valueOf(from)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.setCloudP2PServiceHelperAccountSwitch(context, resultReceiver, switchType, enabled, from);
            }
        }
    }

    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int switchType, int from) {
        Interceptable interceptable = $ic;
        // All four arguments fit invokeLLII, two objects and two ints, so nothing needs boxing.
        if (interceptable == null || interceptable.invokeLLII(65545, null, context, resultReceiver, switchType, from) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, switchType, from);
            }
        }
    }

    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int switchType) {
        Interceptable interceptable = $ic;
        // Overload without from: it has its own key and forwards to the three-argument delegate
        // method rather than supplying a value for from itself.
        if (interceptable == null || interceptable.invokeLLI(65544, null, context, resultReceiver, switchType) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, switchType);
            }
        }
    }

    public static void sendActionReceiverErrorCallback(Context context, int errorCode, String errorMessage, String action, CallbackParams callbackParams) {
        Interceptable interceptable = $ic;
        // Forwards the error code, message, action and CallbackParams unchanged; this method
        // builds no callback of its own.
        if (interceptable == null || interceptable.invokeCommon(65567, null, new Object[]{context, Integer.valueOf(errorCode), errorMessage, action, callbackParams}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.sendActionReceiverErrorCallback(context, errorCode, errorMessage, action, callbackParams);
            }
        }
    }

    public static Intent getRichMediaPopupActivityStartIntent(Activity activity, String url) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // Returns an Intent for the caller to start; null means neither path produced one, so
        // check before starting an activity with it.
        if (interceptable == null || (invokeLL = interceptable.invokeLL(65549, null, activity, url)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            Intent intent = null;
            if (mCommonApiGen != null) {
                intent = mCommonApiGen.getRichMediaPopupActivityStartIntent(activity, url);
            }
            return intent;
        }
        return (Intent) invokeLL.objValue;
    }

    public static Intent getRichMediaActivityStartIntent(Activity activity, String url) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // Same shape as getRichMediaPopupActivityStartIntent but with a different key and delegate
        // method, so the two can be intercepted separately.
        if (interceptable == null || (invokeLL = interceptable.invokeLL(65548, null, activity, url)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            Intent intent = null;
            if (mCommonApiGen != null) {
                intent = mCommonApiGen.getRichMediaActivityStartIntent(activity, url);
            }
            return intent;
        }
        return (Intent) invokeLL.objValue;
    }

    public static boolean isShareTask(String taskId) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // taskId is a String here, unlike the long ids taken by doTaskScore and
        // reportTaskStatusToServer; without an implementation every task reads as false.
        if (interceptable == null || (invokeL = interceptable.invokeL(65558, null, taskId)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.isShareTask(taskId) : false;
        }
        return invokeL.booleanValue;
    }

    public static void reportTaskStatusToServer(Context context, ResultReceiver resultReceiver, long taskId, String taskKey, int status, int type) {
        Interceptable interceptable = $ic;
        // Mixes a long, a String and two ints, so all arguments are boxed into one Object array;
        // the outcome reaches the caller only through resultReceiver.
        if (interceptable == null || interceptable.invokeCommon(65565, null, new Object[]{context, resultReceiver, Long.valueOf(taskId), taskKey, Integer.valueOf(status), Integer.valueOf(type)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.reportTaskStatusToServer(context, resultReceiver, taskId, taskKey, status, type);
            }
        }
    }

    public static boolean isAllPermissionGranted(Activity activity, String[] permissions) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // A missing implementation makes this return false, so permissions are then reported as
        // not all granted even if they are.
        if (interceptable == null || (invokeLL = interceptable.invokeLL(65553, null, activity, permissions)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.isAllPermissionGranted(activity, permissions) : false;
        }
        return invokeLL.booleanValue;
    }

    public static boolean requesetpermissions(Activity activity, String[] permissions, int requestCode) {
        InterceptResult invokeLLI;
        Interceptable interceptable = $ic;
        // Same key-per-method pattern as isAllPermissionGranted; false again stands for both a
        // refusal and a missing implementation.
        if (interceptable == null || (invokeLLI = interceptable.invokeLLI(65566, null, activity, permissions, requestCode)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.requesetpermissions(activity, permissions, requestCode) : false;
        }
        return invokeLLI.booleanValue;
    }

    public static void shareBySerect(Context context, ResultReceiver resultReceiver, ArrayList<String> filePaths, int period, String password, int channel, int from) {
        Interceptable interceptable = $ic;
        // Two methods with close names exist: shareBySerect takes seven arguments and
        // shareBySecret adds shareType; each forwards only to the delegate method of the same
        // name, with its own key.
        if (interceptable == null || interceptable.invokeCommon(65571, null, new Object[]{context, resultReceiver, filePaths, Integer.valueOf(period), password, Integer.valueOf(channel), Integer.valueOf(from)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.shareBySerect(context, resultReceiver, filePaths, period, password, channel, from);
            }
        }
    }

    public static void shareBySecret(Context context, ResultReceiver resultReceiver, ArrayList<String> filePaths, int period, String password, int channel, int from, int shareType) {
        Interceptable interceptable = $ic;
        // The eight-argument form; shareType is boxed last, after from, matching the order the
        // delegate expects.
        if (interceptable == null || interceptable.invokeCommon(65570, null, new Object[]{context, resultReceiver, filePaths, Integer.valueOf(period), password, Integer.valueOf(channel), Integer.valueOf(from), Integer.valueOf(shareType)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.shareBySecret(context, resultReceiver, filePaths, period, password, channel, from, shareType);
            }
        }
    }

    public static void shareByLink(Context context, ResultReceiver resultReceiver, ArrayList<String> filePaths, int period, int from) {
        Interceptable interceptable = $ic;
        // Takes no password, unlike the two secret variants, and passes period and from through as
        // given.
        if (interceptable == null || interceptable.invokeCommon(65569, null, new Object[]{context, resultReceiver, filePaths, Integer.valueOf(period), Integer.valueOf(from)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.shareByLink(context, resultReceiver, filePaths, period, from);
            }
        }
    }

    public static void showRecyclerbinNoSpaceGuide(Fragment fragment, long requiredSize) {
        Interceptable interceptable = $ic;
        // Overloads for a Fragment host and a FragmentActivity host; both use invokeLJ so
        // requiredSize stays a primitive long, and each has its own key.
        if (interceptable == null || interceptable.invokeLJ(65576, null, fragment, requiredSize) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showRecyclerbinNoSpaceGuide(fragment, requiredSize);
            }
        }
    }

    public static void showRecyclerbinNoSpaceGuide(FragmentActivity fragmentActivity, long requiredSize) {
        Interceptable interceptable = $ic;
        // The FragmentActivity overload; choosing between the two overloads is done by the
        // compiler from the static type of the first argument.
        if (interceptable == null || interceptable.invokeLJ(65577, null, fragmentActivity, requiredSize) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showRecyclerbinNoSpaceGuide(fragmentActivity, requiredSize);
            }
        }
    }

    public static void showCopyNoSpaceGuide(FragmentActivity fragmentActivity, DialogInterface.OnDismissListener onDismissListener) {
        Interceptable interceptable = $ic;
        // The dismiss listener is handed to the implementation; without one, no guide appears and
        // the listener is not called from here.
        if (interceptable == null || interceptable.invokeLL(65572, null, fragmentActivity, onDismissListener) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showCopyNoSpaceGuide(fragmentActivity, onDismissListener);
            }
        }
    }

    public static void showSafeBoxNoSpaceGuide(FragmentActivity fragmentActivity, String title, String message, DialogInterface.OnDismissListener onDismissListener) {
        Interceptable interceptable = $ic;
        // Four object arguments fit invokeLLLL, so title and message pass through with no boxing.
        if (interceptable == null || interceptable.invokeLLLL(65578, null, fragmentActivity, title, message, onDismissListener) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showSafeBoxNoSpaceGuide(fragmentActivity, title, message, onDismissListener);
            }
        }
    }

    public static void showRecyclerBinVipGuide(FragmentActivity fragmentActivity, boolean isVip, DialogCtrListener dialogCtrListener, int from, int type) {
        Interceptable interceptable = $ic;
        // isVip is boxed as Boolean alongside from and type for invokeCommon; the delegate
        // receives the primitive values.
        if (interceptable == null || interceptable.invokeCommon(65575, null, new Object[]{fragmentActivity, Boolean.valueOf(isVip), dialogCtrListener, Integer.valueOf(from), Integer.valueOf(type)}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showRecyclerBinVipGuide(fragmentActivity, isVip, dialogCtrListener, from, type);
            }
        }
    }

    public static void startShareLinkActivity(Activity activity, String title, String url, String content, boolean showShare, String from) {
        Interceptable interceptable = $ic;
        // showShare is boxed for invokeCommon while from stays a String; all six arguments reach
        // the delegate in the same order.
        if (interceptable == null || interceptable.invokeCommon(65584, null, new Object[]{activity, title, url, content, Boolean.valueOf(showShare), from}) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.startShareLinkActivity(activity, title, url, content, showShare, from);
            }
        }
    }

    public static Boolean isShowPdfTransform() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returns a boxed Boolean that is null when no implementation exists or the interceptor's
        // objValue is null, so unboxing it directly can throw NullPointerException.
        if (interceptable == null || (invokeV = interceptable.invokeV(65559, null)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.isShowPdfTransform() : null;
        }
        return (Boolean) invokeV.objValue;
    }

    public static String getFileRecoveryBusinessUrl(Boolean isVip) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // isVip is a Boolean object and may be null; it is passed on as given, and the URL result
        // is null when no implementation exists.
        if (interceptable == null || (invokeL = interceptable.invokeL(65546, null, isVip)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.getFileRecoveryBusinessUrl(isVip) : null;
        }
        return (String) invokeL.objValue;
    }

    public static void logout() {
        Interceptable interceptable = $ic;
        // No arguments and no result; when no implementation is found this does nothing and the
        // caller is not told.
        if (interceptable == null || interceptable.invokeV(65560, null) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.logout();
            }
        }
    }

    public static Boolean isCoverInstall() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same nullable Boolean return as isShowPdfTransform, so callers should compare against
        // Boolean.TRUE rather than unbox.
        if (interceptable == null || (invokeV = interceptable.invokeV(65554, null)) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            return mCommonApiGen != null ? mCommonApiGen.isCoverInstall() : null;
        }
        return (Boolean) invokeV.objValue;
    }

    public static void showDocScanNoSpaceGuide(FragmentActivity fragmentActivity, long requiredSize) {
        Interceptable interceptable = $ic;
        // Same invokeLJ shape as the recycle-bin guide for a FragmentActivity, but with its own
        // key and delegate method.
        if (interceptable == null || interceptable.invokeLJ(65573, null, fragmentActivity, requiredSize) == null) {
            MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
            if (mCommonApiGen != null) {
                mCommonApiGen.showDocScanNoSpaceGuide(fragmentActivity, requiredSize);
            }
        }
    }
}
