/*
 * Observes a coupon count: a positive count starts the guide, while zero, a negative value or null
 * shows a toast instead.
 */
package com.baidu.netdisk.ui.businessplatform.guide.transfer

import android.app.Activity
import androidx.lifecycle.Observer
import com.baidu.netdisk.R
import com.baidu.netdisk.ui.businessplatform.extension.showToast

class CouponResultObserver(private val guide: ITransferGuide, private val activity: Activity) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        if ((integer ?: 0) > 0) {
            guide.showGuide()
        } else {
            activity.showToast(R.string.transfer_coupon_is_coming)
        }
    }
}
