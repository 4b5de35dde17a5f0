/*
 * Stand-in for the graph SDK's ItemTouchHelper: its action states are the served androidx ones.
 */
package com.baidu.graph.sdk.common.recyclerview.helper;

public final class ItemTouchHelper {
    public static final int ACTION_STATE_IDLE = androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_IDLE;
    public static final int ACTION_STATE_SWIPE = androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_SWIPE;
    public static final int ACTION_STATE_DRAG = androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG;

    private ItemTouchHelper() {
    }
}
