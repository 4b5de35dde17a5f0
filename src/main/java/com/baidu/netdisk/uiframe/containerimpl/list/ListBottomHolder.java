/*
 * Reserves space at the foot of the file list so that a bottom bar does not cover it. onCreateView
 * inflates the block and sizes it from a BottomHolder carried in mInfo, or to zero when there is
 * none. onCommonEvent then resizes the same view: message 1000 sets it to mHeight, and message
 * 1001 restores the BottomHolder height or zero. Both event branches act only after onCreateView
 * has set mRootView.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.search.service.BottomHolder;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.event.Message2;

/**
 * 文件列表页面底部占位区块，编辑态时为底栏留出高度。
 */
public class ListBottomHolder extends BaseContainer {

    // 底栏高度。
    public int mHeight = NetDiskApplication.getInstance().getResources().getDimensionPixelSize(
            R.dimen.dimen_56dp);

    // 区块view
    public View mRootView;

    // 构造方法。
    public ListBottomHolder() {
    }

    @Override
    public View onCreateView() {
        // 创建区块View，以父容器的RootView为parent加载布局。
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ViewGroup parent = getParent() == null ? null : (ViewGroup) getParent().getRootView();
        // The parent's root view is passed with attachToRoot false, so the block gets layout
        // params without being added to the parent.
        mRootView = layoutInflater.inflate(R.layout.list_bottom_holder_layout, parent, false);
        // 底部BottomHolder高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
        // Example: a BottomHolder with mHeight 120 makes the block 120 px tall. No data, or data
        // of another type, collapses it to 0 px, so the list keeps its full height.
        if (mInfo != null && mInfo.getData() != null && mInfo.getData() instanceof BottomHolder) {
            params.height = ((BottomHolder) mInfo.getData()).mHeight;
        } else {
            params.height = 0;
        }
        mRootView.setLayoutParams(params);
        return mRootView;
    }

    @Override
    public boolean onCommonEvent(Message2 message) {
        switch(message.what) {
            case 1000:
                // 进入编辑状态
                DebugLog.d("list bottom holder", "bottom bar接收到消息，进入编辑态");
                if (mRootView != null) {
                    // The view is made visible before it is resized, so a block hidden elsewhere
                    // still reserves the space.
                    if (mRootView.getVisibility() == View.GONE) {
                        mRootView.setVisibility(View.VISIBLE);
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
                    // mHeight is 56dp converted to pixels once, when the object is built, for
                    // example 168 px at a density of 3.
                    params.height = mHeight;
                    mRootView.setLayoutParams(params);
                }
                break;
            case 1001:
                // 退出编辑状态
                DebugLog.d("list bottom holder", "bottom bar接收到消息，退出编辑态");
                if (mRootView != null) {
                    if (mRootView.getVisibility() == View.GONE) {
                        mRootView.setVisibility(View.VISIBLE);
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
                    // Uses the same rule as onCreateView, so leaving edit mode returns the block
                    // to its original height.
                    if (mInfo != null && mInfo.getData() != null && mInfo.getData() instanceof BottomHolder) {
                        params.height = ((BottomHolder) mInfo.getData()).mHeight;
                    } else {
                        params.height = 0;
                    }
                    mRootView.setLayoutParams(params);
                }
                break;
            default:
                break;
        }
        // Returns false in every case, including the two it handles.
        return false;
    }
}
