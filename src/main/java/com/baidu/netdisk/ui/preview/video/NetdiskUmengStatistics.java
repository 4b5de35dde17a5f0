package com.baidu.netdisk.ui.preview.video;

import android.content.Context;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

/**
 * Counts a page event with its label in the app's statistics log.
 */
public final class NetdiskUmengStatistics {

    private NetdiskUmengStatistics() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(eventId, label);
    }
}
