/*
 * Opens a confirmation dialog when the close-share text is tapped. The dialog's buttons go to a
 * CloseConfirmListener, which reaches the controller through this listener.
 */
package com.baidu.netdisk.share.ui.controller

import android.view.View
import com.baidu.netdisk.share.R
import com.baidu.netdisk.ui.dialog.DialogBuilder

/**
 * 关闭分享点击事件
 */
class CloseShareClickListener(val controller: WpDocumentShareController) : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing is shown when the activity's resources are null.
        controller.mActivity.resources?.let { cpt ->
            DialogBuilder().let { builder ->
                builder.setOnDialogCtrListener(CloseConfirmListener(this, cpt))
                val dialog = builder.buildDialog(controller.mActivity, null, cpt.getString(R.string.document_share_close_dialog_tips), cpt.getString(
                        R.string.sure),
                        cpt.getString(R.string.cancel), true, null)
                dialog.show()
            }
        }
    }
}
