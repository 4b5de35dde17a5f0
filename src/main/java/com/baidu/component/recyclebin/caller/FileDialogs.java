/*
 * Shows the delete-confirmation dialogs by asking CommunicationManager's API factory for an
 * FSDialogApiGen implementation and forwarding each request to it, passing the caller's Activity,
 * DialogCtrListener and flags through unchanged. Each method first offers the call to the
 * interceptor in $ic, and a non-null result there means the patch handled it, so the forward is
 * skipped. When the factory yields no implementation, the request is dropped silently: no dialog
 * appears and the listener is never called.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class FileDialogs {
    // Titan hotfix hook: when set, a patch may take over any method here.
    public static Interceptable $ic;
    /**
     * Per-instance holder for the Titan runtime; no shown method reads or writes it.
     */
    public transient FieldHolder $fh;

    /**
     * invokeUnInit fills the InitContext, and bit 1 of its flag means the patch supplies the
     * constructor body, so this instance goes in thisArg and invokeInitBody runs that body; with
     * no patch or the bit clear, construction does nothing.
     */
    public FileDialogs() {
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
     * The ids 65537 to 65541 each belong to exactly one static method here and 65536 to the
     * constructor; reusing an id would send a patch to the wrong method.
     */
    public static void showDeleteDialog(Activity dialog,
            DialogCtrListener dialogCtrListener, boolean deleteCompletely) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLZ(65537, null, dialog, dialogCtrListener, deleteCompletely) != null) {
            return;
        }
        // The implementation is looked up again on each call; nothing is cached between calls.
        FSDialogApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
        // A null API means no component provides these dialogs, so the call returns with no dialog
        // and no listener callback.
        if (api == null) {
            return;
        }
        api.showDeleteDialog(dialog, dialogCtrListener, deleteCompletely);
    }

    public static void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65538, null, activity, dialogCtrListener) != null) {
            return;
        }
        FSDialogApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
        if (api == null) {
            return;
        }
        api.showDeleteShareToMeFilesDialog(activity, dialogCtrListener);
    }

    /**
     * Its id is 65541 while the safe-box variant below uses 65540, so ids do not follow
     * declaration order and must be matched by method, not by position.
     */
    public static void showSysFileDeleteDialog(Activity activity, DialogCtrListener dialogListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65541, null, activity, dialogListener) != null) {
            return;
        }
        FSDialogApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
        if (api == null) {
            return;
        }
        api.showSysFileDeleteDialog(activity, dialogListener);
    }

    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65540, null, activity, dialogCtrListener) != null) {
            return;
        }
        FSDialogApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
        if (api == null) {
            return;
        }
        api.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
    }

    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean containFolder,
            boolean multiDelete, boolean deleteCompletely) {
        // Five arguments exceed the fixed-arity invoke helpers used above, so they go as an Object
        // array in parameter order, with the three booleans autoboxed.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65539, null,
                new Object[]{activity, listener, containFolder, multiDelete, deleteCompletely}) != null) {
            return;
        }
        FSDialogApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
        if (api == null) {
            return;
        }
        api.showFolderDeleteDialog(activity, listener, containFolder, multiDelete, deleteCompletely);
    }
}
