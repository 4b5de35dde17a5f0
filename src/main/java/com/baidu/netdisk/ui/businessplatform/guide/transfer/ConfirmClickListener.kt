/*
 * Confirm handler for the coupon dialog: with a network connection it closes the dialog and starts
 * the guide, otherwise it leaves the dialog open.
 */
package com.baidu.netdisk.ui.businessplatform.guide.transfer

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.network.NetworkChecker

class ConfirmClickListener(private val dialog: Dialog, private val activity: FragmentActivity, private val guide: ITransferGuide) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (NetworkChecker(activity).isNetworkAvailable()) {
            dialog.dismiss()
            guide.showGuide()
        }
    }

}
