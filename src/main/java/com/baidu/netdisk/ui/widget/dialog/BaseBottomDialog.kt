/*
 * Builds a full-width dialog anchored to the bottom of the screen from a fixed layout. Callers
 * fill it through chained setters that each return the dialog. Text setters accept either a
 * literal or a string resource, and the literal wins when both are given. button and linkText
 * create action views, attach an optional click listener and append each view to the shared action
 * row, spacing every view after the first. show(func) runs the caller's setup block before
 * displaying, so configuration finishes first.
 */
package com.baidu.netdisk.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.platform.extension.setGoneIf
import com.baidu.netdisk.platform.extension.setVisibleIf
import com.baidu.netdisk.ui.widget.staterecyclerview.show

/**
 *
 * @description 底部弹窗基类
 * 在这个弹窗中，支持指定icon/title/desc/，支持按钮、link自定义
 */
@Tag("BaseBottomDialog")
open class BaseBottomDialog(windowContext: Context) : Dialog(windowContext, R.style.Netdisk_BottomDialog) {

    /**
     * The content view is set first so that every later findViewById in the setters can find its
     * target.
     */
    init {
        setContentView(
            LayoutInflater.from(windowContext)
                .inflate(R.layout.base_bottom_dialog, null, false)
        )
        window?.run {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
        // Outside taps don't cancel by default, which matches the initial false of
        // cancelOnTouchOutside.
        setCanceledOnTouchOutside(false)
    }

    /**
     * Readable copy of the outside-touch setting; it stays in step only when changed through
     * cancelOnTouchOutside(), not through setCanceledOnTouchOutside directly.
     */
    var cancelOnTouchOutside:Boolean = false
        internal set

    fun cancelOnTouchOutside(cancelable:Boolean):BaseBottomDialog{
        setCanceledOnTouchOutside(cancelable)
        cancelOnTouchOutside = cancelable
        return this
    }

    /**
     * Starts true and is updated only through cancelable(), so direct setCancelable calls don't
     * show here.
     */
    var cancelable:Boolean = true
        internal set

    fun cancelable(cancelable:Boolean):BaseBottomDialog{
        setCancelable(cancelable)
        this.cancelable = cancelable
        return this
    }

    /**
     * 显示弹窗
     */
    fun show(func:(BaseBottomDialog)->Unit) = apply {
        // The block runs before show(), so the views it configures are ready on first display.
        func(this)
        show()
    }

    /**
     * 关闭点击回调
     */
    fun onCloseClick(click: () -> Unit) = apply {
        // The callback runs before dismiss; calling this again replaces the earlier listener.
        findViewById<ImageView>(R.id.image_exit).setOnClickListener(CloseClickListener(this, click))
    }

    /**
     * @param res 图片本地资源
     * @param url 图片地址
     */
    fun icon(@DrawableRes res: Int, url: String? = null) = apply {
        ImageLoader.getInstance().load(url, res, true, findViewById<ImageView>(R.id.icon), null)
    }

    /**
     * title
     */
    fun title(@StringRes res: Int? = null, text: CharSequence? = null) = apply {
        // Example: title(res = R.string.x) with no text uses the resource; with both null the
        // title is null, so the view is hidden and its text cleared.
        val title = text ?: res?.let { context.getString(it) }
        findViewById<TextView>(R.id.title).setGoneIf(title.isNullOrBlank())
        findViewById<TextView>(R.id.title).text = title
    }

    /**
     * bottom desc
     */
    fun bottomDesc(@StringRes res: Int? = null, text: CharSequence? = null) = apply {
        // Unlike title, a blank value changes nothing, so any earlier description and its
        // visibility stay.
        val str = text ?: res?.let { context.getString(it) }
        if (!str.isNullOrBlank()) {
            findViewById<LinearLayout>(R.id.ll_action).run {
                // Zeroes the action row's bottom margin so the description takes that space; a
                // later blank call does not restore it.
                val lp = layoutParams as LinearLayout.LayoutParams
                lp.bottomMargin = 0
                layoutParams = lp
            }
            findViewById<TextView>(R.id.desc).show()
            findViewById<TextView>(R.id.desc).text = str
        }
    }

    /**
     * sub title
     */
    fun subTitle(@StringRes res: Int? = null, text: CharSequence? = null) = apply {
        // This local shadows the parameter; resolution and hiding work as in title().
        val text = text ?: res?.let { context.getString(it) }
        findViewById<TextView>(R.id.sub_title).setGoneIf(text.isNullOrBlank())
        findViewById<TextView>(R.id.sub_title).text = text
    }

    /**
     * 添加按钮
     *
     * @param themeType 风格
     * @param title 标题
     * @param noticeString 副标题
     * @param click 点击回调，不为空的时候才设置点击监听
     *
     */
    fun button(
        themeType: Int? = null,
        title: CharSequence?,
        noticeString: CharSequence? = null,
        click: ((BaseBottomDialog) -> Unit)? = null
    ): ButtonView {
        val view = ButtonView(context)
        view.theme(themeType)
        view.text(text = title)
        view.notice(text = noticeString)
        // Without a callback no listener is set here, so clicks do nothing unless the caller sets
        // one on the returned view.
        if (click != null) {
            view.setOnClickListener(ActionClickListener(this, themeType, title, noticeString, click))
        }
        addActionView(view)
        return view
    }

    private fun addActionView(view: View) {
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER_HORIZONTAL
        // The margin is computed before addView, so childCount still excludes this view and the
        // first action gets no top margin.
        lp.topMargin = nextActionTopMargin(view).d()
        findViewById<LinearLayout>(R.id.ll_action).addView(view, lp)
    }

    /**
     * @param themeType 风格
     * @param title 标题
     * @param showArrow 控制是否显示箭头
     * @param click 点击回调，不为空的时候才设置点击监听
     */
    fun linkText(
        themeType: Int? = null,
        title: CharSequence?,
        showArrow: Boolean=true,
        click: ((BaseBottomDialog) -> Unit)? = null
    ): LinkTextView {
        val view = LinkTextView(context)
        view.theme(themeType)
        // The arrow is one view in the dialog layout, not part of the link view, so the last
        // linkText call decides whether it shows.
        findViewById<ImageView>(R.id.iv_link).setVisibleIf(showArrow)
        view.title(text = title)
        if (click != null) {
            view.setOnClickListener(LinkClickListener(this, themeType, showArrow, title, click))
        }
        addActionView(view)
        return view
    }

    /**
     * Example: adding a button, another button, then a link gives margins of 0, dimen_14dp and
     * dimen_21dp, because only the first action in the row gets 0.
     */
    private fun nextActionTopMargin(nextView: View): Int {
        var margin = 0
        val allActions = findViewById<LinearLayout>(R.id.ll_action)
        if (allActions.childCount == 0) {
            return margin
        }
        margin = context.resources.getDimensionPixelSize(if (nextView is ButtonView) R.dimen.dimen_14dp else R.dimen.dimen_21dp)
        return margin
    }

}
