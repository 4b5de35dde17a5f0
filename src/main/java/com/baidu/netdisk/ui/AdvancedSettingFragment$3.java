/*
 * Takes check changes on the location-mark row and does nothing with them, so toggling that row
 * runs no code here.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.widget.BaseSettingsItemView;

public class AdvancedSettingFragment$3 implements BaseSettingsItemView.OnCheckBoxChanged {

    public final AdvancedSettingFragment fragment;

    public AdvancedSettingFragment$3(AdvancedSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckBoxChanged(BaseSettingsItemView view, boolean isChecked) {
    }

}
