/*
 * Checks HTTP transactions and by default lets every one through. intercept returns null unless
 * the static $ic hook supplies a decision. The constructor does nothing unless the hook takes over
 * its body.
 */
package com.baidu.down.common.intercepter;

import android.content.Context;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class TransactionInterceptor implements IIntercepter<HttpTransaction> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public TransactionInterceptor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    @Override
    public InterceptDecision intercept(Context context, String tag, long taskId, HttpTransaction httpTransaction) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048576, this, new Object[]{context, tag, taskId, httpTransaction});
            if (result != null) {
                return (InterceptDecision) result.objValue;
            }
        }
        // Without a hook result, the context, tag, task id and transaction are ignored. The null
        // returned here matches what NetworkCheckInterceptor returns when it raises no objection.
        return null;
    }
}
