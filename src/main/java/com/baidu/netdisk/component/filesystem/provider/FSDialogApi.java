/*
 * Shows confirmation dialogs for deleting files. Each method forwards its Activity,
 * DialogCtrListener and any flags to the static FileDeleteDialogs method of the same name. First,
 * though, it asks the static $ic interceptor; a non-null result makes the method return without
 * showing the default dialog.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.FileDeleteDialogs;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Keep
@Provider("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
public class FSDialogApi {
    // Titan hotfix hook: a non-null intercept result replaces the method body.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The construction works like FSCreateObjectApi's: nothing happens without $ic, and
     * invokeInitBody runs only when flag bit 1 is set.
     */
    public FSDialogApi() {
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

    @CompApiMethod
    public void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048579, this, activity, listener);
            // Because these methods return void, only nullness matters. Any non-null
            // InterceptResult skips FileDeleteDialogs, whatever its objValue.
            if (invokeLL != null) {
                return;
            }
        }
        FileDeleteDialogs.showSafeBoxFileDeleteDialog(activity, listener);
    }

    @CompApiMethod
    public void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048580, this, activity, listener);
            if (invokeLL != null) {
                return;
            }
        }
        FileDeleteDialogs.showSysFileDeleteDialog(activity, listener);
    }

    @CompApiMethod
    public void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048577, this, activity, listener);
            if (invokeLL != null) {
                return;
            }
        }
        FileDeleteDialogs.showDeleteShareToMeFilesDialog(activity, listener);
    }

    @CompApiMethod
    public void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean isFilesDelete) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeLLZ passes the boolean as a primitive alongside the two objects.
            InterceptResult invokeLLZ = interceptable.invokeLLZ(1048576, this, activity, listener, isFilesDelete);
            if (invokeLLZ != null) {
                return;
            }
        }
        FileDeleteDialogs.showDeleteDialog(activity, listener, isFilesDelete);
    }

    @CompApiMethod
    public void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean isAlbum, boolean isFilesDelete, boolean isOfflineDownload) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Each flag is boxed in parameter order; an album folder that is neither a files
            // delete nor an offline download gives {activity, listener, true, false, false}.
            InterceptResult invokeCommon = interceptable.invokeCommon(1048578, this, new Object[]{activity, listener, Boolean.valueOf(isAlbum), Boolean.valueOf(isFilesDelete), Boolean.valueOf(isOfflineDownload)});
            if (invokeCommon != null) {
                return;
            }
        }
        // The three booleans are positional, so swapping two would still compile but pass the
        // wrong meaning.
        FileDeleteDialogs.showFolderDeleteDialog(activity, listener, isAlbum, isFilesDelete, isOfflineDownload);
    }
}
