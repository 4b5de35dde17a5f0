/*
 * Handles the dual edit bottom-bar switch: it logs the click, saves the new state and confirms
 * with a toast.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.R;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.widget.BaseSettingsItemView;

public class AdvancedSettingFragment$4 implements BaseSettingsItemView.OnCheckBoxChanged {

    public final AdvancedSettingFragment fragment;

    public AdvancedSettingFragment$4(AdvancedSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckBoxChanged(BaseSettingsItemView view, boolean isChecked) {
        // The fifth field is open when the switch is now on and close when it is off.
        UBCStatistics.onEventStatistics("2367", "self", "clk", "advance_setting",
                isChecked?"open":"close", "");
        // onViewCreated reads this key back, defaulting to false, to set the switch.
        PersonalConfig.getInstance().putBoolean("key_file_list_edit_bottom_bar_dual", isChecked);
        PersonalConfig.getInstance().commit();
        // Shown on every change, whatever the new state is.
        ToastHelper.showResToast(fragment.getContext(), R.string.deal_succeed);
    }

}
