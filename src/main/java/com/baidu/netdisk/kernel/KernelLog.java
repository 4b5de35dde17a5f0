package com.baidu.netdisk.kernel;

/**
 * The name most callers log under; the logging itself is com.baidu.netdisk.kernel.log.DebugLog,
 * reached as KernelLog.d(...) or KernelLog.DebugLog.d(...).
 */
public class KernelLog extends com.baidu.netdisk.kernel.log.DebugLog {

    public static class DebugLog extends com.baidu.netdisk.kernel.log.DebugLog {
    }
}
