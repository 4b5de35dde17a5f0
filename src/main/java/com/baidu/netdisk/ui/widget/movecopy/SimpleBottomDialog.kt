/*
 * Shows a bottom sheet whose root view slides up on creation and lists option rows through
 * MoveCopyItemAdapter. When autoDismiss is set, setData swaps each item's listener for a
 * WrapClickListener. A tap then runs close, which plays the slide-down animation, dismisses the
 * dialog, and only then calls the original listener on the main thread.
 */
package com.baidu.netdisk.ui.widget.movecopy

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.component.base.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 底部弹出的选项列表Dialog
 * autoDismiss为true时，点击选项会先以动画关闭Dialog，再执行点击监听
 */
class SimpleBottomDialog(context: Context, theme: Int,private val autoDismiss:Boolean=false) :
    BottomSheetDialog(context, theme) {
    /**
     * Looked up once in init, after the content view is set. If it is null, no animation starts,
     * so close never dismisses the dialog or calls the listener.
     */
    var mRootView: View?

    init {
        setContentView(R.layout.vertical_layout_sheet_dialog)
        mRootView = findViewById<View>(R.id.root_view)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRootView?.clearAnimation()
        mRootView?.animation = AnimationUtils.loadAnimation(
            context,
            R.anim.pop_slide_from_down_to_top
        )
        mRootView?.animation?.startNow()
    }

    fun setData(data: List<SimpleItem>) {
        if (autoDismiss){
            // The items are changed in place, so the caller's list now holds the wrapped
            // listeners.
            data.forEach {
                it.clickListener?.let { click->
                    it.clickListener=WrapClickListener(click)
                }
            }
        }
        findViewById<RecyclerView>(R.id.upload_recycle_view)?.adapter =
            MoveCopyItemAdapter(data)
    }



    /**
     * 关闭Dialog时，利用动画关闭
     */
    fun close(onClickListener: View.OnClickListener?, clickView: View?) {
        if (!isShowing) {  //如果dialog关闭了就直接返回
            return
        }
        val topDownAnimation = AnimationUtils.loadAnimation(
            context, R.anim.pop_slide_from_top_to_down
        )
        // Keeps the sheet in its slid-down position until dismiss runs, so it does not jump back
        // into view when the animation ends.
        topDownAnimation.fillAfter = true
        topDownAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {

                // Dismissal and the callback must run on the main thread, so off-thread ends are
                // posted there. isShowing is checked again because the dialog may have closed in
                // the meantime.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    //如果dialog关闭了就直接返回
                    if (!isShowing) {
                        return
                    }
                    dismiss()
                    onClickListener?.onClick(clickView)
                } else {
                    Handler(Looper.getMainLooper()).post {
                        //如果dialog关闭了就直接返回
                        if (!isShowing) {
                            return@post
                        }
                        dismiss()
                        onClickListener?.onClick(clickView)
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mRootView?.let {
            it.clearAnimation()
            it.startAnimation(topDownAnimation)
        }
    }
    inner class WrapClickListener(private val originClick: View.OnClickListener) : View.OnClickListener {
        override fun onClick(v: View?) {
            close(originClick, v)
        }

    }

}
