/*
 * Tracks a drag-to-select gesture over a view group that implements IDragSelectView, and tells a
 * listener which item positions to select or clear. setDragSelectActive arms the gesture with a
 * start position. While it is armed, each move event is mapped to an item position through the tag
 * of the child view under the finger. The range from start to that position then grows or shrinks.
 * Every event while armed is also passed to the auto-scroll helper. ACTION_UP disarms the gesture
 * and reports the start and final positions.
 */
package com.baidu.netdisk.ui.widget.dragselectview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.AutoScrollHelper;

import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;

/**
 * 批量选择的辅助类（主要包括绘框选择和空时自动滚动两个辅助类）
 */
public class DragSelectHelper {

    public static final String TAG = "DragSelectViewHelper";
    /**
     * True only from setDragSelectActive(true, …) until the next ACTION_UP; while false,
     * dispatchTouchEvent only records coordinates.
     */
    public boolean dragSelectActive;
    public int startPosition;
    /**
     * Position now under the finger; lastPosition keeps the one before it, so updateSelectionRange
     * can tell which items entered or left the range.
     */
    public int currentPosition;
    public int lastPosition;
    public IDragSelectView dragSelectView;
    /**
     * Coordinates of the latest event, recorded even while inactive, so onAutoScroll can hit-test
     * again without a new touch.
     */
    public float lastX;
    public float lastY;
    public AutoScrollHelper autoScrollHelper;
    public IDragSelectListener dragSelectListener;
    public DragSelectHelper(IDragSelectView dragSelectView) {
        // -1 means no item yet.
        currentPosition = -1;
        lastPosition = -1;
        this.dragSelectView = dragSelectView;
        this.autoScrollHelper = dragSelectView.initAutoScrollHelper();
    }

    /**
     * 设置批量选中可用
     *
     * @param dragSelectActive 是否可用（手指抬起后自动变为不可用）
     * @param position         只当dragSelectActive为true时有效，设置初始选中的item position
     */
    public void setDragSelectActive(boolean dragSelectActive, int position) {
        this.currentPosition = -1;
        this.dragSelectActive = dragSelectActive;
        // Start and current begin equal, so a move over the starting item changes nothing;
        // lastPosition keeps its earlier value.
        startPosition = position;
        currentPosition = position;
    }

