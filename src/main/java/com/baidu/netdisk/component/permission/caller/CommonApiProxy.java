/*
 * Exposes static entry points that forward navigation, dialog, permission, sharing, task, account
 * and install queries to an MCommonApiGen implementation taken from the CommunicationManager's API
 * factory. Every static method follows the same path: it first offers the call to the static
 * Interceptable $ic, tagged with its own request code. If that returns a non-null InterceptResult,
 * the method stops there, returning the result's booleanValue or objValue when it has a return
 * type. Otherwise it asks the factory for the implementation again and delegates with the
 * arguments unchanged. If no implementation is returned, void methods do nothing, boolean methods
 * return false and object-returning methods return null.
 */
package com.baidu.netdisk.component.permission.caller;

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
 * 通用API内部调用类的代理类
 */
public final class CommonApiProxy {
    /**
     * Static interception hook read at the start of every method and the constructor; while it is
     * null, each call goes straight to the factory-supplied implementation.
     */
    public static Interceptable $ic;
    /**
     * Per-instance holder from the Titan runtime; nothing in this class reads or writes it, and it
     * is transient, so Java serialization skips it.
     */
    public transient FieldHolder $fh;

    /**
     * Request codes are consecutive ints from 65536 up to 65585, one per entry point plus one for
     * the constructor; each is passed as the first argument to $ic so the interceptor can tell
     * which call it received. Keep the values unique when adding entries.
     */
    private static final int REQUEST_INIT = 65536;
    private static final int REQUEST_BACK_MAIN_ACTIVITY = 65537;
    private static final int REQUEST_BUILD_LIST_DIALOG_1 = 65538;
    /**
     * The two buildListDialog overloads use separate codes, so an interceptor can tell them apart
     * even though they share a name.
     */
    private static final int REQUEST_BUILD_LIST_DIALOG_2 = 65539;
    private static final int REQUEST_GET_COLLECT_SUCCESS_SPEED = 65540;
    private static final int REQUEST_COMPLETE_TASK = 65541;
    private static final int REQUEST_DISPLAY_AVATAR = 65542;
    private static final int REQUEST_DO_TASK_SCORE = 65543;
    private static final int REQUEST_GET_CLOUDP2P_SWITCH = 65544;
    /**
     * The four-argument getCloudP2PServiceHelperAccountSwitch overload uses this code and the
     * three-argument one uses the code above.
     */
    private static final int REQUEST_GET_CLOUDP2P_SWITCH2 = 65545;
    private static final int REQUEST_GET_FILE_RECOVERY_URL = 65546;
    private static final int REQUEST_GET_MYNETDISK_TOP_ACTIVITY = 65547;
    private static final int REQUEST_GET_RICH_MEDIA_ACTIVITY_START_INTENT = 65548;
    private static final int REQUEST_GET_RICH_MEDIA_POPUP_ACTIVITY_START_INTENT = 65549;
    private static final int REQUEST_GET_VERSION_UPDATE_HELPER = 65550;
    private static final int REQUEST_HIDE_MAIN_ACTIIVTY_TABS = 65551;
    private static final int REQUEST_INIT_SECONDPWD_WEBVIEW_FRAGMENT = 65552;
    private static final int REQUEST_IS_ALL_PERMISSION_GRANTED = 65553;
    private static final int REQUEST_IS_COVER_INSTALL = 65554;
    private static final int REQUEST_IS_HOME = 65555;
    private static final int REQUEST_IS_MAIN = 65556;
    private static final int REQUEST_IS_MY_NETDISK_ACTIVITY = 65557;
    private static final int REQUEST_IS_SHARETASK = 65558;
    private static final int REQUEST_IS_SHOW_PDF_TRANSFORM = 65559;
    private static final int REQUEST_LOGOUT = 65560;
    private static final int REQUEST_OPEN_ACTIVITY_WITH_FILES = 65561;
    private static final int REQUEST_OPEN_MY_NET_DISK_ACTIVITY = 65562;
    private static final int REQUEST_OPEN_NETDISK_FILE = 65563;
    private static final int REQUEST_REG_ACTIVITY_STACK_HELPER = 65564;
    private static final int REQUEST_REPORT_TASK_STATUS_TO_SERVER = 65565;
    private static final int REQUEST_REQUEST_PERMISSIONS = 65566;
    private static final int REQUEST_SEND_ACTION_RECEIVER_ERROR_CALLBACK = 65567;
    private static final int REQUEST_SET_CLOUDP2P_SWITCH = 65568;
    private static final int REQUEST_SHARE_BY_LINK = 65569;
    private static final int REQUEST_SHARE_BY_SECRET = 65570;
    /**
     * shareBySerect uses this code and shareBySecret, which takes an extra channel argument, uses
     * the code above.
     */
    private static final int REQUEST_SHARE_BY_SECRET_2 = 65571;
    private static final int REQUEST_SHOW_COPY_NO_SPACE_GUIDE = 65572;
    private static final int REQUEST_SHOW_DOC_SCAN_NO_SPACE_GUIDE = 65573;
    private static final int REQUEST_SHOW_MAIN_ACTIIVTY_TABS = 65574;
    private static final int REQUEST_SHOW_RECYCLER_BIN_VIP_GUIDE = 65575;
    private static final int REQUEST_SHOW_RECYCLERBIN_NO_SPACE_GUIDE = 65576;
    /**
     * The FragmentActivity overload of showRecyclerbinNoSpaceGuide uses this code and the Fragment
     * overload uses the one above.
     */
    private static final int REQUEST_SHOW_RECYCLERBIN_NO_SPACE_GUIDE_2 = 65577;
    private static final int REQUEST_SHOW_SAFE_BOX_NO_SPACE_GUIDE = 65578;
    private static final int REQUEST_SHOW_VERIFY_CODE_DIALOG = 65579;
    private static final int REQUEST_START_BAIDU_SEARCH_ACTIVITY = 65580;
    private static final int REQUEST_START_NAVIGATE_ACTIVITY = 65581;
    private static final int REQUEST_START_PERMISSION_DIALOG_ACTIVITY = 65582;
    private static final int REQUEST_START_SETTING_ACTIVITY = 65583;
    private static final int REQUEST_START_SHARE_LINK_ACTIVITY = 65584;
    private static final int REQUEST_UNREG_ACTIVITY_STACK_HELPER = 65585;

