/*
 * Contract for list or grid items that can be checked, adding a choice mode of none, single or
 * multiple to Checkable.
 */
package com.baidu.netdisk.ui.widget;

import android.widget.Checkable;

/**
 * 可供ListView和GridView复选的Item
 * 
 */
public interface ICheckableItem extends Checkable {
    int CHOICE_MODE_NONE = 0;

    int CHOICE_MODE_SINGLE = 1;

    int CHOICE_MODE_MULTIPLE = 2;

    /**
     * 设置item以何种模式被复选
     * 
     * @param mode 模式，多选还是单选
     */
    void setChoiceMode(final int mode);
}
