package com.baidu.netdisk.ui.aboutme.model.data

import com.baidu.netdisk.autodata.Column

/**
 * 节点点击数据表对应bean
 */
data class NodeTask(
    @Column(value = "node_key")
    var nodeKey: String,

    @Column(defaultValue = "0", value = "click_time")
    var clickTime: Long = DEFAULT_LONG) {
}
