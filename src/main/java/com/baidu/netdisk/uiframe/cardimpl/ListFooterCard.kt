/*
 * Shows a list footer in one of three exclusive states: a no-more-items tip, a tappable retry tip,
 * or a looping loading animation. onCreateView caches the three child views and starts loading the
 * animation. onBindView then shows the view that matches the ListFooterInfo state. Retry taps and
 * loading binds each post a Message2 to the root container. The loading post is guarded by the
 * info's hasPost flag, so rebinding the same footer posts only once.
 */
package com.baidu.netdisk.uiframe.cardimpl

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.baidu.netdisk.R
import com.baidu.netdisk.ui.lottie.NetdiskLottieView
import com.baidu.netdisk.uiframe.card.CardCreator
import com.baidu.netdisk.uiframe.event.Message2

class ListFooterCard: CardCreator() {
    private var noMoreTipsView: View? = null
    private var retryTipsView: View? = null
    private var loadingMoreView: NetdiskLottieView? = null

    companion object {
        const val STATE_NO_MORE_TIPS = 0
        const val STATE_RETRY = 1
        const val STATE_LOADING = 2
    }

    override fun layout(): Int {
        return R.layout.list_footer_layout
    }

    override fun onCreateView(convertView: View) {
        noMoreTipsView = convertView.findViewById(R.id.no_more_tips)
        retryTipsView = convertView.findViewById(R.id.retry_tips)
        loadingMoreView = convertView.findViewById(R.id.loading_more)

        loadingMoreView?.let {
            it.setImageDrawable(context.resources.getDrawable(R.drawable.loading_red))
            // The composition arrives in a callback, which scales the animation and starts it only
            // if it is not already playing.
            LottieComposition.Factory.fromAssetFileName(context,"pullToRefresh.json") { composition ->
                it.setComposition(composition!!)
                it.setScale(0.6f);
                if (!it.isAnimating()) {
                    it.playAnimation()
                }
            }
        }
    }

    override fun onBindView(cardInfo: Any?, position: Int) {
        // All three views are hidden first because the view may be reused from another state, so
        // an unknown state leaves the footer blank.
        noMoreTipsView?.visibility = View.GONE
        retryTipsView?.visibility = View.GONE
        loadingMoreView?.visibility = View.GONE
        retryTipsView?.setOnClickListener {
            // retry: notify the root container
            val msg: Message2 = Message2()
            msg.what = 1032
            getContainer().host.postEventToRootContainer(msg)

        }
        // A null or differently typed cardInfo makes this cast throw.
        val data = cardInfo as ListFooterInfo
        when(data.state){
            STATE_NO_MORE_TIPS ->{
                noMoreTipsView?.visibility = View.VISIBLE
            }
            STATE_RETRY ->{
                retryTipsView?.visibility = View.VISIBLE
            }
            STATE_LOADING ->{
                loadingMoreView?.visibility = View.VISIBLE
                //防止重复刷新
                if(!data.hasPost){
                    data.hasPost = true
                    // request the next page from the root container
                    val msg: Message2 = Message2()
                    msg.what = 1025
                    getContainer().host.postEventToRootContainer(msg)
                }

            }
        }
    }
}
