/*
 * Wraps the base pull-to-refresh layout with a header and footer built from layout attributes, and
 * forwards its refresh and load-more callbacks to one OnPullListener. The init block reads the
 * attributes, inflates the loading views and registers this class as listener for whichever
 * gestures are enabled. Callers set the listener with setPullListener and end both indicators with
 * stopLoading.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kotlin.extension.Tag

@Tag("NetdiskPullToRefreshLayout")
class NetdiskPullToRefreshLayout(context: Context, attributeSet: AttributeSet?) :
    PullToRefreshLayout(context, attributeSet),
    PullToRefreshLayout.OnPullRefreshListener, PullToRefreshLayout.OnPushLoadMoreListener {


    /**
     * Until setPullListener runs, each callback checks isInitialized and drops the event instead
     * of throwing.
     */
    private lateinit var mPullListener: OnPullListener

    constructor(context: Context) : this(context, null)

    init {
        //获取自定义属性
        val typeArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.NetdiskPullToRefreshLayout)
        // Both gestures default to enabled and the bottom margin defaults to 0 when the attributes
        // are absent.
        val isEnableLoadMore =
            typeArray.getBoolean(R.styleable.NetdiskPullToRefreshLayout_enable_more, true)
        val isEnablePullRefresh =
            typeArray.getBoolean(R.styleable.NetdiskPullToRefreshLayout_enable_pull, true)
        val marginBottom =
            typeArray.getDimension(R.styleable.NetdiskPullToRefreshLayout_loading_margin_bottom, 0F)
        // Every value is read before recycle, because the TypedArray must not be used afterwards.
        typeArray.recycle()
        if (isEnableLoadMore) {
            val loadingLayout =
                LayoutInflater.from(this.context).inflate(R.layout.widget_pull_to_refresh_loading_with_text, null)
            setFooterView(loadingLayout)
            // The load-more listener is registered only here, so with enable_more false no
            // onLoadMore is ever delivered.
            setOnPushLoadMoreListener(this)

            val loadingImage = loadingLayout.findViewById<ImageView>(R.id.icon)!!
            val operatingAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.state_recycle_view_rotate_anim)
            val lin = LinearInterpolator()
            // A linear interpolator keeps the icon turning at a constant speed.
            operatingAnim.interpolator = lin

            loadingImage.animation = operatingAnim
            loadingImage.startAnimation(operatingAnim)
        }
        if (isEnablePullRefresh) {

            val loadingView =
                LayoutInflater.from(context).inflate(R.layout.widget_pull_to_refresh_loading, null)
            setHeaderView(loadingView)

            val animView = loadingView.findViewById<LottieAnimationView>(R.id.animation_loading)!!
            // Only a positive margin changes the layout; for example, 12 becomes a bottom margin
            // of 12 pixels, and 0 leaves the inflated params untouched.
            if (marginBottom > 0) {
                // Copying the existing params keeps the view's width and height.
                val lp = LinearLayout.LayoutParams(animView.layoutParams)
                lp.setMargins(0, 0, 0, marginBottom.toInt())
                animView.layoutParams = lp
            }
            setOnPullRefreshListener(this)
        }
    }

    interface OnPullListener {
        fun onRefresh()
        fun onLoadMore()
        fun onPushDistance(distance: Int)
    }

    override fun onRefresh() {
        if (::mPullListener.isInitialized) {
            mPullListener.onRefresh()
        }
    }

    override fun onPushDistance(distance: Int) {
    }

    override fun onPullDistance(distance: Int) {
        if (::mPullListener.isInitialized) {
            mPullListener.onPushDistance(distance)
        }
    }

    override fun onLoadMore() {
        if (::mPullListener.isInitialized) {
            mPullListener.onLoadMore()
        }
    }

    fun setPullListener(pullListener: OnPullListener) {
        this.mPullListener = pullListener
    }

    /**
     * Clears both the refresh and the load-more states, so one call is enough after either action
     * finishes.
     */
    fun stopLoading() {
        setRefreshing(false)
        setLoadMore(false)
    }


    override fun onPullEnable(enable: Boolean) {
    }

    override fun onPushEnable(enable: Boolean) {
    }
}
