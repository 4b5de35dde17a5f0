/*
 * Builds a guide dialog from a GuideConfig and a list of ProductConfig entries. Style 1 gives a
 * full-screen dialog and any other value gives a bottom dialog. Each product becomes a link text
 * or a price button, chosen by its viewType. Product clicks and the close button go to the
 * supplied IGuideAction. Header, icon and bottom text are then set through IBusinessDialogView,
 * with the constructor subTitle overriding titleExt.
 */
package com.baidu.netdisk.businessplatform.guide

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

import com.baidu.netdisk.business.extension.strikethrough
import com.baidu.netdisk.businessplatform.R
import com.baidu.netdisk.businessplatform.io.model.GuideConfig
import com.baidu.netdisk.businessplatform.io.model.ProductConfig
import com.baidu.netdisk.businessplatform.io.model.ViewType
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseFullScreenDialog
import com.baidu.netdisk.businessplatform.widget.dialog.ButtonView
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialogView
import com.baidu.netdisk.kernel.BaseApplication

/**
 * 根据业务配置构建弹窗
 */
class GuideDialogBuilder(
    val context: Context,
    val config: GuideConfig,
    private val configs: List<ProductConfig>,
    private val subTitle: String? = null,
    val clickAction: IGuideAction
) {

    fun buildDialog(style: Int): IBusinessDialog {
        // Products are added in list order, so the entries appear in the same order as configs.
        val dialog: IBusinessDialog = if (style == 1) { // 全屏样式弹窗
            BusinessBaseFullScreenDialog(context).apply {
                configs.forEach {
                    addProductConfig(it, clickAction)
                }
            }
        } else { // 底部弹窗样式
            BusinessBaseBottomDialog(context).apply {
                configs.forEach {
                    addProductConfig(it, clickAction)
                }
            }
        }

        dialog.onCloseClick {
            clickAction.onClose()
        }

        (dialog as? IBusinessDialogView)?.apply {
            title(text = config.title)
            subTitle(text = subTitle ?: config.titleExt)
            icon(0, config.icon)

            // The bottom text comes from the last product's introduce, and falls back to
            // config.bottom when the list is empty or introduce is null.
            val bottomConfig = configs.lastOrNull()
            val introduce = bottomConfig?.introduce ?: config.bottom
            bottom(text = introduce)
        }

        return dialog
    }

    /**
     * If either part is null or empty, returns the first non-null of title and desc (or an empty
     * string) unstyled. Otherwise it joins them with a space and restyles only the tail.
     */
    private fun formatTitle(title: String?, desc: String?): SpannableString {
        return if (title.isNullOrEmpty() || desc.isNullOrEmpty()) {
            SpannableString(title ?: desc ?: "")
        } else {
            // Both spans start at title.length, so they also cover the joining space: title "Gold"
            // and desc "monthly" give spans from 4 to 12, which is " monthly".
            val text = "$title $desc"
            SpannableString(text).apply {
                setSpan(StyleSpan(Typeface.NORMAL), title.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    AbsoluteSizeSpan(
                        BaseApplication.getInstance().resources.getDimension(R.dimen.business_platform_vip_guide_span_text_size).toInt()
                    ),
                    title.length,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Both dialog classes satisfy the two bounds, so each click lambda can pass the dialog itself
     * to performAction.
     */
    private fun <T> T.addProductConfig(config: ProductConfig, action: IGuideAction) where T : IBusinessDialogView, T : IBusinessDialog {
        when (config.viewType) {
            ViewType.LINK_TEXT_NO_ARROW.value -> {
                // Joins title and titleDesc with no space and hides the arrow, whereas LINK_TEXT
                // inserts a space.
                linkText(themeType = config.themeType, title = "${config.title}${config.titleDesc}", showArrow = false) {
                    action.performAction(this@addProductConfig, config.url, config.action, config.webActionType)
                }
            }

            ViewType.LINK_TEXT.value -> {
                linkText(themeType = config.themeType, title = "${config.title} ${config.titleDesc}") {
                    action.performAction(this@addProductConfig, config.url, config.action, config.webActionType)
                }
            }

            else -> {
                // Any other viewType becomes a price button showing currentPrice, with crossPrice
                // struck through.
                button(
                    ButtonView.ButtonViewTexts(
                        themeType = config.themeType,
                        title = formatTitle(config.title, config.titleDesc),
                        noticeString = config.notice,
                        bottom = config.currentPrice,
                        bottomDes = config.crossPrice.strikethrough()
                    ),
                    null
                ) {
                    action.performAction(this@addProductConfig, config.url, config.action, config.webActionType)
                }
            }
        }
    }
}
