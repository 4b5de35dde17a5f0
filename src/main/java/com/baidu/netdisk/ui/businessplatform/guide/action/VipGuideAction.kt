/*
 * Handles the actions of a business guide dialog: it counts every show, close and click event,
 * then sends the click's action type to a page opener or to an open hook. The style-taking
 * onActionClick should run first, because it stores the style whose sid, discount flag and cid
 * fill later event keys and fields. Before that, those values read as "null". The VIP and SVIP
 * actions dismiss the dialog and start VipActivity, waiting for a result when a request code was
 * given. The hooks do nothing here and are meant for subclasses.
 */
package com.baidu.netdisk.ui.businessplatform.guide.action

import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.business.extension.addUrlParam
import com.baidu.netdisk.business.extension.updateCount
import com.baidu.netdisk.businessplatform.guide.GuideDialogStyle
import com.baidu.netdisk.businessplatform.guide.IGuideAction
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.featureflags.FeatureCodeMapper
import com.baidu.netdisk.ui.vip.VipActivity
import com.baidu.netdisk.ui.webview.CommonWebViewActivity

open class VipGuideAction @JvmOverloads constructor(
    private val vipFrom: Int,
    private val buyVipRequestCode: Int? = null,
    val pageFrom: String? = null
) : IGuideAction {

    /**
     * Written only by the style-taking onActionClick; onClose and performAction just read it.
     */
    private var style: GuideDialogStyle? = null

    override fun onClose() {
        "business_guide_close_click_${style?.sid}".updateCount(
            style?.isDiscount.toString(),
            pageFrom ?: "",
            style?.cid?.toString() ?: "",
            AccountPrivilegeManager.getLevel().toString()
        )
    }

    override fun onActionClick(dialog: IBusinessDialog, style: GuideDialogStyle) {
        this.style = style
        "business_guide_show_${style.sid}".updateCount(
            style.isDiscount.toString(),
            pageFrom ?: "",
            style.cid?.toString() ?: "",
            AccountPrivilegeManager.getLevel().toString()
        )
    }

    /**
     * The callers pass the page url as totalTaskId and the action type as subTaskId, so this is
     * the same click as performAction.
     */
    override fun onActionClick(dialog: IBusinessDialog?, totalTaskId: String?, subTaskId: Int?, taskId: Int?) {
        performAction(dialog, totalTaskId, subTaskId, taskId)
    }

    /**
     * The click is counted with the action type as an extra field before dispatch, so a null or
     * unmatched actionType is only counted and nothing opens.
     */
    override fun performAction(dialog: IBusinessDialog?, url: String?, actionType: Int?, extra: Int?) {
        "business_guide_click_${style?.sid}".updateCount(
            style?.isDiscount.toString(),
            pageFrom ?: "",
            style?.cid?.toString() ?: "",
            actionType?.toString() ?: "",
            AccountPrivilegeManager.getLevel().toString()
        )
        when (actionType) {
            GuideAction.SVIP.value, GuideAction.LEARN_MORE_SVIP.value -> openSvipPage(dialog, extra, url)
            GuideAction.VIP.value, GuideAction.LEARN_MORE_VIP.value -> openVipPage(dialog,extra,url)
            GuideAction.COMMON_WEB.value -> openWebPage(dialog, extra, url)
            GuideAction.ADVANCED_PRIVILEGE_PRODUCT.value, GuideAction.PRIVILEGE_PRODUCT.value -> onAdvancedPrivilegeProduct(dialog,url,extra)
            GuideAction.INCENTIVE_VIDEO.value -> onIncentiveVideo(dialog)
            GuideAction.OTHER.value -> onOther(dialog, actionType, url, extra)
        }
    }

    /**
     * The url goes to the web view unchanged, even when it is null.
     */
    open fun openWebPage(dialog: IBusinessDialog?, extra: Int?, url: String?) {
        dialog?.dismiss()
        CommonWebViewActivity.startActivity(BaseActivity.getTopAvailableActivity(),url)
    }

    open fun openSvipPage(dialog: IBusinessDialog?, extra: Int?, url: String?) {
        dialog?.dismiss()
        // 132 is used as the type only when the url yields no intent string.
        startVipActivity(
            url,
            132
        )
    }

    open fun openVipPage(dialog: IBusinessDialog?,extra: Int?,url: String?) {
        dialog?.dismiss()
        // 131 is passed the same way as in openSvipPage.
        startVipActivity(
            url,
            131
        )
    }


    private fun startVipActivity(url: String?,vipType: Int) {
        // Without a usable url the store page is opened by vip source and type instead
        val intent = url?.addUrlParam("from", FeatureCodeMapper(vipFrom).keyForCode()).let {
            if (it.isNullOrEmpty()) {
                VipActivity.getStartIntent(BaseActivity.getTopAvailableActivity(), vipFrom,vipType)
            } else {
                VipActivity.getStartIntent(BaseActivity.getTopAvailableActivity(), it)
            }
        }

        // A null intent skips the launch entirely.
        if (intent != null) {
            // If a request code exists but there is no top activity, the elvis branch also finds
            // no activity, so nothing starts.
            buyVipRequestCode?.let {
                BaseActivity.getTopAvailableActivity()?.startActivityForResult(intent, it)
            } ?: BaseActivity.getTopAvailableActivity()?.startActivity(intent)
        }
    }


    /**
     * The following hooks leave the dialog open unless a subclass dismisses it.
     */
    open fun onIncentiveVideo(dialog: IBusinessDialog?) {}

    open fun onAdvancedPrivilegeProduct(dialog: IBusinessDialog?, url: String?, extra: Int?) {

    }

    open fun onOther(dialog: IBusinessDialog?, actionType: Int?, url: String?, extra: Int?) {

    }
    /**
     * Nothing happens on dismiss; the close count is kept in onClose.
     */
    override fun onDismiss() {

    }

}
