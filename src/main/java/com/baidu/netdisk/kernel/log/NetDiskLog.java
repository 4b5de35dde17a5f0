package com.baidu.netdisk.kernel.log;

/**
 * Another name callers log under; the logging itself is DebugLog.
 */
public class NetDiskLog extends DebugLog {
}
