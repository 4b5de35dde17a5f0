/*
 * Integer codes for container messages: NO_ID marks an unset id in a message's from or to field,
 * and the EVENT_ constants are values compared against a message's what field.
 */
package com.baidu.netdisk.uiframe.container;

public class ContainerEventCodes {
    // Marks a container id that has not been set.
    public static final int NO_ID = -1;

    public static final int EVENT_1000 = 1000;
    public static final int EVENT_1001 = 1001;
    public static final int EVENT_1002 = 1002;
    public static final int EVENT_1003 = 1003;
    public static final int EVENT_1004 = 1004;
    public static final int EVENT_1005 = 1005;
    public static final int EVENT_1007 = 1007;
    public static final int EVENT_1010 = 1010;
    public static final int EVENT_1012 = 1012;
    public static final int EVENT_1013 = 1013;
    public static final int EVENT_1014 = 1014;
    public static final int EVENT_1015 = 1015;
    /**
     * BaseContainer handles this code itself, using arg1 as the target container's root view
     * visibility.
     */
    public static final int EVENT_SET_VISIBILITY = 1016;
    public static final int EVENT_1017 = 1017;
    public static final int EVENT_1018 = 1018;
    public static final int EVENT_1019 = 1019;
    public static final int EVENT_1020 = 1020;
    public static final int EVENT_1021 = 1021;
    public static final int EVENT_1023 = 1023;
}
