/*
 * Wraps one themed Dialog that holds a Lottie loading animation and a tip text, both inflated once
 * when the wrapper is built. Callers show it with a string resource and hide it later. The show
 * listener starts the animation and the dismiss and cancel listeners stop it, so the animation
 * runs only while the dialog is visible.
 */
package com.baidu.netdisk.util

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.netdisk.component.base.R

class LoadingDialog2(val mActivity: Activity) {
    private var mLoadingDialog: Dialog
    private var view: View

    init {
        mLoadingDialog = Dialog(mActivity, R.style.BaiduNetDiskDialogTheme)
        view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_novel_add, null)
        mLoadingDialog.setContentView(view)
        mLoadingDialog.setOnShowListener(ShowListener())
        mLoadingDialog.setOnDismissListener(DismissListener())
        mLoadingDialog.setOnCancelListener(CancelListener())
    }

    // 显示加载页面
    fun showLoading(loadingText: Int) {
        // A finishing activity gets no dialog, and its tip text is not updated either.
        if (mActivity.isFinishing) {
            return
        }
        // loadingText is a string resource ID; if the layout has no dialog_tips view, the dialog
        // still shows with its previous text.
        view.findViewById<TextView>(R.id.dialog_tips)?.setText(loadingText)
        mLoadingDialog.show()
    }

    // 隐藏加载页面
    fun dismissLoading() {
        // While finishing, a dialog that is still showing is dismissed as well.
        if (mActivity.isFinishing && !mLoadingDialog.isShowing) {
            return
        }
        // Calling this while the dialog is hidden does nothing, so repeated calls are harmless.
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

    private inner class ShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            val lottie = view.findViewById<LottieAnimationView>(R.id.loading_lottie)
            lottie?.playAnimation()
        }
    }

    private inner class DismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(p0: DialogInterface?) {
            val lottie = view.findViewById<LottieAnimationView>(R.id.loading_lottie)
            lottie?.cancelAnimation()
        }
    }

    private inner class CancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(p0: DialogInterface?) {
            val lottie = view.findViewById<LottieAnimationView>(R.id.loading_lottie)
            lottie?.cancelAnimation()

        }
    }
}
