package com.baidu.netdisk.ui.transfer.probationary.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

/**
 * The speed-trial panel over the download list (id guide_layout). ProbationaryPresenter drives it
 * through the trial's states: offered ([onBegin]), running ([onRunning]), ended ([onEnd]); its
 * button and close control report to the [OnProbationaryGuideListener].
 */
class DownloadProbationaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class State {
        PRE_BEGIN,
        RUNNING,
        END
    }

    var probationaryListener: OnProbationaryGuideListener? = null

    var state: State = State.PRE_BEGIN

    /** The highlight colour of the panel's numbers (the trial's speed-up). */
    var foreGroundYellow: Int = FOREGROUND_YELLOW

    private val titleView = TextView(context)

    private val actionButton = Button(context)

    private val closeView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding / 2, padding / 2)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        closeView.text = "\u00D7"
        closeView.textSize = 18f
        closeView.setPadding(padding, 0, padding / 2, 0)
        closeView.setOnClickListener { probationaryListener?.onCloseClick() }
        addView(closeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        actionButton.setOnClickListener { onActionClick() }
        resetSkin()
    }

    fun setOnProbationaryListener(listener: OnProbationaryGuideListener?) {
        probationaryListener = listener
    }

    /** The trial is offered: the button starts it. */
    fun onBegin(data: Bundle, activity: FragmentActivity) {
        state = State.PRE_BEGIN
        titleView.text = "Try faster downloads for free"
        actionButton.text = "Try"
        actionButton.visibility = View.VISIBLE
    }

    /**
     * The trial runs, [leftTime] ms remain. Returns whether the speed-up is a bought privilege
     * rather than a free try (the adapter then shows the purchase mark).
     */
    fun onRunning(data: Bundle, leftTime: Long): Boolean {
        state = State.RUNNING
        val seconds = (leftTime + 999) / 1000
        titleView.text = "Faster downloads on, ${seconds}s left"
        actionButton.visibility = View.GONE
        return !data.getBoolean(EXTRA_IS_SPEED_TRY, false)
    }

    /** The trial is over: it shows how much faster it was and offers to keep the speed. */
    fun onEnd(data: Bundle, percent: Int, privilegeBuyable: Boolean, activity: FragmentActivity) {
        state = State.END
        titleView.text = "Downloads were $percent% faster"
        actionButton.text = if (privilegeBuyable) "Keep it" else "Get VIP"
        actionButton.visibility = View.VISIBLE
    }

    /** The trial could not be offered: the panel hides. */
    fun onError() {
        visibility = View.GONE
    }

    fun resetSkin() {
        setBackgroundColor(BACKGROUND)
        titleView.setTextColor(TITLE_COLOR)
        closeView.setTextColor(TITLE_COLOR)
    }

    private fun onActionClick() {
        val listener = probationaryListener ?: return
        when (state) {
            State.PRE_BEGIN -> listener.setGuideVisible(false)
            State.RUNNING -> Unit
            State.END -> listener.setNotice(null)
        }
    }

    companion object {
        private const val EXTRA_IS_SPEED_TRY = "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_IS_SPEED_TRY"
        private val FOREGROUND_YELLOW = Color.parseColor("#FFFFA22D")
        private val BACKGROUND = Color.parseColor("#FFFFF7E8")
        private val TITLE_COLOR = Color.parseColor("#FF402200")
    }
}
