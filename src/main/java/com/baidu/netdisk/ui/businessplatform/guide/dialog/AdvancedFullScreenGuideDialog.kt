/*
 * Shows a full-screen promotional guide dialog that is built from an AdvancedProducts object
 * passed in the fragment arguments. onCreate reads that data. onViewCreated then fills the header
 * area and calls initActionView, which builds one ButtonView per product config inside ll_action.
 * Taps on the close icon and on each button go to guideAction, which callers set before showing
 * the dialog. A dismiss listener set through IBusinessDialog is forwarded from onDismiss, and a
 * configuration change rebuilds the button row.
 */
package com.baidu.netdisk.ui.businessplatform.guide.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.R
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.business.extension.fullScreen
import com.baidu.netdisk.business.extension.strikethrough
import com.baidu.netdisk.businessplatform.guide.IGuideAction
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.businessplatform.widget.dialog.ButtonView
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.ui.businessplatform.extension.isOrientationPortrait
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.setVisibleIf
import com.baidu.netdisk.ui.widget.staterecyclerview.show

/**
 * 商业化引导弹框
 */
class AdvancedFullScreenGuideDialog : DialogFragment(), IBusinessDialog {

    /**
     * Set through setOnDismissListener and called after the fragment's own dismiss handling.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Null when the arguments lack the parcelable; titles then become null and no buttons are
     * built.
     */
    private var advancedProducts: AdvancedProducts? = null
    var guideAction: IGuideAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be stored before the dialog is created, and onCreate runs before
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreenTranslucent)
        super.onCreate(savedInstanceState)

        advancedProducts = arguments?.getParcelable("com.baidu.netdisk.RESULT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_advanced_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // title
        requireView().findViewById<TextView>(R.id.tv_title).text = advancedProducts?.title
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // 关闭弹框
            guideAction?.onClose()
            dismiss()
        }

        val theme = advancedProducts?.theme
        // Theme 2 shows the image and hides both texts, theme 1 shows the texts and hides the
        // image, and any other value leaves the views as the layout inflated them.
        if (theme == 2) {
            // 引导位-固定模式
            requireView().findViewById<ImageView>(R.id.iv_introduce)
                .show()
            ImageLoader.getInstance().loadImage(
                advancedProducts?.icon,
                advancedProducts?.defaultIcon ?: 0,
                requireView().findViewById(R.id.iv_introduce),
                true
            )
            requireView().findViewById<TextView>(R.id.tv_des)
                .setGone()
            requireView().findViewById<TextView>(R.id.tv_introduce)
                .setGone()
        } else if (theme == 1) {
            // 引导位-自定义文案
            requireView().findViewById<ImageView>(R.id.iv_introduce)
                .setGone()

            requireView().findViewById<TextView>(R.id.tv_des)
                .show()
            requireView().findViewById<TextView>(R.id.tv_des).text = advancedProducts?.des
            requireView().findViewById<TextView>(R.id.tv_introduce).text =
                advancedProducts?.introduce
            // The introduction text is hidden when it is null or empty, even when the description
            // is shown.
            requireView().findViewById<TextView>(R.id.tv_introduce).setVisibleIf(!advancedProducts?.introduce.isNullOrEmpty())
        }
        initActionView()
    }

    private fun initActionView() {
        // 布局是否为竖向的
        val portraitResult = activity?.isOrientationPortrait()
        //商品，横竖版布局处理
        requireView().findViewById<LinearLayout>(R.id.ll_action).orientation =
            if (portraitResult == true) {
                LinearLayout.VERTICAL
            } else {
                LinearLayout.HORIZONTAL
            }

        advancedProducts?.configs?.let { productsConfigs ->
            context?.let { context ->
                // 移除全部子view
                requireView().findViewById<LinearLayout>(R.id.ll_action).removeAllViews()
                productsConfigs.forEach { productsConfig ->
                    // 生成view
                    val buttonView = ButtonView(context)
                    // The value comparison also handles a null themeType, which simply falls
                    // through to the generic theme call.
                    if (ButtonThemeType.STYLE_SVIP.value == productsConfig.themeType) {
                        //不是null，并且是svip样式
                        buttonView.theme(
                            R.color.business_platform_svip_text_color,
                            R.drawable.business_video_speed_btn_bg,
                            R.color.white,
                            R.drawable.business_platform_red_coupon_bg
                        )
                    } else {
                        buttonView.theme(
                            productsConfig.themeType
                        )
                    }
                    buttonView.buttonTextPadding()
                    buttonView.titleText(text = productsConfig.getTitleSpan(context))
                    // The notice is passed with invisible = true, so it keeps its space in the
                    // layout.
                    buttonView.notice(text = productsConfig.notice, invisible = true)
                    buttonView.bottomText(
                        productsConfig.currentPrice,
                        productsConfig.crossPrice.strikethrough()
                    )
                    buttonView.setOnClickListener {
                        // The fragment itself is passed, so the action handler can act on this
                        // dialog.
                        guideAction?.performAction(
                            this,
                            productsConfig.url,
                            productsConfig.action,
                            productsConfig.webActionType
                        )
                    }

                    // Sizes are chosen per orientation: 175x42dp buttons with a 132dp notice
                    // margin when not portrait, and 241x42dp with a 200dp margin otherwise.
                    if (portraitResult == false) {
                        // 横屏处理
                        buttonView.noticeMargin(R.dimen.dimen_132dp)
                        buttonView.buttonSize(R.dimen.dimen_175dp, R.dimen.dimen_42dp)
                    } else {
                        buttonView.noticeMargin(R.dimen.dimen_200dp)
                        buttonView.buttonSize(R.dimen.dimen_241dp, R.dimen.dimen_42dp)
                    }

                    // These introduction-text params are recomputed on every loop pass, but each
                    // pass gives the same result for a given orientation.
                    val textLayoutParams =
                        requireView().findViewById<TextView>(R.id.tv_introduce).layoutParams as? LinearLayout.LayoutParams
                    val l = if (portraitResult == true) {
                        textLayoutParams?.leftMargin = 0
                        LinearLayout.LayoutParams.MATCH_PARENT
                    } else {
                        textLayoutParams?.leftMargin =
                            context.resources.getDimensionPixelSize(R.dimen.dimen_100dp)
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    }
                    requireView().findViewById<TextView>(R.id.tv_introduce).layoutParams =
                        textLayoutParams

                    // Width is the value chosen above, either MATCH_PARENT in portrait or
                    // WRAP_CONTENT in landscape.
                    val layoutParams = LinearLayout.LayoutParams(
                        l,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // 第一个子view不加margin
                    if (requireView().findViewById<LinearLayout>(R.id.ll_action).childCount > 0) {
                        if (portraitResult == true) {
                            //竖屏
                            layoutParams.topMargin =
                                context.resources.getDimensionPixelSize(R.dimen.dimen_14dp)
                        } else {
                            //横屏
                            if (requireView().findViewById<LinearLayout>(R.id.ll_action).childCount > 0) {
                                layoutParams.leftMargin =
                                    context.resources.getDimensionPixelSize(R.dimen.dimen_14dp)
                            }
                        }
                    }

                    requireView().findViewById<LinearLayout>(R.id.ll_action).addView(buttonView, layoutParams)
                }
            }
        }

    }


    override fun onCloseClick(click: () -> Unit) {
    }

    override fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        // Only stored here; it takes effect in onDismiss.
        this.dismissListener = dismissListener
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val llAction = requireView().findViewById<LinearLayout>(R.id.ll_action)
        // The buttons are rebuilt only when more than one is present. With a single button, its
        // earlier orientation, sizes and margins stay as they were.
        if (llAction.childCount > 1) {
            initActionView()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Runs in onStart because the dialog window exists by then.
            it.fullScreen()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun show(activity: FragmentActivity) {
        // The fixed tag identifies this dialog in the activity's fragment manager.
        show(activity.supportFragmentManager, "business_guide_dialog_tag")
    }

    override fun isShowing(): Boolean {
        // Returns false before the dialog has been created or after it has been released.
        return dialog?.isShowing ?: false
    }

}
