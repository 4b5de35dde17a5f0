/*
 * Background task that clears the stored account of the AccountUtils instance it was built with.
 * doInBackground calls AccountUtils.clearAccount on that instance and returns null, unless the
 * static interceptor $ic returns a non-null result first, in which case its objValue is returned
 * instead.
 */
package com.baidu.netdisk.account;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AccountUtils$1 extends CompatAsyncTask<Void, Void, Void> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AccountUtils accountUtils;

    public AccountUtils$1(AccountUtils accountUtils) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = accountUtils;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Reached only when the interceptor does not run the body itself through invokeInitBody;
        // the instance stored here is the one clearAccount later acts on.
        this.accountUtils = accountUtils;
    }

    @Override
    public Void doInBackground(Void... params) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048577, this,
                params)) != null) {
            return (Void) invokeL.objValue;
        }
        AccountUtils.clearAccount(this.accountUtils);
        return null;
    }
}
