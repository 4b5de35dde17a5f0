/*
 * Stand-in for the register code that the arouter-register plugin writes at build time: it hands
 * the route tables of com.alibaba.android.arouter.routes (the served library's own and the app's) to the served ARouter's warehouse (its
 * own dex scan finds nothing outside a device). Groups are indexed under the name in the table's
 * class name, which is the group that a path's first segment gives (as the plugin's root table
 * does), and under the group their routes name; tables not in the build are skipped.
 */
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public final class RouteTables {
    private static final String PACKAGE = "com.alibaba.android.arouter.routes.ARouter$$";
    private static final String[] TABLES = {
            "Root$$arouterapi",
            "Providers$$arouterapi",
            "Group$$arouter",
            "Group$$fileSystemModule",
            "Group$$netdisk",
            "Group$$recyclebin",
            "Interceptors$$BaiduNetDisk",
    };

    private RouteTables() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized void register() {
        for (String table : TABLES) {
            Class<?> type;
            try {
                type = Class.forName(PACKAGE + table);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Object instance = type.getConstructor().newInstance();
                if (instance instanceof IRouteGroup) {
                    Map<String, RouteMeta> routes = new HashMap<String, RouteMeta>();
                    ((IRouteGroup) instance).loadInto(routes);
                    Warehouse.groupsIndex.put(table.substring("Group$$".length()), (Class<? extends IRouteGroup>) type);
                    for (RouteMeta meta : routes.values()) {
                        Warehouse.groupsIndex.put(meta.getGroup(), (Class<? extends IRouteGroup>) type);
                    }
                } else if (instance instanceof IRouteRoot) {
                    ((IRouteRoot) instance).loadInto(Warehouse.groupsIndex);
                } else if (instance instanceof IProviderGroup) {
                    ((IProviderGroup) instance).loadInto(Warehouse.providersIndex);
                } else if (instance instanceof IInterceptorGroup) {
                    // the index refuses a priority twice, and a second start in one process
                    // registers the same table again
                    Map<Integer, Class<? extends IInterceptor>> interceptors = new HashMap<Integer, Class<? extends IInterceptor>>();
                    ((IInterceptorGroup) instance).loadInto(interceptors);
                    for (Map.Entry<Integer, Class<? extends IInterceptor>> entry : interceptors.entrySet()) {
                        if (!Warehouse.interceptorsIndex.containsKey(entry.getKey())) {
                            Warehouse.interceptorsIndex.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("route table " + table, e);
            }
        }
    }
}
