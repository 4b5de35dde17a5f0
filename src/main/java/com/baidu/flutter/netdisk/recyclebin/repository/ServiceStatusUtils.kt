/*
 * Defines service-item states and derives one from a ProductCluster's time range and flags.
 */
package com.baidu.flutter.netdisk.recyclebin.repository

import com.baidu.netdisk.cloudfile.io.model.ProductCluster
import com.baidu.netdisk.utils.TimeUtils

// 会员服务项相关工具类

// 状态定义，服务项状态：无 | 有 | 过期
const val STATUS_NONE = 0
const val STATUS_ACTIVE = 1
const val STATUS_OUT_OF_SERVICE = 2

/**
 * 获取服务项状态
 */
fun ProductCluster.getServiceStatus(): Int {
    // Null times count as 0. endTime is multiplied by 1000 before it is compared with
    // TimeUtils.getTime(), so endTime 100 is compared as 100000.
    return if ((startTime ?: 0L) > 0
        && (endTime ?: 0L) * 1000 > TimeUtils.getTime()
    ) {
        STATUS_ACTIVE
    } else {
        // Otherwise, outService true means expired, and any other value, including null, means
        // none.
        if (outService == true) {
            STATUS_OUT_OF_SERVICE
        } else {
            if (firstBuyTime==null) {
                STATUS_NONE
            } else {
                STATUS_NONE
            }
        }
    }
}
