package com.baidu.netdisk.socket

/**
 * 长连接消息类型：action 选择处理工厂，flag 区分同一 action 下的消息
 */
enum class SocketMsgEnum(val action: String, val flag: String) {
    /** 拉取 IM 消息 */
    IM_PULL_MSG("im_pull_msg", "pull0"),

    /** 设备管理：本设备被踢下线 */
    DEVICE_MANAGE("device_manage", ""),

    /** 设备管理：设备状态变化 */
    DEVICE_MANAGE_STATUE("device_manage_status", ""),

    /** 服务器时间同步 */
    WPS_ASYNC("wps_async", ""),

    /** 防封号信号 */
    ANTI_CHECK("anti_check", "")
}
