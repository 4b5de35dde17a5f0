package com.baidu.netdisk;

import com.baidu.netdisk.cloudfile.utils.AlarmDiffHelper;
import com.baidu.netdisk.kernel.BaseApplication;

/**
 * The delayed diff of the main screen's start (FSCommonApi.initDiffDelayTimer): a while after the
 * start, the diff alarm (AlarmDiffReceiver) brings the file rows up to date with the cloud, so the
 * diff does not compete with the start's own work.
 */
public class DiffDelayTimer {

    /** The delay of the diff, the one the other delayed diff (the unzip copy job) uses. */
    public static final long DELAY_MILLIS = 10000L;

    public static void init() {
        BaseApplication application = BaseApplication.getInstance();
        if (application != null) {
            new AlarmDiffHelper(application).scheduleAlarm(DELAY_MILLIS);
        }
    }
}