    /**
     * Launches the search screen for query through the implementation. For example, with $ic set,
     * the interceptor first receives 65580, null, context and query, and any non-null result ends
     * the call before delegation.
     */
    public static void startBaiduSearchActivity(Context context, String query) {
        // Reads $ic once into a local, so the null check and the invoke below use the same
        // reference even if the static field is reassigned by another thread in between.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeLL passes two object arguments. The second argument is null because there is
            // no instance in a static call.
            InterceptResult interceptResult =
                    interceptable.invokeLL(REQUEST_START_BAIDU_SEARCH_ACTIVITY, null, context, query);
            // Only the result being non-null matters here. For a void method its contents are
            // ignored, and returning means the implementation is never called.
            if (interceptResult != null) {
                return;
            }
        }

        // The factory is queried on every call, and this class keeps no reference to the returned
        // implementation.
        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        // A null implementation makes the call a silent no-op. Callers get no signal that nothing
        // happened.
        if (api != null) {
            api.startBaiduSearchActivity(context, query);
        }
    }

    /**
     * Forwards a permission prompt request. The int request code goes through invokeLLI as a
     * primitive, while the activity and permission array are passed as objects in the order given.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLLI(REQUEST_START_PERMISSION_DIALOG_ACTIVITY, null, activity, permissions, requestCode);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    /**
     * Opens the settings screen for activity. It goes through the same intercept-then-delegate
     * path with a single object argument through invokeL.
     */
    public static void startSettingActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_START_SETTING_ACTIVITY, null, activity);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.startSettingActivity(activity);
        }
    }

    /**
     * Opens the navigate screen for activity. If both the interceptor and the implementation are
     * absent, nothing is launched and the caller gets no indication.
     */
    public static void startNavigateActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_START_NAVIGATE_ACTIVITY, null, activity);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.startNavigateActivity(activity);
        }
    }

    /**
     * Reports collectSuccess to the implementation. Its request code,
     * REQUEST_GET_COLLECT_SUCCESS_SPEED (65540), is what the interceptor sees for this call.
     */
    public static void collectSuccess(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_GET_COLLECT_SUCCESS_SPEED, null, context);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.collectSuccess(context);
        }
    }

    /**
     * Forwards a task score request. The two long values don't match any fixed-arity invoke
     * variant used here, so all three arguments go through invokeCommon in an Object array.
     */
    public static void doTaskScore(Activity activity, long taskId, long taskValue) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_DO_TASK_SCORE, null, new Object[]{activity, taskId, taskValue});
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.doTaskScore(activity, taskId, taskValue);
        }
    }

    /**
     * Forwards completion of the task identified by taskKey, using two object arguments through
     * invokeLL.
     */
    public static void completeTaskScore(Context context, String taskKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLL(REQUEST_COMPLETE_TASK, null, context, taskKey);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.completeTaskScore(context, taskKey);
        }
    }

    /**
     * Asks the implementation to open a file by id and path and returns its boolean answer.
     */
    public static boolean openNetDiskFile(Activity activity, long fileId, String filePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_OPEN_NETDISK_FILE, null, new Object[]{activity, fileId, filePath});
            if (interceptResult != null) {
                // An intercepted call answers with the result's booleanValue, so the interceptor
                // decides the return value without the implementation being consulted.
                return interceptResult.booleanValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.openNetDiskFile(activity, fileId, filePath);
        }
        // Without an implementation, the file is reported as not opened.
        return false;
    }

    /**
     * Forwards a file together with a list of paths. The list reference is handed on as is, so
     * later changes by either side are visible to the other unless the callee copies it.
     */
    public static void openActivityWithFiles(CloudFile file, Activity activity, ArrayList<String> paths) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLLL(REQUEST_OPEN_ACTIVITY_WITH_FILES, null, file, activity, paths);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.openActivityWithFiles(file, activity, paths);
        }
    }

    /**
     * Forwards avatar display for url into imageView. The int resource id sits in the middle,
     * which is why invokeLIL is used: object, int, object.
     */
    public static void displayAvatar(String url, int defaultResId, ImageView imageView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLIL(REQUEST_DISPLAY_AVATAR, null, url, defaultResId, imageView);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.displayAvatar(url, defaultResId, imageView);
        }
    }

    /**
     * Builds a list dialog from resource ids, items, a selected index and a click listener, and
     * returns it. The result is null when no implementation exists. An intercepted result's
     * objValue is cast to Dialog, so a wrongly typed value would throw ClassCastException.
     */
    public static Dialog buildListDialog(Activity activity, int titleId, int confirmId, int cancelId, int layoutId, String[] items, int selectedIndex, AdapterView.OnItemClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_BUILD_LIST_DIALOG_1, null, new Object[]{activity, titleId, confirmId, cancelId, layoutId, items, selectedIndex, listener});
            if (interceptResult != null) {
                return (Dialog) interceptResult.objValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.buildListDialog(activity, titleId, confirmId, cancelId, layoutId, items, selectedIndex, listener);
        }
        return null;
    }

    /**
     * Same as the overload above, but also passes per-item icon and tip maps between items and
     * selectedIndex. It has its own request code and array layout of ten elements.
     */
    public static Dialog buildListDialog(Activity activity, int titleId, int confirmId, int cancelId, int layoutId, String[] items, Map<String, Integer> itemIcons, Map<String, String> itemTips, int selectedIndex, AdapterView.OnItemClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_BUILD_LIST_DIALOG_2, null, new Object[]{activity, titleId, confirmId, cancelId, layoutId, items, itemIcons, itemTips, selectedIndex, listener});
            if (interceptResult != null) {
                return (Dialog) interceptResult.objValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.buildListDialog(activity, titleId, confirmId, cancelId, layoutId, items, itemIcons, itemTips, selectedIndex, listener);
        }
        return null;
    }

    /**
     * Returns the version update helper from the interceptor or the implementation. invokeV
     * carries no arguments beyond the code and the null. The result is null when neither supplies
     * one, so callers must null-check before use.
     */
    public static ILCUpdateHelper getVersionUpdateHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeV(REQUEST_GET_VERSION_UPDATE_HELPER, null);
            if (interceptResult != null) {
                return (ILCUpdateHelper) interceptResult.objValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.getVersionUpdateHelper();
        }
        return null;
    }

    /**
     * Shows the main activity's tabs. It pairs with hideMainActivityTabs, and the two share the
     * same single-argument intercept form with different codes.
     */
    public static void showMainActivityTabs(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_SHOW_MAIN_ACTIIVTY_TABS, null, activity);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showMainActivityTabs(activity);
        }
    }

    /**
     * Hides the main activity's tabs. This proxy tracks no visible or hidden state, so repeated
     * calls are simply forwarded each time.
     */
    public static void hideMainActivityTabs(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_HIDE_MAIN_ACTIIVTY_TABS, null, activity);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.hideMainActivityTabs(activity);
        }
    }

    /**
     * Forwards a request to return to the main activity and passes back the implementation's
     * boolean. It returns false when no implementation exists, so callers can't tell "not handled"
     * from "unavailable".
     */
    public static boolean backMainActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_BACK_MAIN_ACTIVITY, null, activity);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.backMainActivity(activity);
        }
        return false;
    }

    /**
     * Returns whether activity is the main activity according to the interceptor or the
     * implementation. It returns false when neither is present.
     */
    public static boolean isMainActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_IS_MAIN, null, activity);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isMainActivity(activity);
        }
        return false;
    }

    /**
     * Returns whether activity is the my-netdisk activity, defaulting to false without an
     * implementation. Like the other predicates, it only ever yields a booleanValue from an
     * intercepted result.
     */
    public static boolean isMyNetdiskActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_IS_MY_NETDISK_ACTIVITY, null, activity);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isMyNetdiskActivity(activity);
        }
        return false;
    }

    /**
     * Returns the top FragmentActivity reported for the my-netdisk screen. It is null when the
     * implementation is missing or reports none, and a non-null intercepted objValue must be a
     * FragmentActivity or the cast throws.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeV(REQUEST_GET_MYNETDISK_TOP_ACTIVITY, null);
            if (interceptResult != null) {
                return (FragmentActivity) interceptResult.objValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.getMyNetdiskActivityTopActivity();
        }
        return null;
    }

    /**
     * Opens the safe box section through the implementation. The request code is
     * REQUEST_OPEN_MY_NET_DISK_ACTIVITY (65562).
     */
    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_OPEN_MY_NET_DISK_ACTIVITY, null, activity);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.openMyNetdiskActivitySafeBox(activity);
        }
    }

    /**
     * Returns whether activity is the home activity, with false as the fallback when no
     * implementation exists.
     */
    public static boolean isHomeActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_IS_HOME, null, activity);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isHomeActivity(activity);
        }
        return false;
    }

    /**
     * Shows a verification code dialog. Context, three resource ids, the image url and the
     * listener are boxed in parameter order into invokeCommon's array.
     */
    public static void showVerifyCodeDialog(Context context, int titleId, int confirmId, int cancelId, String verifyCodeUrl, VerifyCodeEditText.OnVerifyCodeEditTextListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_SHOW_VERIFY_CODE_DIALOG, null, new Object[]{context, titleId, confirmId, cancelId, verifyCodeUrl, listener});
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showVerifyCodeDialog(context, titleId, confirmId, cancelId, verifyCodeUrl, listener);
        }
    }

    /**
     * Returns the fragment the implementation sets up for url within transaction. Committing the
     * transaction is left to whoever receives it, since this method only forwards it. Returns null
     * without an implementation.
     */
    public static Fragment initSecondPwdWebViewFragment(FragmentTransaction transaction, Activity activity, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLLL(REQUEST_INIT_SECONDPWD_WEBVIEW_FRAGMENT, null, transaction, activity, url);
            if (interceptResult != null) {
                return (Fragment) interceptResult.objValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.initSecondPwdWebViewFragment(transaction, activity, url);
        }
        return null;
    }

    /**
     * Registers handler with the activity stack helper. It should be balanced by
     * unregActivityStackHelper with the same handler, because this class keeps no record of
     * registrations.
     */
    public static void regActivityStackHelper(Handler handler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_REG_ACTIVITY_STACK_HELPER, null, handler);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.regActivityStackHelper(handler);
        }
    }

    /**
     * Unregisters handler from the activity stack helper. A missing implementation makes this a
     * no-op, just as it does for registration.
     */
    public static void unregActivityStackHelper(Handler handler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_UNREG_ACTIVITY_STACK_HELPER, null, handler);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.unregActivityStackHelper(handler);
        }
    }

    /**
     * Sets an account switch and leaves any outcome to be delivered through receiver, since this
     * method returns nothing. The boolean and two ints are boxed into invokeCommon's array after
     * the two objects.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int switchType, boolean enabled, int from) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_SET_CLOUDP2P_SWITCH, null, new Object[]{context, receiver, switchType, enabled, from});
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.setCloudP2PServiceHelperAccountSwitch(context, receiver, switchType, enabled, from);
        }
    }

    /**
     * Queries an account switch with an extra from value; the answer can only reach the caller
     * through receiver. invokeLLII carries two objects and two ints.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int switchType, int from) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLLII(REQUEST_GET_CLOUDP2P_SWITCH2, null, context, receiver, switchType, from);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.getCloudP2PServiceHelperAccountSwitch(context, receiver, switchType, from);
        }
    }

    /**
     * Three-argument form of the switch query without from. It uses REQUEST_GET_CLOUDP2P_SWITCH
     * (65544) through invokeLLI.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int switchType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLLI(REQUEST_GET_CLOUDP2P_SWITCH, null, context, receiver, switchType);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.getCloudP2PServiceHelperAccountSwitch(context, receiver, switchType);
        }
    }

    /**
     * Forwards an error report for action with its code, message and params. The int errorCode is
     * boxed in second position of the Object array.
     */
    public static void sendActionReceiverErrorCallback(Context context, int errorCode, String action, String errorMessage, CallbackParams params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_SEND_ACTION_RECEIVER_ERROR_CALLBACK, null, new Object[]{context, errorCode, action, errorMessage, params});
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.sendActionReceiverErrorCallback(context, errorCode, action, errorMessage, params);
        }
    }

    /**
     * Returns an Intent for the rich media popup activity for url without starting it. Callers
     * must start it themselves and check for null first.
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity activity, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLL(REQUEST_GET_RICH_MEDIA_POPUP_ACTIVITY_START_INTENT, null, activity, url);
            if (interceptResult != null) {
                return (Intent) interceptResult.objValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.getRichMediaPopupActivityStartIntent(activity, url);
        }
        return null;
    }

    /**
     * Same as the popup variant, but uses its own request code and implementation method. It
     * returns null when no Intent is available.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLL(REQUEST_GET_RICH_MEDIA_ACTIVITY_START_INTENT, null, activity, url);
            if (interceptResult != null) {
                return (Intent) interceptResult.objValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.getRichMediaActivityStartIntent(activity, url);
        }
        return null;
    }

    /**
     * Returns whether task is a share task, as judged by the interceptor or the implementation. It
     * is false when neither is present; this class does not inspect task itself.
     */
    public static boolean isShareTask(String task) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_IS_SHARETASK, null, task);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isShareTask(task);
        }
        return false;
    }

    /**
     * Reports a task status with id, key, status and type. The long taskId is boxed to Long in the
     * array, and any server reply can only come back through receiver.
     */
    public static void reportTaskStatusToServer(Context context, ResultReceiver receiver, long taskId, String taskKey, int status, int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_REPORT_TASK_STATUS_TO_SERVER, null, new Object[]{context, receiver, taskId, taskKey, status, type});
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.reportTaskStatusToServer(context, receiver, taskId, taskKey, status, type);
        }
    }

    /**
     * Returns whether every permission in the array is granted, as answered by the interceptor or
     * the implementation. It returns false when neither is available, so a caller would treat a
     * missing implementation like a missing grant.
     */
    public static boolean isAllPermissionGranted(Activity activity, String[] permissions) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLL(REQUEST_IS_ALL_PERMISSION_GRANTED, null, activity, permissions);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isAllPermissionGranted(activity, permissions);
        }
        return false;
    }

    /**
     * Forwards a permission request under the method name requesetpermissions, which must match
     * the implementation's name exactly. It returns the implementation's boolean, or false when
     * unavailable.
     */
    public static boolean requesetpermissions(Activity activity, String[] permissions, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLLI(REQUEST_REQUEST_PERMISSIONS, null, activity, permissions, requestCode);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.requesetpermissions(activity, permissions, requestCode);
        }
        return false;
    }

    /**
     * Forwards a share with a password, period, from and type. The request code is
     * REQUEST_SHARE_BY_SECRET_2 (65571), and the method name shareBySerect is matched on the
     * implementation as written.
     */
    public static void shareBySerect(Context context, ResultReceiver receiver, ArrayList<String> paths, int period, String password, int from, int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_SHARE_BY_SECRET_2, null, new Object[]{context, receiver, paths, period, password, from, type});
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.shareBySerect(context, receiver, paths, period, password, from, type);
        }
    }

    /**
     * Password share with an additional channel argument. Eight arguments go through invokeCommon
     * under REQUEST_SHARE_BY_SECRET (65570).
     */
    public static void shareBySecret(Context context, ResultReceiver receiver, ArrayList<String> paths, int period, String password, int from, int type, int channel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_SHARE_BY_SECRET, null, new Object[]{context, receiver, paths, period, password, from, type, channel});
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.shareBySecret(context, receiver, paths, period, password, from, type, channel);
        }
    }

    /**
     * Forwards a link share for paths with a period and from value. The outcome is reported only
     * through receiver.
     */
    public static void shareByLink(Context context, ResultReceiver receiver, ArrayList<String> paths, int period, int from) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_SHARE_BY_LINK, null, new Object[]{context, receiver, paths, period, from});
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.shareByLink(context, receiver, paths, period, from);
        }
    }

    /**
     * Shows the recycle bin no-space guide hosted by fragment. The long size makes invokeLJ the
     * matching variant: one object and one long.
     */
    public static void showRecyclerbinNoSpaceGuide(Fragment fragment, long size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLJ(REQUEST_SHOW_RECYCLERBIN_NO_SPACE_GUIDE, null, fragment, size);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showRecyclerbinNoSpaceGuide(fragment, size);
        }
    }

    /**
     * FragmentActivity overload of the recycle bin guide. It is separated from the Fragment
     * overload by its request code, 65577 instead of 65576.
     */
    public static void showRecyclerbinNoSpaceGuide(FragmentActivity activity, long size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLJ(REQUEST_SHOW_RECYCLERBIN_NO_SPACE_GUIDE_2, null, activity, size);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showRecyclerbinNoSpaceGuide(activity, size);
        }
    }

    /**
     * Shows the copy no-space guide. listener is passed on so the caller can learn when it is
     * dismissed; this proxy does not invoke it.
     */
    public static void showCopyNoSpaceGuide(FragmentActivity activity, DialogInterface.OnDismissListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLL(REQUEST_SHOW_COPY_NO_SPACE_GUIDE, null, activity, listener);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showCopyNoSpaceGuide(activity, listener);
        }
    }

    /**
     * Shows the safe box no-space guide with caller-supplied title and message. invokeLLLL passes
     * four object arguments in parameter order.
     */
    public static void showSafeBoxNoSpaceGuide(FragmentActivity activity, String title, String message, DialogInterface.OnDismissListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLLLL(REQUEST_SHOW_SAFE_BOX_NO_SPACE_GUIDE, null, activity, title, message, listener);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showSafeBoxNoSpaceGuide(activity, title, message, listener);
        }
    }

    /**
     * Shows or controls the recycle bin VIP guide depending on show. The boolean and two ints are
     * boxed into the array around the listener.
     */
    public static void showRecyclerBinVipGuide(FragmentActivity activity, boolean show, DialogCtrListener listener, int from, int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_SHOW_RECYCLER_BIN_VIP_GUIDE, null, new Object[]{activity, show, listener, from, type});
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showRecyclerBinVipGuide(activity, show, listener, from, type);
        }
    }

    /**
     * Starts the share link screen with title, link, description, a boolean flag and a from
     * string. All six arguments go through invokeCommon in parameter order.
     */
    public static void startShareLinkActivity(Activity activity, String title, String link, String description, boolean enabled, String from) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeCommon(REQUEST_START_SHARE_LINK_ACTIVITY, null, new Object[]{activity, title, link, description, enabled, from});
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.startShareLinkActivity(activity, title, link, description, enabled, from);
        }
    }

    /**
     * Returns a boxed Boolean rather than a primitive, so the result can be null when there is no
     * implementation or the interceptor's objValue is null. Callers must null-check before
     * unboxing, or a NullPointerException follows.
     */
    public static Boolean isShowPdfTransform() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeV(REQUEST_IS_SHOW_PDF_TRANSFORM, null);
            if (interceptResult != null) {
                return (Boolean) interceptResult.objValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isShowPdfTransform();
        }
        return null;
    }

    /**
     * Returns the file recovery URL for flag, or null when unavailable. flag is a boxed Boolean,
     * so null is passed on as is.
     */
    public static String getFileRecoveryBusinessUrl(Boolean flag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeL(REQUEST_GET_FILE_RECOVERY_URL, null, flag);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.getFileRecoveryBusinessUrl(flag);
        }
        return null;
    }

    /**
     * Forwards logout. If there is no implementation and no interceptor result, nothing happens
     * and the caller is not told.
     */
    public static void logout() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeV(REQUEST_LOGOUT, null);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.logout();
        }
    }

    /**
     * Returns whether this is a cover install as a boxed Boolean. The result is null rather than
     * false when unavailable, so callers must handle three states.
     */
    public static Boolean isCoverInstall() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeV(REQUEST_IS_COVER_INSTALL, null);
            if (interceptResult != null) {
                return (Boolean) interceptResult.objValue;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            return api.isCoverInstall();
        }
        return null;
    }

    /**
     * Shows the document scan no-space guide for size. The long argument is passed through
     * invokeLJ, like the recycle bin variants.
     */
    public static void showDocScanNoSpaceGuide(FragmentActivity activity, long size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult =
                    interceptable.invokeLJ(REQUEST_SHOW_DOC_SCAN_NO_SPACE_GUIDE, null, activity, size);
            if (interceptResult != null) {
                return;
            }
        }

        MCommonApiGen api =
                CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (api != null) {
            api.showDocScanNoSpaceGuide(activity, size);
        }
    }

    /**
     * When $ic is set, the constructor lets the interceptor examine an InitContext under code
     * 65536 first. If bit 1 of the returned flag is set, it passes this as thisArg and hands the
     * constructor body to invokeInitBody. Without $ic, or with bit 1 clear, construction does
     * nothing further.
     */
    public CommonApiProxy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(REQUEST_INIT, context);
            // The flag is read after invokeUnInit, so the interceptor decides the branch by what
            // it writes into the context.
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                // thisArg must be set before invokeInitBody so the interceptor acts on this
                // instance.
                context.thisArg = this;
                interceptable.invokeInitBody(REQUEST_INIT, context);
                return;
            }
        }
    }
}
