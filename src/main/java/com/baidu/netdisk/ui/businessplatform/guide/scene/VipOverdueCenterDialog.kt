/*
 * Builds a centered, content-sized dialog from the dialog_vip_overdue_center layout and lets
 * callers fill in its title, subtitle, image, notice and confirm button through setters, most of
 * which return the dialog so they can be chained. The layout is inflated in the constructor, so
 * every setter can look up its view by id right after the dialog is created. Each setter writes
 * straight to its view, so the last call for a view wins, including over values set by theme().
 * show(activity) fulfils IBusinessDialog with a plain Dialog.show().
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.R
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.businessplatform.io.model.VipOverdueDialogThemeType
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.platform.extension.setGoneIf

/**
 * Open so that subclasses can add their own scenes; the window context is used for both the theme
 * and the layout inflation.
 */
open class VipOverdueCenterDialog(windowContext: Context) :
    Dialog(windowContext, R.style.BaiduNetDiskDialogTheme), IBusinessDialog {

    var cancelable: Boolean = true
        internal set
    var cancelOnTouchOutside: Boolean = true
        internal set

    /**
     * 设置是否点击外部可取消
     */
    fun cancelOnTouchOutside(cancelable: Boolean): VipOverdueCenterDialog {
        // Changes the Dialog's own flag; the cancelOnTouchOutside property above is not touched
        // here.
        setCanceledOnTouchOutside(cancelable)
        return this
    }

    /**
     * 设置点击返回键是否可取消
     */
    fun cancelable(cancelable: Boolean): VipOverdueCenterDialog {
        setCancelable(cancelable)
        return this
    }

    /**
     * 点击关闭按钮
     */
    override fun onCloseClick(click: () -> Unit) {
        // Each call replaces the previous listener, so only the most recent callback runs.
        findViewById<ImageView>(R.id.dialog_close).setOnClickListener { view ->
            click()
            this@VipOverdueCenterDialog.dismiss()
        }
    }

    fun title(
        @StringRes res: Int? = null,
        text: CharSequence? = null
    ) {
        // Explicit text takes precedence over the resource id: title(res = R.string.x, text =
        // "Hi") shows "Hi". If both are null, realText is null.
        val realText = text ?: res?.let { context.getString(it) }

        // The view is hidden when there is no text or the text is only whitespace, and shown again
        // otherwise, so an empty title leaves no gap.
        findViewById<TextView>(R.id.dialog_title).setGoneIf(
            realText == null || realText.isBlank()
        )

        findViewById<TextView>(R.id.dialog_title).text = realText
    }

    fun titleColor(@ColorRes res: Int? = null): VipOverdueCenterDialog {
        // A null id leaves the current color unchanged rather than resetting it.
        res?.let {
            findViewById<TextView>(R.id.dialog_title).setTextColor(
                context.resources.getColor(
                    res
                )
            )
        }
        return this
    }

    fun subTitle(
        @StringRes res: Int? = null,
        text: CharSequence? = null
    ) {
        val realText = text ?: res?.let { context.getString(it) }

        findViewById<TextView>(R.id.dialog_sub_title).setGoneIf(
            realText == null || realText.isBlank()
        )

        findViewById<TextView>(R.id.dialog_sub_title).text = realText
    }

    fun icon(res: Int, url: String?) {
        // The same view is also written by centerLocalImg, so whichever of the two runs last
        // decides the image shown.
        ImageLoader.getInstance().load(url, res, false, findViewById<ImageView>(R.id.dialog_image_tip), null)
    }

    fun subTitleColor(@ColorRes res: Int? = null): VipOverdueCenterDialog {
        res?.let {
            findViewById<TextView>(R.id.dialog_sub_title).setTextColor(
                context.resources.getColor(
                    res
                )
            )
        }
        return this
    }

    fun titleBackgroundImg(@DrawableRes res: Int? = null): VipOverdueCenterDialog {
        res?.let {
            findViewById<ImageView>(R.id.dialog_tip_background).setImageResource(res)
        }
        return this
    }

    fun closeImg(@DrawableRes res: Int? = null): VipOverdueCenterDialog {
        res?.let {
            findViewById<ImageView>(R.id.dialog_close).setImageResource(res)
        }
        return this
    }

    fun centerLocalImg(@DrawableRes res: Int? = null): VipOverdueCenterDialog {
        res?.let {
            findViewById<ImageView>(R.id.dialog_image_tip).setImageResource(res)
        }
        return this
    }

    fun confirmText(
        @StringRes res: Int? = null,
        text: CharSequence? = null
    ): VipOverdueCenterDialog {
        // Uses the same precedence and hiding rule as title, but returns this so it can be
        // chained, unlike title, subTitle and notice.
        val realText = text ?: res?.let { context.getString(it) }

        findViewById<TextView>(R.id.dialog_button_confirm).setGoneIf(
            realText == null || realText.isBlank()
        )

        findViewById<TextView>(R.id.dialog_button_confirm).text = realText

        return this
    }

    fun confirmColor(@ColorRes res: Int? = null): VipOverdueCenterDialog {
        res?.let {
            findViewById<TextView>(R.id.dialog_button_confirm).setTextColor(
                context.resources.getColor(
                    res
                )
            )
        }
        return this
    }

    fun confirmBackground(@DrawableRes res: Int? = null): VipOverdueCenterDialog {
        res?.let {
            findViewById<TextView>(R.id.dialog_button_confirm).setBackgroundResource(res)
        }
        return this
    }

    fun confirmClick(click: () -> Unit): VipOverdueCenterDialog {
        // Unlike onCloseClick, this does not dismiss the dialog, so the callback must call
        // dismiss() itself if the dialog should close.
        findViewById<TextView>(R.id.dialog_button_confirm).setOnClickListener { view ->
            click()
        }
        return this
    }

    /**
     * Not nullable, unlike the other background setters; both themes call it with a coupon
     * background.
     */
    fun noticeBackground(@DrawableRes otherBg: Int) {
        findViewById<TextView>(R.id.notice).setBackgroundResource(otherBg)
    }

    fun notice(
        @StringRes res: Int? = null,
        text: CharSequence? = null
    ) {
        val realText = text ?: res?.let { context.getString(it) }

        findViewById<TextView>(R.id.notice).setGoneIf(
            realText == null || realText.isBlank()
        )

        findViewById<TextView>(R.id.notice).text = realText
    }

    /**
     * The activity argument is not used; the dialog is shown in the window context it was built
     * with.
     */
    override fun show(activity: FragmentActivity) {
        show()
    }

    init {
        // Must run before any setter, because every setter finds its view in this content view;
        // calling a setter before this point would find no views.
        val view = LayoutInflater.from(windowContext).inflate(R.layout.dialog_vip_overdue_center, null, false)
        setContentView(view)
        // Attributes are changed in place; if there is no window, sizing and gravity are skipped.
        val attr = window?.attributes
        attr?.apply {
            this.width = WindowManager.LayoutParams.WRAP_CONTENT
            this.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.gravity = Gravity.CENTER
        }
    }

    /**
     * The SVIP preset uses a shared text color for the title, subtitle and button, plus a yellow
     * close icon and a red coupon background.
     */
    private fun buildSVipTheme(): VipOverdueCenterDialog {
        titleColor(R.color.business_platform_svip_text_color)
        subTitleColor(R.color.business_platform_svip_text_color)
        closeImg(R.drawable.dialog_guide_yellow_close_icon)

        confirmColor(R.color.business_platform_svip_text_color)
        confirmBackground(R.drawable.business_svip_button_bg)
        noticeBackground(R.drawable.business_platform_red_coupon_bg)

        return this
    }

    /**
     * The VIP preset mirrors the SVIP one, with white text, a red close icon and a yellow coupon
     * background.
     */
    private fun buildVipTheme(): VipOverdueCenterDialog {
        titleColor(R.color.white)
        subTitleColor(R.color.white)
        closeImg(R.drawable.dialog_guide_red_close_icon)

        confirmColor(R.color.white)
        confirmBackground(R.drawable.business_vip_button_bg)
        noticeBackground(R.drawable.business_platform_yellow_coupon_bg)

        return this
    }

    /**
     * Call theme() before any per-field color or image setters, or it will overwrite them; a null
     * or unmatched type returns the dialog unchanged.
     */
    fun theme(type: VipOverdueDialogThemeType?): VipOverdueCenterDialog {
        return when (type) {
            VipOverdueDialogThemeType.STYLE_SVIP -> buildSVipTheme()
            VipOverdueDialogThemeType.STYLE_VIP -> buildVipTheme()
            else -> this
        }
    }
}
