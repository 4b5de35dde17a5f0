/*
 * Contract for a readable and writable pair of sort type and sort order codes.
 */
package com.baidu.netdisk.sort.config

/**
 * 基础的排序规则配置
 * 具体的模块实现此接口然后实现自己的存储查询逻辑
 */
interface ISortConfig {

    var type: Int

    var order: Int
}
