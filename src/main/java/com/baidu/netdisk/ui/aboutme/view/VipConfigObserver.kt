/*
 * Forwards each non-null VIP center config from LiveData to the fragment's setUserCenterInfo. A
 * null value is ignored, so the card keeps the texts it already shows.
 */
package com.baidu.netdisk.ui.aboutme.view

import androidx.lifecycle.Observer
import com.baidu.netdisk.account.io.model.VipCenterConfigResponse

class VipConfigObserver(private val fragment: UserCenterFragment) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        handleVipConfig(t as VipCenterConfigResponse?)
    }

    private fun handleVipConfig(response: VipCenterConfigResponse?) {
        if (response != null) {
            fragment.setUserCenterInfo(response!!)
        }
    }
}
