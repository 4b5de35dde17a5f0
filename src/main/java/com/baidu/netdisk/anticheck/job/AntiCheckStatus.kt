/*
 * Integer codes for two separate scales, on/off and active/frozen; both use 1, so read each code
 * alongside its field.
 */
package com.baidu.netdisk.anticheck.job

object AntiCheckStatus {
    /**
     * 防刷状态：未开启
     */
    const val STATE_DISABLED = 0
    /**
     * 防刷状态：已开启
     */
    const val STATE_ENABLED = 1
    /**
     * 防刷工作状态：工作状态
     */
    const val STATE_ACTIVE = 1
    /**
     * 防刷工作状态：冻结状态
     */
    const val STATE_LOCKED = 2
}
