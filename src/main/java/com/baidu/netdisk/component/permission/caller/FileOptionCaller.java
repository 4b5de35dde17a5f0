/*
 * Forwards two void operations, saving files and updating a save path, to the
 * MFileOptionProviderGen implementation made by the CommunicationManager's API factory. Each
 * method first offers its arguments to $ic when it is set, and a non-null result counts as handled
 * so the implementation is skipped. A null result or a null $ic leads to a factory lookup and a
 * call on the implementation if one exists. With neither, the call does nothing.
 */
package com.baidu.netdisk.component.permission.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

/**
 * Static calls that forward to the registered {@link MFileOptionProviderGen} implementation.
 * A Titan patch may take over a call through {@code $ic}.
 */
public final class FileOptionCaller {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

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

    public static void saveFile(String str, String str2, String str3, IFileOpView iFileOpView, ArrayList<CloudFile> arrayList) {
        Interceptable interceptable = $ic;
        // The body runs when $ic is null or its invokeLLLLL returns null. All five arguments,
        // including a null or empty list, are passed through unchanged on both paths.
        if (interceptable == null || interceptable.invokeLLLLL(65537, null, str, str2, str3, iFileOpView, arrayList) == null) {
            MFileOptionProviderGen iMFileOptionProviderGen = CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
            if (iMFileOptionProviderGen != null) {
                iMFileOptionProviderGen.saveFile(str, str2, str3, iFileOpView, arrayList);
            }
        }
    }

    public static void updateSavePath(String str) {
        Interceptable interceptable = $ic;
        // Same rule with invokeL and the single path argument; without a handling result or an
        // implementation, nothing is updated.
        if (interceptable == null || interceptable.invokeL(65538, null, str) == null) {
            MFileOptionProviderGen iMFileOptionProviderGen = CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
            if (iMFileOptionProviderGen != null) {
                iMFileOptionProviderGen.updateSavePath(str);
            }
        }
    }
}
