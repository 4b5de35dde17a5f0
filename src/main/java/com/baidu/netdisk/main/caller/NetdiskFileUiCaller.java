/*
 * Forwards file-list UI requests (fragment checks and navigation, title-bar listeners,
 * folder-creation helpers, file-manager notifications, dialogs and messages) to an implementation
 * that CommunicationManager's API factory supplies as FSCommonApiGen. Every static method first
 * offers the call to the static Interceptable $ic under a constant unique to that method. A
 * non-null InterceptResult ends the call, and its booleanValue, intValue or objValue becomes the
 * result. Otherwise the factory is asked for an FSCommonApiGen and the arguments pass through
 * unchanged. When the factory yields null, void methods do nothing and the others return false, -1
 * or null. Apart from the two interceptor fields the class holds no state, so its calls need no
 * particular order.
 */
package com.baidu.netdisk.main.caller;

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

public final class NetdiskFileUiCaller {
    /**
     * The constructor and every static method read this. While it is null nothing is intercepted
     * and each call goes straight to the factory lookup. Because it is public and static,
     * assigning it changes how all later calls behave.
     */
    public static Interceptable $ic;
    /**
     * Transient, so Java serialization skips it; no shown method reads or writes it.
     */
    public transient FieldHolder $fh;

    /**
     * Only interceptor work happens here. If $ic is set, invokeUnInit fills a fresh InitContext.
     * When bit 1 of its flag is set, this instance becomes thisArg, invokeInitBody runs and the
     * constructor returns. With $ic null or bit 1 clear, construction does nothing further. Every
     * other member is static, so no instance is needed to use the class.
     */
    public NetdiskFileUiCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Example: a flag of 3 has bit 1 set, so the body is delegated to the interceptor; a
            // flag of 0 skips that and the constructor simply ends.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Returns the interceptor's booleanValue if it answers, otherwise the implementation's answer.
     * It returns false when no FSCommonApiGen exists, so a caller cannot tell a false answer from
     * an absent implementation.
     */
    public static boolean backBaseNetdiskFragment(Fragment baseNetdiskFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65537, null, baseNetdiskFragment);
            // A null InterceptResult means the interceptor did not handle the call; only then does
            // control fall through to the factory.
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // The factory is asked again on every call, and nothing it returns is stored in this
        // class.
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.backBaseNetdiskFragment(baseNetdiskFragment);
        }
        return false;
    }

    /**
     * Same flow as backBaseNetdiskFragment: interceptor first, then the implementation, then false
     * if neither is present.
     */
    public static boolean backNetdiskFileFragmentToRoot(Fragment netdiskFileFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65538, null, netdiskFileFragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.backNetdiskFileFragmentToRoot(netdiskFileFragment);
        }
        return false;
    }

    /**
     * Void forwarder. A non-null result from invokeLIII means the interceptor handled the call and
     * the implementation is skipped. With no implementation the request is silently dropped. The
     * three ints reach the interceptor unboxed.
     */
    public static void clearFileManagerNotification(Context context, int nid, int type, int progress) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLIII(65539, null, context, nid, type, progress) != null) {
            return;
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.clearFileManagerNotification(context, nid, type, progress);
        }
    }

    /**
     * The mixed arguments are packed into an Object[] for invokeCommon, with action boxed as an
     * Integer, and the answer comes back through objValue. Returns null when nothing handles the
     * call, so callers must check before using the helper.
     */
    public static ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver receiver, String title, String path, int action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(65540, null, new Object[]{activity, receiver, title, path, Integer.valueOf(action)});
            if (invokeCommon != null) {
                // The cast throws ClassCastException if the interceptor supplies an objValue of
                // another type.
                return (ICreateFolderHelper) invokeCommon.objValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.getCreateFolderHelper(activity, receiver, title, path, action);
        }
        return null;
    }

    /**
     * The int comes back through intValue. Example: with $ic null and no FSCommonApiGen the result
     * is -1; with an implementation, its value is returned as is.
     */
    public static int getFileManagerHelperLimit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65541, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.getFileManagerHelperLimit();
        }
        return -1;
    }

    /**
     * errno goes to the interceptor as a primitive through invokeLI. False is returned when
     * neither the interceptor nor an implementation handles it.
     */
    public static boolean handleSecondPwdErrorMsg(Activity activity, int errno) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLI = interceptable.invokeLI(65544, null, activity, errno);
            if (invokeLI != null) {
                return invokeLI.booleanValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.handleSecondPwdErrorMsg(activity, errno);
        }
        return false;
    }

    /**
     * There are no arguments, so interception uses invokeV, and any non-null result suppresses the
     * implementation's call. Repeated calls are forwarded each time; this method does not guard
     * against duplicates.
     */
    public static void initDiffDelayTimer() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65545, null) != null) {
            return;
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.initDiffDelayTimer();
        }
    }

    /**
     * The check is made by the implementation; this class sees the argument only as a plain
     * Fragment. Without an implementation every fragment reports false.
     */
    public static boolean isCategoryFileFragment(Fragment categoryFileFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65546, null, categoryFileFragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.isCategoryFileFragment(categoryFileFragment);
        }
        return false;
    }

    /**
     * Also returns false when no implementation exists, which reads the same as a non-empty
     * fragment.
     */
    public static boolean isCategoryFileFragmentEmpty(Fragment categoryFileFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65547, null, categoryFileFragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.isCategoryFileFragmentEmpty(categoryFileFragment);
        }
        return false;
    }

    /**
     * Delegated type check, false by default, with the same interceptor-first order as the other
     * boolean methods.
     */
    public static boolean isMyNetdiskFragment(Fragment netdiskFileFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65548, null, netdiskFileFragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.isMyNetdiskFragment(netdiskFileFragment);
        }
        return false;
    }

    /**
     * Same pattern as isMyNetdiskFragment but under its own interceptor constant, so the
     * interceptor can answer the two checks differently.
     */
    public static boolean isMySafeBoxFragment(Fragment netdiskFileFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65549, null, netdiskFileFragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.isMySafeBoxFragment(netdiskFileFragment);
        }
        return false;
    }

    /**
     * The parameter named cls is a Fragment instance, not a Class, and it is forwarded unchanged.
     */
    public static boolean isNetdiskFileFragment(Fragment cls) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65550, null, cls);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.isNetdiskFileFragment(cls);
        }
        return false;
    }

    /**
     * Both references go to the interceptor via invokeLL, and the implementation receives them
     * exactly as given, nulls included.
     */
    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment netdiskFileFragment, View moreBtnView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65551, null, netdiskFileFragment, moreBtnView) != null) {
            return;
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.onNetdiskFileFragmentNavigationMoreClick(netdiskFileFragment, moreBtnView);
        }
    }

    /**
     * A void call with one Fragment uses invokeL, and any non-null interceptor result means no
     * refresh is forwarded.
     */
    public static void refreshNetdiskFileFragmentListHeaderView(Fragment netdiskFileFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65552, null, netdiskFileFragment) != null) {
            return;
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.refreshNetdiskFileFragmentListHeaderView(netdiskFileFragment);
        }
    }

    /**
     * position travels as a primitive int through invokeLI, and this method does not range-check
     * it.
     */
    public static void showCategoryFileFragmentEditModeView(Fragment categoryFileFragment, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(65553, null, categoryFileFragment, position) != null) {
            return;
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.showCategoryFileFragmentEditModeView(categoryFileFragment, position);
        }
    }

    /**
     * Two of the six arguments are ints and are boxed with Integer.valueOf for the Object[] given
     * to invokeCommon. The implementation still receives the primitives.
     */
    public static void showFileManagerFailed(Context context, String sourcePath, String targetId, FileManagerBroadcastBean broadcastBean, int fileCount, int cmd) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65554, null, new Object[]{context, sourcePath, targetId, broadcastBean, Integer.valueOf(fileCount), Integer.valueOf(cmd)}) != null) {
            return;
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.showFileManagerFailed(context, sourcePath, targetId, broadcastBean, fileCount, cmd);
        }
    }

    /**
     * cmd and errorno are boxed into the Object[] before interception, and listener is forwarded
     * as given. If nothing handles the call, no dialog is requested and the listener is not used
     * here.
     */
    public static void showFileManagerHelperLimitDialog(Activity activity, int cmd, int errorno, DialogCtrListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65556, null, new Object[]{activity, Integer.valueOf(cmd), Integer.valueOf(errorno), listener}) != null) {
            return;
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.showFileManagerHelperLimitDialog(activity, cmd, errorno, listener);
        }
    }

    /**
     * The result is a String: the interceptor's objValue, the implementation's return value, or
     * null when neither answers.
     */
    public static String showFileManagerHelperFailedMsg(Activity activity, int result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLI = interceptable.invokeLI(65555, null, activity, result);
            if (invokeLI != null) {
                return (String) invokeLI.objValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.showFileManagerHelperFailedMsg(activity, result);
        }
        return null;
    }

    /**
     * percent, notId, current and total are forwarded untouched, and this method does not check,
     * for example, that current is at most total.
     */
    public static void showFileManagerOngoingNotify(Context context, String targetPath, int percent, int notId, int current, int total) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65557, null, new Object[]{context, targetPath, Integer.valueOf(percent), Integer.valueOf(notId), Integer.valueOf(current), Integer.valueOf(total)}) != null) {
            return;
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.showFileManagerOngoingNotify(context, targetPath, percent, notId, current, total);
        }
    }

    /**
     * Five arguments, four of them ints, are boxed for invokeCommon. With no implementation, no
     * success notice is forwarded.
     */
    public static void showFileManagerSuccess(Context context, String targetPath, int notId, int type, int current) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65558, null, new Object[]{context, targetPath, Integer.valueOf(notId), Integer.valueOf(type), Integer.valueOf(current)}) != null) {
            return;
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.showFileManagerSuccess(context, targetPath, notId, type, current);
        }
    }

    /**
     * category goes through invokeLI as a primitive and is not validated here.
     */
    public static void switchBaseNetdiskFragmentCategory(Fragment baseNetdiskFragment, int category) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(65559, null, baseNetdiskFragment, category) != null) {
            return;
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.switchBaseNetdiskFragmentCategory(baseNetdiskFragment, category);
        }
    }

    /**
     * Same void pattern as refreshNetdiskFileFragmentListHeaderView, under its own interceptor
     * constant.
     */
    public static void updateNetdiskFileFragmentTitleBar(Fragment netdiskFileFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65560, null, netdiskFileFragment) != null) {
            return;
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.updateNetdiskFileFragmentTitleBar(netdiskFileFragment);
        }
    }

    /**
     * The listener comes from objValue or from the implementation, and it is null when neither
     * supplies one.
     */
    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment myNetdiskFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65542, null, myNetdiskFragment);
            if (invokeL != null) {
                return (ICommonTitleBarClickListener) invokeL.objValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.getMyNetdiskFragmentTitleBarClickListener(myNetdiskFragment);
        }
        return null;
    }

    /**
     * Identical flow to getMyNetdiskFragmentTitleBarClickListener, differing only in its
     * interceptor constant and implementation method.
     */
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment netdiskFileFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65543, null, netdiskFileFragment);
            if (invokeL != null) {
                return (ICommonTitleBarClickListener) invokeL.objValue;
            }
        }
        FSCommonApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.getNetdiskFileFragmentTitleBarClickListener(netdiskFileFragment);
        }
        return null;
    }
}
