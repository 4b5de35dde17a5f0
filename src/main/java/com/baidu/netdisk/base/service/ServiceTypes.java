/*
 * Declares int type codes as interface fields, which are implicitly public static final. Many of
 * them equal the same-named job ids in BaseJobService, such as the device codes 35 to 48. Several
 * do not, so the two tables cannot be used in place of each other.
 */
package com.baidu.netdisk.base.service;

public interface ServiceTypes {
    /**
     * This code is 1, whereas CLOUD_FILE_DIFF_ID in BaseJobService is 0, and 1 there is the
     * with-frequency diff id.
     */
    int CLOUD_FILE_DIFF = 1;
    int CLOUD_FILE_GET_QUOTA = 2;
    int OPEN = 14;
    int CLOUD_CHECK_SPACE_RECYCLE = 16;
    int CLOUD_CREATE_DIRECTORY = 5;
    int CLOUD_GET_FILE_META = 8;
    int CLOUD_GET_FILE_META_BY_FSID = 9;
    int DIFF_NO_FREQUENCY = 22;
    int RECENT_DELETE_ALL_RECORDS = 26;
    int CLOUD_GET_FREE_QUOTA = 13;
    int CLOUD_GET_ALBUM_CONFIG = 19;
    int CLOUD_GET_RECYCLE_BIN_FILE_LIST = 11;
    int CLOUD_SET_ALBUM_PROPERTY = 17;
    int DIFF_JOB = 21;
    int PREVIEW = 10;
    int ACTIVE_SEND_STATISTIC = 33;
    int ADVERTISE = 20;
    /**
     * These four codes differ from BaseJobService: DISCERN 50, NOVEL 49, QR_UNLOCK 52 and
     * COMMON_RECENT 62 here, against 215, 214, 217 and 219 there. In BaseJobService, 50 is a
     * dynamic-login id.
     */
    int DISCERN = 50;
    int NOVEL = 49;
    int COMMON_RECENT = 62;
    int QR_UNLOCK = 52;
    int STRENGTHEN_APP = 18;
    int ACTIVE_SERVICE_SEND_ACTIVE = 28;
    int ACTIVE_SERVICE_SEND_ACTIVE_PUSH = 29;
    int ACTIVE_SERVICE_SEND_APP_ACTIVE = 30;
    int ACTIVE_SERVICE_SEND_P2P_SHARE = 31;
    int AUTHENTICATE_SERVICE = 34;
    int DEVICE_SERVICE_IS_NEW_DEVICE = 35;
    int DEVICE_SERVICE_REGISTER_DEVICE = 36;
    int DEVICE_BIND_DEVICE = 37;
    int DEVICE_LIST_DEVICE = 38;
    int DEVICE_GET_TASK_LIST = 40;
    int DEVICE_DELETE_TASK = 41;
    int DEVICE_RESUME_TASK = 42;
    int DEVICE_PC_DATA_LINE = 43;
    int DEVICE_PAUSE_TASK = 44;
    int DEVICE_VERSION_REPORT = 45;
    int DEVICE_SWITCH_PUSH = 46;
    int DEVICE_REPORT_PUSH = 47;
    int DEVICE_BIND_PUSH = 48;
    int DYNAMIC_LOGIN_CHECK_ONLINE_LIST = 51;
    int FILE_SYSTEM_QUERY_BIND_CARD = 53;
    int FILE_SYSTEM_NOTICE_PUSH = 54;
    int FILE_SYSTEM_NOTICE_PUSH_MARKED_READ = 55;
    int FILE_SYSTEM_GET_SUBTITLE_FEEDBACK = 57;
    int GET_CONFIG_PUBLIC = 58;
    int GET_CONFIG_PRIVATE = 59;
    int HOLIDAY_MANAGER = 60;
    int OFFLINE_DOWNLOAD_SERVICE = 61;
    int PHONE_FORGET_CONFIRM_CONNECT = 63;
}
