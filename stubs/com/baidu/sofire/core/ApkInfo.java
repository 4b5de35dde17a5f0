// Stand-in for the device security SDK (com.baidu.sofire): one installed plug-in.
package com.baidu.sofire.core;

public class ApkInfo {
    public String packageName;
    /** Minutes the plug-in may live; 0 is for ever. */
    public long duration;
    public long startTime;
}
