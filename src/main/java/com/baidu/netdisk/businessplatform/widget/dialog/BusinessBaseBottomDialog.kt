/*
 * Builds a full-width dialog anchored to the bottom of the screen from a fixed layout. Callers
 * fill in its icon, title, subtitle, footer text and a vertical column of action views. Every fill
 * method looks up views by id in the content view set during init, so it works only after
 * construction. Buttons and link texts go into one shared action container in the order they are
 * added, and each one's spacing depends on what is already there. The lambda overload of show
 * applies the configuration first and then displays the dialog.
 */
package com.baidu.netdisk.businessplatform.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.businessplatform.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.platform.extension.setGoneIf
import com.baidu.netdisk.platform.extension.setVisibleIf
import com.baidu.netdisk.platform.extension.show

@Tag("BaseBottomDialog")
open class BusinessBaseBottomDialog(windowContext: Context) : Dialog(
    windowContext,
    R.style.Netdisk_BusinessBottomDialog
), IBusinessDialog, IBusinessDialogView {

    /**
     * Holds the last value passed through cancelOnTouchOutside; the setter is internal, so code
     * outside the module can only read it.
     */
    var cancelOnTouchOutside: Boolean = true
        internal set

    var cancelable: Boolean = true
        internal set

    /**
     * The layout is inflated without a parent, so the window settings below give the dialog its
     * full width and bottom placement.
     */
    init {
        setContentView(
            LayoutInflater.from(windowContext).inflate(
                R.layout.business_base_dialog,
                null,
                false
            )
        )
        window?.let {
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
    }

    /**
     * Passes the flag to the dialog, records it in the property and returns this so calls can be
     * chained.
     */
    fun cancelOnTouchOutside(cancelable: Boolean): BusinessBaseBottomDialog {
        setCanceledOnTouchOutside(cancelable)
        this.cancelOnTouchOutside = cancelable
        return this@BusinessBaseBottomDialog
    }

    fun cancelable(cancelable: Boolean): BusinessBaseBottomDialog {
        setCancelable(cancelable)
        this.cancelable = cancelable
        return this@BusinessBaseBottomDialog
    }

    /**
     * Configuration runs before show(), so for example show { title(null, "Hi") } fills the title
     * before the dialog first appears.
     */
    fun show(func: BusinessBaseBottomDialog.() -> Unit): BusinessBaseBottomDialog {
        func.invoke(this@BusinessBaseBottomDialog)
        show()
        return this@BusinessBaseBottomDialog
    }

    /**
     * The caller's action runs first, then the dialog dismisses itself, so the action still sees
     * it open.
     */
    override fun onCloseClick(click: () -> Unit) {
        findViewById<ImageView>(R.id.image_exit).setOnClickListener {
            click.invoke()
            dismiss()
        }
    }

    override fun icon(@DrawableRes res: Int, url: String?) {
        ImageLoader.getInstance().displayImage(
            url,
            res,
            true,
            findViewById(R.id.icon),
            null
        )
    }

    override fun title(@StringRes res: Int?, text: CharSequence?) {
        // Text takes priority over the resource. If both are null, or the result is blank such as
        // "  ", the title is set to gone.
        val dialogText = text ?: res?.let { context.getString(res) }
        findViewById<TextView>(R.id.title).setGoneIf(dialogText?.isBlank() ?: true)
        findViewById<TextView>(R.id.title).text = dialogText
    }

    override fun subTitle(@StringRes res: Int?, text: CharSequence?) {
        val dialogText = text ?: res?.let { context.getString(res) }
        findViewById<TextView>(R.id.sub_title).setGoneIf(dialogText?.isBlank() ?: true)
        findViewById<TextView>(R.id.sub_title).text = dialogText
    }

    /**
     * The function block configures the button before the click is wired. The click handler
     * receives the dialog but does not dismiss it.
     */
    override fun button(
        texts: ButtonView.ButtonViewTexts,
        function: (ButtonView.() -> Unit)?,
        function1: (IBusinessDialog.() -> Unit)?
    ) {
        ButtonView(context).apply {
            texts(texts)
        }.also { button ->
            function?.invoke(button)
            function1?.run {
                button.setOnClickListener {
                    this@run.invoke(
                        this@BusinessBaseBottomDialog
                    )
                }
            }
            addActionView(button)
        }
    }

    /**
     * The theme is applied after buttonCallback, so it replaces any theme set inside the callback.
     */
    fun button(
        themeType: Int?,
        title: CharSequence?,
        buttonCallback: (ButtonView.() -> Unit)? = null,
        click: (IBusinessDialog.() -> Unit)?
    ) {
        ButtonView(context).apply {
            titleText(null, title)
        }.also { button ->
            buttonCallback?.invoke(button)
            button.theme(themeType)
            click?.run {
                button.setOnClickListener {
                    this@run.invoke(
                        this@BusinessBaseBottomDialog
                    )
                }
            }
            addActionView(button)
        }
    }

    /**
     * Reads the child count for the margin before adding, so the new view is not counted.
     */
    private fun addActionView(view: View) {
        findViewById<LinearLayout>(R.id.ll_action).let { viewGroup ->
            viewGroup.addView(
                view,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = nextActionTopMargin(view)
                }
            )
        }
    }

    override fun linkText(
        themeType: Int?,
        title: CharSequence?,
        showArrow: Boolean,
        click: (IBusinessDialog.() -> Unit)?
    ) {
        // Inside apply, findViewById resolves against the LinkTextView itself, not the dialog.
        LinkTextView(context).apply {
            theme(themeType)
            findViewById<ImageView>(R.id.iv_link).setVisibleIf(showArrow)
            title(null, title)
        }.also { linkTextView ->
            click?.run {
                linkTextView.setOnClickListener {
                    this@run.invoke(
                        this@BusinessBaseBottomDialog
                    )
                }
            }
            addActionView(linkTextView)
        }
    }

    /**
     * Only non-blank text shows the footer and removes the action container's bottom margin. Null
     * or blank input leaves both unchanged.
     */
    override fun bottom(res: Int?, text: CharSequence?) {
        val dialogText = text ?: res?.let { context.getString(res) }
        dialogText?.takeIf { !it.isBlank() }?.let {
            findViewById<LinearLayout>(R.id.ll_action).also {
                val layoutResp = it.layoutParams as LinearLayout.LayoutParams
                layoutResp.bottomMargin = 0
                it.layoutParams = layoutResp
            }

            findViewById<TextView>(R.id.desc).show()
            findViewById<TextView>(R.id.desc)
                .text = it
        }
    }

    // The first action gets no top margin; later ones are spaced by their kind
    private fun nextActionTopMargin(nextView: View): Int {
        // For example, a first button gets 0, a second button gets dimen_14dp, and a link text
        // after them gets dimen_21dp.
        return findViewById<LinearLayout>(R.id.ll_action).let {
            it.childCount.takeIf { it == 0 } ?: context.resources.getDimensionPixelSize(
                if (nextView is ButtonView) R.dimen.dimen_14dp else R.dimen.dimen_21dp
            )
        }
    }

    /**
     * The activity is ignored; this simply shows the dialog.
     */
    override fun show(activity: FragmentActivity) {
        show()
    }

}
