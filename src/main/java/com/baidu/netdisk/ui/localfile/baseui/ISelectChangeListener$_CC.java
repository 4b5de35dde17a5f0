/*
 * Static bodies of ISelectChangeListener's defaults: onSelectionReset does nothing, and
 * isSelectable accepts every string.
 */
package com.baidu.netdisk.ui.localfile.baseui;

public final class ISelectChangeListener$_CC {
    public static void $default$onSelectionReset(ISelectChangeListener _this) {
    }

    public static boolean $default$isSelectable(ISelectChangeListener _this, String str) {
        return true;
    }
}
