/*
 * Wraps an inner RecyclerView adapter and, when mNeedContainer is true, adds a header row at
 * position 0 and a footer row after the last inner item, shifting every inner position up by one.
 * Type, create, bind and attach/detach/recycle calls are mapped to inner positions and forwarded
 * only for content rows. A ForwardingDataObserver registered on the inner adapter turns its change
 * notifications into notifications on this adapter with the same one-row offset. On a
 * GridLayoutManager, a span lookup proxy makes the header and footer fill the whole row, and
 * StaggeredGridLayoutManager rows get the same through setFullSpan.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 支持RecyclerView的header和footer
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * onCreateViewHolder checks these two values before delegating, so any inner view type equal
     * to either one is given the header or footer holder.
     */
    public static final int HEADER = Integer.MIN_VALUE;
    public static final int FOOTER = Integer.MAX_VALUE;
    public RecyclerView.Adapter mAdapter;
    /**
     * Created with the field initializer, so it exists before the constructor registers it on the
     * inner adapter.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new ForwardingDataObserver(this);
    public LinearLayout headerView;
    public LinearLayout footerView;
    public boolean mNeedContainer;

    /**
     * The adapter must be non-null, because it is registered on at once and read by every count
     * and position method.
     */
    public HeaderFooterAdapter(RecyclerView.Adapter adapter, LinearLayout headView, LinearLayout footerView, boolean needContainer) {
        mAdapter = adapter;
        this.headerView = headView;
        this.footerView = footerView;
        mNeedContainer = needContainer;
        mAdapter.registerAdapterDataObserver(dataObserver);
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager set at attach time gets the proxy, and the existing lookup
        // becomes its delegate.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup delegate = gridLayoutManager.getSpanSizeLookup();
            GridLayoutManager.SpanSizeLookup proxy = new HeaderAwareSpanSizeLookup(this, gridLayoutManager, delegate);
            // Copies the cache setting so wrapping does not change how span indexes were cached
            // before.
            proxy.setSpanIndexCacheEnabled(delegate.isSpanIndexCacheEnabled());
            gridLayoutManager.setSpanSizeLookup(proxy);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Can be NO_POSITION (-1), which isContentPosition rejects, so such holders are not
        // forwarded.
        int position = holder.getAdapterPosition();
        if (isHeaderOrFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams flp = (StaggeredGridLayoutManager.LayoutParams) lp;
                flp.setFullSpan(true);
            }
        }
        if (mAdapter != null && isContentPosition(position)) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (mAdapter != null && isContentPosition(holder.getAdapterPosition())) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (mAdapter != null && isContentPosition(holder.getAdapterPosition())) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * With 3 inner items the rows are 0 to 4, and only 0 and 4 match. Without a container nothing
     * matches.
     */
    private boolean isHeaderOrFooterPosition(int position) {
        if (!mNeedContainer) {
            return false;
        }
        final int itemCount = mAdapter.getItemCount();
        return position == 0 || position == itemCount + 1;
    }

    /**
     * Accepts 1..n with a container and 0..n-1 without, so -1 and the two extra rows fail.
     */
    private boolean isContentPosition(int position) {
        if (!mNeedContainer) {
            return position >= 0 && position < mAdapter.getItemCount();
        }
        return position > 0 && position < mAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemCount() {
        return mNeedContainer ? mAdapter.getItemCount() + 2 : mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mNeedContainer) {
            if (position == 0) {
                return HEADER;
            } else if (position > 0 && position < mAdapter.getItemCount() + 1) {
                return mAdapter.getItemViewType(position - 1);
            } else if (position == mAdapter.getItemCount() + 1) {
                return FOOTER;
            } else {
                // Rows past the footer are outside getItemCount, so this branch is reached only
                // for an out-of-range position.
                throw new IllegalArgumentException("Wrong type! Position = " + position);
            }
        } else {
            return mAdapter.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            // Every header holder wraps the same headerView instance, and the footer works the
            // same way.
            return new HeaderViewHolder(headerView);
        } else if (viewType == FOOTER) {
            return new FooterViewHolder(footerView);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mNeedContainer) {
            if (isContentPosition(position)) {
                // The header and footer rows are not bound. Their views are passed in already
                // built.
                mAdapter.onBindViewHolder(holder, position - 1);
            }
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ForwardingDataObserver extends RecyclerView.AdapterDataObserver {
        private final HeaderFooterAdapter adapter;

        public ForwardingDataObserver(HeaderFooterAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            // Each callback catches any exception from the notify call and only logs it, so a
            // failed notification does not reach the inner adapter's caller.
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                DebugLog.e("HeaderFooterAdapter", "notifyDataSetChanged() error");
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            try {
                // With a container, inner positions shift up by one past the header, so inner
                // item 0 is reported as row 1.
                adapter.notifyItemRangeChanged(positionStart + (adapter.mNeedContainer ? 1 : 0), itemCount);
            } catch (Exception e) {
                DebugLog.e("HeaderFooterAdapter", "onItemRangeChanged() error");
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            try {
                // Same shift as the overload above, with the payload passed on unchanged.
                adapter.notifyItemRangeChanged(positionStart + (adapter.mNeedContainer ? 1 : 0), itemCount, payload);
            } catch (Exception e) {
                DebugLog.e("HeaderFooterAdapter", "onItemRangeChanged() error");
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            try {
                // For example, 2 items inserted at inner index 0 become 2 inserted at row 1, just
                // below the header.
                adapter.notifyItemRangeInserted(positionStart + (adapter.mNeedContainer ? 1 : 0), itemCount);
            } catch (Exception e) {
                DebugLog.e("HeaderFooterAdapter", "onItemRangeInserted() error");
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            try {
                // Same shift as insertion, so the footer row keeps its offset after the inner
                // count drops.
                adapter.notifyItemRangeRemoved(positionStart + (adapter.mNeedContainer ? 1 : 0), itemCount);
            } catch (Exception e) {
                DebugLog.e("HeaderFooterAdapter", "onItemRangeRemoved() error");
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            try {
                // A move is not shifted by the offset. The whole list is refreshed instead.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                DebugLog.e("HeaderFooterAdapter", "onItemRangeMoved() error");
            }
        }
    }

    /**
     * Wraps the grid's previous lookup. Header and footer rows take the full span count, and other
     * rows go to the delegate in inner positions.
     */
    class HeaderAwareSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final HeaderFooterAdapter adapter;
        private final GridLayoutManager manager;
        private final GridLayoutManager.SpanSizeLookup delegate;

        public HeaderAwareSpanSizeLookup(HeaderFooterAdapter adapter, GridLayoutManager manager, GridLayoutManager.SpanSizeLookup delegate) {
            this.adapter = adapter;
            this.manager = manager;
            this.delegate = delegate;
        }

        @Override
        public int getSpanSize(int position) {
            if (adapter.isHeaderOrFooterPosition(position)) {
                // For example, on a 3-column grid the header returns 3, so it takes a row of its
                // own.
                return manager.getSpanCount();
            }
            if (delegate != null) {
                // The delegate works in inner positions, one less than the row when there is a
                // container.
                return delegate.getSpanSize(position - (adapter.mNeedContainer ? 1 : 0));
            }
            // Reached only when there was no previous lookup, so each content row takes one
            // column.
            return 1;
        }

        @Override
        public int getSpanIndex(int position, int spanCount) {
            if (adapter.isHeaderOrFooterPosition(position)) {
                // The header and footer take the full span, so they always start at column 0.
                return 0;
            }
            if (delegate != null) {
                return delegate.getSpanIndex(position - (adapter.mNeedContainer ? 1 : 0), spanCount);
            }
            // Falls back to the base calculation with the unshifted row position, which uses this
            // proxy's own getSpanSize.
            return super.getSpanIndex(position, spanCount);
        }
    }
}
