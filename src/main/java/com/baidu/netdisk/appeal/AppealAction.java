/*
 * Action strings that VideoAppealService.onHandleIntent switches on; an intent with any other
 * action makes it throw.
 */
package com.baidu.netdisk.appeal;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface AppealAction extends BaseActions{
    //申诉视频
    String ACTION_VIDEO_APPEAL= "com.baidu.netdisk.video_appeal.ACTION_VIDEO_APPEAL";

    //反馈视频异常
    String ACTION_FEEDBACK_VIDEO = "com.baidu.netdisk.video_appeal.ACTION_FEEDBACK_VIDEO";
}
