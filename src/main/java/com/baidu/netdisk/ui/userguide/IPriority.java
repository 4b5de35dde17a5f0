/*
 * Holds the shared default display priority, fixed at 100.
 */
package com.baidu.netdisk.ui.userguide;

/**
 * 优先级显示的接口
 *
 */
public interface IPriority {

    public static final int DEFAULT_PRIORITY = 100;
}
