package com.baidu.netdisk.kernel.log;

/**
 * Another name the application calls the debug helpers under; they are KernelLog's.
 */
public class DebugUtils extends KernelLog {
}
