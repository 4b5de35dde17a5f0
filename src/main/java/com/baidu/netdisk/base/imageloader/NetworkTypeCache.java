/*
 * Keeps a lazily computed network class string for the app and discards it whenever the
 * connectivity listener reports a change. A single lazily created instance registers itself with a
 * NetWorkMonitor when it is constructed. onNetworkStateChanged clears the cache, and the next
 * getNetworkClass call asks ConnectivityState again and stores the answer. Both methods lock on
 * the instance, so a refresh and an invalidation never interleave.
 */
package com.baidu.netdisk.base.imageloader;

import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 网络类型缓存工具类
 * 通过监听网络变化缓存网络类型
 */
public class NetworkTypeCache implements NetWorkMonitor.NetWorkChangeListener {
    public static Interceptable $ic;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile NetworkTypeCache instance;
    public transient FieldHolder $fh;
    /**
     * Meaningful only while cacheValid is true; after an invalidation it is null until the next
     * read.
     */
    public String cachedNetworkClass;
    public volatile boolean cacheValid;
    /**
     * Created once per instance by registerMonitor and then kept in this field.
     */
    public NetWorkMonitor networkMonitor;

    public static NetworkTypeCache getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65537, null);
            if (invokeV != null) {
                return (NetworkTypeCache) invokeV.objValue;
            }
        }
        // The first check skips the lock once the instance exists; the second check, under the
        // class lock, stops two threads that both saw null from building two instances and two
        // monitors.
        if (instance == null) {
            synchronized (NetworkTypeCache.class) {
                if (instance == null) {
                    instance = new NetworkTypeCache();
                }
            }
        }
        return instance;
    }

    private NetworkTypeCache() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int flagBits = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        // Listening starts here, so creating the singleton is what registers it; the monitor is
        // given this object as its listener, along with 0L and the application context.
        registerMonitor();
    }

    private void registerMonitor() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65538, this) == null) {
            networkMonitor = new NetWorkMonitor(this, 0L, BaseApplication.getInstance().getApplicationContext());
        }
    }

    @Override
    public void onNetworkStateChanged(boolean connected, boolean isWifi) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{Boolean.valueOf(connected), Boolean.valueOf(isWifi)}) == null) {
            // This only invalidates; the new class is fetched on the next getNetworkClass call, so
            // a change that nobody reads costs no lookup.
            synchronized (this) {
                // 网络类型可能变化，标记缓存失效
                cacheValid = false;
                cachedNetworkClass = null;
            }
        }
    }

    /**
     * 获取缓存的网络类型
     * @return 网络类型字符串
     */
    public String getNetworkClass() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048577, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        synchronized (this) {
            // The check and the refresh happen under the same lock as invalidation, so a change
            // reported during a refresh runs after it and leaves the cache invalid again, rather
            // than being overwritten by a stale valid flag.
            if (!cacheValid) {
                // 缓存失效，重新获取
                cachedNetworkClass = ConnectivityState.getNetworkClass(
                    BaseApplication.getInstance().getApplicationContext());
                cacheValid = true;
            }
            return cachedNetworkClass;
        }
    }

    @Override
    public void onNetWorkStateSettled() {
        // Only the interceptor hook runs here; invalidation happens solely in onNetworkStateChanged.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(1048578, this);
        }
    }

}
