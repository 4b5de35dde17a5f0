/*
 * Builds the bottom dialog that offers a VIP upgrade to unlock the video upload privilege.
 * createDialog only delegates to buildDialog. The icon and subtitle come from guideData, and the
 * title is a fixed string. Closing the dialog and pressing its button are both handed to the
 * scene's action.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.content.Context
import com.baidu.netdisk.R
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData

class VideoUploadPrivilegeScene(
        guideData: GuideData,
        clickAction: VipGuideAction
) : BaseGuideScene(guideData, clickAction) {

    override fun createDialog(context: Context): IBusinessDialog? {
        return buildDialog(context)
    }

    /**
     * The dialog is created and configured inside apply, and apply returns it, so this method
     * returns a dialog on every path.
     */
    fun buildDialog(context: Context): BusinessBaseBottomDialog? = BusinessBaseBottomDialog(context).apply {
        icon(guideData.icon, null)
        title(R.string.guide_video_upload_privilege)
        subTitle(text = guideData.subTitle)
        onCloseClick {
            action.onClose()
        }
        button(ButtonThemeType.STYLE_VIP.value, context.getString(R.string.privilege_to_be_vip)) {
            // this@apply passes the dialog itself rather than the button's receiver, together with
            // the VIP action type.
            action.performAction(this@apply, actionType = GuideAction.VIP.value)
        }
    }
}
