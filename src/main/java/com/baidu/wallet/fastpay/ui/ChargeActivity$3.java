/*
 * Runnable that captures an activity, a code, an index and a FastPayManager.Result, and passes
 * them to ChargeActivity.handleResult when run. Because the values are fixed at construction, the
 * result can be handled later on whatever thread runs it.
 */
package com.baidu.wallet.fastpay.ui;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.fastpay.sdk.FastPayManager;

public class ChargeActivity$3 implements Runnable {
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    public /* synthetic */ ChargeActivity this$0;
    public /* synthetic */ int index;
    public /* synthetic */ FastPayManager.Result result;
    public /* synthetic */ int code;

    /**
     * The initArgs array follows the parameter order activity, code, index, result. When the
     * interceptor sets flag bit 1, construction goes to invokeInitBody and the fields stay unset.
     */
    public ChargeActivity$3(ChargeActivity this$0, int code, int index, FastPayManager.Result result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[4];
            objArr[0] = this$0;
            objArr[1] = code;
            objArr[2] = index;
            objArr[3] = result;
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
        this.result = result;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // Only a null from invokeV lets the forward to handleResult run.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            ChargeActivity.handleResult(this.this$0, this.code, this.index, this.result);
        }
    }
}
