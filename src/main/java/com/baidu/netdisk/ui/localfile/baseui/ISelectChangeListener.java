package com.baidu.netdisk.ui.localfile.baseui;

/**
 * Listener for selection changes that can refuse items through isSelectable.
 */
public interface ISelectChangeListener {
    boolean isSelectable(String str);

    void onSelectedCountChanged(int i, int i2);

    void onSelectionReset();
}
