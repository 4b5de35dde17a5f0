/*
 * Integer codes that select which proxy CursorProxyFactory builds. The values run from 100 to 1100
 * in steps of 100, with 300 unused. Each must stay distinct for the factory switch.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

public class CursorProxyType {
    public static final int CURSOR_TYPE_VIDEO_LIST = 100;
    public static final int CURSOR_TYPE_VIDEO = 200;
    public static final int CURSOR_TYPE_RECENT = 400;
    public static final int CURSOR_TYPE_500 = 500;
    public static final int CURSOR_TYPE_FOLDER = 600;
    public static final int CURSOR_TYPE_AUDIO = 700;
    public static final int CURSOR_TYPE_APK = 800;
    public static final int CURSOR_TYPE_IMAGE = 900;
    public static final int CURSOR_TYPE_PICTURE = 1000;
    public static final int CURSOR_TYPE_DOCUMENT = 1100;
}
