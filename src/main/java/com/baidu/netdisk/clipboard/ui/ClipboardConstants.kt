/*
 * Caps how many clipboard observers are registered per return to foreground.
 */
package com.baidu.netdisk.clipboard.ui

object ClipboardConstants {
    // 每次回到前台后，粘贴板观察者最多注册的次数
    const val MAX_OBSERVE_COUNT = 3

}
