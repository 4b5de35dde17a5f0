/*
 * A generic RecyclerView view holder that tracks its own lifecycle state as boolean flags driven
 * by the IHolder callbacks. onHolderBind stores the data and bind position, and the attach/detach,
 * enter/exit and select/unselect pairs each set and clear one flag. The callbacks log through
 * ViewHolderLog. onScrollStateChanged compares the recyclerView's currentPosition with
 * curPosition, so it logs only after recyclerView is assigned and a bind has run.
 */
package com.baidu.netdisk.videofeed.detail.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder基类，处理ViewHolder相关生命周期回调
 */
open class BaseHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView), IHolder<T> {
    
    /**
     * 数据
     */
    var data: T? = null

    /**
     * 此ViewHolder绑定时的位置
     */
    var curPosition = 0

    
    /**
     * 当前RecycleView
     */
    var recyclerView: IRecyclerView? = null

    /**
     * 当前Adapter
     */
    var adapter: IAdapter<T>? = null
    
    /**
     * View和onBind是否绑定
     */
    var holderBind = false
    
    /**
     * ViewHolder是否是可见状态
     */
    var isHolderAttached = false
    
    /**
     * ViewHolder是否处于进入状态
     */
    var isHolderEntered = false
    
    /**
     * ViewHolder是否被选中
     */
    var isHolderSelected = false

    /**
     * 该ViewHolder中的数据是否需要自动选卡
     */
    val isAllowAutoSelected: Boolean
        get() = false
    
    /**
     * Keeps the bind-time position in curPosition, while the other callbacks log layoutPosition,
     * which can differ after the list changes.
     */
    override fun onHolderBind(data: T, position: Int) {
        ViewHolderLog.logDebug("onBind: $position")
        holderBind = true
        this.data = data
        curPosition = position
    }

    /**
     * Clears only holderBind; data and curPosition keep their last values.
     */
    override fun unHolderBind() {
        holderBind = false
        ViewHolderLog.logDebug("unBind: $layoutPosition")
    }

    override fun onHolderAttach() {
        ViewHolderLog.logDebug("onAttach: $layoutPosition")
        isHolderAttached = true
    }

    override fun onHolderDetach() {
        ViewHolderLog.logDebug("onDetach: $layoutPosition")
        isHolderAttached = false
    }

    override fun onHolderEnter() {
        ViewHolderLog.logDebug("onEnter: $layoutPosition")
        isHolderEntered = true
    }

    override fun onHolderExit() {
        ViewHolderLog.logDebug("onExit: $layoutPosition")
        isHolderEntered = false
    }

    override fun onHolderSelected() {
        ViewHolderLog.logDebug("selected: $layoutPosition")
        isHolderSelected = true
    }

    override fun unHolderSelected() {
        ViewHolderLog.logDebug("unselected: $layoutPosition")
        isHolderSelected = false
    }

    override fun onScrollStateChanged(newState: Int) {
        //是否滚动到了本页面
        val recyclerView = this.recyclerView
        // With currentPosition 3, a holder bound at 3 logs and one bound at 2 does not; a null
        // recyclerView skips logging.
        if (recyclerView != null && recyclerView.currentPosition == curPosition) {
            ViewHolderLog.logDebug("onScrollStateChanged : $newState")
        }
    }

    /**
     * Only logs; no state flag changes on pause or resume.
     */
    override fun onActPause(from: String) {
        ViewHolderLog.logDebug("onActPause from: $from position: $layoutPosition")
    }

    override fun onActResume() {
        ViewHolderLog.logDebug("onActResume$layoutPosition")
    }
}
