/*
 * Handles a tap on the recycle bin tooltip by opening a VIP screen and then stamping the click
 * time through RecycleBinTipHelper, as the close button does. The VIP_CENTER server config decides
 * between VipPayActivity and VipActivity. A positive mKeepPeriodType from the helper is forwarded
 * to whichever screen opens.
 */
package com.baidu.netdisk.ui.aboutme.view

import androidx.fragment.app.FragmentActivity

import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VipTipConfig
import com.baidu.netdisk.ui.vip.VipActivity
import com.baidu.netdisk.ui.vip.VipPayActivity
import com.baidu.netdisk.ui.widget.tooltip.ToolTip
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

class RecycleBinVipClickListener(private val tipHelper: RecycleBinTipHelper, private val activity: FragmentActivity?) : ToolTip.OnToolTipClickListener {

    companion object {

        @JvmField
        public var `$ic`: Interceptable? = null
    }

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    override fun onToolTipClick() {

        if(`$ic` != null && `$ic`!!.invokeV(1048576, this) != null) {
            return
        }

        // 跳转到VIP页，点击VIP气泡
        val imageUrl = VipTipConfig(ServerConfigKey.configValues(ServerConfigKey.ConfigType.VIP_CENTER))
        // Both -1 and 0 lead to the plain launch. A type such as 20, stored after a vip deadline,
        // is passed along.
        if (tipHelper.mKeepPeriodType > 0) {
            if (imageUrl.bottomVipBuyUrlEnabled) {
                VipPayActivity.startActivity(activity, tipHelper.mKeepPeriodType)
            } else {
                VipActivity.startActivity(activity, tipHelper.mKeepPeriodType)
            }
        } else {
            if (imageUrl.bottomVipBuyUrlEnabled) {
                VipPayActivity.startActivity(activity)
            } else {
                VipActivity.startActivity(activity)
            }
        }

        // 记录点击时间
        tipHelper.recordRecycleBinClickTime()
    }
}
