/*
 * Runnable that captures an activity, a code, an index and an untyped payload, and forwards all
 * four to ChargeActivity.handleCallback when run. The callback data is fixed at construction, so
 * the handling can happen later on whatever thread runs it.
 */
package com.baidu.wallet.fastpay.ui;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ChargeActivity$2 implements Runnable {
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    public /* synthetic */ ChargeActivity this$0;
    public /* synthetic */ Object data;
    public /* synthetic */ int index;
    public /* synthetic */ int code;

    /**
     * The initArgs array keeps the order activity, code, index, data, which is the order of the
     * constructor parameters.
     */
    public ChargeActivity$2(ChargeActivity this$0, int code, int index, Object data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[4];
            objArr[0] = this$0;
            objArr[1] = code;
            objArr[2] = index;
            objArr[3] = data;
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            if ((newInitContext.flag & 1) != 0) {
                int i = newInitContext.flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.this$0 = this$0;
        this.code = code;
        this.index = index;
        this.data = data;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // The interceptor's invokeV returning null means there is no override, so the normal
        // forward runs; any non-null result skips it.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            ChargeActivity.handleCallback(this.this$0, this.code, this.index, (Object) this.data);
        }
    }
}
