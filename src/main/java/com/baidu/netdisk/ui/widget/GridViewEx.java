package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView with the batch checking that the file grids use: check or uncheck every item, one
 * item, and ask whether an item is checked (with a choice mode set).
 */
public class GridViewEx extends GridView {

    public GridViewEx(Context context) {
        super(context);
    }

    public GridViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAllItemChecked(boolean checked) {
        for (int i = 0; i < getCount(); i++) {
            setItemChecked(i, checked);
        }
    }

    public void setCurrentItemChecked(int position) {
        setItemChecked(position, true);
    }

    public void clearCurrentItemChecked(int position) {
        setItemChecked(position, false);
    }

    public boolean hasCheckId(int position) {
        return isItemChecked(position);
    }
}
