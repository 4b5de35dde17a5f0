package com.baidu.netdisk.videofeed.detail.base;

import java.util.List;

/**
 * 用于封装各种数据改变的回调
 */
public interface IAdapter<T> {
    /**
     * 获取列表数据
     */
    List<T> getDataList();

    /**
     * 插入数据
     *
     * @param item 数据
     * @param position 数据位置
     */
    boolean insertItem(T item, int position);

    /**
     * 移除数据
     *
     * @param position 数据位置
     */
    boolean removeItem(int position);
    /**
     * 移除数据
     *
     * @param item 数据
     */
    boolean removeItem(T item);

    /**
     * These notify methods match RecyclerView.Adapter's, so a subclass of it satisfies them with
     * the inherited ones.
     */
    void notifyDataSetChanged();

    /**
     * 更新更新的数据
     *
     * @param notifyPosition 更新的数据位置
     */
    void notifyItemChanged(int notifyPosition);

    void notifyItemInserted(int position);

    void notifyItemRemoved(int position);
}
