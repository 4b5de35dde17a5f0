/*
 * Asks the page to preload videos in the visible part of the list each time scrolling stops.
 * onInitData attaches a ScrollListener to the parent list's RecyclerView. When the list goes idle,
 * preloadVisibleVideos reads the visible range from the LinearLayoutManager and posts message 1010
 * to the page, carrying that range and the adapter's list data.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CommonListAdapter;
import com.baidu.netdisk.uiframe.event.Message2;

/**
 * 视频预加载实现
 */
public class VideoPreloadFragment extends BaseContainer {
    public ListContainer listContainer;

    /**
     * 滑动停止后触发预加载
     */
    public static void onScrollStopped(VideoPreloadFragment fragment) {
        fragment.preloadVisibleVideos();
    }

    @Override
    public View onCreateView() {
        listContainer = (ListContainer) getParent();
        return null;
    }

    @Override
    public void onInitData() {
        ScrollListener scrollListener = new ScrollListener(this);
        listContainer.getRecyclerView().addOnScrollListener(scrollListener);
    }

    /**
     * 预加载滑动下可见的视频
     */
    private void preloadVisibleVideos() {

        //计算出可见视频的区间
        LinearLayoutManager layoutManager = (LinearLayoutManager) listContainer.getRecyclerView().getLayoutManager();
        // The first position must be fully visible, but the last may be partly shown. For example,
        // rows 3 (half), 4 to 7 and 8 (half) give the range 4 to 8. Either end is -1 when no item
        // qualifies, and it is passed on unchanged.
        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        //拼接列表中的加载事件
        final Message2 message2 = buildPreloadEvent(firstPosition, lastPosition);
        postEventToPage(message2);
    }

    private Message2 buildPreloadEvent(int firstPosition, int lastPosition) {
        CommonListAdapter adapter = (CommonListAdapter) listContainer.getRecyclerView().getAdapter();
        Message2 message2 = new Message2();
        // what 1010 marks the event as a preload; arg1 and arg2 are the inclusive adapter
        // positions, and obj carries whatever getListData returns.
        message2.what = 1010;
        message2.arg1 = firstPosition;
        message2.arg2 = lastPosition;
        message2.obj = adapter.getListData();
        KernelLog.d("uiframe", "视频预加载通知,firstPos:" + firstPosition + " lastPos:" + lastPosition + " cursor:" + message2.obj);
        return message2;
    }

}
