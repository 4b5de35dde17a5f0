/*
 * When the statistics log is about to update, checks a global config flag and, if it is set,
 * reports activation with the application instance and the device MAC address.
 */
package com.baidu.netdisk.statistics;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.statistics.activation.ActivationStats;
import com.baidu.netdisk.stats.NetdiskStatsNew;
import com.baidu.netdisk.util.NetworkUtil;

/**
 * 统计日志更新前，按配置补发激活统计。
 */
public class BeforeUpdateLog implements NetdiskStatsNew.OnUpdateLog {

    public static final String TAG = "NetdiskBeforeUpdateLog";
    
    public BeforeUpdateLog() {}
    
    @Override
    public void onUpdateLog() {
        // When the flag reads false, nothing is reported.
        if (GlobalConfig.getInstance().getBoolean("KEY_P2PSHARE_IS_NEED_SEND_ACTIVIED"))
            ActivationStats.report(BaseApplication.getInstance(), NetworkUtil.getInstance().getMacAddress(), null);
    }
}
