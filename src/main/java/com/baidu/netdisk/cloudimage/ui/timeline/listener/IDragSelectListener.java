/*
 * Callback contract that reports each dragged position's check state, then the final selected
 * range.
 */
package com.baidu.netdisk.cloudimage.ui.timeline.listener;

public interface IDragSelectListener {

    void dragSelectEnd(int start, int end);

    void setDragSelected(int position, boolean check);
}
