/*
 * Listens to the clear-cache confirm dialog: OK starts the clear through handleClearCache, while
 * cancel runs no code and leaves the cache as it is.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class AdvancedSettingFragment$5 implements DialogCtrListener {

    public final AdvancedSettingFragment fragment;

    public AdvancedSettingFragment$5(AdvancedSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelBtnClick() {
    }

    @Override
    public void onOkBtnClick() {
        this.fragment.handleClearCache();
    }

}