    /**
     * 判断是否处理dragSelect的事件，若处理则返回true，否则返回false
     * @param event 触摸事件
     * @return 是否处理dragSelect的事件
     */
    public boolean dispatchTouchEvent(MotionEvent event){
        lastX = event.getX();
        lastY = event.getY();
        if(dragSelectActive){
            // Every event goes to auto-scroll while active, including the up event that lets it
            // stop scrolling.
            autoScrollHelper.onTouch((ViewGroup)dragSelectView, event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Ends the gesture; a new one needs setDragSelectActive again.
                dragSelectActive = false;
                if (dragSelectListener != null) {
                    dragSelectListener.dragSelectEnd(startPosition, currentPosition);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ViewGroup parentDragView = dragSelectView.getParentDragView();
                if (parentDragView != null) {
                    // Keeps a parent from taking over the gesture, for example to scroll, while
                    // items are swept.
                    parentDragView.requestDisallowInterceptTouchEvent(true);
                }
                selectItemAt(event.getX(), event.getY());
                return true;
            }
        }
        // Down, cancel and other actions are left unconsumed even while active.
        return false;
    }

    /**
     * 当移动时根据触摸屏幕的x、y坐标来更新勾选框状态
     *
     * @param x 触摸屏幕的x坐标
     * @param y 触摸屏幕的y坐标
     */
    public void selectItemAt(float x, float y) {
        int position = -1;
        boolean clickOnEmptyItem = false;
        View touchedView = dragSelectView.findChildViewUnder((ViewGroup)dragSelectView,x, y);
        if (touchedView != null && touchedView.getTag() != null) {
            Object tag = touchedView.getTag();
            // A DragSelectTag marks an empty item and carries its position; an Integer tag is the
            // position itself; any other tag leaves -1.
            if (tag instanceof DragSelectTag) {
                DragSelectTag dragSelectTag = (DragSelectTag) touchedView.getTag();
                position = dragSelectTag.itemPosition;
                clickOnEmptyItem = true;
            } else if (tag instanceof Integer) {
                position = (Integer)touchedView.getTag();
            }
        }

        // Nothing to do over no view, an untagged view, or the item already current.
        if (touchedView == null || position == -1 || currentPosition == position) {
            return;
        }
        if (clickOnEmptyItem) {
            // An empty item reached while moving toward lower positions counts as the next item
            // up. For example, start 5, last 8 and empty item 6 give 7, so item 7 stays selected.
            if (position < lastPosition && lastPosition <= startPosition || startPosition <= position && position < lastPosition) {
                position++;
            }
        }
        lastPosition = currentPosition;
        currentPosition = position;
        if (dragSelectListener != null) {
            updateSelectionRange(startPosition, currentPosition, lastPosition);
        }
    }

    /**
     * update item selection state
     * @param startPosition position where the drag started
     * @param currentPosition position currently under the finger
     * @param lastPosition position previously under the finger
     */
    public void updateSelectionRange(int startPosition, int currentPosition, int lastPosition) {
        // The wanted range here is [current, start]; each branch touches only items whose state
        // changes.
        if (startPosition >= currentPosition) {
            // positions in [last, current) should be cleared.
            if (lastPosition < currentPosition) {
                // Shrinking toward start: start 10, last 4, current 7 clears 4, 5 and 6.
                for (int i = lastPosition; i < currentPosition; i++) {
                    dragSelectListener.setDragSelected(i, false);
                }
            } else if (lastPosition > currentPosition && lastPosition <= startPosition) {
                // Growing away from start: last is already selected, so last 7, current 4 selects
                // 6, 5 and 4.
                for (int i = lastPosition - 1; i >= currentPosition; i--) {
                    dragSelectListener.setDragSelected(i, true);
                }
            } else if (lastPosition > startPosition) {
                // previous selection is after startPosition
                for (int i = lastPosition; i > startPosition; i--) {
                    // The drag crossed start from above: clear the old part after start, then
                    // select [current, start].
                    dragSelectListener.setDragSelected(i, false);
                }

                for (int i = startPosition; i >= currentPosition; i--) {
                    dragSelectListener.setDragSelected(i, true);
                }
            }
        } else if (startPosition < currentPosition) {
            // The wanted range is [start, current]; the drag crossed start from below, so [last,
            // start) is cleared first.
            if (lastPosition < startPosition) {
                for (int i = lastPosition; i < startPosition; i++) {
                    dragSelectListener.setDragSelected(i, false);
                }

                for (int i = startPosition; i <= currentPosition; i++) {
                    dragSelectListener.setDragSelected(i, true);
                }
            } else if (lastPosition >= startPosition && lastPosition < currentPosition) {
                // Growing: start 2, last 4, current 6 selects 4, 5 and 6.
                for (int i = lastPosition; i >= startPosition && i <= currentPosition; i++) {
                    dragSelectListener.setDragSelected(i, true);
                }
            } else if (lastPosition > currentPosition) {
                // Shrinking: clears from last down to just above current, never start itself; last
                // 6, current 4 clears 6 and 5.
                for (int i = lastPosition; i > currentPosition && i > startPosition; i--) {
                    dragSelectListener.setDragSelected(i, false);
                }
            }
        }

    }


    public void setDragSelectListener(IDragSelectListener dragSelectListener) {
        this.dragSelectListener = dragSelectListener;
    }

    /**
     * Re-runs hit-testing at the last touch point, so items scrolled under a still finger join the
     * selection.
     */
    public void onAutoScroll() {
        selectItemAt(lastX, lastY);
    }
}
