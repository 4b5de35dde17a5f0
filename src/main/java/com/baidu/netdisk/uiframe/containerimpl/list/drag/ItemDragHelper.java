/*
 * Reorders cards in a CommonListAdapter list by dragging in all four directions, with swiping
 * turned off. Long-press drag is disabled, so a drag only begins when other code starts it on the
 * ItemTouchHelper. onMove moves the card inside the adapter's own list and then notifies the
 * adapter so the row animates.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.uiframe.card.CommonCardInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CommonListAdapter;

import java.util.List;

/**
 * 公共卡片 移动帮助类
 */
public class ItemDragHelper extends ItemTouchHelper.Callback {

    public static final String TAG = "ItemDragHelper";

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags cover up, down, left and right; the swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder
            targetViewHolder) {

        if (!(recyclerView.getAdapter() instanceof CommonListAdapter)) {
            return false;
        }

        // Holders of different view types are never swapped, so cards only trade places with rows
        // of the same type.
        if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType()) {
            return false;
        }

        // 获取Adapter
        CommonListAdapter adapter = (CommonListAdapter) recyclerView.getAdapter();

        // 获取展示数据
        Object dataList = adapter.getListData();
        if (!(dataList instanceof List)) {
            return false;
        }

        List<CommonCardInfo> dataSet = (List<CommonCardInfo>) dataList;

        int from = srcViewHolder.getAdapterPosition();
        int to = targetViewHolder.getAdapterPosition();

        // Moves are skipped when either position is at or past the list size, yet true is still
        // returned. Example: [A,B,C] from 2 to 0 removes C giving [A,B], then inserts at 0 giving
        // [C,A,B].
        if (from < dataSet.size() && to < dataSet.size()) {
            CommonCardInfo card = dataSet.remove(from);
            dataSet.add(to, card);
            adapter.notifyItemMoved(from, to);
        }

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 不支持滑动
    }
}
