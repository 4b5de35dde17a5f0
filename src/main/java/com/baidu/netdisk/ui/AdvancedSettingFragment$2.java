package com.baidu.netdisk.ui;

import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.widget.BaseSettingsItemView;

/**
 * Announces a change of the full-file-name switch.
 */
public class AdvancedSettingFragment$2 implements BaseSettingsItemView.OnCheckBoxChanged {

    public final AdvancedSettingFragment fragment;

    public AdvancedSettingFragment$2(AdvancedSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckBoxChanged(BaseSettingsItemView view, boolean isChecked) {
        // The row stores the new state under its key_checkbox (setting_full_filename); this only
        // announces the change with message 5011.
        HandlerBroadcaster.dispatchMessage(5011, 0, 0, null);
    }
}
