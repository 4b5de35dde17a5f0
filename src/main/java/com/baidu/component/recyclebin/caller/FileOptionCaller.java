/*
 * Forwards two void file operations to the MFileOptionProviderGen module. Each method first offers
 * its arguments to the $ic interceptor, and a non-null result means the call was handled, so the
 * module is not touched. Otherwise the module is created through CommunicationManager's API
 * factory and gets the same arguments. With no module the call does nothing and reports no error.
 */
package com.baidu.component.recyclebin.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

/**
 * Static entry points that forward to the {@link MFileOptionProviderGen} module.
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
        // Short-circuit ||: invokeLLLLL runs only when $ic is set, and a null result from it sends
        // control into the module path.
        if (interceptable == null || interceptable.invokeLLLLL(65537, null, str, str2, str3, iFileOpView, arrayList) == null) {
            MFileOptionProviderGen module = CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
            if (module != null) {
                module.saveFile(str, str2, str3, iFileOpView, arrayList);
            }
            return;
        }
    }
public static void updateSavePath(String str) {
        Interceptable interceptable = $ic;
        // str goes unchanged to both the interceptor and the module, with no null check here.
        if (interceptable == null || interceptable.invokeL(65538, null, str) == null) {
            MFileOptionProviderGen module = CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
            if (module != null) {
                module.updateSavePath(str);
            }
            return;
        }
    }
}
