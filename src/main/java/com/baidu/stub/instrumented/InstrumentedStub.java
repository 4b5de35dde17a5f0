/*
 * Holds only the interceptor hooks: the constructor asks $ic whether to take over and, if bit 1 of
 * the flag is set, passes this to invokeInitBody; otherwise construction does nothing.
 */
package com.baidu.stub.instrumented;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class InstrumentedStub {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public InstrumentedStub() {
        Interceptable instrumentedStub = $ic;
        if (instrumentedStub != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            instrumentedStub.invokeUnInit(65536, newInitContext);
            if ((newInitContext.flag & 1) != 0) {
                boolean secondFlag = (newInitContext.flag & 2) != 0;
                newInitContext.thisArg = this;
                // No return follows, but the body has nothing else to run on either path.
                instrumentedStub.invokeInitBody(65536, newInitContext);
            }
        }
    }
}
