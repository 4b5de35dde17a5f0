/*
 * Stand-in for the mobile-statistics SDK's config names.
 */
package com.baidu.mobstat;

public final class ConfigKeys {
    public static final String CONFIG_NAME = "mtj_auto_config";

    private ConfigKeys() {
    }
}
