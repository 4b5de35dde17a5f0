package com.baidu.netdisk.kernel;

/**
 * The name most callers log under; the logging itself is com.baidu.netdisk.kernel.log.DebugLog.
 */
public class KernelLog extends com.baidu.netdisk.kernel.log.DebugLog {
}
