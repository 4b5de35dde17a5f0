/*
 * A single-method callback; the implementer supplies what a refresh does.
 */
package com.baidu.netdisk.businessplatform.widget.recyclerview;

public interface OnRefreshListener {

    /**
     * 下拉刷新回调
     */
    void onRefresh();

}
