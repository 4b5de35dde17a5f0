/*
 * Maps one row of the settings query to a MiddleNode that has a hint instead of icon URLs, with a
 * Notice built from the red-dot columns read by position.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import android.database.Cursor
import com.baidu.netdisk.ui.aboutme.model.operation.MiddleNode
import com.baidu.netdisk.ui.aboutme.model.operation.Notice

object SettingsNodeMapper : Function1<Cursor, MiddleNode> {
    override fun invoke(cursor: Cursor): MiddleNode {
        // Indices follow the column array in querySettingsNodes: 0 key, 1 name, 2 protocol, 3
        // disappear type, 4 red-dot type, 5 text, 6 start, 7 end, 8 hint, 9 click time.
        val nodeKey = cursor.getString(0)
        val nodeName = cursor.getString(1)
        val protocol = cursor.getString(2)
        val nodeHint = cursor.getString(8)
        val disappearType = cursor.getInt(3)
        val redDotType = cursor.getInt(4)
        val redDotText = cursor.getString(5)
        val startTime = cursor.getLong(6)
        val expireTime = cursor.getLong(7)
        // The click time sits at 9 here, not 10 as in the personal-assets list, because this query
        // has no icon columns.
        val clickTime = cursor.getLong(9)
        val notice = Notice(disappearType = disappearType,
            type = redDotType,
            text = redDotText,
            startTime = startTime,
            endTime = expireTime,
            clickTime = clickTime)
        return MiddleNode(
            nodeKey = nodeKey,
            nodeName = nodeName,
            protocol = protocol,
            nodeHint = nodeHint,
            notice = notice)
    }
}
