/*
 * Forwards a tap on the bottom-bar move button to the fragment's onButtonMoveClick, keeping a
 * final reference to that fragment.
 */
package com.baidu.netdisk.ui.secondpwd.safebox;

import android.view.View;

/**
 * 操作栏移动按钮点击事件
 */
public class SafeBoxMoveClickListener implements View.OnClickListener{

    private final SearchSafeBoxFragment mFragment;

    public SafeBoxMoveClickListener(SearchSafeBoxFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.onButtonMoveClick();
    }

}
