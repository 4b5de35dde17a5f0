package com.baidu.netdisk.ui.localfile.baseui;

/**
 * Listener for selection changes that can refuse items through isSelectable.
 */
public interface ISelectChangeListener {
    default boolean isSelectable(String str) {
        return ISelectChangeListener$_CC.$default$isSelectable(this, str);
    }

    void onSelectedCountChanged(int i, int i2);

    default void onSelectionReset() {
        ISelectChangeListener$_CC.$default$onSelectionReset(this);
    }

    /** Nothing more may be selected; the host may tell the user, by default nothing happens. */
    default void onSelectOverLimit() {
    }
}
