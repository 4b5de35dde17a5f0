/*
 * Checked exception that carries a text message, with construction that can be routed through the
 * Titan runtime. When the static Interceptable $ic is set and its invokeUnInit marks the context,
 * the message comes from the context's arguments and $ic then runs the init body on the new
 * instance; otherwise the given message is used directly.
 */
package com.quadalor.wallet.core.lollipop.json;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class JSONException extends Exception {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public JSONException(String detailMessage) {
        this(detailMessage, newInitContext(detailMessage));
    }

    private JSONException(String detailMessage, InitContext newInitContext) {
        // The message has to be chosen inline because super must come first. With an active
        // context, the first callArgs entry replaces detailMessage.
        super(newInitContext != null ? (String) newInitContext.callArgs[0] : detailMessage);
        if (newInitContext != null) {
            newInitContext.thisArg = this;
            // thisArg is set only after super returns, so the init body runs on the finished
            // instance under the same id passed to invokeUnInit.
            $ic.invokeInitBody(65536, newInitContext);
        }
    }

    // Returns the Titan init context when the interceptor takes over construction, otherwise null.
    private static InitContext newInitContext(String detailMessage) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{detailMessage};
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            // Only bit 1 of flag signals takeover. Any other flag value falls through to null, so
            // the exception is built normally.
            if ((i & 1) != 0) {
                return newInitContext;
            }
        }
        return null;
    }
}
