/*
 * Configuration data for AppBarContainer; mTargetID names the container whose scrolling it
 * toggles.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import com.baidu.netdisk.uiframe.container.GroupContainerInfo;

public class AppBarContainerInfo extends GroupContainerInfo {
    public int mTargetID;
}
