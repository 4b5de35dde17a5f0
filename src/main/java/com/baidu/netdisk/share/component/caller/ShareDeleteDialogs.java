/*
 * Opens several kinds of delete-confirmation dialog by looking up an FSDialogApiGen through
 * CommunicationManager's API factory and forwarding the caller's activity, listener and flags to
 * it. Every method first offers the call to the static $ic hook. The lookup and forwarding happen
 * only when no hook is set or the hook returns null. No method returns anything, so callers learn
 * the outcome only through the listener they pass.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

// Shows file-share delete dialogs through the component communication layer; does nothing when the API is unavailable.
public final class ShareDeleteDialogs {
    /**
     * Hook consulted by the constructor and by every static method. While it is null they simply
     * delegate, and once it is set each call reaches it with its own fixed int id.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ShareDeleteDialogs() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            // The hook fills the init context. If bit 0 of its flag is set, the hook runs the
            // constructor body itself. For example, flag 3 gives 3 & 1 = 1, so invokeInitBody
            // runs, while flag 2 gives 0 and construction simply finishes.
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

    public static void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the call was handled, so the dialog lookup is skipped.
        if (interceptable == null || interceptable.invokeLL(65538, null, activity, dialogCtrListener) == null) {
            FSDialogApiGen fSDialogApiGen = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
            if (fSDialogApiGen != null) {
                fSDialogApiGen.showDeleteShareToMeFilesDialog(activity, dialogCtrListener);
            }
        }
    }

    public static void showDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean flag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLZ(65537, null, activity, dialogCtrListener, flag) == null) {
            FSDialogApiGen fSDialogApiGen = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
            if (fSDialogApiGen != null) {
                fSDialogApiGen.showDeleteDialog(activity, dialogCtrListener, flag);
            }
        }
    }

    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        Interceptable interceptable = $ic;
        // The three booleans are autoboxed into the Object array in parameter order, and a hook
        // must follow that order to read them.
        if (interceptable == null
                || interceptable.invokeCommon(65539, null, new Object[]{activity, dialogCtrListener, firstFlag, secondFlag, thirdFlag}) == null) {
            FSDialogApiGen fSDialogApiGen = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
            if (fSDialogApiGen != null) {
                fSDialogApiGen.showFolderDeleteDialog(activity, dialogCtrListener, firstFlag, secondFlag, thirdFlag);
            }
        }
    }

    public static void showSysFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65541, null, activity, dialogCtrListener) == null) {
            FSDialogApiGen fSDialogApiGen = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
            if (fSDialogApiGen != null) {
                fSDialogApiGen.showSysFileDeleteDialog(activity, dialogCtrListener);
            }
        }
    }

    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        Interceptable interceptable = $ic;
        // This method and showSysFileDeleteDialog take the same argument types but use different
        // hook ids, so a hook can tell them apart.
        if (interceptable == null || interceptable.invokeLL(65540, null, activity, dialogCtrListener) == null) {
            FSDialogApiGen fSDialogApiGen = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
            if (fSDialogApiGen != null) {
                fSDialogApiGen.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
            }
        }
    }
}
