/*
 * Obtains plugin-management objects from the component registered for DyncmicCreateObjectApiGen,
 * which is looked up anew through CommunicationManager's API factory on every call. Each method
 * returns whatever object the provider creates, or null when no provider is available, so callers
 * must check for null before use.
 */
package com.baidu.netdisk.main.caller;

import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.dynamic.IDynamicPluginHelper;
import com.baidu.netdisk.dynamic.IDynamicPluginManager;
import com.baidu.netdisk.dynamic.IDynamicPluginProviderHelper;
import com.baidu.netdisk.dynamic.ILaunchPluginListener;

public final class DynamicPluginFactory {

    /**
     * A new request goes to the provider on each call. This class keeps no reference to the
     * returned manager.
     */
    public static IDynamicPluginManager createDynamicPluginManager() {
        DyncmicCreateObjectApiGen gen = CommunicationManager.getInstance().getApiFactory().create(DyncmicCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createDynamicPluginManager();
        }
        return null;
    }

    public static IDynamicPluginProviderHelper createDynamicPluginProviderHelper() {
        DyncmicCreateObjectApiGen gen = CommunicationManager.getInstance().getApiFactory().create(DyncmicCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createDynamicPluginProviderHelper();
        }
        return null;
    }

    public static IDynamicPluginHelper createDynamicPluginHelper() {
        DyncmicCreateObjectApiGen gen = CommunicationManager.getInstance().getApiFactory().create(DyncmicCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createDynamicPluginHelper();
        }
        return null;
    }

    /**
     * All four arguments are passed to the provider unchanged, and the listener it returns is
     * built entirely on the provider side.
     */
    public static ILaunchPluginListener createLaunchPluginListener(Object obj, Handler handler, String businessName, ILaunchPluginListener launchPluginListener) {
        DyncmicCreateObjectApiGen gen = CommunicationManager.getInstance().getApiFactory().create(DyncmicCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createLaunchPluginListener(obj, handler, businessName, launchPluginListener);
        }
        return null;
    }
}
