/*
 * Adds one activity route, for SecondPwdUnlockActivity, to the route table ARouter hands to
 * loadInto. Its parameter types come from a new ARouter$$Group$$fileSystemModule$1 map built on
 * each call. As in the other groups, a set $ic hook can take over construction or cut loadInto
 * short before any route is put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.netdisk.ui.secondpwd.SecondPwdUnlockActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;

public class ARouter$$Group$$fileSystemModule implements IRouteGroup {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ARouter$$Group$$fileSystemModule() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag filled in by invokeUnInit hands construction to the hook and skips
            // the rest of this body.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override // com.alibaba.android.arouter.facade.template.IRouteGroup
    public void loadInto(Map<String, RouteMeta> map) {
        Interceptable interceptable = $ic;
        // A non-null invokeL result means the hook handled the call, and the table is left
        // untouched.
        if (!(interceptable == null || interceptable.invokeL(1048576, this, map) == null)) {
            return;
        }
        // The map key keeps the mixed case "/fileSystemModule/..." while the RouteMeta stores the
        // lower-case path and group "filesystemmodule", so a lookup by key must use the mixed-case
        // form. Each call builds a fresh parameter map.
        map.put("/fileSystemModule/native/SecondPwdUnlockActivity", RouteMeta.build(RouteType.ACTIVITY, SecondPwdUnlockActivity.class, "/filesystemmodule/native/secondpwdunlockactivity", "filesystemmodule", new ARouter$$Group$$fileSystemModule$1(this), -1, Integer.MIN_VALUE));
    }
}
