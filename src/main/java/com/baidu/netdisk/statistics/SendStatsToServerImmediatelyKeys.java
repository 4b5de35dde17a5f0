/*
 * Constant keys for statistics events that are to be sent to the server immediately. Every value
 * shares the "i_stats_" prefix followed by the event name.
 */
package com.baidu.netdisk.statistics;

/**
 * 需要立即发送到后台的统计日志
 * 
 */
public interface SendStatsToServerImmediatelyKeys {

    String LOGIN = "i_stats_login";
    String LOGOUT = "i_stats_logout";
    String COVER_INSTALL = "i_stats_cover_install";
    /** 获取stoken */
    String GET_STOKEN = "i_stats_get_stoken";
    /** 被其他设备踢出登录 */
    String SHOW_ERROR_KICKOUT_DIALOG = "i_stats_show_error_kickout_dialog";
    /** 手动踢出其他设备 */
    String CLICK_KICKOUT_BUTTON = "i_stats_click_kickout_button";
    /** 因缺少基础权限，应用退出 */
    String APP_EXIT_DUE_TO_LACK_BASE_PERMISSION = "i_stats_app_exit_due_to_lack_base_permission";
}
