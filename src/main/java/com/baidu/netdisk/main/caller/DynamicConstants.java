/*
 * Reads three plugin-related int values from the component registered for DynamicConstantApiGen,
 * which is looked up through CommunicationManager on every call. Each getter returns -1 when no
 * provider is available, so callers must treat -1 as "value unknown".
 */
package com.baidu.netdisk.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DynamicConstants {
    public DynamicConstants() {
    }

    /**
     * The value is fetched anew on each call and is not cached in this class.
     */
    public static int getDisableDownloadPluginByBusiness() {
        DynamicConstantApiGen gen = CommunicationManager.getInstance().getApiFactory().create(DynamicConstantApiGen.class);
        if (gen != null) {
            int value = gen.getDisableDownloadPluginByBusiness();
            return value;
        }
        return -1;
    }

    public static int getDisableInstallPluginByBusiness() {
        DynamicConstantApiGen gen = CommunicationManager.getInstance().getApiFactory().create(DynamicConstantApiGen.class);
        if (gen != null) {
            int value = gen.getDisableInstallPluginByBusiness();
            return value;
        }
        return -1;
    }

    public static int getDynamicPluginStatusFaild() {
        DynamicConstantApiGen gen = CommunicationManager.getInstance().getApiFactory().create(DynamicConstantApiGen.class);
        if (gen != null) {
            return gen.getDynamicPluginStatusFaild();
        }
        return -1;
    }
}
