/*
 * Builds an incentive popup with ExpandDialogBuilder and relays its button clicks to an
 * IncentiveSuccessDialogClickListener. showPopup resolves text from resources, then configures and
 * creates the dialog. It loads an image into the dialog's content view, attaches the click bridge
 * and shows the dialog unless the activity is finishing.
 */
package com.baidu.netdisk.ui.businessplatform

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import com.baidu.netdisk.R
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener

class IncentivePopupDialog(val activity: Activity, private val listener: IncentiveSuccessDialogClickListener) {
    fun showPopup(
        content: String?,
        imageUrl: String?,
        isSecondConfirm: Boolean,
        onlineUrl: String,
        popupBgUrlSize: Int,
        confirmBtnTextAnimation: Int
    ) {
        // confirmBtnTextAnimation is passed to getString, so it must be a valid string resource id
        // or the lookup throws.
        val confirmBtnText = activity.getString(confirmBtnTextAnimation)
        val popupAddText = activity.getString(R.string.popup_extra_text)
        // A null or empty content falls back to the default popup content string.
        var popupContetText = if (content.isNullOrEmpty())  activity.getString(R.string.popup_content_default_text) else content
        val builder = ExpandDialogBuilder().setContentText(popupAddText)
            .setContentInfoTextColor(R.color.dark_gray_99)
            .setContentInfoTextSize(14)
            .setConfirmButtonBackgroundResId(R.drawable.chain_dialog_btn_selector)
            .setConfirmButtonTextColor(R.color.white)
            .setCloseIconResId(R.drawable.popup_inventivevideo_close)
            .setSubContent(popupContetText)
            .setSubContentColor(R.color.lighter_black)
            .setSubContentTextSize(17)
            .setConfirmButtonText(confirmBtnText)

        // isSecondConfirm takes priority; otherwise a non-empty onlineUrl selects the
        // second-confirm text, and with neither the chain text is an empty string.
        builder.setChainText(if (isSecondConfirm) activity.getString(R.string.popup_SecondConfirmbutton_text) else if (!TextUtils.isEmpty(onlineUrl)) activity.getString(R.string.popup_SecondConfirm_text) else "")
            .setChainTextColor(R.color.blue)
        var dialog = builder.createDialog(activity)
        // The image is loaded only when the dialog has a window, with popupBgUrlSize passed for
        // three of the loader's arguments.
        dialog.window?.let { window ->
            val imageView = window.decorView.findViewById<ImageView>(R.id.dialog_content_image)
            ImageLoader.getInstance()
                .loadImage(imageUrl, popupBgUrlSize, popupBgUrlSize, popupBgUrlSize, true, imageView, null)
        }
        builder.setListener(PopupClickListener())
        // Showing a dialog for a finishing activity can fail with a bad window token, so the
        // dialog is skipped in that case.
        if (!activity.isFinishing) {
            dialog.show()
        }

    }

    /**
     * Routes the dialog's second-confirm click to onConfirmBtnClick, its OK click to
     * onSecondBtnClick and its cancel click to onCloseBtnClick.
     */
    private inner class PopupClickListener : NewExpandDialogCtrListener {

        override fun onSecondConfirmClick() {
            listener.onConfirmBtnClick()
        }

        override fun onOkBtnClick() {
            listener.onSecondBtnClick()
        }

        override fun onCancelBtnClick() {
            listener.onCloseBtnClick()
        }
    }
}
