/*
 * Saves the no-image switch inverted: checked means images are shown, so checking stores
 * setting_no_image as false and unchecking stores true, then commits.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.widget.BaseSettingsItemView;

public class AdvancedSettingFragment$1 implements BaseSettingsItemView.OnCheckBoxChanged {

    public final AdvancedSettingFragment fragment;

    public AdvancedSettingFragment$1(AdvancedSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckBoxChanged(BaseSettingsItemView view, boolean isChecked) {
        PersonalConfig.getInstance().putBoolean("setting_no_image", !isChecked);
        PersonalConfig.getInstance().commit();
    }

}
