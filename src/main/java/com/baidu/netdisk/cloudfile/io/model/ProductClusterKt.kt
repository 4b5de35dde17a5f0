/*
 * Chainable checks on a possibly null cluster: each runs its callback only when its condition
 * holds and returns the receiver unchanged.
 */
package com.baidu.netdisk.cloudfile.io.model

import com.baidu.netdisk.utils.TimeUtils

/**
 * 如果cluster中的产品没过期
 */
fun ProductCluster?.inService(inService: (ProductCluster) -> Unit) : ProductCluster ?{
    if (this != null){
        // A null start or end counts as 0 and so fails; endTime is scaled by 1000 before comparing
        // with TimeUtils.getTime().
        if ((startTime ?: 0) > 0 && (endTime ?: 0)*1000 > TimeUtils.getTime()){
            inService(this)
        }
    }
    return this
}

/**
* 如果cluster中的产品已下架
*/
fun ProductCluster?.outService(outService: (ProductCluster) -> Unit) : ProductCluster?{
    if (this != null){
        if (this.outService == true){
            outService(this)
        }
    }
    return this
}

/**
* 如果用户从没买过会员
*/
fun ProductCluster?.neverBuyService(neverBuyService: () -> Unit) : ProductCluster?{
    if (this != null){
        // Only null means never bought; a zero value does not.
        if (this.firstBuyTime == null){
            neverBuyService()
        }
    }
    return this
}
