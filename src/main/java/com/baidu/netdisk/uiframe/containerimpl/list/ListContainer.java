/*
 * Shows a group container's content as a RecyclerView. The view is built and bound from the
 * CommonListInfo held in mInfo. After that, it tells the page the list is ready (event 1013) and
 * forwards scroll offsets through ListScrollListener. When a 1006 event addressed to this
 * container arrives carrying a new CommonListInfo, the adapter, layout manager, start position and
 * drag helper are all rebuilt. The drag helper is also published as running data under
 * "ItemDragHelper".
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.uiframe.container.CommonFragment;
import com.baidu.netdisk.uiframe.container.GroupContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CommonListAdapter;
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.ListAdapterFactory;
import com.baidu.netdisk.uiframe.containerimpl.list.drag.ItemDragHelper;
import com.baidu.netdisk.uiframe.event.Message2;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

public class ListContainer extends GroupContainer {
    public RecyclerView mRecyclerView;
    /**
     * Created with the container, so the same listener instance is added to the view in
     * onCreateView.
     */
    public RecyclerView.OnScrollListener mOnScrollListener = new ListScrollListener(this);
    /**
     * Kept so that a rebind can detach the previous helper before attaching a new one.
     */
    private ItemTouchHelper mItemTouchHelper;

    @Override
    public ViewGroup createRootView() {
        // onCreateView casts its argument back to RecyclerView and stores it again, so the view
        // must stay a RecyclerView.
        mRecyclerView = new RecyclerView(getActivity());
        onCreateView(mRecyclerView);
        mRecyclerView.setBackgroundColor(
                ThemeSkinLoader.getInstance().getColor(R.color.first_level_bg_color));
        return mRecyclerView;
    }

    @Override
    public void onCreateView(View view) {
        mRecyclerView = (RecyclerView) view;
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // mInfo's data must be a CommonListInfo, or this cast throws ClassCastException.
        bindListInfo((CommonListInfo) mInfo.getData());
    }

    @Override
    public void onViewCreated() {
        onInitData();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // 告知页面RecyclerView已经设置好了
        Message2 message = new Message2();
        // Code 1013 tells the page the RecyclerView is set up; the page is expected to act on that
        // value.
        message.what = 1013;
        postEventToPage(message);
    }

    @Override
    public boolean onCommonEvent(Message2 message2) {
        KernelLog.d("uiframe", "CommonListContainer onCommonEvent");
        switch (message2.what) {
            // 列表信息变更
            case 1006:
                // Code 1006 carries a replacement CommonListInfo in obj.
                CommonListInfo info = (CommonListInfo) message2.obj;
                if (info == null) {
                    return false;
                }
                // Rebinds only when this container has a positive id equal to the target; e.g. id
                // 0 never rebinds, even if message2.to is 0.
                if (mInfo.getId() > 0 && mInfo.getId() == message2.to) {
                    // 数据修改了，再重新执行绑定
                    bindListInfo(info);
                }
                break;
            default:
                break;
        }
        // Returns false in all cases, including after a rebind.
        return false;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private void bindListInfo(CommonListInfo info) {
        // Halts any fling before the adapter and layout manager are swapped, so no scroll runs
        // against the old layout.
        mRecyclerView.stopScroll();
        ListAdapterFactory listAdapterDecoder = new ListAdapterFactory();
        CommonListAdapter adapter =
                listAdapterDecoder.createAdapter((CommonFragment) getFragment(), this, info.mDataInfo);
        mRecyclerView.setLayoutManager(
                listAdapterDecoder.createLayoutManager(getContext(), info, adapter));
        mRecyclerView.setAdapter(adapter);
        int defaultPosition = info.mDataInfo == null ? 0 : info.mDefaultPosition; // 如果有数据的话， 才设置默认位置
        mRecyclerView.scrollToPosition(defaultPosition);

        // 设置ItemDragHelper
        if (mItemTouchHelper != null) {
            // Detaching the old helper first keeps only one drag helper attached after repeated
            // binds.
            mItemTouchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper helper = new ItemTouchHelper(new ItemDragHelper());
        helper.attachToRecyclerView(getRecyclerView());
        mItemTouchHelper = helper;
        // Stored under this key so other parts of the page can fetch the current helper.
        setRunningData("ItemDragHelper", helper);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter releases the adapter from the view once the view is destroyed.
        mRecyclerView.setAdapter(null);
    }

    public void setOverScrollMode(int overScrollMode) {
        mRecyclerView.setOverScrollMode(overScrollMode);
    }
}
