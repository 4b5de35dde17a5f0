package com.baidu.netdisk.widget.customrecyclerview;

/**
 * 下拉刷新回调：PullWidgetRecyclerView 被从顶部拉下足够距离后松手时调用
 */
public interface OnRefreshListener {

    void onRefresh();
}
