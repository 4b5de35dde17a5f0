/*
 * Exposes the file-management module's fragment queries, title-bar hooks, notifications and
 * dialogs as static methods that forward to an FSCommonApiGen implementation from the
 * CommunicationManager's API factory. Each method first hands its arguments and its own numeric id
 * to the static interceptor $ic. If the interceptor returns a non-null InterceptResult, that
 * result is used instead of the provider. Otherwise a provider is created for that call and the
 * work is delegated to it. Without a provider, void methods do nothing, boolean ones return false,
 * object ones return null and the helper limit returns -1.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 文件管理模块接口封装
 */
public final class FileManagerCaller {
    // Hotfix hooks used by the Titan runtime
    public static Interceptable $ic;
    /**
     * Marked transient, so Java serialization skips it; no method here touches it.
     */
    public transient FieldHolder $fh;

    /**
     * Without an interceptor this does nothing. Otherwise the init body runs only when bit 1 of
     * the flag returned in the init context is set, with this instance passed as thisArg.
     */
    public FileManagerCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
            }
        }
    }

    public static boolean isNetdiskFileFragment(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // For boolean queries the interceptor's booleanValue replaces the provider's answer
            // entirely; a null InterceptResult falls through to the provider.
            InterceptResult result = interceptable.invokeL(65550, null, fragment);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        // The false default covers both a missing provider and a provider that answers false, so
        // callers cannot tell the two apart.
        return impl != null ? impl.isNetdiskFileFragment(fragment) : false;
    }

    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        Interceptable interceptable = $ic;
        // For void methods only the nullness of the interceptor's result matters; its contents are
        // ignored.
        if (interceptable != null && interceptable.invokeL(65552, null, fragment) != null) {
            return;
        }
        // The factory lookup repeats on every call, so a provider registered after startup is
        // picked up by the next call.
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (impl != null) {
            impl.refreshNetdiskFileFragmentListHeaderView(fragment);
        }
    }

    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, null, fragment);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        // Returns false when no provider exists, the same value a provider gives when it declines.
        return impl != null ? impl.backNetdiskFileFragmentToRoot(fragment) : false;
    }

    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view) {
        Interceptable interceptable = $ic;
        // invokeLL passes the fragment and the view as two object arguments, in that order.
        if (interceptable != null && interceptable.invokeLL(65551, null, fragment, view) != null) {
            return;
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (impl != null) {
            impl.onNetdiskFileFragmentNavigationMoreClick(fragment, view);
        }
    }

    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65560, null, fragment) != null) {
            return;
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (impl != null) {
            impl.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // For object-returning methods the interceptor's objValue is used instead of
            // booleanValue.
            InterceptResult result = interceptable.invokeL(65543, null, fragment);
            if (result != null) {
                // The cast throws ClassCastException if the interceptor supplies an objValue of
                // another type; a null objValue is returned as null.
                return (ICommonTitleBarClickListener) result.objValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        // A null result means either that no provider exists or that the provider gave no
        // listener.
        return impl != null ? impl.getNetdiskFileFragmentTitleBarClickListener(fragment) : null;
    }

    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int session) {
        Interceptable interceptable = $ic;
        // invokeLI carries the int session unboxed alongside the fragment.
        if (interceptable != null && interceptable.invokeLI(65553, null, fragment, session) != null) {
            return;
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (impl != null) {
            impl.showCategoryFileFragmentEditModeView(fragment, session);
        }
    }

    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65547, null, fragment);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        // With no provider this reports false, so callers see the fragment as not empty.
        return impl != null ? impl.isCategoryFileFragmentEmpty(fragment) : false;
    }

    public static boolean isCategoryFileFragment(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65546, null, fragment);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        return impl != null ? impl.isCategoryFileFragment(fragment) : false;
    }

    public static void switchBaseNetdiskFragmentCategory(Fragment fragment, int category) {
        Interceptable interceptable = $ic;
        // The category is forwarded as given; this class does no range check on it.
        if (interceptable != null && interceptable.invokeLI(65559, null, fragment, category) != null) {
            return;
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (impl != null) {
            impl.switchBaseNetdiskFragmentCategory(fragment, category);
        }
    }

    public static boolean isMyNetdiskFragment(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65548, null, fragment);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        return impl != null ? impl.isMyNetdiskFragment(fragment) : false;
    }

    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65542, null, fragment);
            if (result != null) {
                return (ICommonTitleBarClickListener) result.objValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        // As with the file-fragment listener, null covers both a missing provider and a provider
        // returning null.
        return impl != null ? impl.getMyNetdiskFragmentTitleBarClickListener(fragment) : null;
    }

    public static boolean isMySafeBoxFragment(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65549, null, fragment);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        return impl != null ? impl.isMySafeBoxFragment(fragment) : false;
    }

    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The interceptor can override the provider's return value here as well as skip the
            // provider call.
            InterceptResult result = interceptable.invokeL(65537, null, fragment);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        return impl != null ? impl.backBaseNetdiskFragment(fragment) : false;
    }

    public static void showFileManagerOngoingNotify(Context context, String filePath, int tag, int done, int total, int suspended) {
        Interceptable interceptable = $ic;
        // The four int arguments are autoboxed into the Object array in declared order, and the
        // provider receives them in that same order.
        if (interceptable != null
                && interceptable.invokeCommon(65557, null, new Object[]{context, filePath, tag, done, total, suspended}) != null) {
            return;
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (impl != null) {
            impl.showFileManagerOngoingNotify(context, filePath, tag, done, total, suspended);
        }
    }

    /**
     * The parameter order here is title, done, tag, failed, which differs from
     * clearFileManagerNotification's tag, failed, done, so callers should match arguments by name.
     */
    public static void showFileManagerSuccess(Context context, String title, int done, int tag, int failed) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(65558, null, new Object[]{context, title, done, tag, failed}) != null) {
            return;
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (impl != null) {
            impl.showFileManagerSuccess(context, title, done, tag, failed);
        }
    }

    /**
     * The FileManagerBroadcastBean and toPath travel unchanged to the interceptor or the provider;
     * nothing here reads them.
     */
    public static void showFileManagerFailed(Context context, String title, String toPath, FileManagerBroadcastBean bean, int done, int tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(65554, null, new Object[]{context, title, toPath, bean, done, tag}) != null) {
            return;
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (impl != null) {
            impl.showFileManagerFailed(context, title, toPath, bean, done, tag);
        }
    }

    public static void clearFileManagerNotification(Context context, int tag, int failed, int done) {
        Interceptable interceptable = $ic;
        // invokeLIII carries the three ints without boxing, in the order tag, failed, done.
        if (interceptable != null && interceptable.invokeLIII(65539, null, context, tag, failed, done) != null) {
            return;
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (impl != null) {
            impl.clearFileManagerNotification(context, tag, failed, done);
        }
    }

    public static int getFileManagerHelperLimit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV sends only the id and the null receiver, since the method is static and
            // takes no arguments.
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                // An interceptor result supplies the limit through intValue; other fields of the
                // result are ignored.
                return result.intValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        // The value -1 stands for no provider, and it cannot be told apart from a provider that
        // itself returns -1.
        return impl != null ? impl.getFileManagerHelperLimit() : -1;
    }

    public static String showFileManagerHelperFailedMsg(Activity activity, int limit) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(65555, null, activity, limit);
            if (result != null) {
                // The method returns the provider's string and does not display it here; the value
                // is null when neither the interceptor nor the provider supplies one.
                return (String) result.objValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        return impl != null ? impl.showFileManagerHelperFailedMsg(activity, limit) : null;
    }

    public static void showFileManagerHelperLimitDialog(Activity activity, int success, int total, DialogCtrListener listener) {
        Interceptable interceptable = $ic;
        // The ints success and total are boxed into the Object array; the listener is forwarded as
        // is.
        if (interceptable != null
                && interceptable.invokeCommon(65556, null, new Object[]{activity, success, total, listener}) != null) {
            return;
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (impl != null) {
            impl.showFileManagerHelperLimitDialog(activity, success, total, listener);
        }
    }
    /**
     * All five arguments, with currentCategory boxed, reach the interceptor in one Object array. A
     * non-null result's objValue is then cast to ICreateFolderHelper.
     */
    public static ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver receiver, String currentDir, String currentPath, int currentCategory) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65540, null,
                    new Object[]{activity, receiver, currentDir, currentPath, currentCategory});
            if (result != null) {
                return (ICreateFolderHelper) result.objValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        // The helper comes straight from the provider each call, so two calls may yield different
        // instances.
        return impl != null ? impl.getCreateFolderHelper(activity, receiver, currentDir, currentPath, currentCategory) : null;
    }

    public static boolean handleSecondPwdErrorMsg(Activity activity, int errorCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The errorCode is forwarded with the activity as an unboxed int through invokeLI.
            InterceptResult result = interceptable.invokeLI(65544, null, activity, errorCode);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        // The method returns false both when no provider exists and when the provider returns
        // false.
        return impl != null ? impl.handleSecondPwdErrorMsg(activity, errorCode) : false;
    }

    public static void initDiffDelayTimer() {
        Interceptable interceptable = $ic;
        // No arguments are sent, and the interceptor's result is checked only for null.
        if (interceptable != null && interceptable.invokeV(65545, null) != null) {
            return;
        }
        FSCommonApiGen impl = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        // The provider is created anew per call, so each call to this method reaches the provider;
        // whether repeated calls restart anything is up to the provider.
        if (impl != null) {
            impl.initDiffDelayTimer();
        }
    }

}
