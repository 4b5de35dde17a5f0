/*
 * Handles the move-out button in the more dialog by asking the fragment's presenter to move the
 * selected items, always passing the fixed argument 2.
 */
package com.baidu.netdisk.ui.secondpwd.safebox;

import android.view.View;

/**
 * 
 * 操作栏移出保险箱按钮点击事件
 *
 */
public class SafeBoxMoveOutClickListener implements View.OnClickListener{

    private final SearchSafeBoxFragment mFragment;

    public SafeBoxMoveOutClickListener(SearchSafeBoxFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.mPresenter.moveSelectedItems(2);
    }

}
