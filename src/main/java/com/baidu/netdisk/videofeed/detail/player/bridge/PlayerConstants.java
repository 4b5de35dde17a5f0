/*
 * Holds two string key constants, one for player log reporting and one for abnormal monitoring.
 */
package com.baidu.netdisk.videofeed.detail.player.bridge;

/**
 * 播放器常量
 */
public class PlayerConstants {

    //播放器上报日志
    public static final String buriedPointKey = "player_buried_point";
    public static final String monitorManagerKey = "abnormal_monitor_manager";
}
