/*
 * Describes how a list container is built: the data and layout source, the position to scroll to
 * first, and the scroll direction. ListContainer reads it when it binds its RecyclerView.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.uiframe.container.GroupContainerInfo;

import java.io.Serializable;

/**
 * CommonList描述信息类
 */
public class CommonListInfo extends GroupContainerInfo implements Serializable {
    /**
     * Passed to the adapter factory; when null, ListContainer ignores mDefaultPosition and scrolls
     * to 0.
     */
    public ListDataInfo mDataInfo;
    /**
     * Only honoured when mDataInfo is non-null, e.g. a value of 5 with null mDataInfo still
     * scrolls to position 0.
     */
    public int mDefaultPosition = 0;
    public int mListOrientation;


    /**
     * Defaults to a vertical list.
     */
    public CommonListInfo() {
        this(RecyclerView.VERTICAL);
    }

    /**
     * @param listOrientation 纵向还是横向 {@link RecyclerView#HORIZONTAL} {@link RecyclerView#VERTICAL}
     */
    public CommonListInfo(int listOrientation) {
        mListOrientation = listOrientation;
    }

}
