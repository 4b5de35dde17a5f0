package com.baidu.netdisk.ui.widget.staterecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.component.base.R

/**
 * 带状态的列表：首次加载时显示加载中（INIT_LOADING），之后显示列表（NORMAL）、空页（EMPTY）或
 * 错误页（ERROR）。点错误页重新加载（refreshEvent）；允许加载更多（setEnablePushEvent）时，
 * 列表滑到底部就调用 loadmoreEvent。
 */
class StateRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class State { INIT_LOADING, NORMAL, EMPTY, ERROR }

    val recyclerView = RecyclerView(context)
    private val loadingView = ProgressBar(context)
    private val emptyView = TextView(context)
    private val errorView = TextView(context)
    private var pushEventEnabled = false
    private var currentState = State.INIT_LOADING

    /** Loads the list again from the start. */
    var refreshEvent: kotlin.jvm.functions.Function0<Unit>? = null

    /** Loads the next page, asked for when the list is scrolled to its end. */
    var loadmoreEvent: kotlin.jvm.functions.Function0<Unit>? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        emptyView.setText(R.string.state_recycle_view_empty)
        errorView.setText(R.string.state_recycle_view_error)
        for (view in arrayOf(emptyView, errorView)) {
            view.gravity = Gravity.CENTER
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        errorView.setOnClickListener {
            setState(State.INIT_LOADING)
            refreshEvent?.invoke()
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                if (pushEventEnabled && dy > 0 && !view.canScrollVertically(1)) {
                    loadmoreEvent?.invoke()
                }
            }
        })
        setState(State.INIT_LOADING)
    }

    fun getState(): State = currentState

    /** Shows the part of the view that belongs to state. */
    fun setState(state: State) {
        currentState = state
        loadingView.visibility = if (state == State.INIT_LOADING) View.VISIBLE else View.GONE
        recyclerView.visibility = if (state == State.NORMAL) View.VISIBLE else View.GONE
        emptyView.visibility = if (state == State.EMPTY) View.VISIBLE else View.GONE
        errorView.visibility = if (state == State.ERROR) View.VISIBLE else View.GONE
    }

    /** Whether more pages can be loaded: only then does reaching the end ask for them. */
    fun setEnablePushEvent(enable: Boolean) {
        pushEventEnabled = enable
    }
}
