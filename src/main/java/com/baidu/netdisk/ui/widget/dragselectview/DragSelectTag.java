/*
 * Tag a child view carries to give drag selection its position and mark an empty item.
 */
package com.baidu.netdisk.ui.widget.dragselectview;

public class DragSelectTag {
    public int itemPosition;
    public boolean selected;
    public DragSelectTag(int itemPosition, boolean selected) {
        this.itemPosition = itemPosition;
        this.selected = selected;
    }
}
