/*
 * String action identifiers that DeviceService.handleAction compares with equals, each one
 * selecting a single job class to run. ACTION_IS_NEW_DEVICE is the only value that DeviceService
 * accepts when no bduss is present. Any constants inherited from BaseActions share the same
 * namespace.
 */
package com.baidu.netdisk.device.devicepush.service;

import com.baidu.netdisk.kernel.service.BaseActions;

/**
 * Keep each value unique. The dispatch chain stops at the first equal constant, so two actions
 * sharing a string would both reach the earlier branch.
 */
public interface Actions extends BaseActions {

    /** 注册设备 */
    String ACTION_DEVICE_REGISTER = "com.baidu.netdisk.ACTION_DEVICE_REGISTER";

    /** 绑定设备 */
    String ACTION_DEVICE_BIND = "com.baidu.netdisk.ACTION_DEVICE_BIND";

    /** 解绑定设备 */
    String ACTION_DEVICE_UNBIND = "com.baidu.netdisk.ACTION_DEVICE_UNBIND";

    /** 设备列表 */
    String ACTION_DEVICE_LIST = "com.baidu.netdisk.ACTION_DEVICE_LIST";

    /** 任务列表 */
    String ACTION_TASK_LIST = "com.baidu.netdisk.ACTION_TASK_LIST";

    /** 删除任务 */
    String ACTION_DELETE_TASKS = "com.baidu.netdisk.ACTION_DELETE_TASKS";

    /** push 数据上报 */
    String ACTION_REPORT_PUSH = "com.baidu.netdisk.REPORT_PUSH";
    
    /** 设备信息上报 */
    String ACTION_REPORT_DEVICE_INFO = "com.baidu.netdisk.REPORT_DEVICE_INFO";

    /** 查询是否新设备 */
    String ACTION_IS_NEW_DEVICE = "com.baidu.netdisk.IS_NEW_DEVICE";

    /** 恢复任务 */
    String ACTION_RESUME_TASKS = "com.baidu.netdisk.ACTION_RESUME_TASKS";

    /** 暂停任务 */
    String ACTION_PAUSE_TASKS = "com.baidu.netdisk.ACTION_PAUSE_TASKS";

    /** 推送开关 */
    String ACTION_SWITCH_PUSH = "com.baidu.netdisk.ACTION_SWITCH_PUSH";

    /** 发布命令 */
    String ACTION_COMMAND_PUBLISH = "com.baidu.netdisk.ACTION_COMMAND_PUBLISH";

    /** 初始化 PC 数据线 */
    String ACTION_PC_DATA_LINE_INIT = "com.baidu.netdisk.ACTION_PC_DATA_LINE_INIT";

    /** 断开 PC 数据线 */
    String ACTION_PC_DATA_LINE_DISCONNECT = "com.baidu.netdisk.ACTION_PC_DATA_LINE_DISCONNECT";

    /**
     * Dispatched to ReportDeviceVersionJob.
     */
    String ACTION_DEVICE_VERSION_REPORT = "com.baidu.netdisk.ACTION_DEVICE_VERSION_REPORT";

    // 绑定推送到设备
    String ACTION_BIND_PUSH = "om.baidu.netdisk.ACTION_BIND_PUSH";
}
