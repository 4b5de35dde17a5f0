/*
 * Data binding adapters that push a layout's state and hasMore attributes into a StateRecycleView.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview

import androidx.databinding.BindingAdapter

const val DEFAULT_STATE = 1

@BindingAdapter(value = ["state"])
fun bindState(recyclerView: StateRecycleView, state: StateRecycleView.State?) {
    if (state != null) {
        recyclerView.setState(state)
    } else {
        recyclerView.setState(StateRecycleView.State.INIT_LOADING)
    }
}

@BindingAdapter(value = ["hasMore"])
fun bindHasMore(recyclerView: StateRecycleView, hasMore: Boolean) {
    recyclerView.setEnablePushEvent(hasMore)
}
