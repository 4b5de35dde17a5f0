/*
 * Records share statistics when a local broadcast reports the outcome of a WeChat, QQ or Sina
 * share, then detaches itself. Each delivery logs the generic success event, adds a platform event
 * chosen by the intent action, and then asks the owning controller to unregister this receiver.
 */
package com.baidu.netdisk.share.ui.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class ShareSuccessReceiver extends BroadcastReceiver {
    public final WheelLotteryShareController controller;

    public ShareSuccessReceiver(WheelLotteryShareController controller) {
        this.controller = controller;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Logged before the intent or its action is checked, so it is recorded for every delivery,
        // including a null intent and actions that none of the branches below match.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_share_success", this.controller.mFromId);
        if (intent != null) {
            String action = intent.getAction();
            if ("com.baidu.netdisk.ACTION_WX_SHARE_SUCCESS".equals(action)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_share_success_weixin", this.controller.mFromId);
            } else if ("com.baidu.netdisk.ACTION_QQ_FRIEND_SHARE_SUCCESS".equals(action)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_share_success_qq_friend", this.controller.mFromId);
            } else if ("com.baidu.netdisk.ACTION_QQ_ZONE_SHARE_SUCCESS".equals(action)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_share_success_qq_zone", this.controller.mFromId);
            } else if ("com.baidu.netdisk.ACTION_SINA_SHARE_SUCCESS".equals(action)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_share_success_sina", this.controller.mFromId);
            }
        }
        // Unregistering here removes the receiver from every filter it was added under; the next
        // share registers it again through the controller.
        WheelLotteryShareController wheelLotteryShareController = this.controller;
        wheelLotteryShareController.unRegisterShareBroadcast(wheelLotteryShareController.mActivity);
    }
}
