/*
 * String constants naming each advertise service action; AdvertiseService dispatches on these
 * constants, and AdvertiseServiceLauncher sets the same strings as literals.
 */
package com.baidu.netdisk.advertise.service;

public interface Actions {

    String ACTION_GET_ADVERTISES_TAB                = "com.baidu.netdisk.ACTION_GET_ADVERTISES_TAB";
    String ACTION_GET_ADVERTISE                     = "com.baidu.netdisk.ACTION_GET_ADVERTISE";
    String ACTION_SEND_ADVERTISE_CALLBACK           = "com.baidu.netdisk.SEND_ADVERTISE_CALLBACK";
    String ACTION_DOWNLOAD_VIDEO_PRELOAD            = "com.baidu.netdisk.DOWNLOAD_VIDEO_PRELOAD";
    String ACTION_CLEAR_EXPIRED_VIDEO               = "com.baidu.netdisk.CLEAR_EXPIRED_VIDEO";
    String ACTION_GET_VIDEO_ADVERTISEMENT           = "com.baidu.netdisk.ACTION_GET_VIDEO_ADVERTISEMENT";
    String ACTION_GET_VIDEO_MEDIA_INFO              = "com.baidu.netdisk.ACTION_GET_VIDEO_MEDIA_INFO";
    /**
     * Dispatch compares whole strings, so this value must stay identical to the literal the
     * launcher sets for splash analytics.
     */
    String ACTION_SEND_SPLASH_AD_SHOW_ANALYTICS     = "com.baidu.netdisk.ACTION_SEDN_SPLASH_AD_SHOW_ANALYTICS";
}
