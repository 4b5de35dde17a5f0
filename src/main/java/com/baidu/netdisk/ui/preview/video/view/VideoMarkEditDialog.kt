/*
 * Shows a bottom-anchored dialog for editing the description of a VideoMark, pre-filled in show()
 * with the existing description or a default title plus markIndex. Save swaps the save button for
 * a loading animation and posts a copy of the mark with the new text to the supplied LiveData;
 * stopLoading swaps them back. Once the window has focus, the keyboard is shown after a short
 * delay and the decor view is watched for layout changes, which close the dialog when the
 * configuration reports portrait. A text watcher keeps a length counter current and shows a toast
 * once the text goes past the limit.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.ui.lottie.NetdiskLottieView
import com.baidu.netdisk.ui.manager.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.toast.ToastHelper
import com.baidu.netdisk.utils.TextHelper
import com.baidu.netdisk.widget.LengthLimitedEditText

@Tag("VideoMarkEditDialog")
class VideoMarkEditDialog(activity: Activity, saveObserver: MutableLiveData<VideoMark>,
                          var data: VideoMark, var markIndex: Int = 0)
    : Dialog(activity, R.style.BaiduNetDiskDialogTheme), View.OnLayoutChangeListener {

    /**
     * Two-element (x, y) buffer that getLocationOnScreen fills in; it is refreshed on focus and on
     * each landscape layout pass.
     */
    private var decorViewOutLocation: IntArray
    private var inputMethodManager: InputMethodManager? = null
    private var editText: LengthLimitedEditText
    private var clearBtn: ImageView
    private var markTime: TextView
    private var loading: NetdiskLottieView
    private var inputTextTip: TextView
    private var save: TextView

    private var exitTipDialog: DialogBuilder

    init {
        setContentView(R.layout.dialog_video_mark_edit_layout)

        window?.let {
            val attrs = it.attributes
            attrs.gravity = Gravity.BOTTOM
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = attrs
            it.setWindowAnimations(R.style.anim_dialog_slide_from_bottom)
        }

        findViewById<View>(R.id.back).setOnClickListener {
            UBCStatistics.onEventStatistics("2394", "video", "clk", "signinput", "signinputbc", "")
            // With an empty field there is nothing to lose, so the dialog closes at once;
            // otherwise the confirm dialog's OK button closes it.
            if (editText.length() == 0) {
                dismiss()
            } else {
                UBCStatistics.onEventStatistics("2394", "video", "display", "signst", "signst", "")
                exitTipDialog.showTwoButtonDialog(activity,
                        "",
                        context.resources.getString(R.string.video_mark_edit_dialog_exit_tip),
                        context.resources.getString(R.string.ok),
                        context.resources.getString(R.string.cancel))
            }
        }

        findViewById<TextView>(R.id.mark_time).text = data.markTime

        decorViewOutLocation = IntArray(2)
        val service = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        inputMethodManager = service as? InputMethodManager

        editText = findViewById(R.id.edit_text)
        clearBtn = findViewById(R.id.delete_edit_text)
        markTime = findViewById(R.id.mark_time)
        loading = findViewById(R.id.loading)
        inputTextTip = findViewById(R.id.input_text_num)
        save = findViewById(R.id.save)

        save.setOnClickListener {

            // The click handler neither dismisses the dialog nor calls stopLoading, so the loading
            // state lasts until something calls stopLoading.
            startLoading()

            //save data
            saveObserver.value = data.copy(desc = editText.text.toString())
        }


        exitTipDialog = DialogBuilder()
        exitTipDialog.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                UBCStatistics.onEventStatistics("2394", "video", "clk", "signst", "signstsure", "")
                dismiss()
            }

            override fun onCancelBtnClick() {
                // do nothing
            }
        })

    }

    /**
     * The listener is attached to the decor view in onWindowFocusChanged, so it fires only after
     * focus. Any layout pass while the configuration is portrait closes the dialog; in landscape
     * it only records the decor view's position.
     */
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // 从横屏切换到竖屏, 关闭dialog
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            dismiss()
            return
        }
        v?.getLocationOnScreen(decorViewOutLocation)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Detaching on every focus change means the listener is active only after a focus gain
        // re-attaches it; on focus loss it stays off and the keyboard is hidden.
        window?.decorView?.removeOnLayoutChangeListener(this)

        if (hasFocus && window != null) {
            // Posts to the current thread's looper and runs 100 ms later, showing the keyboard and
            // then attaching the layout listener.
            Handler().postDelayed({
                showInputMethod(editText)
                window?.decorView?.let {
                    it.getLocationOnScreen(decorViewOutLocation)
                    it.addOnLayoutChangeListener(this)
                }
            }, 100)
        } else {
            inputMethodManager?.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    override fun show() {
        super.show()
        // For example, an empty desc with markIndex 3 fills the field with the title string
        // followed directly by "3".
        val content = if (data.desc.isNotEmpty()) {
            data.desc
        } else {
            "${context.resources.getString(R.string.video_mark_manager_title)}$markIndex"
        }
        editText.setText(content)
        editText.requestFocus()
        // The limit 40 is in display-width units, and the counter shows it halved, as 20.
        setEditMaxLength(40)

        clearBtn.setOnClickListener {
            editText.text?.clear()
            // Recomputes the counter for the now empty text, which shows 0 of 20.
            textChangeListener(editText.editableText, 40)
        }
    }

    private fun showInputMethod(editText: EditText) {
        inputMethodManager?.showSoftInput(editText, 0)
    }

    private fun hideInputMethod(editText: EditText) {
        inputMethodManager?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun startLoading() {
        loading.visibility = View.VISIBLE
        save.visibility = View.GONE
    }

    /**
     * Reverses startLoading by hiding the animation and showing the save button again.
     */
    fun stopLoading() {
        loading.visibility = View.GONE
        save.visibility = View.VISIBLE
    }

    /**
     * @param length 可以限制在输入的文本长度
     */
    private fun setEditMaxLength(length: Int) {
        // 输入字数监听器
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                textChangeListener(s, length)
            }
        })

        // 达到最大输入字数的监听器
        editText.setEditTextWatcher(object : LengthLimitedEditText.EditTextWatcher {
            override fun onTextOverLength() {
            }

            // length_ comes from LengthLimitedEditText and is checked against the same limit,
            // giving a toast when it is over.
            override fun afterTextChanged(length_: Int) {
                if (length_ > length) {
                    ToastHelper.showResDualToast(R.string.mark_content_length_tip)
                }
            }
        })

        editText.setMaxCharacterLength(length)
        // Sets the counter for the text that is already in the field before any edit happens.
        textChangeListener(editText.editableText, length)
    }

    /**
     * The width comes from TextHelper.getDisplayWidth and is halved, rounding up, for display. For
     * example, width 5 with limit 40 shows 3 of 20. A negative width or a width over the limit
     * gives a toast and leaves the counter unchanged.
     */
    fun textChangeListener(s: Editable, maxCharacterLength: Int) {
        val curLength = TextHelper.getDisplayWidth(s.toString())
        if (curLength < 0 || maxCharacterLength < curLength) {
            ToastHelper.showResDualToast(R.string.mark_content_length_tip)
        } else {
            inputTextTip.text = context.resources.getString(com.baidu.netdisk.component.base.R.string.edit_settings_count, (curLength + 1) / 2, maxCharacterLength / 2)
        }
    }

}
