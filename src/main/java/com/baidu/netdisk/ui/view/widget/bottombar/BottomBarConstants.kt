package com.baidu.netdisk.ui.view.widget.bottombar

/**
 * Layout limits shared by the bottom bar widget.
 */
object BottomBarConstants {
    /**
     *  Maximum number of columns in the bottom bar.
     */
    const val maxColumns = 5
}
