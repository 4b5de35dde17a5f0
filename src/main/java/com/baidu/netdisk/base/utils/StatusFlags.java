/*
 * Holds three integer state constants with the values 1, 2 and 3.
 */
package com.baidu.netdisk.base.utils;

public final class StatusFlags {
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
}
