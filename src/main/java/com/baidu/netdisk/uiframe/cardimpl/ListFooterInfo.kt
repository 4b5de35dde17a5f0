/*
 * Holds one footer's display state and whether its loading request was posted.
 */
package com.baidu.netdisk.uiframe.cardimpl

data class ListFooterInfo(
    val state:Int,
    var hasPost:Boolean = false
)
