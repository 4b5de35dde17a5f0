/*
 * Clipboard content, label and insert time, each mapped by @Column to a table column; toString
 * prints all three.
 */
package com.baidu.netdisk.clipboard.module

import com.baidu.netdisk.autodata.Column

open class ClipboardItem(
    @Column("content")
    val content: String,
    @Column("label")
    val label: String,
    @Column("insert_time")
    val insertTime: Long,
) {
    override fun toString(): String {
        return "content = $content, label = $label, insertTime = $insertTime"
    }
}
