/*
 * Forwards the recycle-bin component's requests for host-app services (navigation, dialogs,
 * sharing, permissions, task scoring, account switches) to an MCommonApiGen implementation. Each
 * static method first offers the call to the $ic hook and stops there if the hook returns a
 * non-null result. Otherwise it asks CommunicationManager's API factory for an MCommonApiGen and
 * passes every argument through unchanged. When no implementation is found, value methods return
 * null or false and void methods do nothing. The only shared state is the static $ic hook, and no
 * call order is required.
 */
package com.baidu.component.recyclebin.caller;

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
 * 公共组件接口类
 */
public final class CommonApiCaller {
    // Titan hotfix hook: when set, it may handle a call instead of the method body
    public static Interceptable $ic;
    /**
     * Holder for per-instance field data tied to the Titan runtime; marked transient, so Java
     * serialization skips it.
     */
    public transient FieldHolder $fh;

    /**
     * Only the hook can add work to this otherwise empty constructor: invokeUnInit fills an
     * InitContext, and bit 1 of its flag decides whether the hook also runs the init body with
     * this instance. Example: flag 3 has bit 1 set, so thisArg is filled and invokeInitBody runs;
     * flag 2 has bit 1 clear, so neither happens.
     */
    public CommonApiCaller() {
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
     * Returns a boxed Boolean, so there are three outcomes: the hook's value, the provider's
     * value, or null when no provider exists. Callers that unbox the result must check for null
     * first.
     */
    public static Boolean isCoverInstall() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV is the no-argument form; the static call passes null as the receiver, and a
            // non-null result's objValue is cast back to Boolean.
            InterceptResult result = interceptable.invokeV(65554, null);
            if (result != null) {
                return (Boolean) result.objValue;
            }
        }
        // The implementation is looked up through the factory on every call; nothing is stored in
        // this class between calls.
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isCoverInstall();
        }
        // Null here, unlike a false answer, signals that no provider was found.
        return null;
    }


    /**
     * For void methods the hook result's contents are ignored; any non-null result counts as
     * handled and skips the real logout.
     */
    public static void logout() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65560, null) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        // With no provider the call quietly does nothing and gives the caller no signal.
        if (api != null) {
            api.logout();
        }
    }


    /**
     * The primitive boolean return folds a missing provider into false, so callers cannot tell it
     * apart from a provider answering false.
     */
    public static boolean backMainActivity(Activity self) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeL passes a single object argument; its booleanValue is used directly, with no
            // cast.
            InterceptResult result = interceptable.invokeL(65537, null, self);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.backMainActivity(self);
        }
        return false;
    }


    /**
     * Same hook-then-provider path as backMainActivity; false when neither source answers.
     */
    public static boolean isMainActivity(Activity self) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65556, null, self);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isMainActivity(self);
        }
        return false;
    }


    /**
     * Answers from the hook or the provider only; the Activity is not inspected here.
     */
    public static boolean isMyNetdiskActivity(Activity self) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65557, null, self);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isMyNetdiskActivity(self);
        }
        return false;
    }


    /**
     * Null can mean three things: the hook returned null in objValue, no provider exists, or the
     * provider returned null. Callers must check before use.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return (FragmentActivity) result.objValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.getMyNetdiskActivityTopActivity();
        }
        return null;
    }


    /**
     * Void forwarder: a non-null hook result or a missing provider both end the call without
     * opening anything.
     */
    public static void openMyNetdiskActivitySafeBox(Activity self) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65562, null, self) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.openMyNetdiskActivitySafeBox(self);
        }
    }

    /**
     * The parameter is named fragmentActivity but typed as a plain Activity, and it is forwarded
     * as that type.
     */
    public static boolean isHomeActivity(Activity fragmentActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65555, null, fragmentActivity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isHomeActivity(fragmentActivity);
        }
        return false;
    }


    /**
     * invokeCommon takes the arguments as an Object array in parameter order, with the int values
     * autoboxed to Integer. Reordering this array changes what the hook receives at each index.
     */
    public static void showVerifyCodeDialog(Context context, int flag,
                                            int verifyCodeViewID, int desId, String toastText,
                                            VerifyCodeEditText.OnVerifyCodeEditTextListener verifyCodeEditTextListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65579, null,
                new Object[]{context, flag, verifyCodeViewID, desId, toastText, verifyCodeEditTextListener}) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showVerifyCodeDialog(context, flag, verifyCodeViewID, desId, toastText, verifyCodeEditTextListener);
        }
    }


    /**
     * The FragmentTransaction is handed to the provider as is; this class neither commits it nor
     * adds the fragment itself.
     */
    public static Fragment initSecondPwdWebViewFragment(FragmentTransaction transaction,
                                                        Activity activity, String safeBoxId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeLLL is the three-object form; the returned objValue is cast to Fragment.
            InterceptResult result = interceptable.invokeLLL(65552, null, transaction, activity, safeBoxId);
            if (result != null) {
                return (Fragment) result.objValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.initSecondPwdWebViewFragment(transaction,
                    activity, safeBoxId);
        }
        return null;
    }

    /**
     * Returns the provider's update helper, or null when there is no provider; callers need a null
     * check before use.
     */
    public static ILCUpdateHelper getVersionUpdateHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return (ILCUpdateHelper) result.objValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.getVersionUpdateHelper();
        }
        return null;
    }

    /**
     * hideMainActivityTabs and showMainActivityTabs use separate hook ids, so the hook can take
     * over one without the other.
     */
    public static void hideMainActivityTabs(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65551, null, activity) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.hideMainActivityTabs(activity);
        }
    }

    public static void showMainActivityTabs(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65574, null, activity) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showMainActivityTabs(activity);
        }
    }

    /**
     * The two buildListDialog overloads pass different hook ids, so the hook can tell the
     * eight-argument form from the ten-argument one.
     */
    public static Dialog buildListDialog(Activity activity,
                                         int titleID, int cancelID, int confirmID,
                                         int messageID, String[] filenames, int cacheResId,
                                         AdapterView.OnItemClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The four int resource ids and cacheResId are boxed to Integer inside the array;
            // filenames and listener pass by reference.
            InterceptResult result = interceptable.invokeCommon(65538, null,
                    new Object[]{activity, titleID, cancelID, confirmID, messageID, filenames, cacheResId, listener});
            if (result != null) {
                return (Dialog) result.objValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.buildListDialog(activity, titleID, cancelID, confirmID, messageID, filenames, cacheResId, listener);
        }
        return null;
    }

    /**
     * The ten-argument overload adds two maps; they are forwarded as the same references, and this
     * class never reads them.
     */
    public static Dialog buildListDialog(Activity activity,
                                         int titleID, int cancelID, int confirmID,
                                         int messageID, String[] data1, Map<String, Integer> data2,
                                         Map<String, String> data3,
                                         int cacheResId,
                                         AdapterView.OnItemClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65539, null,
                    new Object[]{activity, titleID, cancelID, confirmID, messageID, data1, data2, data3,
                            cacheResId, listener});
            if (result != null) {
                return (Dialog) result.objValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.buildListDialog(activity,
                    titleID,
                    cancelID,
                    confirmID,
                    messageID,
                    data1,
                    data2,
                    data3,
                    cacheResId,
                    listener);
        }
        return null;
    }

    /**
     * Arguments pass through unchanged; the path list is not checked for null or emptiness here.
     */
    public static void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> pathList) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(65561, null, cloudFile, activity, pathList) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.openActivityWithFiles(cloudFile, activity, pathList);
        }
    }

    /**
     * fsId is a long, so in the invokeCommon array it is boxed to Long; a false result means
     * either the provider declined or no provider exists.
     */
    public static boolean openNetDiskFile(Activity parentActivity, long fsId, String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65563, null,
                    new Object[]{parentActivity, fsId, path});
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.openNetDiskFile(parentActivity, fsId, path);
        }
        return false;
    }


    /**
     * invokeLIL carries the int placeholder id as a primitive between the two object arguments, so
     * no boxing is needed here.
     */
    public static void displayAvatar(String url, int placeholderId, ImageView imageView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLIL(65542, null, url, placeholderId, imageView) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.displayAvatar(url, placeholderId, imageView);
        }
    }

    /**
     * Both taskId and score are boxed to Long in the invokeCommon array; the provider receives
     * them as primitive longs.
     */
    public static void doTaskScore(Activity activity, long taskId, long score) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(65543, null, new Object[]{activity, taskId, score}) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.doTaskScore(activity, taskId, score);
        }
    }


    /**
     * invokeLL is the two-object form; the task URL is forwarded unchecked.
     */
    public static void completeTaskScore(Context context, String taskUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65541, null, context, taskUrl) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.completeTaskScore(context, taskUrl);
        }
    }

    /**
     * Void, single-argument forwarder; no provider means no effect.
     */
    public static void collectSuccess(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65540, null, context) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.collectSuccess(context);
        }
    }

    /**
     * This class keeps no list of registered handlers; matching a registration with
     * unregActivityStackHelper is left to the caller and the provider.
     */
    public static void regActivityStackHelper(Handler callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65564, null, callback) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.regActivityStackHelper(callback);
        }
    }


    /**
     * Uses its own hook id, separate from regActivityStackHelper, and forwards the Handler as
     * given.
     */
    public static void unregActivityStackHelper(Handler callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65585, null, callback) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.unregActivityStackHelper(callback);
        }
    }

    /**
     * Starts nothing itself; launching depends entirely on the provider.
     */
    public static void startNavigateActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65581, null, activity) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.startNavigateActivity(activity);
        }
    }

    /**
     * The final modifier only prevents reassignment inside this body; the activity is forwarded
     * like the others.
     */
    public static void startSettingActivity(final Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65583, null, activity) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.startSettingActivity(activity);
        }
    }


    /**
     * invokeLLI passes the permission array and activity as objects and the request code as a
     * primitive int.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] pers, int code) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLI(65582, null, activity, pers, code) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.startPermissionDialogActivity(activity, pers, code);
        }
    }

    /**
     * Context and search word are forwarded as given; an empty or null word is not filtered here.
     */
    public static void startBaiduSearchActivity(Context context, String word) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65580, null, context, word) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.startBaiduSearchActivity(context, word);
        }
    }

    /**
     * value is boxed to Boolean and the three ints to Integer in the invokeCommon array, in
     * parameter order.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context,
                                                             ResultReceiver callback, int errorno, boolean value, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65568, null,
                new Object[]{context, callback, errorno, value, requestCode}) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.setCloudP2PServiceHelperAccountSwitch(context, callback, errorno, value, requestCode);
        }
    }

    /**
     * The three-argument overload uses invokeLLI; the four-argument overload below uses invokeLLII
     * and a different hook id.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver callback,
                                                             int errorno) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLI(65544, null, context, callback, errorno) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.getCloudP2PServiceHelperAccountSwitch(context, callback, errorno);
        }
    }

    /**
     * Adds requestCode as a second primitive int; the provider's four-argument method receives it.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver callback,
                                                             int errorno, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLII(65545, null, context, callback, errorno, requestCode) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.getCloudP2PServiceHelperAccountSwitch(context, callback, errorno, requestCode);
        }
    }

    /**
     * The error number is boxed in the invokeCommon array; the CallbackParams reference goes to
     * the provider unchanged.
     */
    public static void sendActionReceiverErrorCallback(Context context, int errorno, String from, String category,
                                                       CallbackParams callbackParams) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65567, null,
                new Object[]{context, errorno, from, category, callbackParams}) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.sendActionReceiverErrorCallback(context, errorno, from, category, callbackParams);
        }
    }

    /**
     * Boxed Boolean again: null means no provider, so callers must null-check before unboxing.
     */
    public static Boolean isShowPdfTransform() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65559, null);
            if (result != null) {
                return (Boolean) result.objValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isShowPdfTransform();
        }
        return null;
    }

    /**
     * Returns only an Intent and does not start anything; a null result means no hook value and no
     * provider, so check it before calling startActivity.
     */
    public static Intent getRichMediaActivityStartIntent(final Activity activity, String fullPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65548, null, activity, fullPath);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.getRichMediaActivityStartIntent(activity, fullPath);
        }
        return null;
    }

    /**
     * Same shape as getRichMediaActivityStartIntent but with its own hook id and provider method.
     */
    public static Intent getRichMediaPopupActivityStartIntent(final Activity activity, String fullPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65549, null, activity, fullPath);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.getRichMediaPopupActivityStartIntent(activity, fullPath);
        }
        return null;
    }

    /**
     * Takes a boxed Boolean, which may be null, and forwards it without unboxing, so a null
     * argument does not fail in this class.
     */
    public static String getFileRecoveryBusinessUrl(Boolean callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65546, null, callback);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.getFileRecoveryBusinessUrl(callback);
        }
        return null;

    }

    /**
     * uk is a long and is boxed to Long inside the six-element invokeCommon array, placed between
     * callback and taskUrl.
     */
    public static void reportTaskStatusToServer(Context context,
                                                ResultReceiver callback,
                                                long uk,
                                                String taskUrl,
                                                int errorno,
                                                int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65565, null,
                new Object[]{context, callback, uk, taskUrl, errorno, requestCode}) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.reportTaskStatusToServer(context, callback, uk, taskUrl, errorno, requestCode);
        }
    }

    /**
     * The tag is passed through; false results both from a provider answering no and from a
     * missing provider.
     */
    public static boolean isShareTask(String tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65558, null, tag);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isShareTask(tag);
        }
        return false;
    }

    /**
     * errorno and errcode are boxed to Integer; the file path list reference is forwarded as is.
     */
    public static void shareByLink(Context context, ResultReceiver callback,
                                   ArrayList<String> filePaths,
                                   int errorno, int errcode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65569, null,
                new Object[]{context, callback, filePaths, errorno, errcode}) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.shareByLink(context, callback, filePaths, errorno, errcode);
        }
    }

    /**
     * shareBySecret (eight arguments) and shareBySerect (seven arguments) are separate methods
     * with separate hook ids, each forwarding to the provider method of the same name.
     */
    public static void shareBySecret(Context context, ResultReceiver callback,
                                     ArrayList<String> filePaths, int errorno,
                                     String error,
                                     int errcode1, int errcode2, int errcode3) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65570, null,
                new Object[]{context, callback, filePaths, errorno, error, errcode1, errcode2, errcode3}) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.shareBySecret(context, callback, filePaths, errorno, error, errcode1, errcode2, errcode3);
        }
    }

    /**
     * Unlike shareBySecret it has no third error code; the two names are not overloads of each
     * other.
     */
    public static void shareBySerect(Context context, ResultReceiver callback,
                                     ArrayList<String> filePaths,
                                     int errorno, String error,
                                     int errcode1,
                                     int errcode2) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65571, null,
                new Object[]{context, callback, filePaths, errorno, error, errcode1, errcode2}) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.shareBySerect(context, callback, filePaths, errorno, error, errcode1, errcode2);
        }
    }

    /**
     * With no provider this answers false, which reads as "not all granted" even though nothing
     * was checked.
     */
    public static boolean isAllPermissionGranted(Activity activity, String[] pers) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65553, null, activity, pers);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isAllPermissionGranted(activity, pers);
        }
        return false;
    }

    /**
     * The errcode int travels unboxed through invokeLLI; a false result with no provider looks the
     * same as a denied or declined request.
     */
    public static boolean requesetpermissions(Activity activity, String[] pers, int errcode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLI(65566, null, activity, pers, errcode);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.requesetpermissions(activity, pers, errcode);
        }
        return false;
    }

    /**
     * The overload is chosen at compile time by the static type of the first argument: Fragment
     * here, FragmentActivity below, each with its own hook id.
     */
    public static void showRecyclerbinNoSpaceGuide(Fragment fragment, long size) {
        Interceptable interceptable = $ic;
        // invokeLJ passes the long size as a primitive, so no boxing occurs on this path.
        if (interceptable != null && interceptable.invokeLJ(65576, null, fragment, size) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showRecyclerbinNoSpaceGuide(fragment, size);
        }
    }

    /**
     * Same as the Fragment overload apart from the host type and hook id.
     */
    public static void showRecyclerbinNoSpaceGuide(FragmentActivity fragmentActivity, long size) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLJ(65577, null, fragmentActivity, size) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showRecyclerbinNoSpaceGuide(fragmentActivity, size);
        }
    }

    /**
     * Shares the invokeLJ form with the recycle-bin guides but reaches a different provider
     * method.
     */
    public static void showDocScanNoSpaceGuide(FragmentActivity fragmentActivity, long size) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLJ(65573, null, fragmentActivity, size) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showDocScanNoSpaceGuide(fragmentActivity, size);
        }
    }

    /**
     * The dismiss listener is forwarded; whether and when it fires is decided by the provider.
     */
    public static void showCopyNoSpaceGuide(FragmentActivity fragmentActivity,
                                            DialogInterface.OnDismissListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65572, null, fragmentActivity, listener) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showCopyNoSpaceGuide(fragmentActivity, listener);
        }
    }

    /**
     * invokeLLLL is the four-object form; the title and message strings are forwarded without
     * checks.
     */
    public static void showSafeBoxNoSpaceGuide(FragmentActivity fragmentActivity, String title,
                                               String message,
                                               DialogInterface.OnDismissListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLLL(65578, null, fragmentActivity, title, message, listener) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showSafeBoxNoSpaceGuide(fragmentActivity, title, message, listener);
        }
    }

    /**
     * isVip is boxed to Boolean and guideSource and vasFrom to Integer in the invokeCommon array.
     */
    public static void showRecyclerBinVipGuide(FragmentActivity fragmentActivity, boolean isVip, DialogCtrListener listener,
                                               int guideSource, int vasFrom) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65575, null,
                new Object[]{fragmentActivity, isVip, listener, guideSource, vasFrom}) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showRecyclerBinVipGuide(fragmentActivity, isVip, listener, guideSource, vasFrom);
        }
    }

    /**
     * group is boxed to Boolean inside the array; all five other arguments are references passed
     * through unchanged.
     */
    public static void startShareLinkActivity(Activity activity, String path, String text,
                                              String formatText, boolean group, String searchExtra) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65584, null,
                new Object[]{activity, path, text, formatText, group, searchExtra}) != null) {
            return;
        }
        MCommonApiGen api
                = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.startShareLinkActivity(activity, path, text, formatText, group, searchExtra);
        }
    }

}
