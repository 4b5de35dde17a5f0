/*
 * Subclass of the AndroidX FileProvider under the app's own class name. It adds nothing beyond the
 * Titan constructor hook, so the inherited provider code handles every content request.
 */
package com.baidu.netdisk;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class FileProvider extends androidx.core.content.FileProvider {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public FileProvider() {
        super();
        // Titan hot-fix hook: a patch may take over the constructor body
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag from invokeUnInit means a patch supplies the rest of the
            // constructor: invokeInitBody runs it after super() has already completed.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
