/*
 * A dialog that collects an appeal reason and hands it to the caller. The init block sets up the
 * layout and window, then wires the reason editor and its counter, the certification entry line,
 * and the cancel and commit buttons, and logs a display event. Commit passes the editor's current
 * text to onCommitCallback and then dismisses. The counter shows half the input's measured display
 * width, rounded up, against MAX_COUNT. The certification line shows a certified notice, a
 * clickable entry, or nothing, depending on the user cache and the switch.
 */
package com.baidu.netdisk.shareappeal.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.baidu.netdisk.R
import com.baidu.netdisk.certuser.CertificationLauncher
import com.baidu.netdisk.certuser.CertificationSwitch
import com.baidu.netdisk.certuser.CertificationUserCache
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.utils.TextHelper
import com.baidu.netdisk.widget.LengthLimitedEditText
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * 提交申诉记录的弹窗
 */
class ShareAppealDialog(context: Context, onCommitCallback: (reason: String) -> Unit) :
        Dialog(context, R.style.BaiduNetDiskDialogTheme) {


    init {
        setContentView(R.layout.dialog_share_appeal_layout)
        // Taps outside do not close the dialog, so the cancel and commit buttons are the dismissal
        // paths the code adds.
        setCanceledOnTouchOutside(false)

        val window = window
        if (null != window) {
            window.setGravity(Gravity.CENTER)
            // The width is fixed from a dimension resource and set only when the window exists.
            window.attributes.width = context.resources.getDimension(R.dimen.dimen_270dp).toInt()
        }

        initEditView()
        initCertificationUserEnter()

        findViewById<View>(R.id.share_appeal_cancel).setOnClickListener {
            UBCStatistics.onEventStatistics(
                "2545", "share",
                "click", "",
                "p_appeal_cc", ""
            )
            dismiss()
        }

        findViewById<TextView>(R.id.share_appeal_commit).setOnClickListener {
            // ubc
            UBCStatistics.onEventStatistics(
                "2545", "share",
                "click", "",
                "p_appeal_sub", ""
            )
            // callback
            onCommitCallback(findViewById<LengthLimitedEditText>(R.id.share_appeal_edit).editableText.toString())
            dismiss()
        }

        // ubc 统计
        UBCStatistics.onEventStatistics(
            "2546", "share",
            "display", "",
            "p_appeal_dis", ""
        )
    }

    private fun initEditView() {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                textChangeListener(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }

        val editView = findViewById<LengthLimitedEditText>(R.id.share_appeal_edit)
        editView.addTextChangedListener(watcher)
        // The limit is twice MAX_COUNT because textChangeListener halves the measured width, so at
        // the limit the counter reads MAX_COUNT of MAX_COUNT.
        editView.setMaxCharacterLength(MAX_COUNT * 2)
        // Fills in the counter before any typing; with an empty editor it shows 0 against
        // MAX_COUNT.
        textChangeListener(editView.editableText.toString())
    }

    @SuppressLint("RestrictedApi")
    internal fun textChangeListener(inputText: String) {
        val textNum = TextHelper.getDisplayWidth(inputText)
        // Example: a measured width of 5 gives ceil(2.5) = 3, and a width of 60 gives 30.
        val curNum = Math.ceil(textNum.toDouble() / 2).toInt() // int向上取整
        val textCount = context.resources.getString(R.string.edit_settings_count, curNum, MAX_COUNT)
        val commitHint = findViewById<TextView>(R.id.share_appeal_edit_count)
        commitHint.text = textCount
        // Below MAX_COUNT the counter uses one color; at or above it, the other color.
        if (curNum < MAX_COUNT) {
            commitHint.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc47))
        } else {
            commitHint.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc33))
        }
    }

    @SuppressLint("RestrictedApi")
    private fun initCertificationUserEnter() {
        val enterView = findViewById<TextView>(R.id.certification_user_enter)
        val certificationUser = CertificationUserCache().loadCertificationUser()
        // Users the cache reports as certified get the certified text and no click handler, and
        // the return skips the switch check.
        if (certificationUser?.hasCertified() == true) {
            enterView.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc2))
            enterView.text = context.resources.getText(
                R.string.share_link_appeal_dialog_description_certificated)
            return
        }
        // Only when the switch is open does the uncertified user get a clickable entry and a
        // display event; otherwise the view is hidden.
        if (CertificationSwitch().isOpen()) {
            enterView.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc32))
            enterView.text = context.resources.getText(
                R.string.share_link_appeal_dialog_description_uncertificated)
            enterView.setOnClickListener(CertificationEnterClickListener.instance)
            UBCStatistics.onEventStatistics(
                "2546", "share",
                "display", "",
                "p_ep_dis", ""
            )
        } else {
            enterView.visibility = View.GONE
        }
    }

    /**
     * Holds no state, so one shared instance serves every dialog; a click starts certification
     * from the clicked view's context and logs a click event.
     */
    internal class CertificationEnterClickListener private constructor() : View.OnClickListener {
        companion object {
            val instance = CertificationEnterClickListener()
        }

        override fun onClick(view: View) {
            val launcher = CertificationLauncher()
            launcher.startCertification(view.context)
            UBCStatistics.onEventStatistics(
                "2545", "share",
                "click", "",
                "p_ep_cli", ""
            )
        }
    }
}
