/*
 * Finishes the activity on either dialog button, OK or cancel, so answering the dialog always ends
 * the page.
 */
package com.baidu.netdisk.ui.businessplatform.guide.transfer

import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.ui.manager.DialogCtrListener

class FinishActivityListener(private val activity: FragmentActivity) : DialogCtrListener {
    override fun onOkBtnClick() {
        activity.finish()
    }

    override fun onCancelBtnClick() {
        activity.finish()
    }
}
