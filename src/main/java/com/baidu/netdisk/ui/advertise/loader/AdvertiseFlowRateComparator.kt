/*
 * Sorts advertises by flowRate, highest first.
 */
package com.baidu.netdisk.ui.advertise.loader

import com.baidu.netdisk.advertise.io.model.Advertise

import kotlin.comparisons.compareValues

class AdvertiseFlowRateComparator : Comparator<Advertise> {

    override fun compare(o: Advertise, o1: Advertise): Int {
        // Arguments are swapped so the natural ascending order becomes descending.
        return compareValues(o1.flowRate, o.flowRate)
    }
}
