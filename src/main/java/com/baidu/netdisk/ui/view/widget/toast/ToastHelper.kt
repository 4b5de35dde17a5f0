/*
 * ToastHelper shows short messages in three ways: as a system toast built from an inflated layout,
 * as a float view pinned near the bottom edge, or as a float view pinned near the top edge. The
 * resource-id variants resolve strings and drawables through the application context, then pass
 * the results to the CharSequence and Drawable variants. Those variants inflate a layout, reveal
 * any optional parts that were given, and hand the view to showToastView, showBottomFloatView or
 * showTopFloatView. Each of currentToast, bottomFloatView and topFloatView holds at most one live
 * item, and showing a new one cancels or removes the previous one. Float views are dismissed by
 * delayed messages on a main-looper handler, one message code per slot, so scheduling again
 * replaces the pending dismissal.
 */
package com.baidu.netdisk.ui.view.widget.toast

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.baidu.netdisk.component_ui_widget.R
import com.baidu.netdisk.ui.UIKit
import com.baidu.netdisk.ui.utils.DensityUtil
import com.baidu.netdisk.ui.utils.resources.UIKitResourcesHolder
import com.baidu.netdisk.ui.view.widget.floatview.FloatViewHolder
import com.baidu.netdisk.ui.view.widget.floatview.UIFloatView

object ToastHelper {

    /**
     * Values are in dp and are converted to pixels by DensityUtil.dp2px when the layout params are
     * built, so 40 places the view 40dp from the top or bottom edge.
     */
    const val topMargin = 40
    const val bottomMargin = 40

    /**
     * Both slots are read by the dismiss handler when the message is delivered, so a delayed
     * dismissal removes whichever view holds the slot at that moment.
     */
    private var bottomFloatView: UIFloatView? = null
    private var topFloatView: UIFloatView? = null
    /**
     * Kept so that the next toast can cancel this one instead of queueing behind it.
     */
    private var currentToast: Toast? = null

    //////////////////////////
    //          高阶API
    //////////////////////////

    /**
     * 展示文案toast
     */
    @JvmOverloads
    fun showIconToast(message: CharSequence, icon: Drawable? = null, duration: Int = Toast.LENGTH_SHORT) {
        // The icon ImageView keeps its layout default visibility and is made VISIBLE only when an
        // icon is passed.
        val view = inflateLayout(R.layout.ui_toast)
        view.findViewById<TextView>(R.id.ui_id_toast_text)!!.text = message
        icon?.let {
            view.findViewById<ImageView>(R.id.ui_id_toast_icon)!!.apply {
                visibility = View.VISIBLE
                setImageDrawable(it)
            }
        }
        showToastView(view, duration)
    }

    /**
     * 展示文案toast
     */
    @JvmOverloads
    fun showResIconToast(@StringRes strId: Int, @DrawableRes icon: Int? = null, duration: Int = Toast.LENGTH_SHORT){
        // Strings are resolved through the application context, and getString throws
        // Resources.NotFoundException for an unknown id.
        val msg = UIKit.instance.app.getString(strId)
        var image: Drawable? = null
        icon?.let {
            image = UIKitResourcesHolder.getDrawable(UIKit.instance.app, icon)
        }
        showIconToast(msg, image, duration)
    }

    /**
     * 文案toast，资源id版
     */
    @JvmOverloads
    fun showResToast(@StringRes strId: Int, duration: Int = Toast.LENGTH_SHORT) {
        showResIconToast(strId, null, duration)
    }

    /**
     * 文案toast，以顶部信息窗展示（标题一行，无描述）
     */
    @JvmOverloads
    fun showResDualToast(@StringRes strId: Int, duration: Int = Toast.LENGTH_SHORT) {
        // A single title goes to the top feedback window, not to a system toast, and duration is
        // passed by name because the desc, icon and click slots come before it.
        showFeedbackResToast(strId, duration = duration)
    }

    /**
     * 自定义形状
     */
    @JvmOverloads
    fun showToastView(view: View, duration: Int = Toast.LENGTH_SHORT){
        // Cancelling first means at most one toast from this helper is pending or showing at a
        // time.
        currentToast?.cancel()
        currentToast = UISafeToast(UIKit.instance.app).apply {
            setView(view)
            setDuration(duration)
            show()
        }
    }

