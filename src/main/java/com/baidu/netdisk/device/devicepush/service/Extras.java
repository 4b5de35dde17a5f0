/*
 * Keys for the intent extras that callers attach and device jobs read back. A sender and a reader
 * must use the same constant, or getStringExtra returns null. BindDeviceJob reads the three DSS
 * device keys, DeleteTaskJob reads EXTRA_TASK_IDS as a string list, and BindPushToDeviceJob reads
 * the two bind-push keys as strings.
 */
package com.baidu.netdisk.device.devicepush.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

/**
 * Any constants inherited from BaseExtras share this key space alongside those below.
 */
public interface Extras extends BaseExtras {

    /** 通道 ID */
    String EXTRA_CHANNEL_ID = "com.baidu.netdisk.device.extra.EXTRA_CHANNEL_ID";

    /** 注册设备类型 */
    String EXTRA_REGISTER_TYPE = "com.baidu.netdisk.device.extra.EXTRA_REGISTER_TYPE";

    /** 设备分类 */
    String EXTRA_DEVICE_TYPE = "com.baidu.netdisk.device.extra.EXTRA_DEVICE_TYPE";

    /** 设备地址 */
    String EXTRA_DEVICE_ADDR = "com.baidu.netdisk.device.extra.EXTRA_DEVICE_ADDR";

    /** 注册码 */
    String EXTRA_REGISTER_CODE = "com.baidu.netdisk.device.extra.EXTRA_REGISTER_CODE";

    /** 设备 devicePushDssId */
    String EXTRA_DSS_DEVICE_ID = "com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_ID";

    /** 设备 devicePushDssToken */
    String EXTRA_DSS_DEVICE_TOKEN = "com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_TOKEN";

    /** 设备 devicePushDssDesc */
    String EXTRA_DSS_DEVICE_DESC = "com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_DESC";

    /** 设备列表开始位置 */
    String EXTRA_DSS_DEVICE_LIST_START = "com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_LIST_START";

    /** 设备列表条数 */
    String EXTRA_DSS_DEVICE_LIST_LIMIT = "com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_LIST_LIMIT";

    /** 任务 ID 列表 */
    String EXTRA_TASK_IDS = "com.baidu.netdisk.device.extra.EXTRA_TASK_IDS";

    /** 清除任务 */
    String EXTRA_CLEAR_TASK = "com.baidu.netdisk.device.extra.EXTRA_CLEAR_TASK";

    /** 是否打开推送 */
    String EXTRA_SWITCH_PUSH_OPEN = "com.baidu.netdisk.device.extra.EXTRA_SWITCH_PUSH_OPEN";

    /** 推送类型 */
    String EXTRA_SWITCH_PUSH_TYPE = "com.baidu.netdisk.device.extra.EXTRA_SWITCH_PUSH_TYPE";

    /** bind 用户 uid */
    String EXTRA_BIND_UID = "com.baidu.netdisk.device.extra.EXTRA_BIND_UID";

    /** 命令信息 */
    String EXTRA_DSS_COMMAND_INFO = "com.baidu.netdisk.device.extra.EXTRA_DSS_COMMAND_INFO";

    String EXTRA_DSS_DEVICE_INFO = "com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_INFO";

    String EXTRA_INIT_FROM_DEVICEID = "com.baidu.netdisk.device.extra.EXTRA_INIT_FROM_DEVICEID";

    String EXTRA_INIT_TO_DEVICEID = "com.baidu.netdisk.device.extra.EXTRA_INIT_TO_DEVICEID";

    String EXTRA_INIT_CONNECT_ID = "com.baidu.netdisk.device.extra.EXTRA_INIT_CONNECT_ID";

    String EXTRA_INIT_TYPE = "com.baidu.netdisk.device.extra.EXTRA_INIT_TYPE";

    String EXTRA_INIT_CONTEXT = "com.baidu.netdisk.device.extra.EXTRA_INIT_CONTEXT";

    /**
     * Read by BindPushToDeviceJob as the uid argument for reportCollaborative, separate from the
     * account uid passed to the job.
     */
    String EXTRA_BIND_PUSH_UID = "com.baidu.netdisk.device.extra.EXTRA_BIND_PUSH_UID";
    /**
     * Read by BindPushToDeviceJob with getStringExtra and passed unchanged as the behaviour
     * argument to reportCollaborative.
     */
    String EXTRA_BIND_PUSH_BEHAVIOR = "com.baidu.netdisk.device.extraEXTRA_BIND_PUSH_BEHAVIOR";

}
