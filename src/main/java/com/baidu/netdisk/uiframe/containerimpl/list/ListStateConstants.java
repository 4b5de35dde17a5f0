/*
 * Groups four integer state codes, 0 to 3, as constants with no behaviour.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

/**
 * 常量池
 */
public class ListStateConstants {

    public static final int STATE_0 = 0;

    public static final int STATE_1 = 1;

    public static final int STATE_2 = 2;

    public static final int STATE_3 = 3;
}
