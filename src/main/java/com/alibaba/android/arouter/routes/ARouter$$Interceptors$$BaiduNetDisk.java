/*
 * Registers four interceptor classes in the interceptor table that ARouter passes to loadInto.
 * Each class is keyed by an integer, which ARouter reads as the interceptor's priority. The keys 1
 * to 4 set an order: upgrade, then the Swan interceptor, wallet and file system. A set $ic hook
 * can take over construction, or make loadInto return with nothing registered.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.baidu.netdisk.router.interceptor.FileSystemInterceptor;
import com.baidu.netdisk.router.interceptor.SwanInterceptor;
import com.baidu.netdisk.router.interceptor.WalletInterceptor;
import com.baidu.netdisk.interceptor.UpgradeInterceptor;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;

public class ARouter$$Interceptors$$BaiduNetDisk implements IInterceptorGroup {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ARouter$$Interceptors$$BaiduNetDisk() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With flag bit 1 set by invokeUnInit, the hook runs the init body and this
            // constructor returns.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override // com.alibaba.android.arouter.facade.template.IInterceptorGroup
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> map) {
        Interceptable interceptable = $ic;
        // A non-null invokeL result means the hook handled registration, so none of the four
        // classes is put.
        if (interceptable == null || interceptable.invokeL(1048576, this, map) == null) {
            // Classes are stored, not instances. Keys 1 through 4 are distinct, so each put adds
            // its own entry; two interceptors can share a priority only by changing these
            // literals.
            map.put(1, UpgradeInterceptor.class);
            map.put(2, SwanInterceptor.class);
            map.put(3, WalletInterceptor.class);
            map.put(4, FileSystemInterceptor.class);
        }
    }
}
