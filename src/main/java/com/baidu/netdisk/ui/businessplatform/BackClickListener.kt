/*
 * Forwards a back-button tap to the activity, which slides the second page out and restores the
 * first.
 */
package com.baidu.netdisk.ui.businessplatform

import android.view.View

internal class BackClickListener(private val activity: BusinessAdvancedWebActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 关闭第二页，返回第一页
        activity.closeSecondPage()
    }

}
