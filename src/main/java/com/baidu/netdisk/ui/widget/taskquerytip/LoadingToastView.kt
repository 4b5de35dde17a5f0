/*
 * Inflates a toast layout into this FrameLayout, keeps its child views, and offers setters for the
 * left slot, the progress bar and the text. The left slot switches between a still image and a
 * spinning loading icon, and the progress bar can be shown or hidden. Taps on the whole layout and
 * on its close icon go through ToastClickListener and CloseClickListener. Those listeners read
 * listener at tap time, so it may be set after construction. Every view reference is nullable and
 * touched by safe calls, so a missing id makes its setter do nothing.
 */
package com.baidu.netdisk.ui.widget.taskquerytip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.widget.RotateImageView

/**
 * 加载提示Toast view
 * It inflates loading_toast_layout.xml, init all widget in it
 *
 */
@Tag("LoadingToastView")
@SuppressLint("InflateParams")
class LoadingToastView : FrameLayout {
    var root: View? = null
    private var closeView: ImageView? = null
    private var leftImageView: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var loadingImageView: RotateImageView? = null
    private var textView: TextView? = null
    var listener: LoadingToastListener? = null
        set(value) {
            field = value
        }

    constructor(context: Context) : this(context, null, -1)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        "初始化 LoadingToastView".d()
        // A null parent means the layout's own root layout params are dropped; addView below
        // attaches it with default params instead.
        root = LayoutInflater.from(context).inflate(R.layout.loading_toast_layout, null)
        closeView = root?.findViewById(R.id.close)
        leftImageView = root?.findViewById(R.id.image_left)
        progressBar = root?.findViewById(R.id.progress_bar)
        loadingImageView = root?.findViewById(R.id.loading_icon)
        textView = root?.findViewById(R.id.text)

        closeView?.setOnClickListener(CloseClickListener(this))
        root?.setOnClickListener(ToastClickListener(this))
        addView(root)
    }

    fun setLeftImageView(drawable: Drawable) {
        leftImageView?.setImageDrawable(drawable)
        leftImageView?.visibility = View.VISIBLE
        loadingImageView?.visibility = View.GONE
    }

    /**
     * Shows the spinner in place of the still image; stopLeftLoading undoes both steps.
     */
    fun startLeftLoading() {
        loadingImageView?.visibility = View.VISIBLE
        leftImageView?.visibility = View.GONE
        loadingImageView?.startRotate()
    }

    fun stopLeftLoading() {
        loadingImageView?.stopRotate()
        loadingImageView?.visibility = View.GONE
        leftImageView?.visibility = View.VISIBLE
    }

    fun setProgress(progress: Int) {
        // Not clamped here; the ProgressBar itself bounds the value to its range.
        progressBar?.progress = progress
        progressBar?.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    fun setToastText(hint: String) {
        textView?.text = hint
    }


}
