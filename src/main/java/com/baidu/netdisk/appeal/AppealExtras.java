/*
 * Extra keys read with getStringExtra, so senders must store each value as a String under exactly
 * these keys.
 */
package com.baidu.netdisk.appeal;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface AppealExtras extends BaseExtras {
    /**
     * The appeal action reads these two keys; the FEEDBACK keys below belong to the feedback
     * action.
     */
    String APPEAL_CHANNEL = "com.baidu.netdisk.video_speed.APPEAL_CHANNEL";
    String APPEAL_FILEINFO = "com.baidu.netdisk.video_speed.APPEAL_FILEINFO";
    //当前播放时间
    String FEEDBACK_CURRENT_TIME = "com.baidu.netdisk.video_speed.FEEDBACK_CURRENT_TIME";
    //文件fsid
    String FEEDBACK_FSID = "com.baidu.netdisk.video_speed.FEEDBACK_FSID";
    //文件路径
    String FEEDBACK_PATH = "com.baidu.netdisk.video_speed.FEEDBACK_PATH";
    //播放时长
    String FEEDBACK_PLAY_DURATION = "com.baidu.netdisk.video_speed.FEEDBACK_PLAY_DURATION";
    //其他反馈内容
    String FEEDBACK_OTHER = "com.baidu.netdisk.video_speed.FEEDBACK_OTHER";
}
