/*
 * Shows either a loading view or an empty-list view over a file list, driven by messages.
 * createRootView supplies a ConstraintLayout as the root. onCreateView runs the base setup and
 * then looks up both child views in that root. Message 1007 hides both views and then shows at
 * most one of them, chosen by the list state in arg1 and the count in arg2. Message 1037 toggles
 * only the loading view.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.netdisk.R;
import com.baidu.netdisk.uiframe.container.GroupContainer;
import com.baidu.netdisk.uiframe.event.Message2;

/**
 * 文件列表页面空页面
 */
public class ListEmptyHolder extends GroupContainer {

    // 正在加载中
    public static final int STATE_1 = 1;
    // 加载完成
    public static final int STATE_2 = 2;

    public static final int STATE_3 = 3;

    public View mLoadingView;
    public View mEmptyView;

    @Override
    public View onCreateView() {
        super.onCreateView();
        onCreateView(getRootView());
        return getRootView();
    }

    @Override
    public void onCreateView(View rootView) {
        mLoadingView = rootView.findViewById(R.id.list_loading_view);
        mEmptyView = rootView.findViewById(R.id.list_empty_view);
    }

    @Override
    public ViewGroup createRootView() {
        return new ConstraintLayout(getContext());
    }

    @Override
    public boolean onCommonEvent(Message2 message) {
        switch (message.what) {
           case 1007:
                // 列表状态变化，只处理目标列表的消息
                int targetListID = -1;
                if (mInfo.getData() instanceof ListStateInfo) {
                    targetListID = ((ListStateInfo) mInfo.getData()).mTargetListID;
                }
                // A target ID of -1, which means there is no ListStateInfo, accepts messages from
                // any sender. Otherwise only a matching sender is handled, for example target 5
                // ignores a message from 7.
                if (targetListID != -1 && targetListID != message.from) {
                    return false;
                }

                // Both views are reset to GONE first so that no earlier state remains.
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }

                // Any other arg1, such as STATE_3, leaves both views hidden.
                if (message.arg1 == STATE_1) {
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.VISIBLE);
                    }
                } else if (message.arg1 == STATE_2) {
                    // A positive arg2 such as 3 leaves both views hidden. An arg2 of 0 or less
                    // shows the empty view.
                    if (message.arg2 > 0) {
                        return false;
                    }
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1037:
                // 切换加载视图的显隐
                if ( mLoadingView == null) {
                    return false;
                }
                // arg1 carries a View visibility constant. Any other value, such as INVISIBLE,
                // changes nothing.
                if( message.arg1 == View.VISIBLE){
                    mLoadingView.setVisibility(View.VISIBLE);
                }else if( message.arg1 == View.GONE){
                    mLoadingView.setVisibility(View.GONE);
                }
                break;
        }
        return false;
    }
}
