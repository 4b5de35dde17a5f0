/*
 * Configuration data carrying mObservableScrollViewID; this type has no behaviour of its own.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import com.baidu.netdisk.uiframe.container.GroupContainerInfo;

public class SwipeRefreshInfo extends GroupContainerInfo {
    public int mObservableScrollViewID;
}
