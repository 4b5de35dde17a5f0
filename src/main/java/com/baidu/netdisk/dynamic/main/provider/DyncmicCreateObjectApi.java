/*
 * Acts as a component-provider factory for the dynamic plugin module: each method hands back a new
 * implementation of one plugin interface, or the object the shared interceptor supplies when it
 * returns non-null. The three no-argument methods construct a manager, a provider helper and a
 * plugin helper. The listener factory wraps a caller's ILaunchPluginListener in a
 * LaunchPluginListener subclass, so each progress callback passes through a second interceptor
 * before it reaches the caller's listener.
 */
package com.baidu.netdisk.dynamic.main.provider;

import android.os.Handler;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.dynamic.DynamicPluginManager;
import com.baidu.netdisk.dynamic.IDynamicPluginHelper;
import com.baidu.netdisk.dynamic.IDynamicPluginManager;
import com.baidu.netdisk.dynamic.IDynamicPluginProviderHelper;
import com.baidu.netdisk.dynamic.ILaunchPluginListener;
import com.baidu.netdisk.dynamic.LaunchPluginListener;
import com.baidu.netdisk.dynamic.PluginHelperImpl;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Keep
@Provider("com.baidu.netdisk.dynamic.main.provider.DyncmicCreateObjectApi")
public class DyncmicCreateObjectApi {
    // Hotfix hook: when set and it returns a result, that result replaces the default.
    public static Interceptable $ic;
    /**
     * Marked transient, so Java serialization skips it; this class never touches it.
     */
    public transient FieldHolder $fh;

    /**
     * Does nothing unless an interceptor is installed; then, when bit 1 of the returned flag is
     * set, it hands this instance to the interceptor's init body.
     */
    public DyncmicCreateObjectApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flags = initContext.flag;
            if ((flags & 1) != 0) {
                int secondFlag = flags & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    /**
     * Nothing is cached: each call that is not intercepted builds a new DynamicPluginManager, so
     * callers that need one shared manager must keep the first one.
     */
    @CompApiMethod
    public IDynamicPluginManager createDynamicPluginManager() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The interceptor's objValue is cast to IDynamicPluginManager, so an object of another
        // type fails here with ClassCastException.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? new DynamicPluginManager() : (IDynamicPluginManager) invokeV.objValue;
    }

    @CompApiMethod
    public IDynamicPluginProviderHelper createDynamicPluginProviderHelper() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048578, this)) == null) ? new DynamicPluginProviderHelper() : (IDynamicPluginProviderHelper) invokeV.objValue;
    }

    @CompApiMethod
    public IDynamicPluginHelper createDynamicPluginHelper() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) ? new PluginHelperImpl() : (IDynamicPluginHelper) invokeV.objValue;
    }

    /**
     * obj, handler and str go to the LaunchPluginListener constructor, while the anonymous
     * subclass captures launchPluginCallBack and receives each forwarded event. If
     * launchPluginCallBack is null, this method still returns, and the first forwarded callback
     * throws NullPointerException.
     */
    @CompApiMethod
    public ILaunchPluginListener createLaunchPluginListener(Object obj, Handler handler, String str, ILaunchPluginListener launchPluginCallBack) {
        InterceptResult invokeLLLL;
        Interceptable interceptable = $ic;
        // When the outer interceptor returns a non-null result, its objValue is returned and no
        // wrapper is built, so none of the per-callback hooks below apply.
        return (interceptable == null || (invokeLLLL = interceptable.invokeLLLL(1048579, this, obj, handler, str, launchPluginCallBack)) == null) ? new LaunchPluginListener(obj, handler, str) {
            // Hotfix hook for this listener; a non-null result skips the forwarding.
            public static Interceptable $ic;
            public transient FieldHolder $fh;

            // Each override below follows one pattern: check this class's own $ic, which is
            // separate from the outer class's $ic, and forward the event with the same arguments
            // when it is unset or returns null.
            @Override
            public void onDownloadFinish(String str2, int i, int i2) {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeLII(1048576, this, str2, i, i2) == null) {
                    // Arguments reach the caller's listener unchanged; the wrapper adds no state
                    // and no filtering of its own.
                    launchPluginCallBack.onDownloadFinish(str2, i, i2);
                }
            }

            @Override
            public void onDownloadNeedConfirm(String str2, int i) {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeLI(1048577, this, str2, i) == null) {
                    launchPluginCallBack.onDownloadNeedConfirm(str2, i);
                }
            }

            @Override
            public void onDownloadRate(String str2, long j, long j2, long j3) {
                Interceptable interceptable2 = $ic;
                // The three long arguments are boxed into an Object array for invokeCommon, while
                // the other callbacks pass their String and int arguments directly.
                if (interceptable2 == null || interceptable2.invokeCommon(1048578, this, new Object[]{str2, Long.valueOf(j), Long.valueOf(j2), Long.valueOf(j3)}) == null) {
                    launchPluginCallBack.onDownloadRate(str2, j, j2, j3);
                }
            }

            @Override
            public void onDownloadStart(String str2) {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeL(1048579, this, str2) == null) {
                    launchPluginCallBack.onDownloadStart(str2);
                }
            }

            @Override
            public void onFinish(String str2, int i, int i2) {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeLII(1048580, this, str2, i, i2) == null) {
                    launchPluginCallBack.onFinish(str2, i, i2);
                }
            }

            @Override
            public void onInstallFinish(String str2, int i, int i2) {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeLII(1048581, this, str2, i, i2) == null) {
                    launchPluginCallBack.onInstallFinish(str2, i, i2);
                }
            }

            @Override
            public void onInstallStart(String str2) {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeL(1048582, this, str2) == null) {
                    launchPluginCallBack.onInstallStart(str2);
                }
            }

            @Override
            public void onLaunchFinish(String str2, int i, int i2) {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeLII(1048583, this, str2, i, i2) == null) {
                    launchPluginCallBack.onLaunchFinish(str2, i, i2);
                }
            }

            @Override
            public void onLaunchStart(String str2) {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeL(1048584, this, str2) == null) {
                    launchPluginCallBack.onLaunchStart(str2);
                }
            }

            @Override
            public void onStart(String str2) {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeL(1048585, this, str2) == null) {
                    // This override calls the caller's listener directly on the calling thread and
                    // does not use handler itself.
                    launchPluginCallBack.onStart(str2);
                }
            }
        } : (ILaunchPluginListener) invokeLLLL.objValue;
    }
}
