/*
 * Immutable description of one extra operation entry, with an optional resource id.
 */
package com.baidu.netdisk.ui.preview.image

data class MoreOperationInfo(
        val title: String, val type: Int,
        val icon: String,
        val res: Int = 0,
        val statistics: String,
        val extra: String
) {
}
