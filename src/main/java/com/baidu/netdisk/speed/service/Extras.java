package com.baidu.netdisk.speed.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

/**
 * net disk extras
 *
 */
public interface Extras extends BaseExtras {
    /** video md5*/
    String MD5 = "com.baidu.netdisk.video_speed.MD5";

    /** video path*/
    String PATH = "com.baidu.netdisk.video_speed.PATH";

    /** video fs id*/
    String FSID = "com.baidu.netdisk.video_speed.FSID";

    /** video source type*/
    String SOURCE_TYPE = "com.baidu.netdisk.video_speed.SOURCETYPE";
}
