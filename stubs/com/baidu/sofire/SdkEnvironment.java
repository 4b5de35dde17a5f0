// Stand-in for the device security SDK (com.baidu.sofire): no plug-in engine is loaded here.
package com.baidu.sofire;

public class SdkEnvironment {
    private static volatile boolean prepared;

    public static void prepare() {
        prepared = true;
    }
}
