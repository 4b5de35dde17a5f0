/*
 * A single-method callback; the implementer decides how the next batch of data is fetched.
 */
package com.baidu.netdisk.businessplatform.widget.recyclerview;

public interface OnLoadMoreListener {

    void onLoadMore();
}
