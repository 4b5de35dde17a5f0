/*
 * Asks the component registered for DynamicUtilApiGen whether plugins are disabled for a business
 * name. It answers false when no provider is available, so a missing provider reads as "not
 * disabled".
 */
package com.baidu.netdisk.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DynamicUtil {
    public DynamicUtil() {
    }

    public static boolean isDisablePluginByBusinessWithCache(String businessName) {
        DynamicUtilApiGen gen = CommunicationManager.getInstance().getApiFactory().create(DynamicUtilApiGen.class);
        if (gen != null) {
            return gen.isDisablePluginByBusinessWithCache(businessName);
        }
        return false;
    }
}
