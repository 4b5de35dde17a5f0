/*
 * A floating add button that opens the home entry activity for the current folder and shows or
 * hides itself with scale animations as lists scroll or tabs switch. initFrom must run first: it
 * stores the source code and activity, sets visibility and registers a local receiver for tab
 * switches, which unRegisterRecycleViewScroll later removes along with the scroll hooks. The show
 * flag records the last requested state, so repeated show or dismiss calls do nothing, while
 * canShow gates whether the button may appear at all. enterDir changes the folder sent on click
 * and passes the restored list position to that list's scroll listener in wrapper.
 */
package com.baidu.netdisk.newandupload

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.ListView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.widget.ClickThrottle
import com.google.android.material.appbar.AppBarLayout

@Tag("AddButtonView")
class AddButtonView : UIImageView {
    var activity: Activity? = null
    /**
     * Holds one holder per watched view; lookups match by target, so each view gets at most one
     * listener.
     */
    val wrapper: MutableList<ViewListenerHolder<View, *>> = mutableListOf()
    /**
     * A value of -1 means the button is not in use: it stays hidden, and animateShow and
     * animateDismiss return at once.
     */
    var from = -1
    /**
     * Set before an animation starts, so the dismiss end handler can tell whether a show was
     * requested in the meantime.
     */
    var show = true
    var canShow = true //是否可以显示、隐藏
    var file = CloudFile("/")

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setOnClickListener {
            // clickUtil ignores repeat clicks that come within 1000 ms of the last one.
            if (clickUtil.isFastDoubleClick()) return@setOnClickListener
            val intent = Intent(context, ConstantCaller.getHomeEntryActivity()).apply {
                putExtra("create_folder_path", file as Parcelable)
                putExtra("extra_add_from", from)
            }
            // Request code 11; if activity is null the intent is built but not started.
            activity?.startActivityForResult(intent, 11)
            // The statistics event is sent only when the source is 1.
            if (from == 1) {
                UBCStatistics.onEventStatistics(
                    "2116",
                    "index",
                    "clk",
                    "home_page",
                    "plus_sign",
                    null
                )
            }
        }
    }

    fun initFrom(where: Int, act: Activity?) {
        // Once canShow is false, initFrom only hides the view and stores neither the source nor
        // the activity, and registers no receiver.
        if (!canShow) {
            setVisibility(GONE)
            return
        }
        this.from = where
        this.activity = act
        setVisibility(if (this.from != -1) {View.VISIBLE}else{View.GONE})
        show = this.from != -1
        // canShow follows the visibility chosen here, so a call with -1 disables the button for
        // all later initFrom calls.
        canShow = show
        if (this.activity != null) {
            LocalBroadcastManager.getInstance(this.activity!!).registerReceiver(
                switchTabReceiver,
                IntentFilter(ConstantCaller.getMainActivity2ActionSwitchTab())
            )
        }
    }

    @SuppressLint("ReferenceInt")
    fun animateShow() {
        "animateShow".d()
        if (from == -1 || show == true) {
            return
        }
        show = true
        // Cancels any running dismiss; its end handler then sees show as true and leaves the view
        // visible.
        clearAnimation()
        setVisibility(View.VISIBLE)
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scale_show))
    }

    @SuppressLint("ReferenceInt")
    fun animateDismiss() {
        "animateDismiss".d()
        if (from == -1 || !show) {
            return
        }
        show = false
        clearAnimation()
        val dismissAnim = AnimationUtils.loadAnimation(context, R.anim.anim_scale_dismiss)
        dismissAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (!show) {
                    setAnimation(null)
                    setVisibility(View.GONE)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        startAnimation(dismissAnim)
    }

    fun enterDir(dir: CloudFile, lastPosition: Int?, lastY: Int?, listview: ListView) {
        file = dir
        // Creates the listener for this list on first entry, then hands it the last position and Y
        // value.
        getWrapListener(listview)?.setParam(lastPosition, lastY)
        animateShow()
    }

    fun canShow(show: Boolean) {
        if (canShow == show) {
            return
        }
        canShow = show
        if (canShow) {
            animateShow()
        } else {
            animateDismiss()
        }
    }

    fun  addListenerView(view: View?) {
        wrapper.forEach {
            // A view that is already wrapped is skipped. Views other than ListView, RecyclerView
            // and AppBarLayout are ignored.
            if (it.getTarget() == view) {
                return
            }
        }
        when (view) {
            is ListView -> view.addListenView(this)
            is RecyclerView -> view.addListenView(this)
            is AppBarLayout -> view.addListenView(this)
        }
    }

    // Reuses the listener already attached to this list, otherwise attaches a new one
    private fun getWrapListener(view: ListView): ScrollListener? {
        wrapper.find {
            it.getTarget() == view
        }?.let {
            return it.getListener() as? ScrollListener
        }
        // The second find returns the holder just added, so the result is not null unless the
        // listener's type differs.
        wrapper.add(ViewListenerHolder<View, Any?>(view).also { it.setListener(ScrollListener(this)) })
        return wrapper.find {
            it.getTarget() == view
        }?.let {
            return it.getListener() as? ScrollListener
        }
    }

    fun scroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // Empty lists, a disabled button and any AbsListView that is not a ListView are ignored.
        if (totalItemCount != 0 && canShow) {
            (view as? ListView)?.let {
                getWrapListener(it)?.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
            }
        }
    }

    fun unRegisterRecycleViewScroll(){
        wrapper.forEach {
            it.unRegisterRecycleViewScroll()
        }
        if (activity != null) {
            // Unregisters only when an activity is set, the same condition under which initFrom
            // registered.
            LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(switchTabReceiver)
        }
    }

    private var switchTabReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val switchIndex = intent?.getIntExtra(ConstantCaller.getMainActivity2ExtraSwitchTabIndexKey(), 0)
            "switch Index:$switchIndex".d()
            // A missing index defaults to 0, so a broadcast without it counts as a switch to tab
            // 0. The button reappears only when the source is 0, 2 or 3.
            if (switchIndex != null && switchIndex == 0 && listOf(0, 2, 3).contains(from)) {
                "switch tab to index: $switchIndex".d()
                animateShow()
            }
        }
    }

    private var clickUtil = ClickThrottle(1000)
    /**
     * Turns on anti-aliasing and bitmap filtering for every draw of this image.
     */
    val filter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    override fun onDraw(canvas: Canvas) {
        canvas.drawFilter = filter
        super.onDraw(canvas)
    }
}
