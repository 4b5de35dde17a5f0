/*
 * Handles the close button of the recycle bin tooltip by stamping the click time through
 * RecycleBinTipHelper. refreshRecycleBinTip later passes that stored time to needsRecycleBinTip
 * when it decides whether to show the tip again.
 */
package com.baidu.netdisk.ui.aboutme.view

import androidx.fragment.app.FragmentActivity

import com.baidu.netdisk.ui.widget.tooltip.ToolTip
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

class RecycleBinCloseListener(private val tipHelper: RecycleBinTipHelper, private val activity: FragmentActivity?) : ToolTip.OnCloseButtonClickListener {

    companion object {

        @JvmField
        public var `$ic`: Interceptable? = null
    }

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    override fun onCloseButtonClick() {

        if(`$ic` != null && `$ic`!!.invokeV(1048576, this) != null) {
            return
        }

        // 记录点击时间
        tipHelper.recordRecycleBinClickTime()
    }
}
