/*
 * Runs two one-shot coupon lookups tied to an activity's lifecycle. getTransferFileCoupon hands a
 * LiveData-backed result receiver to SpeedUpService, then reports the parsed count to the caller's
 * observer. getUserCouponGuideData sends the current account credentials to BusinessServiceClient.
 * It shows a DiscountCenterDialog when a positive-priced coupon comes back. Each lookup drops its
 * observers after the first emission, so every callback fires at most once per call.
 */
package com.baidu.netdisk.ui.businessplatform.guide.transfer

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.business.extension.updateCount
import com.baidu.netdisk.businessplatform.service.BusinessServiceClient
import com.baidu.netdisk.businessplatform.widget.dialog.DiscountCenterDialog
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoResponse
import com.baidu.netdisk.ui.businessplatform.BusinessWebActivity
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpService
import com.baidu.netdisk.ui.xpan.extension.asResultReceiver
import com.baidu.netdisk.ui.xpan.extension.getBDuss
import com.baidu.netdisk.ui.xpan.extension.getUid
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult

@Tag("TransferFileViewModel")
class TransferFileViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Passed to the result receiver so its results are delivered on the main thread.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * 获取转存文件时，快传券的数量
     */
    fun getTransferFileCoupon(activity: FragmentActivity, observer: Observer<Int>) {
        val data = MutableLiveData<CustomResult<FreePrivilegeInfoResponse>>()
        data.observe(activity) {
            // Removing observers on the first emission makes the lookup one-shot, so later updates
            // are ignored.
            data.removeObservers(activity)
            // a failed or empty result yields no count
            val value = if (it == null || it.isFailure) null else it.value
            val responsePrivilegeInfo = value as FreePrivilegeInfoResponse?
            val mOvercount = responsePrivilegeInfo?.mData?.mOvercount
            // Receives null when the request failed, returned nothing, or the response had no
            // mData.
            observer.onChanged(mOvercount)
        }
        // The result travels through the receiver into data, which triggers the observer above.
        SpeedUpService().checkUserSpeedInfo(activity,
                "19",
                "",
                data.asResultReceiver(handler, null),
                getBDuss(),
                getUid())
    }

    fun getUserCouponGuideData(activity: Activity?, onNoCoupon: (() -> Unit)? = null) {

        "transfer_coupon_use_success".updateCount()

        // A null, non-fragment or finishing activity ends the call silently, and onNoCoupon is not
        // invoked.
        if (activity is FragmentActivity && !activity.isFinishing) {
            val accountUtils = AccountUtils.getInstance()
            // Real credentials are used only when both uid and bduss are non-empty; otherwise
            // blank ones are sent.
            val evidence = if (!accountUtils.uid.isNullOrEmpty() && !accountUtils.bduss.isNullOrEmpty()) {
                Evidence(accountUtils.uid, accountUtils.bduss)
            } else {
                Evidence("", "")
            }
            val client = BusinessServiceClient(activity)
            val data = client.getDiscountData(evidence)
            data.observe(activity) {
                data.removeObservers(activity)
                val discount = it?.data
                if (discount != null) {
                    val price = discount.couponPrice ?: 0
                    // A null price counts as 0, so a discount with price 0 shows no dialog and
                    // does not call onNoCoupon.
                    if (price > 0) {
                        DiscountCenterDialog(activity, discount) {
                            "transfer_success_other_coupon_use_click".updateCount()
                            // If no intent is built, the click is only counted.
                            BusinessWebActivity.getStartIntent(activity, discount.url)?.let { intent ->
                                activity.startActivity(intent)
                            }
                        }.show()
                        "transfer_success_other_coupon_show".updateCount()
                    }
                } else {
                    // Runs only when the response or its data is null.
                    onNoCoupon?.invoke()
                }
            }
        }


    }
}