    /**
     * 文本toast，可带点击文案和图标，下方弹出
     */
    @JvmOverloads
    fun showClickToast(message: CharSequence, click: CharSequence? = null,
                       listener: View.OnClickListener? = null, icon: Drawable? = null, duration: Int = Toast.LENGTH_SHORT) {
        val view = inflateLayout(R.layout.ui_toast)
        view.findViewById<TextView>(R.id.ui_id_toast_text)!!.text = message
        icon?.let {
            view.findViewById<ImageView>(R.id.ui_id_toast_icon)!!.apply {
                visibility = View.VISIBLE
                setImageDrawable(it)
            }
        }
        // The click label appears only for non-empty text, but the listener is attached to the
        // whole float view in showBottomFloatView whether or not a label is shown.
        if (!click.isNullOrEmpty()) {
            view.findViewById<View>(R.id.ui_id_click_container)!!.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.ui_id_click_text)!!.text = click
        }
        showBottomFloatView(view, listener, duration)
    }

    /**
     * 文本toast，可带点击文案和图标，下方弹出
     */
    @JvmOverloads
    fun showResClickToast(@StringRes strId: Int, @StringRes click: Int? = null, listener: View.OnClickListener? = null,
                          @DrawableRes icon: Int? = null, duration: Int = Toast.LENGTH_SHORT){
        val title = UIKit.instance.app.getString(strId)
        // A null click id leaves desc null, so showClickToast keeps the click container hidden.
        val desc: String? = click?.let { UIKit.instance.app.getString(it) }
        var image: Drawable? = null
        icon?.let {
            image = UIKitResourcesHolder.getDrawable(UIKit.instance.app, icon)
        }
        showClickToast(title, desc, listener, image, duration)
    }

    /**
     * 自定义View，下方弹出
     */
    @JvmOverloads
    fun showBottomFloatView(view: View, listener: View.OnClickListener? = null, duration: Int = Toast.LENGTH_SHORT){
        // The previous bottom view is removed before it is replaced, so two bottom toasts never
        // stack.
        bottomFloatView?.let {
            FloatViewHolder.getInstance().remove(it)
        }
        bottomFloatView = UIFloatView(UIKit.instance.app, view)
        bottomFloatView?.apply {
            setDrag(false)
            setOnClickListener(ClickListener(listener))

            // The params anchor the view bottom-centered with a wrap-content width.
            FloatViewHolder.getInstance().add(this, createBottomLayoutParams(UIKit.instance.app))

            // 按时长设置自动消失
            val delay = if (duration == Toast.LENGTH_SHORT) {
                3000L
            } else {
                5000L
            }
            // The pending bottom dismissal is cleared first, so a replacement gets its full delay:
            // if A is shown at 0 ms and B at 2000 ms, B is removed at 5000 ms, not at 3000 ms.
            scheduleBottomDismiss(delay)
        }
    }

    /**
     * 顶部通知信息窗
     */
    fun showFeedbackResToast(@StringRes title: Int, @StringRes desc: Int? = null, @DrawableRes icon: Int? = null,
                             @StringRes click: Int? = null, listener: View.OnClickListener? = null,
                             duration: Int = Toast.LENGTH_SHORT){
        val strTitle = UIKit.instance.app.getString(title)
        val strDesc: String? = desc?.let { UIKit.instance.app.getString(it) }
        var image: Drawable? = null
        icon?.let {
            image = UIKitResourcesHolder.getDrawable(UIKit.instance.app, it)
        }
        val strClick: String? = click?.let { UIKit.instance.app.getString(it) }
        showFeedbackToast(strTitle, strDesc, image, strClick, listener, duration)
    }

    /**
     * 顶部消息通知信息窗
     */
    fun showFeedbackToast(title: CharSequence, desc: CharSequence? = null, icon: Drawable? = null,
                          click: CharSequence? = null, listener: View.OnClickListener? = null,
                          duration: Int = Toast.LENGTH_SHORT) {
        val view = inflateLayout(R.layout.ui_toast_feedback)
        view.findViewById<TextView>(R.id.ui_id_feedback_title)!!.text = title
        // The description stays hidden when it is null or empty, leaving the window with a title
        // only.
        if (!desc.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.ui_id_feedback_desc)!!.apply {
                visibility = View.VISIBLE
                text = desc
            }
        }
        icon?.let {
            view.findViewById<ImageView>(R.id.ui_id_feedback_icon)!!.apply {
                visibility = View.VISIBLE
                setImageDrawable(it)
            }
        }
        if (!click.isNullOrEmpty()) {
            view.findViewById<View>(R.id.ui_id_feedback_click_container)!!.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.ui_id_feedback_click_text)!!.apply {
                text = click
            }
        }
        // The listener and duration pass through unchanged, with the same 3000 ms and 5000 ms
        // mapping.
        showTopFloatView(view, listener, duration)
    }

    /**
     * 自定义View带点击动作，上方弹出
     */
    fun showTopFloatView(view: View, listener: View.OnClickListener? = null, duration: Int = Toast.LENGTH_SHORT){
        // Same replacement rule as the bottom slot, applied to the top slot.
        topFloatView?.let {
            FloatViewHolder.getInstance().remove(it)
        }

        topFloatView = UIFloatView(UIKit.instance.app, view)
        topFloatView?.apply {
            setDrag(false)
            setOnClickListener(ClickListener(listener))

            FloatViewHolder.getInstance().add(this, createTopLayoutParams(UIKit.instance.app))
            // 按时长设置自动消失
            val delay = if (duration == Toast.LENGTH_SHORT) {
                3000L
            } else {
                5000L
            }
            scheduleTopDismiss(delay)
        }
    }

    /**
     * Inflating with a null root drops the root view's layout_ attributes, so placement comes only
     * from the params built below.
     */
    @SuppressLint("InflateParams")
    private fun inflateLayout(@LayoutRes layoutId: Int) = LayoutInflater.from(UIKit.instance.app)
                .inflate(layoutId, null, false)

    private fun createBottomLayoutParams(context: Context): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    bottomMargin = DensityUtil.dp2px(ToastHelper.bottomMargin, context)
                }
    }

    private fun createTopLayoutParams(context: Context): FrameLayout.LayoutParams {
        // The top window matches the parent width, while the bottom one wraps its content.
        return FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    topMargin = DensityUtil.dp2px(ToastHelper.topMargin, context)
                }
    }

    private fun scheduleTopDismiss(delay: Long) {
        // Clearing by message code touches only the top slot's pending dismissal and leaves the
        // bottom slot's message queued.
        handler.run {
            removeMessages(ToastHandler.MSG_TOP_DISMISS)
            sendEmptyMessageDelayed(ToastHandler.MSG_TOP_DISMISS, delay)
        }
    }

    private fun scheduleBottomDismiss(delay: Long) {
        handler.run {
            removeMessages(ToastHandler.MSG_BOTTOM_DISMISS)
            sendEmptyMessageDelayed(ToastHandler.MSG_BOTTOM_DISMISS, delay)
        }
    }

    /**
     * Bound to the main looper, so dismissals run on the main thread whatever thread scheduled
     * them.
     */
    private val handler = ToastHandler()

    private class ToastHandler : Handler(Looper.getMainLooper()) {

        companion object {
            /**
             * Distinct codes let removeMessages cancel one slot's dismissal without affecting the
             * other slot.
             */
            const val MSG_BOTTOM_DISMISS = 0
            const val MSG_TOP_DISMISS = 1
        }

        override fun handleMessage(msg: Message) {
            when (msg?.what) {
                // The slot field is not cleared after removal, so it keeps a reference to the
                // removed view until the next show replaces it.
                MSG_BOTTOM_DISMISS -> dismissFloatView(bottomFloatView)
                MSG_TOP_DISMISS -> dismissFloatView(topFloatView)
                else -> super.handleMessage(msg)
            }
        }

        // A null slot does nothing, because a dismissal can fire before either slot has ever been
        // filled.
        private fun dismissFloatView(view: UIFloatView?) {
            view?.run {
                FloatViewHolder.getInstance().remove(this)
            }
        }

    }
}
