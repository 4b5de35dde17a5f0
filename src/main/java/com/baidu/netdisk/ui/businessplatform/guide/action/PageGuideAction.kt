/*
 * Keeps the click handling of VipGuideAction, but also dismisses the dialog after an OTHER action,
 * and never passes a request code.
 */
package com.baidu.netdisk.ui.businessplatform.guide.action

import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog

open class PageGuideAction(vipFrom: Int,pageFrom: String) : VipGuideAction(vipFrom,pageFrom = pageFrom) {

    override fun onOther(dialog: IBusinessDialog?, actionType: Int?, url: String?, extra: Int?) {
        super.onOther(dialog, actionType, url, extra)
        dialog?.dismiss()
    }
}
