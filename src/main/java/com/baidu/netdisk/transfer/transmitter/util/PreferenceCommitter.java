/*
 * Runs a commit of the PersonalConfig singleton's pending values.
 * TransferUtil.ensureDefaultDirectories stores a value with putString and then starts this on a
 * minimum-priority thread, so the commit runs off the caller's thread. When the static $ic hook is
 * set, it is offered the constructor and run first, and a non-null result from invokeV skips the
 * commit.
 */
package com.baidu.netdisk.transfer.transmitter.util;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class PreferenceCommitter implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public PreferenceCommitter() {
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

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            PersonalConfig.getInstance().commit();
        }
    }
}
