/*
 * Serializable group-container info that carries a query string in mQueryText.
 */
package com.baidu.netdisk.ui.search;

import com.baidu.netdisk.uiframe.container.GroupContainerInfo;

import java.io.Serializable;

public class SearchFileDetailInfo extends GroupContainerInfo implements Serializable {
    public String mQueryText;
}
