package com.baidu.netdisk.ui.widget.dragselectview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.AutoScrollHelper;

import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;
import com.baidu.netdisk.ui.widget.GridViewEx;

/**
 * 支持滑动批量选择的 GridView：dragToStartSelect 开始后，手指划过的 item 交给 DragSelectHelper
 * 更新勾选，手指停在上下边缘时自动滚动并继续选择，抬起时结束。
 */
public class DragSelectGridView extends GridViewEx implements IDragSelectView, AutoScrollListener {

    private final DragSelectHelper mDragSelectHelper;

    public DragSelectGridView(Context context) {
        this(context, null);
    }

    public DragSelectGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragSelectHelper = new DragSelectHelper(this);
    }

    public void setDragSelectListener(IDragSelectListener listener) {
        mDragSelectHelper.setDragSelectListener(listener);
    }

    /**
     * @param active   开始（true）或取消批量选择
     * @param position 开始选择的 item
     */
    public void dragToStartSelect(boolean active, int position) {
        mDragSelectHelper.setDragSelectActive(active, position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mDragSelectHelper.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public View findChildViewUnder(ViewGroup parent, float x, float y) {
        Rect frame = new Rect();
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            child.getHitRect(frame);
            if (frame.contains((int) x, (int) y)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public ViewGroup getParentDragView() {
        return getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
    }

    @Override
    public AutoScrollHelper initAutoScrollHelper() {
        AutoScrollHelper helper = new AutoScrollHelper(this) {
            @Override
            public void scrollTargetBy(int deltaX, int deltaY) {
                scrollListBy(deltaY);
                onAutoScroll();
            }

            @Override
            public boolean canTargetScrollHorizontally(int direction) {
                return false;
            }

            @Override
            public boolean canTargetScrollVertically(int direction) {
                return canScrollList(direction);
            }
        };
        helper.setEnabled(true);
        return helper;
    }

    @Override
    public void onAutoScroll() {
        mDragSelectHelper.onAutoScroll();
    }
}
