/*
 * Callbacks through which a list tells its footer when loading has begun and whether loading more
 * is possible.
 */
package com.baidu.netdisk.businessplatform.widget.recyclerview;

public interface LoadMoreTrigger {

    void onLoadingMore();

    /**
     * 是否可触发loadmore
     */
    void onInit(boolean isLoadMoreEnable);

}
