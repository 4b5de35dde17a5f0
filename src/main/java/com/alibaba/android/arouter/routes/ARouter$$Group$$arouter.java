/*
 * Registers two provider routes, the autowired service and the interceptor service, in the
 * "arouter" group of the route table that ARouter passes to loadInto. The constructor and loadInto
 * both check the static $ic hook first. When $ic is set it may run the constructor body in place
 * of this one. It may also make loadInto return without adding either route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.core.AutowiredServiceImpl;
import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;

public class ARouter$$Group$$arouter implements IRouteGroup {
    /**
     * Static, so one hook serves every instance; while it is null every method here runs its own
     * body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ARouter$$Group$$arouter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // invokeUnInit fills context.flag; with bit 1 set the hook's invokeInitBody handles
            // construction and this constructor returns at once.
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
        // A non-null result from invokeL counts as handled, so nothing is put; only a null hook or
        // a null result lets both entries below be added.
        if (!(interceptable == null || interceptable.invokeL(1048576, this, map) == null)) {
            return;
        }
        map.put("/arouter/service/autowired", RouteMeta.build(RouteType.PROVIDER, AutowiredServiceImpl.class, "/arouter/service/autowired", "arouter", null, -1, Integer.MIN_VALUE));
        map.put("/arouter/service/interceptor", RouteMeta.build(RouteType.PROVIDER, InterceptorServiceImpl.class, "/arouter/service/interceptor", "arouter", null, -1, Integer.MIN_VALUE));
    }
}
