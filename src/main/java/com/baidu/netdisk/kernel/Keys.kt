/*
 * String constants that serve as key names.
 */
package com.baidu.netdisk.kernel

class Keys {
    companion object {
        const val appActive = "app_active"
        const val appAllActive = "app_all_active"
        const val skinStartByDark = "skin_start_by_dark"
    }
}
