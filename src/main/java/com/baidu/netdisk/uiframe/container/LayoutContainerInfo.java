/*
 * A group of container descriptions tagged with a layout kind. The constants name the values for
 * mLayoutType, but the constructor stores any int without checking it. The container list comes
 * from the superclass initializer and starts empty.
 */
package com.baidu.netdisk.uiframe.container;

public class LayoutContainerInfo extends GroupContainerInfo {

    public static final int LAYOUT_CONTAINER_TYPE_FRAME_LAYOUT = 1;
    public static final int LAYOUT_CONTAINER_TYPE_LINEAR_LAYOUT = 2;
    public static final int LAYOUT_CONTAINER_TYPE_COORDINATOR_LAYOUT = 3;
    public static final int LAYOUT_CONTAINER_TYPE_APPBAR_LAYOUT = 4;
    public static final int LAYOUT_CONTAINER_TYPE_RELATIVE_LAYOUT = 5;
    public static final int LAYOUT_CONTAINER_TYPE_NESTED_SCROLL_VIEW = 6;
    public int mLayoutType;

    public LayoutContainerInfo(int layoutType) {
        this.mLayoutType = layoutType;
    }
}
