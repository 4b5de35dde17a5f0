package com.baidu.netdisk.widget.fastscroller.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A range callback for lists whose item height is known: the subclass gives the height of the
 * item at a position and the number of items, and the scroll range is taken from that height
 * instead of being measured from the rows on screen.
 */
public abstract class ItemHeightCallback extends RecyclerCallback {

    public ItemHeightCallback(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public abstract int getItemHeight(int position);

    @Override
    public abstract int getItemCount();

    /** The height of the last item, which is a row of the list and not a header. */
    @Override
    public int computeScrollRange(int scrollRange) {
        final int count = getItemCount();
        return count == 0 ? 0 : getItemHeight(count - 1);
    }
}
