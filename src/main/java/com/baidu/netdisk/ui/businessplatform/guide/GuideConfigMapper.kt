/*
 * Used by Transformations.map to reduce each service Result to its GuideConfig data, or null when
 * it holds none.
 */
package com.baidu.netdisk.ui.businessplatform.guide

import androidx.arch.core.util.Function
import com.baidu.netdisk.businessplatform.io.model.GuideConfig
import com.baidu.netdisk.kotlin.service.Result

/**扩展LiveData数据，实现数据转换
 */
object GuideConfigMapper: Function<Result<GuideConfig>, GuideConfig?> {

    override fun apply(input: Result<GuideConfig>): GuideConfig? = input.extractData()

    fun Result<GuideConfig>.extractData(): GuideConfig? {
        return data
    }
}
