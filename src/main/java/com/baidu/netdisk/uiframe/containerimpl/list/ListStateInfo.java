/*
 * Container info naming a target list by ID, -1 until one is set.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

import com.baidu.netdisk.uiframe.container.GroupContainerInfo;

/**
 * 折叠的列表的数据信息
 */
public class ListStateInfo extends GroupContainerInfo {
    public int mTargetListID = -1;
}
