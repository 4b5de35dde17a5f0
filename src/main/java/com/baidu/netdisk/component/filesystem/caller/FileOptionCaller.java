/*
 * Passes file operations on to another module through static calls that return nothing. Each
 * method first offers its arguments to the hook $ic. Only a null InterceptResult, or no hook at
 * all, lets the call reach the MFileOptionProviderGen that the CommunicationManager singleton's
 * API factory yields. When the factory yields nothing, the call does nothing and reports no error.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

/**
 * Provides communication with other module
 */

public final class FileOptionCaller {
    // Titan hotfix hook; when set, it may take over the constructor and any method below.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When the hook sets bit 1 of the InitContext flag, it runs construction through
     * invokeInitBody and the constructor returns; otherwise nothing happens.
     */
    public FileOptionCaller() {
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
     * The || short-circuits, so with no hook the factory path runs without calling invokeLLLLL. A
     * non-null hook result means the hook handled the save, and the implementation is skipped. The
     * file list and the view are passed along, not copied here.
     */
    public static void saveFile(String cookie, String access_token, String parentPath, IFileOpView fileOpView, ArrayList<CloudFile> files) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLLL(65537, null, cookie, access_token, parentPath, fileOpView, files) == null) {
            MFileOptionProviderGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
            if (apiGen != null) {
                apiGen.saveFile(cookie, access_token, parentPath, fileOpView, files);
            }
        }
    }

    /**
     * Same guard as saveFile with a single argument through invokeL; a missing implementation
     * silently drops the update, so callers get no sign that the path was stored.
     */
    public static void updateSavePath(String savePath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65538, null, savePath) == null) {
            MFileOptionProviderGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
            if (apiGen != null) {
                apiGen.updateSavePath(savePath);
            }
        }
    }
}
