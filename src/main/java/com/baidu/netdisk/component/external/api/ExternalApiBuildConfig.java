/*
 * Holds this module's build constants. Because they are static final primitives and strings, they
 * are compile-time constants, and Java inlines them into any code that reads them.
 */
package com.baidu.netdisk.component.external.api;

public final class ExternalApiBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.baidu.netdisk.component.external.api";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public ExternalApiBuildConfig() {
    }
}
