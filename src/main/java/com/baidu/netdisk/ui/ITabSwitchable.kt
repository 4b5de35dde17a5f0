/*
 * Groups constants under nested interfaces, each in a companion object, so callers write paths
 * such as ITabSwitchable.Extra.tabIndexKey.
 */
package com.baidu.netdisk.ui

/**
 * Constants used to switch the main activity's tab.
 */
interface ITabSwitchable{

    interface Action {
        companion object {
            const val switchTabAction =
                    "com.baidu.netdisk.ui.MainActivity.ACTION_SWITCH_TAB_FROM_PLUGIN"
        }
    }

    interface Extra {
        companion object {
            const val tabIndexKey = "TAB_INDEX_KEY"
        }
    }

    interface Id {
        companion object {
            /**
             * The tab ids are not consecutive (0, 4, 7, 9).
             */
            const val idFirst = 0
            const val idSecond = 4
            const val idThird = 7
            const val idFourth = 9
        }
    }
}
