/*
 * Forwards two file operations to the MFileOptionProviderGen implementation supplied by the
 * CommunicationManager's API factory. Each method first offers its arguments to the static $ic
 * interceptor; a non-null result means the interceptor handled the call and nothing else runs.
 * Otherwise the provider is created through the factory on each call and the arguments are passed
 * on unchanged. With no provider, the call silently does nothing.
 */
package com.baidu.netdisk.backup.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public final class FileOptionProxy {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public FileOptionProxy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    /**
     * Void method, so the interceptor's result is only tested for null; its contents are ignored.
     */
    public static void saveFile(String str, String str2, String str3, IFileOpView iFileOpView, ArrayList<CloudFile> arrayList) {
        Interceptable interceptable = $ic;
        // All five arguments, including the ArrayList of CloudFile, are handed over by reference;
        // this proxy neither copies nor checks them.
        if (interceptable == null || interceptable.invokeLLLLL(65537, null, str, str2, str3, iFileOpView, arrayList) == null) {
            MFileOptionProviderGen mFileOptionProviderGen = CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
            if (mFileOptionProviderGen != null) {
                mFileOptionProviderGen.saveFile(str, str2, str3, iFileOpView, arrayList);
                return;
            }
            // No provider means no error and no callback to iFileOpView from here.
            return;
        }
    }

    public static void updateSavePath(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65538, null, str) == null) {
            MFileOptionProviderGen mFileOptionProviderGen = CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
            if (mFileOptionProviderGen != null) {
                mFileOptionProviderGen.updateSavePath(str);
                return;
            }
            return;
        }
    }
}
