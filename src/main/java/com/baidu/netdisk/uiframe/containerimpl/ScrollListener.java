/*
 * Triggers preloading in VideoPreloadFragment when the list's scrolling comes to rest and its
 * activity is not finishing.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动事件 listener
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    private final VideoPreloadFragment fragment;

    public ScrollListener(VideoPreloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //停止滑动时，才进行预加载
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && !fragment.getActivity().isFinishing()) {
            // Dragging and settling states pass through, so a fling that ends in one idle state
            // causes one preload at its end.
            VideoPreloadFragment.onScrollStopped(fragment);
        }
    }
}
