/*
 * One countdown option: label, type, enabled flag and a mutable selected state.
 */
package com.baidu.netdisk.ui.preview.video.view

data class CountdownChoiceInfo(
    val text: String,
    val type: CountdownChoiceView.CountdownChoice,
    val enable: Boolean,
    var selected: Boolean = false,
)
