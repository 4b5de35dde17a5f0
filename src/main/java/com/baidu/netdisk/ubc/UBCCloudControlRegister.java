/*
 * Plugs the UBC cloud-control processor into a CloudControlProcessManager: each registerProcessors
 * call registers a new UBCCloudControlProcessor under the "ubc" id. The class is annotated as a
 * singleton service, and CloudControlRegisterHolder keeps one shared instance of it.
 */
package com.baidu.netdisk.ubc;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.cloudcontrol.processor.CloudControlProcessManager;
import com.baidu.searchbox.cloudcontrol.runtime.ICloudControlRegister;
import com.baidu.searchbox.ubcprocessor.UBCCloudControlProcessor;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Registers a UBCCloudControlProcessor under the id UBC_ID ("ubc") with the given processManager.
 */
@Service
@Singleton
public class UBCCloudControlRegister implements ICloudControlRegister {
    public static Interceptable $ic;
    public static final String UBC_ID = "ubc";
    public transient FieldHolder $fh;

    public UBCCloudControlRegister() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }

    @Override
    public void registerProcessors(CloudControlProcessManager processManager) {
        Interceptable interceptable = $ic;
        // A non-null result from the interceptable means registration was handled there, so
        // nothing is registered here; otherwise each call creates a fresh processor object, and
        // calling twice registers under the same id twice.
        if (interceptable == null || interceptable.invokeL(1048576, this, processManager) == null) {
            processManager.register(UBC_ID, new UBCCloudControlProcessor());
        }
    }
}
