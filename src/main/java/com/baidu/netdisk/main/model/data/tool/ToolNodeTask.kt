/*
 * A Parcelable tool_node_task row whose defaults mean nothing is recorded yet; the two checks
 * detect those defaults.
 */
package com.baidu.netdisk.main.model.data.tool

import android.os.Parcelable
import com.baidu.netdisk.autodata.Column
import com.baidu.netdisk.main.model.data.tool.NoticeStateConstants.STATE_UNSET
import kotlinx.android.parcel.Parcelize

/**
 * 对应 tool_node_task 表
 */

@Parcelize
data class ToolNodeTask(
        @Column("node_key")
        val nodeKey: String,
        @Column(value = "force_notice_state",
                defaultValue = "-1")
        val forceNoticeState: Int = STATE_UNSET,
        @Column(value = "click_time",
                defaultValue = "0")
        val clickTime: Long = 0) : Parcelable {
    /**
     * True for enabled (1) or disabled (0); false only for the -1 default.
     */
    fun forceNoticeValidate(): Boolean {
        return forceNoticeState != STATE_UNSET
    }

    /**
     * A click time of 0 (the default) or a negative value counts as never clicked.
     */
    fun clickTimeValidate(): Boolean {
        return clickTime > 0
    }
}
