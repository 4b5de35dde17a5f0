/*
 * Runs the processors in list order against one quota and stops at the first that returns true.
 * Because of this, each handle call sends at most one guide broadcast.
 */
package com.baidu.netdisk.ui.secondpwd.safebox.guide

import android.content.Context
import com.baidu.netdisk.cloudfile.io.model.Quota
import kotlin.jvm.JvmOverloads

/**
 * 保险箱提示类
 */
class SafeBoxGuideChain @JvmOverloads constructor(
        quota: Quota,
        context: Context,
        processorList: List<GuideProcessor> = listOf(NotDisturbProcessor(), VipGuideProcessor(), RespectFeelProcessor())
){

    val mQuota: Quota = quota

    val processors: List<GuideProcessor> = processorList

    val mContext: Context = context

    /**
     * 处理流程
     */
    fun handle() {
        // An empty list sends nothing.
        for (processor in processors) {
            if (processor.process(mContext, mQuota)) {
                return
            }
        }
    }

}
