/*
 * Builds the parameter-type map for the CommonLauncherActivity route of the netdisk group, holding
 * only the key "isupgrade". When the static $ic hook is set and reports flag bit 1, the hook's
 * init body runs in its place. In that case this constructor adds nothing.
 */
package com.alibaba.android.arouter.routes;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.HashMap;

public class ARouter$$Group$$netdisk$7 extends HashMap<String, Integer> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final ARouter$$Group$$netdisk this$0;

    public ARouter$$Group$$netdisk$7(ARouter$$Group$$netdisk group) {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = group;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // The patched body takes over; the outer reference stays unset here.
                this$0 = null;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this$0 = group;
        // The value here is 0, unlike the 3 used by most other netdisk maps; it is passed on
        // unchanged.
        put("isupgrade", 0);
    }
}
