/*
 * Exposes one component method that starts an InsureSTokenTask with the caller's source tag and
 * force flag. Like the other providers, it first lets the static Titan hook take the call and
 * falls back to its own body only when no hook is set or the hook returns null. The no-argument
 * constructor does nothing unless a hook is installed.
 */
package com.baidu.netdisk.account.reverse;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.InsureSTokenTask;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Keep
@Provider("com.baidu.netdisk.account.reverse.LoginSTokenApi")
public class LoginSTokenApi {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    @CompApiMethod
    public void insureSToken(String source, boolean force) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(1048576, this, source, force) == null) {
            // Every call creates and executes a new task, so repeated calls start separate tasks.
            new InsureSTokenTask(source, force).execute();
        }
    }

    public LoginSTokenApi() {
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
}
