/*
 * Builds a full-screen translucent dialog from one inflated layout and fills it through the
 * IBusinessDialog and IBusinessDialogView overrides: title and subtitle text, plus a vertical
 * column of actions in ll_action. Buttons and link texts are appended in the order they are added.
 * Each gets a top margin chosen by its kind and by whether it is the first action. Clicks go
 * through listener classes that receive this dialog, so callbacks can act on it. Every setter
 * looks views up with findViewById, so it relies on the content view set in init.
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
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.business.extension.hideNavigationBar
import com.baidu.netdisk.businessplatform.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.platform.extension.setGoneIf
import com.baidu.netdisk.platform.extension.setVisibleIf

@Tag("BaseFullScreenDialog")
internal open class BusinessBaseFullScreenDialog constructor(windowContext: Context) : Dialog(windowContext, R.style.DialogFullScreenTranslucent), IBusinessDialog,
    IBusinessDialogView {

    /**
     * The content view must be set before any setter runs, because each setter looks up its views
     * in it.
     */
    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.business_dialog_full_screen,
            null, false))
        val dialogWindow = window
        dialogWindow?.let {
            val attrs = it.attributes
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT
            attrs.height = WindowManager.LayoutParams.MATCH_PARENT
            it.hideNavigationBar()
        }
        // Touching outside the content does not cancel the dialog; this call leaves back-press
        // cancelling as it was.
        setCanceledOnTouchOutside(false)
    }

    /**
     * The activity argument plays no part; the plain Dialog.show is called.
     */
    override fun show(activity: FragmentActivity) {
        show()
    }

    override fun onCloseClick(click: () -> Unit) {
        // Each call replaces the earlier listener, so only the last click callback runs before
        // dismissal.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(CloseClickListener(this, click))
    }

    override fun icon(res: Int, url: String?) {

    }

    override fun title(@StringRes res: Int?, text: CharSequence?) {
        // Text takes priority over res: title(R.string.x, "Hi") shows "Hi", and with both null the
        // title is null.
        val title = text ?: if (res != null) context.getString(res) else null
        // Visibility follows whether the resolved title is null or blank, and the text is still
        // assigned afterwards.
        findViewById<TextView>(R.id.tv_title).setGoneIf(title.isNullOrBlank())
        findViewById<TextView>(R.id.tv_title).text = title
    }

    override fun subTitle(@StringRes res: Int?, text: CharSequence?) {
        // The subtitle in tv_des follows the same resolution and visibility rule as the title.
        val subTitle = text ?: if (res != null) context.getString(res) else null
        findViewById<TextView>(R.id.tv_des).setGoneIf(subTitle.isNullOrBlank())
        findViewById<TextView>(R.id.tv_des).text = subTitle
    }

    override fun bottom(res: Int?, text: CharSequence?) {
    }

    override fun button(
        texts: ButtonView.ButtonViewTexts,
        function: (ButtonView.() -> Unit)?,
        function1: ((IBusinessDialog) -> Unit)?
    ) {
        // A new ButtonView is built on each call, so repeated calls stack buttons in the column.
        val buttonView = ButtonView(context)
        buttonView.apply {
            buttonTextPadding()
            noticeMargin(R.dimen.dimen_132dp)
            buttonSize(R.dimen.dimen_169dp, R.dimen.dimen_40dp)
            texts(texts)
            // The caller's block runs after the default padding, margin and size, so it can
            // override them.
            function?.invoke(this)
            // Without function1 no click listener is attached here, and the button's clicks do
            // nothing through this dialog.
            if (function1 != null) {
                buttonView.setOnClickListener(ButtonClickListener(this@BusinessBaseFullScreenDialog,
                    texts, function, function1))
            }
        }
        addActionView(buttonView)
    }

    override fun linkText(
        themeType: Int?,
        title: CharSequence?,
        showArrow: Boolean,
        click: ((IBusinessDialog) -> Unit)?
    ) {
        val linkTextView = LinkTextView(context)
        linkTextView.apply {
            theme(themeType)
            findViewById<ImageView>(R.id.iv_link).setVisibleIf(showArrow)
            title(text = title)
            if (click != null) {
                setOnClickListener(LinkTextClickListener(this@BusinessBaseFullScreenDialog,
                    themeType, showArrow, title, click))
            }
        }
        addActionView(linkTextView)
    }

    /**
     * New actions are laid out at full width and centred, below any actions already added.
     */
    private fun addActionView(view: View) {
        findViewById<LinearLayout>(R.id.ll_action)
            .addView(view, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = nextActionTopMargin(view)
            })
    }

    /**
     * The margin is computed before the view is added. The first action gets 0 because the
     * returned childCount is 0 then. Later actions get 14dp if they are a ButtonView, or 21dp
     * otherwise.
     */
    private fun nextActionTopMargin(nextView: View): Int {
        val linearLayout = findViewById<LinearLayout>(R.id.ll_action)
        val childCount = linearLayout.childCount
        if (childCount == 0) {
            return childCount
        }
        return context.resources.getDimensionPixelSize(
            if (nextView is ButtonView) R.dimen.dimen_14dp else R.dimen.dimen_21dp)
    }

    /**
     * Hiding the navigation bar is repeated each time the window gains focus, not only once in
     * init.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window?.let { window ->
                window.hideNavigationBar()
            }
        }
    }
}
