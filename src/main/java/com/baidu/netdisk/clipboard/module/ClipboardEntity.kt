/*
 * A stored clipboard record: a ClipboardItem plus its row id from the _id column.
 */
package com.baidu.netdisk.clipboard.module

import com.baidu.netdisk.autodata.Column

class ClipboardEntity(
    @Column("_id")
    val id: Long,
    content: String,
    label: String,
    insertTime: Long,
) : ClipboardItem(content, label, insertTime)
