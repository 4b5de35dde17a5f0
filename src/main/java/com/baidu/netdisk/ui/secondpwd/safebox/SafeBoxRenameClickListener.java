/*
 * Handles the rename button in the more dialog: it logs a statistics event, then asks the
 * fragment's presenter to rename the selected file.
 */
package com.baidu.netdisk.ui.secondpwd.safebox;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

/**
 * 操作栏重命名按钮点击事件
 *
 */
public class SafeBoxRenameClickListener implements View.OnClickListener{

    private final SearchSafeBoxFragment mFragment;

    public SafeBoxRenameClickListener(SearchSafeBoxFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is logged first on every tap, before the presenter is asked to rename
        // anything.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("multiple_choice_rename");
        mFragment.mPresenter.renameSelectedFile();
    }
}
