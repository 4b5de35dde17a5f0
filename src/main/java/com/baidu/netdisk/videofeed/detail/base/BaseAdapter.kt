/*
 * Drives each holder's lifecycle (bind, attach, entering and leaving the visible range, selection,
 * activity pause, resume and destroy) and keeps bound holders in a SparseArray keyed by adapter
 * position. The visible range, selection and scroll state come in from outside through
 * onItemVisibleChange, onItemSelected and onScrollStateChanged, and each callback is applied to
 * the holders found in that array. Holders read this state back through the RecyclerViewWrapper
 * built in init. Subclasses supply holders and data through onCreateViewHolderInternal and
 * getData, and can react to a changed selection through the open three-argument onItemSelected.
 */
package com.baidu.netdisk.videofeed.detail.base

import android.util.SparseArray
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(viewPager2: BaseViewPager2) :
    RecyclerView.Adapter<BaseHolder<T>>(), IAdapter<T> {

    /**
     * 提供给holder使用的RecyclerView包装对象，内部持有viewPager2
     */
    private val recyclerView: IRecyclerView

    /**
     * 当前ViewPager2显示的数据范围最底部item角标，用来判断可见区域变化后holder的可见性
     */
    var curLastItem = -1
        private set

    /**
     * 当前ViewPager2显示的数据范围最顶部item角标，用来判断可见区域变化后holder的可见性
     */
    var curFirstItem = -1
        private set

    /**
     * 当前处于选中状态的item position
     */
    var curSelectedItem: Int = -1
         private set

    /**
     * 绑定过数据的ViewHolder缓存，在[onBindViewHolder]中向此集合内添加
     * 在[onViewRecycled]中移除此集合内最新回收的holder
     */
    var bindHolders: SparseArray<BaseHolder<T>> = SparseArray()

    /**
     * 为true时，滚动静止后自动选中可见范围内第一个允许自动选中的item
     */
    var autoSelectEnabled: Boolean = false


    init {
        recyclerView = RecyclerViewWrapper(this, viewPager2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<T> {
        val realHolder: BaseHolder<T> = onCreateViewHolderInternal(parent, viewType)
        // Both links are set before the holder is returned, so they are already in place when the
        // first onBindViewHolder runs.
        realHolder.recyclerView = recyclerView
        realHolder.adapter = this
        return realHolder
    }

    abstract fun onCreateViewHolderInternal(parent: ViewGroup, viewType: Int): BaseHolder<T>

    override fun onBindViewHolder(holder: BaseHolder<T>, position: Int) {
        // A holder can be bound again at another position without being recycled, so its old entry
        // is found by identity and dropped first; otherwise one holder would sit under two keys
        // and get every loop callback twice.
        var index = -1
        for (i in 0 until bindHolders.size()) {
            if (bindHolders.valueAt(i) === holder) {
                index = i
                break
            }
        }
        if (index >= 0) {
            bindHolders.removeAt(index)
        }
        // SparseArray.append acts like put when the key is not above the largest key, so a holder
        // already filed under this position is replaced.
        bindHolders.append(holder.adapterPosition, holder)
        holder.onHolderBind(getData(position), position)
        // If an attached holder that still reports itself selected is bound here, the selection
        // moves to its new position.
        if (holder.isHolderAttached && holder.isHolderSelected) {
            curSelectedItem = holder.adapterPosition
        }
    }

    override fun onViewAttachedToWindow(holder: BaseHolder<T>) {
        super.onViewAttachedToWindow(holder)
        holder.onHolderAttach()
        // During a scroll, entering and selection are left to onItemVisibleChange and
        // onItemSelected; only an idle attach replays them, e.g. with range 3..5 and selection 4,
        // a holder attached at 4 enters and is selected.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val current = holder.adapterPosition
            if (curFirstItem <= current && curLastItem >= current) {
                if (!holder.isHolderEntered) {
                    holder.onHolderEnter()
                }
            }
            if (curSelectedItem == current && !holder.isHolderSelected) {
                holder.onHolderSelected()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        // Teardown runs in reverse of attach: unselect, exit, then detach.
        if (holder.isHolderSelected) {
            holder.unHolderSelected()
        }
        if (holder.isHolderEntered) {
            holder.onHolderExit()
        }
        holder.onHolderDetach()
    }

    override fun onViewRecycled(holder: BaseHolder<T>) {
        super.onViewRecycled(holder)
        // Each step runs only if its flag is still set, because a detach may already have undone
        // selection and entering.
        holder.unHolderBind()
        if (holder.isHolderSelected) {
            holder.unHolderSelected()
        }
        if (holder.isHolderEntered) {
            holder.onHolderExit()
        }
        if (holder.isHolderAttached) {
            holder.onHolderDetach()
        }
        // The entry is found by the holder itself: a removed or changed item's holder has no
        // adapter position here, and another holder bound to its old position since stays.
        val index = bindHolders.indexOfValue(holder)
        if (index >= 0) {
            bindHolders.removeAt(index)
        }
    }

    /**
     * 根据最新的首个和最后一个可见item的position，更新已绑定holder的进入/退出状态
     */
    fun onItemVisibleChange(currentLastItem: Int, currentFirstItem: Int) {
        this.curLastItem = currentLastItem
        this.curFirstItem = currentFirstItem
        for (i in 0 until bindHolders.size()) {
            val current = bindHolders.keyAt(i)
            val holder = bindHolders.valueAt(i)
            // Example: with range 2..4, a holder at key 1 exits if it had entered, and one at key
            // 3 enters if it had not.
            if (curFirstItem > current || curLastItem < current) {
                if (holder.isHolderEntered) {
                    holder.onHolderExit()
                }
            } else {
                if (!holder.isHolderEntered) {
                    holder.onHolderEnter()
                }
            }
        }
    }

    /**
     * 设置选中的item position，取消旧item的选中状态并选中新item
     */
    fun onItemSelected(selectedItem: Int) {
        val oldSelected = curSelectedItem
        curSelectedItem = selectedItem
        // The old holder is unselected only when the position really changes; the new one is
        // selected only if attached.
        if (curSelectedItem != oldSelected) {
            bindHolders.get(oldSelected)?.let {
                if (it.isHolderSelected) {
                    it.unHolderSelected()
                }
            }
        }
        bindHolders.get(curSelectedItem)?.let {
            if (it.isHolderAttached && !it.isHolderSelected) {
                it.onHolderSelected()
            }
        }

        // Selecting the same position again can still re-select its holder above, but the hook
        // below fires only on a real change.
        if (curSelectedItem == oldSelected) {
            return
        }

        // autoScroll passed to the hook is true when the pager is idle at the moment of selection.
        val scroll = recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
        onItemSelected(oldSelected, curSelectedItem, scroll)
    }

    open fun onItemSelected(oldPosition: Int, newPosition: Int, autoScroll: Boolean) {
    }

    /**
     * 将滚动状态通知给所有已绑定的holder
     * 开启自动选中时，滚动静止[RecyclerView.SCROLL_STATE_IDLE]后自动选中item
     */
    fun onScrollStateChanged(newState: Int) {
        for (i in 0 until bindHolders.size()) {
            bindHolders.valueAt(i).onScrollStateChanged(newState)
        }

        if (autoSelectEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
            autoSelected()
        }
    }

    /**
     * 让当前界面显示的item 且处于选中状态的holder处理生命周期暂停事件
     */
    fun onActPause(from: String) {
        // Only the selected holder receives pause and resume, and only while attached.
        val holder = bindHolders.get(curSelectedItem)
        holder?.let {
            if (it.isHolderAttached && it.isHolderSelected) {
                it.onActPause(from)
            }
        }
    }

    /**
     * 当外界activity的生命周期发生resume事件时，通过adapter让处于显示状态且被选中的holder处理该事件
     */
    fun onActResume() {
        val holder = bindHolders.get(curSelectedItem)
        holder?.let {
            if (it.isHolderAttached && it.isHolderSelected) {
                it.onActResume()
            }
        }
    }

    /**
     * activity destroy时，通知所有已绑定的holder取消选中、解除附着、退出并解绑，然后清空缓存
     */
    fun onActDestroy() {
        // Here detach runs before exit, unlike in onViewDetachedFromWindow; after clear no holder
        // gets further callbacks until bound again.
        for (i in 0 until bindHolders.size()) {
            val holder = bindHolders.valueAt(i)
            if (holder.isHolderSelected) {
                holder.unHolderSelected()
            }
            if (holder.isHolderAttached) {
                holder.onHolderDetach()
            }
            if (holder.isHolderEntered) {
                holder.onHolderExit()
            }
            holder.unHolderBind()
        }
        bindHolders.clear()
    }

    /**
     * Default is an empty list; the insert and remove defaults below return false and change
     * nothing.
     */
    override fun getDataList(): List<T> = emptyList()

    fun autoSelected() {
        // Scans the visible range upward and selects the first bound holder allowing it, e.g.
        // range 3..5 with 3 refusing and 4 allowing selects 4; the initial range -1..-1 finds
        // nothing.
        var min = curFirstItem
        val max = curLastItem
        while (min <= max) {
            val holder = bindHolders.get(min)
            if (holder != null && holder.isAllowAutoSelected) {
                onItemSelected(min)
                return
            }
            min++
        }
        // With no candidate the selection becomes NO_POSITION, which unselects the old holder.
        onItemSelected(RecyclerView.NO_POSITION)
    }

    /**
     * 获取当前选中的item holder对象，选中位置小于0时按0处理；没有绑定该位置的holder时为null
     */
    fun getCurrentHolder(): BaseHolder<T>? {
        // The clamp is local, so the selection itself is left unchanged.
        var position = curSelectedItem
        if (position < 0) {
            position = 0
        }

        return bindHolders.get(position)
    }

    abstract fun getData(position: Int): T

    override fun insertItem(data: T, position: Int): Boolean {
        return false
    }

    override fun removeItem(position: Int): Boolean {
        return false
    }

    override fun removeItem(data: T): Boolean {
        return false
    }

    /**
     * No-op by default; the wrapper's scrollToPosition calls this.
     */
    open fun scrollToNextItem(position: Int) {
    }
}
