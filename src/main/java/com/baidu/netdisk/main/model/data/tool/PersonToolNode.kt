package com.baidu.netdisk.main.model.data.tool

/**
 * 节点 _id 与 node_key 的查询结构
 */
data class PersonToolNode(
        @com.baidu.netdisk.autodata.Column("_id")
        val id: Long,
        @com.baidu.netdisk.autodata.Column("node_key")
        val nodeKey: String,
)
