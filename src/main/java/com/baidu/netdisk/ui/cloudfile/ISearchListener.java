package com.baidu.netdisk.ui.cloudfile;

/**
 * 想要接收搜索结果回调时，须实现本接口。
 */
public interface ISearchListener {

    /**
     * 用户点击搜索结果中的一个条目时接收回调。
     *
     * @param position 点击条目的索引
     */
    void onResultClick(int position);
}
