/*
 * Callbacks a list item holder receives across its life: entering and leaving the activity,
 * binding data, attaching to the list, gaining or losing selection, scroll state changes, and the
 * activity pausing or resuming. BaseVideoHolder turns these into player calls.
 */
package com.baidu.netdisk.videofeed.detail.base

interface IHolder<T> {

    /**
     *将要添加到Activity的Holder
     */
    fun onHolderEnter()

    /**
     *已被移除Activity的Holder
     */
    fun onHolderExit()

    /**
     * Holder被绑定到真实的数据
     */
    fun onHolderBind(data: T, position: Int)

    /**
     * 解绑Holder
     */
    fun unHolderBind()

    /**
     * Holder被添加到RecyclerView
     */
    fun onHolderAttach()

    /**
     * Holder被从RecyclerView移除
     */
    fun onHolderDetach()

    /**
     * Holder被选中
     */
    fun onHolderSelected()

    /**
     * 取消选中Holder
     */
    fun unHolderSelected()

    /**
     * RecyclerView滚动状态改变回调
     */
    fun onScrollStateChanged(newState: Int)

    /**
     * Activity.onPause
     *
     * [from] 来自于哪个方法(onStop、onPause)
     */
    fun onActPause(from: String)

    /**
     * Activity.onResume
     */
    fun onActResume()


}
