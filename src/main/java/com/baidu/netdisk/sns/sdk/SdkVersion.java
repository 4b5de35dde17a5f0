/*
 * Holds the SDK version name and code as compile-time constants, copied into each class that reads
 * them.
 */
package com.baidu.netdisk.sns.sdk;

public class SdkVersion {

    public SdkVersion() {}

    public static final String VERSION_NAME = "";

    public static final int VERSION_CODE = -1;
}
