package com.baidu.netdisk.ui.view.widget.tooltip

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.baidu.netdisk.ui.utils.log.UIKitLog
import java.lang.ref.WeakReference

/**
 * 气泡提示：贴着一个锚点视图弹出的一小块提示（布局与文字由 Builder 给出），
 * 淡入显示，可在 duration 毫秒后自动淡出；锚点移动时跟着移动，锚点离开窗口时消失。
 */
class UITooltip private constructor(builder: Builder) {

    /** Where the tooltip sits relative to its anchor. */
    enum class Gravity { LEFT, TOP, RIGHT, BOTTOM, CENTER }

    interface OnShowListener {
        fun onShow(tooltip: UITooltip, anchor: View?)
    }

    interface OnDismissListener {
        fun onDismiss(tooltip: UITooltip, anchor: View?, fromUser: Boolean)
    }

    val context: Context = builder.context
    val logTag = "UITooltip"
    val handler = Handler(Looper.getMainLooper())
    val hideRunnable = HideRunnable(this)
    val showRunnable = ShowRunnable(this)

    /** The inflated layout that the tooltip shows. */
    val contentView: View = LayoutInflater.from(context).inflate(builder.layoutId, null, false)

    /** Auto-hide delay in ms; zero or less keeps the tooltip until it is hidden. */
    val dismissDelay: Long = builder.duration
    val showDelay: Long = builder.showDelay
    var isTrackingAnchor: Boolean = builder.followAnchor

    var isShowing = false
    var isAnimating = false
    var anchorReference: WeakReference<View>? = null
    val anchorLocation = IntArray(2)
    var lastLocation: IntArray? = null
    var popupContainer: PopupWindow? = null
    var fadeAnimator: Animation? = null

    private val xOffset = builder.xOffset
    private val yOffset = builder.yOffset
    private var popupX = 0
    private var popupY = 0
    private var onShowListener: OnShowListener? = null
    private var onDismissListener: OnDismissListener? = null
    private val preDrawListener = AnchorPreDrawListener(this)
    private var contentAttachListener: View.OnAttachStateChangeListener? = null
    private var anchorAttachListener: View.OnAttachStateChangeListener? = null

    init {
        val text = builder.message
        if (text != null && builder.textId != 0) {
            contentView.findViewById<TextView>(builder.textId)?.text = text
        }
    }

    fun setOnShowListener(listener: OnShowListener?): UITooltip {
        onShowListener = listener
        return this
    }

    fun setOnDismissListener(listener: OnDismissListener?): UITooltip {
        onDismissListener = listener
        return this
    }

    /**
     * Shows the tooltip beside anchor, on the side gravity names; fitToScreen keeps it inside the
     * screen's width. A tooltip already up is left as it is.
     */
    fun show(anchor: View, gravity: Gravity, fitToScreen: Boolean) {
        if (popupContainer != null) {
            return
        }
        anchorReference = WeakReference(anchor)
        contentView.addOnAttachStateChangeListener(AttachStateChangeListener().apply(AttachListenerInstaller(this)).also { contentAttachListener = it })
        anchor.addOnAttachStateChangeListener(AttachStateChangeListener().apply(DetachListenerInstaller(this)).also { anchorAttachListener = it })

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = contentView.measuredWidth
        val height = contentView.measuredHeight
        anchor.getLocationOnScreen(anchorLocation)
        lastLocation = intArrayOf(anchorLocation[0], anchorLocation[1])
        var x = anchorLocation[0] + (anchor.width - width) / 2
        var y = anchorLocation[1] + (anchor.height - height) / 2
        when (gravity) {
            Gravity.TOP -> y = anchorLocation[1] - height
            Gravity.BOTTOM -> y = anchorLocation[1] + anchor.height
            Gravity.LEFT -> x = anchorLocation[0] - width
            Gravity.RIGHT -> x = anchorLocation[0] + anchor.width
            Gravity.CENTER -> {
            }
        }
        x += xOffset
        y += yOffset
        if (fitToScreen) {
            val screenWidth = context.resources.displayMetrics.widthPixels
            x = x.coerceAtMost(screenWidth - width).coerceAtLeast(0)
        }
        popupX = x
        popupY = y

        fadeAnimator = AlphaAnimation(0F, 1F).apply { duration = FADE_DURATION_MS }
        contentView.animation = fadeAnimator
        val popup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupContainer = popup
        popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y)
        if (isTrackingAnchor) {
            anchor.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
        onShowListener?.onShow(this, anchor)
    }

    /** Fades the tooltip out, then dismisses it. */
    fun hide() {
        if (popupContainer == null || isAnimating) {
            return
        }
        isAnimating = true
        val fadeOut = AlphaAnimation(1F, 0F).apply {
            duration = FADE_DURATION_MS
            setAnimationListener(AnimationListener().apply(FadeOutCallback(this@UITooltip)))
        }
        fadeAnimator = fadeOut
        contentView.startAnimation(fadeOut)
    }

    /** Takes the tooltip down at once. */
    fun dismiss() {
        dismiss(false)
    }

    fun dismiss(fromUser: Boolean) {
        val popup = popupContainer ?: return
        popupContainer = null
        isShowing = false
        release()
        popup.dismiss()
        contentAttachListener?.let { contentView.removeOnAttachStateChangeListener(it) }
        contentAttachListener = null
        anchorAttachListener?.let { anchorReference?.get()?.removeOnAttachStateChangeListener(it) }
        anchorAttachListener = null
        UIKitLog.instance?.d(logTag, "dismissed, fromUser=$fromUser")
        onDismissListener?.onDismiss(this, anchorReference?.get(), fromUser)
    }

    /** Stops the timers and stops following the anchor. */
    fun release() {
        handler.removeCallbacks(hideRunnable)
        handler.removeCallbacks(showRunnable)
        anchorReference?.get()?.viewTreeObserver?.let {
            if (it.isAlive) {
                it.removeOnPreDrawListener(preDrawListener)
            }
        }
    }

    /** Moves the tooltip by (dx, dy) pixels, as its anchor moved. */
    fun moveBy(dx: Int, dy: Int) {
        popupX += dx
        popupY += dy
        popupContainer?.update(popupX, popupY, -1, -1)
    }

    /** The anchor's window went away: the tooltip goes with it. */
    fun onAnchorDetached(anchor: View) {
        UIKitLog.instance?.d(logTag, "anchor detached: $anchor")
        isTrackingAnchor = false
        dismiss()
    }

    class Builder(val context: Context) {
        internal var layoutId = 0
        internal var textId = 0
        internal var message: CharSequence? = null
        internal var duration = DEFAULT_DURATION_MS
        internal var showDelay = 0L
        internal var xOffset = 0
        internal var yOffset = 0
        internal var followAnchor = false

        /** The anchor's offsets (px) and whether the tooltip follows the anchor as it moves. */
        fun anchorTo(anchor: View?, xOffset: Int, yOffset: Int, follow: Boolean): Builder {
            this.xOffset = xOffset
            this.yOffset = yOffset
            followAnchor = follow
            return this
        }

        /** The layout to show, and the id of its TextView that gets the message. */
        fun setLayout(@LayoutRes layoutId: Int, textId: Int): Builder {
            this.layoutId = layoutId
            this.textId = textId
            return this
        }

        fun setMessage(@StringRes messageId: Int): Builder {
            message = context.getString(messageId)
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        /** Auto-hide after duration ms; 0 keeps the tooltip up. */
        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun build(): UITooltip = UITooltip(this)
    }

    companion object {
        const val DEFAULT_DURATION_MS = 3000L
        private const val FADE_DURATION_MS = 200L
    }
}
