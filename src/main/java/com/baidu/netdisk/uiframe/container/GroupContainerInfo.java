/*
 * A serializable holder for a list of container descriptions; the list starts empty, never null,
 * for subclasses too.
 */
package com.baidu.netdisk.uiframe.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupContainerInfo implements Serializable {

    public List<ContainerInfo> mContainerInfos;


    {
        mContainerInfos = new ArrayList<>();
    }

}
