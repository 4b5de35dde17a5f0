/*
 * Wraps a drag-selectable grid in the pull-to-refresh container and exposes the grid's selection,
 * adapter, listener, scrolling and geometry calls on the container itself. createRefreshableView
 * builds the inner EmptyViewGridView, gives it a fixed id and keeps it in mGridViewEx, and the
 * public methods then forward straight to that field. The inner class sends empty-view requests
 * back to the outer container, keeps a direct path to the grid's own empty view, and republishes
 * the context-menu info so the outer view can return it.
 */
package com.baidu.netdisk.module.pullrefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;
import com.baidu.netdisk.ui.widget.GridViewEx;
import com.baidu.netdisk.ui.widget.dragselectview.DragSelectGridView;

@SuppressLint("NewApi")
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridViewEx> {
    /**
     * Set only by createRefreshableView. The forwarding methods below dereference it, so calling
     * any of them before the grid is created throws a NullPointerException.
     */
    public EmptyViewGridView mGridViewEx;

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, int mode) {
        super(context, mode);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the concrete EmptyViewGridView type, so the drag-select and check-state methods
     * below can be called on the field without casts.
     */
    @Override
    public final EmptyViewGridView createRefreshableView(Context context, AttributeSet attrs) {
        mGridViewEx = new EmptyViewGridView(context, attrs);
        mGridViewEx.setId(R.id.internal_grid_view);
        return mGridViewEx;
    }

    @SuppressLint("NewApi")
    public SparseBooleanArray getCheckedItemPositions() {
        return mGridViewEx.getCheckedItemPositions();
    }

    public void setAllItemChecked(boolean checked) {
        mGridViewEx.setAllItemChecked(checked);
    }

    public void setCurrentItemChecked(int position) {
        mGridViewEx.setCurrentItemChecked(position);
    }

    public void clearCurrentItemChecked(int position) {
        mGridViewEx.clearCurrentItemChecked(position);
    }

    public void setChoiceMode(int choiceMode) {
        mGridViewEx.setChoiceMode(choiceMode);
    }

    public boolean hasCheckId(int position) {
        return mGridViewEx.hasCheckId(position);
    }

    @SuppressLint("NewApi")
    public int getChoiceMode() {
        return mGridViewEx.getChoiceMode();
    }

    public void setSelection(int position) {
        mGridViewEx.setSelection(position);
    }

    public void setAdapter(ListAdapter adapter) {
        mGridViewEx.setAdapter(adapter);
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mGridViewEx.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mGridViewEx.setOnItemLongClickListener(listener);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast holds as long as the refreshable view is the grid built by
        // createRefreshableView.
        return ((EmptyViewGridView) getRefreshableView()).getContextMenuInfo();
    }

    public void setDragSelectListener(IDragSelectListener selectListener) {
        mGridViewEx.setDragSelectListener(selectListener);
    }

    public void setDragSelectActive(boolean active, int position) {
        mGridViewEx.dragToStartSelect(active, position);
    }

    public int getViewFirstVisiblePosition() {
        return mGridViewEx.getFirstVisiblePosition();
    }

    public int getViewLastVisiblePosition() {
        return mGridViewEx.getLastVisiblePosition();
    }

    public Rect getViewRect() {
        Rect rect = new Rect();
        // Allocates a new Rect on each call and fills it with the grid's visible area in global
        // coordinates.
        mGridViewEx.getGlobalVisibleRect(rect);
        return rect;
    }

    public void setColumnWidth(int columnWidth) {
        mGridViewEx.setColumnWidth(columnWidth);
    }

    public int getNumColumns() {
        return mGridViewEx.getNumColumns();
    }

    public View getViewChildAt(int index) {
        return mGridViewEx.getChildAt(index);
    }

    public void scrollViewToPosition(int position) {
        // Animates the scroll, unlike setSelection above, which jumps to the position at once.
        mGridViewEx.smoothScrollToPosition(position);
    }

    class EmptyViewGridView extends DragSelectGridView implements EmptyViewMethodAccessor {

        public EmptyViewGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Sends empty-view requests to the outer container's setEmptyView instead of the grid's
         * own, so the container handles them. setEmptyViewDirect below is the path that reaches
         * the grid itself.
         */
        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewDirect(View emptyView) {
            super.setEmptyView(emptyView);
        }

        /**
         * View.getContextMenuInfo is protected. This override only widens it to public so the
         * outer class's getContextMenuInfo can call it.
         */
        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return super.getContextMenuInfo();
        }

    }
}
