/*
 * Maps a guide action to its statistics code: -1 when isDefault is true, otherwise its type; a
 * null isDefault counts as not default.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import com.baidu.netdisk.transfer.business.io.model.GuideActionBean

object StatisticsSourceMapper : (GuideActionBean) -> Int {
    override fun invoke(bean: GuideActionBean): Int {
        return if (bean.isDefault == true) {
            -1
        } else {
            bean.type
        }
    }
}
