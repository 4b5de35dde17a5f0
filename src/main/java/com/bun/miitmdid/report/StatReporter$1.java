/*
 * Failure callback that StatReporter.report attaches to its HTTP request; it holds the reporter
 * that built it, and onFailure passes the exception, error number and message to the Interceptable
 * in $ic when one is installed, otherwise returning without action.
 */
package com.bun.miitmdid.report;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class StatReporter$1 implements HttpRequest.StatCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public StatReporter reporter;

    public StatReporter$1(StatReporter reporter) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = reporter;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the Interceptable sets bit 1 of the flag, it runs the constructor body itself
            // and this constructor returns early, so reporter is left unassigned.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.reporter = reporter;
    }

    @Override
    public void onFailure(Exception e, int errno, String errMsg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLIL(1048576, this, e, errno, errMsg) == null) {
            return;
        }
    }
}
