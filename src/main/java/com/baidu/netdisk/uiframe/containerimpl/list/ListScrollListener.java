/*
 * Turns list scrolling into page events. Each scroll computes the vertical offset of the list and
 * posts it as event 1012 with the offset in arg1. The offset is skipped when it cannot be
 * computed.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.uiframe.event.Message2;

public class ListScrollListener extends RecyclerView.OnScrollListener {
    /**
     * One Message2 is reused for every scroll event, so a receiver that keeps it will see later
     * values.
     */
    public Message2 scrollEvent = new Message2();
    public final ListContainer listContainer;

    public ListScrollListener(ListContainer listContainer) {
        this.listContainer = listContainer;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int listYOffset = getScrollOffset();
        // A negative result means no layout manager or no visible first item, and no event is
        // sent.
        if (listYOffset >= 0) {
            // 通知页面列表的滚动偏移
            scrollEvent.what = 1012;
            scrollEvent.arg1 = listYOffset;
            listContainer.postEventToPage(scrollEvent);
        }
    }

    /**
     * 仅仅可以用于限制的LinearlayoutManager的第一个ItemViewHeight为统一高度的情况
     */
    private int getScrollOffset() {
        // Throws ClassCastException if the list uses a layout manager that is not a
        // LinearLayoutManager or one of its subclasses.
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) listContainer.getRecyclerView().getLayoutManager();
        if (layoutManager == null) {
            return -1;
        } else {
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            View firstItemView = layoutManager.findViewByPosition(firstItemPosition);
            if (firstItemView == null) {
                return -1;
            }
            // Assumes every item above has the first visible item's height; e.g. position 3,
            // height 100, top -40 gives 300 + 40 = 340.
            return firstItemPosition * firstItemView.getHeight() - firstItemView.getTop();
        }
    }
}
