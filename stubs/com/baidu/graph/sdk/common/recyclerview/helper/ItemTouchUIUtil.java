/*
 * Stand-in for the graph SDK's item-touch drawing contract (the served androidx one takes the
 * androidx RecyclerView).
 */
package com.baidu.graph.sdk.common.recyclerview.helper;

import android.graphics.Canvas;
import android.view.View;

import com.baidu.graph.sdk.common.recyclerview.RecyclerView;

public interface ItemTouchUIUtil {

    void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState,
            boolean isCurrentlyActive);

    void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState,
            boolean isCurrentlyActive);

    void clearView(View view);

    void onSelected(View view);
}
