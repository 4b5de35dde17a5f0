package com.baidu.netdisk.speed.service;

import com.baidu.netdisk.kernel.service.BaseActions;

/**
 * net disk action
 *
 */
public interface Actions extends BaseActions {

    /** 请求账户下霸屏特权使用状态 */
    String ACTION_USER_SPEED_INFO = "com.baidu.netdisk.video_speed.ACTION_USER_SPEED_INFO";

    /** 请求特权消费  */
    String ACTION_REPORT_VIDEO_SPEED = "com.baidu.netdisk.video_speed.ACTION_REPORT_VIDEO_SPEED";
}
