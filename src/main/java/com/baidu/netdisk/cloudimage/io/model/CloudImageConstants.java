/*
 * Integer type codes one to four and a string action name for a cursor reset.
 */
package com.baidu.netdisk.cloudimage.io.model;

/**
 * 此处用来申明一些，经常要用到的常量
 */
public class CloudImageConstants {
    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public static final int TYPE_FOUR = 4;

    public static final String CURSOR_RESET_ACTION = "cursor_image_reset";
}
