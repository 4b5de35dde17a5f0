package com.baidu.netdisk.statistics;

/**
 * Holder for the StatisticsKeys interface only; it declares no fields or methods of its own, so it
 * carries no state.
 */
public class NetdiskStatisticsLogForMutilFields {
    /**
     * Event keys for the statistics log. Every member is implicitly public static final, and each
     * is a compile-time constant String, so javac copies the value into every class that reads it;
     * a changed value only reaches callers that are recompiled. The string value is the key, not
     * the constant name: renaming a constant keeps its history, while editing a value starts
     * counting under a new key. Two constants with equal values count as one key.
     */
    public interface StatisticsKeys {
        String RECYCLE_BIN_RENEWAL_GUIDE_BUY_SVIP = "recycle_bin_renewal_guide_buy_svip";
        String SHOW_CLOUD_UNZIP_NO_SPACE_GUIDE = "show_cloud_unzip_no_space_guide";
        String VIDEO_PLAY_CACHE_ENABLED = "video_play_cache_enabled";
        String SPLASH_ADVERTISE_FULL_IMAGE_SHOW = "splash_advertise_full_image_show";
        String SPLASH_ADVERTISE_FULL_VIDEO_SHOW = "splash_advertise_full_video_show";
        String SPLASH_ADVERTISE_DEFALT_IMAGE_SHOW = "splash_advertise_defalt_image_show";
        String SPLASH_ADVERTISE_SHOW = "splash_advertise_show";
        String SPLASH_ADVERTISE_CLICK = "splash_advertise_click";
        String SPLASH_ADVERTISE_DOWNLOAD = "splash_advertise_download";
        String ADVERTISE_LOG_TAG = "advertise_log_tag";
        String SPLASH_ADVERTISE_SKIP_CLICK = "splash_advertise_skip_click";
        String SPLASH_ADVERTISE_WAP_SHOW = "splash_advertise_wap_show";
        String SPLASH_ADVERTISE_WAP_CLOSE = "splash_advertise_wap_close";
        String CLOUD_DISCOVERY_BANNER_SHOW = "cloud_discovery_banner_show";
        String CLOUD_DISCOVERY_BANNER_CLICK = "cloud_discovery_banner_click";
        String CLOUD_DISCOVERY_BANNER_DOWNLOAD = "cloud_discovery_banner_download";
        String CLOUD_DISCOVERY_BANNER_WAP_SHOW = "cloud_discovery_banner_wap_show";
        String DSP_DISCOVERY_BANNER_SHOW = "dsp_discovery_banner_show";
        String CLICK_VIP_OVERDUE_DIALOG_CANCEL = "click_vip_overdue_dialog_cancel";
        String SHOW_VIP_GUIDE_FROM_UPLOAD_VIDEO = "show_vip_guide_from_upload_video";
        String SHOW_VIP_GUIDE_VIDEO = "show_vip_guide_video";
        String SHOW_VIP_GUIDE_FILE = "show_vip_guide_file";
        String VIP_DOWNLOAD_LIST_SPEED_UP_GUIDE_BUY_VIP = "vip_download_list_speed_up_guide_buy_vip";
        String UPLOAD_FAILED_OUT_OF_AUTHORIZATION = "upload_failed_out_of_authorization";
        String UPLOAD_FAILED_FILE_IS_IMPERFECT = "upload_failed_file_is_imperfect";
        String UPGRADE_APK_INVALID = "upgrade_apk_invalid";
        String ENTER_MAIN_ACTIVITY_WITHOUT_LOGIN = "enter_main_activity_without_login";
        String RUNNING_NETDISK_FILE_SPEED_UP_GUIDE_BUY_VIP = "running_netdisk_file_speed_up_guide_buy_vip";
        String RUNNING_DOWNLOAD_LIST_SPEED_UP_GUIDE_BUY_VIP = "running_download_list_speed_up_guide_buy_vip";
        String SHOW_QUICK_SETTING_EXERCISE_OLD_USER_DISCOUNT_VIDEO_BACKUP = "show_quick_setting_exercise_old_user_discount_video_backup";
        String SHOW_QUICK_SETTING_EXERCISE_OLD_USER_DISCOUNT_DIRECTORY_BACKUP = "show_quick_setting_exercise_old_user_discount_directory_backup";
        String SHOW_QUICK_SETTING_EXERCISE_OLD_USER_DISCOUNT_BANNER = "show_quick_setting_exercise_old_user_discount_banner";
        String SHOW_PRIVILEGE_CHANGED_GUIDE_EXERCISE_OLD_USER_DISCOUNT_VIDEO_BACKUP = "show_privilege_changed_guide_exercise_old_user_discount_video_backup";
        String SHOW_PRIVILEGE_CHANGED_GUIDE_EXERCISE_OLD_USER_DISCOUNT_DIRECTORY_BACKUP = "show_privilege_changed_guide_exercise_old_user_discount_directory_backup";
        String SHOW_PRIVILEGE_CHANGED_GUIDE_EXERCISE_OLD_USER_DISCOUNT_BANNER = "show_privilege_changed_guide_exercise_old_user_discount_banner";
        String FLASH_ADVERTISE_DOWNLOAD = "flash_advertise_download";
        String CLOUD_UNZIP_VIP_BUY_DIALOG_SHOW = "cloud_unzip_vip_buy_dialog_show";
        String RECYCLE_BIN_RESTORE_NO_SPACE_BUY_VIP_SHOW = "recycle_bin_restore_no_space_buy_vip_show";
        String MBOX_EXPANSION_DIALOG_SHOW = "mbox_expansion_dialog_show";
        String COPY_BY_USER_EXPANSION_DIALOG_SHOW = "copy_by_user_expansion_dialog_show";
        String NETDISK_CLOUD_UNZIP_OPEN_FILE_LIST = "netdisk_cloud_unzip_open_file_list";
        String MBOX_CLOUD_UNZIP_OPEN_FILE_LIST = "mbox_cloud_unzip_open_file_list";
        String CLOUD_UNZIP_SHOW_PASSWORD = "cloud_unzip_show_password";
        String SHOW_RECYCLE_BIN_PRE_DEADLINE_TIP = "show_recycle_bin_pre_deadline_tip";
        String SEARCH_PAGE_OPERATION_SHARE = "search_page_operation_share";
        String SEARCH_PAGE_OPERATION_DELETE = "search_page_operation_delete";
        String SEARCH_PAGE_OPERATION_PUSH = "search_page_operation_push";
        String SEARCH_PAGE_OPERATION_RENAME = "search_page_operation_rename";
        String SEARCH_PAGE_OPERATION_MOVE = "search_page_operation_move";
        String SEARCH_PAGE_OPERATION_CLICK_VIEW_DIR = "search_page_operation_click_view_dir";
        String SEARCH_PAGE_VIEW_DIR_DIALOG_CLICK_CANCLE_BUTTON = "search_page_view_dir_dialog_click_cancle_button";
        String SEARCH_PAGE_VIEW_DIR_DIALOG_CLICK_VIEW_DIR_BUTTON = "search_page_view_dir_dialog_click_view_dir_button";
        /**
         * The _0, unsuffixed, _2 and _OTHER notification keys are four separate keys. The caller
         * chooses which one applies. A total across the family is the sum of all four.
         */
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_0 = "show_push_vip_overdue_notification_0";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION = "show_push_vip_overdue_notification";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_2 = "show_push_vip_overdue_notification_2";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_OTHER = "show_push_vip_overdue_notification_other";
        String CLICK_PUSH_VIP_OVERDUE_NOTIFICATION = "click_push_vip_overdue_notification";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_0 = "show_push_vip_overdue_dialog_0";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG = "show_push_vip_overdue_dialog";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_2 = "show_push_vip_overdue_dialog_2";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_OTHER = "show_push_vip_overdue_dialog_other";
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_OK = "click_push_vip_overdue_dialog_ok";
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_CANCEL = "click_push_vip_overdue_dialog_cancel";
        String SHOW_PUSH_VIP_OVERDUE_MY_VIP = "show_push_vip_overdue_my_vip";
        String CLICK_PUSH_VIP_OVERDUE_MY_VIP = "click_push_vip_overdue_my_vip";
        String SHOW_PUSH_VIP_OVERDUE_QUOTA = "show_push_vip_overdue_quota";
        String CLICK_PUSH_VIP_OVERDUE_QUOTA = "click_push_vip_overdue_quota";
        /**
         * The business notification family runs _0, unsuffixed and _2 here, and its _OTHER member
         * and click key are declared further down. A total must include all of them.
         */
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS_0 = "show_push_vip_overdue_notification_business_0";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS = "show_push_vip_overdue_notification_business";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS_2 = "show_push_vip_overdue_notification_business_2";
        String DSP_DISCOVERY_BANNER_CLICK = "dsp_discovery_banner_click";
        String DSP_DISCOVERY_BANNER_DOWNLOAD = "dsp_discovery_banner_download";
        String DSP_DISCOVERY_BANNER_WAP_SHOW = "dsp_discovery_banner_wap_show";
        String DSP_DISCOVERY_BANNER_REQUEST = "dsp_discovery_banner_request";
        String DSP_DISCOVERY_BANNER_REQUEST_SUCCESS = "dsp_discovery_banner_request_success";
        String ADVERTISE_DOWNLOAD_COMPLETE = "advertise_download_complete";
        String CLOUDP2P_SETTING_UNBLOCK_STRANGER_ADD_GROUP = "cloudp2p_setting_unblock_stranger_add_group";
        String DOWNLOAD_M3U8_BYTERANGE = "download_m3u8_byterange";
        /**
         * The failure key is separate from the byterange key above. Neither count includes the
         * other.
         */
        String DOWNLOAD_M3U8_BYTERANGE_FAILED = "download_m3u8_byterange_failed";
        String DOWNLOAD_M3U8_NOT_BYTERANGE_WHEN_SVIP = "download_m3u8_not_byterange_when_svip";
        /**
         * The SVIP non-byterange failure key is separate from its attempt key above.
         */
        String DOWNLOAD_M3U8_NOT_BYTERANGE_WHEN_SVIP_FAILED = "download_m3u8_not_byterange_when_svip_failed";
        String NATURE_CLUTTER = "nature_clutter";
        String MOCK_CLUTTER = "mock_clutter";
        String MOCK_CLUTTER_OVER = "mock_clutter_over";
        String SHOW_CLOUD_UNZIP_GUIDE_BUY_VIP = "show_cloud_unzip_guide_buy_vip";
        String SHOW_CLOUD_UNZIP_GUIDE_BUY_SVIP = "show_cloud_unzip_guide_buy_svip";
        String SHOW_CLOUD_UNZIP_GUIDE_UPGRADE_SVIP = "show_cloud_unzip_guide_upgrade_svip";
        String SHOW_CLOUD_UNZIP_GUIDE_BOTH_SVIP_AND_VIP = "show_cloud_unzip_guide_both_svip_and_vip";
        String SHOW_CLOUD_UNZIP_GUIDE_BOTH_SVIP_AND_VIP_2 = "show_cloud_unzip_guide_both_svip_and_vip_2";
        String CLOUDP2P_INVITE_FRIEND_IN_GROUP = "cloudp2p_invite_friend_in_group";
        String UPDATE_FILE_SUFFIX_SUCCESS = "update_file_suffix_success";
        String UPDATE_FILE_SUFFIX_FAILED = "update_file_suffix_failed";
        String UPDATE_FILE_SUFFIX_IN_CATEGORY_MODE = "update_file_suffix_in_category_mode";
        String UPDATE_FILE_CATEGORY = "update_file_category";
        String SEARCH_PAGE_OPERATION_OPEN = "search_page_operation_open";
        String SEARCH_PAGE_OPERATION_DOWNLOAD = "search_page_operation_download";
        String OFFLINE_MAGNET_ALL_NUM = "offline_magnet_all_num";
        /**
         * The keys here split the magnet count into buckets, as their names show: under 1200, then
         * steps of 200 up to 2000, then 2000 to 2500, then over 2500. For example, a count of 1500
         * belongs in the 1400 to 1600 bucket. These constants do not fix which bucket an exact
         * edge such as 1400 falls into. Only this first bucket carries the offline_ prefix in its
         * value, so a query across all buckets must match both forms.
         */
        String OFFLINE_MAGNET_NUM_LESS_1200 = "offline_magnet_num_less_1200";
        String MAGNET_NUM_OVER_1200_LESS_1400 = "magnet_num_over_1200_less_1400";
        String MAGNET_NUM_OVER_1400_LESS_1600 = "magnet_num_over_1400_less_1600";
        String MAGNET_NUM_OVER_1600_LESS_1800 = "magnet_num_over_1600_less_1800";
        String MAGNET_NUM_OVER_1800_LESS_2000 = "magnet_num_over_1800_less_2000";
        String MAGNET_NUM_OVER_2000_LESS_2500 = "magnet_num_over_2000_less_2500";
        String MAGNET_NUM_OVER_2500 = "magnet_num_over_2500";
        String WAP_SELF_FILE_DOWNLOAD = "wap_self_file_download";
        String WAP_SELF_LINK_DOWNLOAD = "wap_self_link_download";
        String WAP_SELF_LINK_PLAY = "wap_self_link_play";
        String STATISTICS_FAILED = "statistics_failed";
        /**
         * The failure reason is a separate key from the plain failure key above.
         */
        String STATISTICS_FAILED_REASON = "statistics_failed_reason";
        String STATISTICS_SUCCEEDED_AND_FAILED = "statistics_succeeded_and_failed";
        String APPLICATION_ONCREATE_LOGIN_USER = "application_oncreate_login_user";
        String P2P_START_COST_TIME = "p2p_start_cost_time";
        String USE_P2P_DOWNLOAD_TIMES = "use_p2p_download_times";
        String NO_USE_P2P_DOWNLOAD_TIMES = "no_use_p2p_download_times";
        String P2P_SDK_INIT_TIMES = "p2p_sdk_init_times";
        String P2P_SDK_EXIT_TIMES = "p2p_sdk_exit_times";
        String VERSION_UPDATE_DIALOG_SHOW_TIMES = "version_update_dialog_show_times";
        String CLICK_VERSION_UPDATE_DIALOG_CANCEL = "click_version_update_dialog_cancel";
        String CLICK_VERSION_UPDATE_DIALOG_OK = "click_version_update_dialog_ok";
        String VERSION_FORCE_UPDATE_TIMES = "version_force_update_times";
        String VERSION_UPDATE_DOWNLOAD_SUCCESS_TIMES = "version_update_download_success_times";
        /**
         * Failure detail is a separate key from the success count above.
         */
        String VERSION_UPDATE_DOWNLOAD_FAIL_DETAIL = "version_update_download_fail_detail";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS_OTHER = "show_push_vip_overdue_notification_business_other";
        String CLICK_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS = "click_push_vip_overdue_notification_business";
        /**
         * The business dialog family follows the same _0, unsuffixed, _2, _OTHER pattern as the
         * non-business dialog keys. These two families are separate keys and are never merged.
         */
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS_0 = "show_push_vip_overdue_dialog_business_0";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS = "show_push_vip_overdue_dialog_business";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS_2 = "show_push_vip_overdue_dialog_business_2";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS_OTHER = "show_push_vip_overdue_dialog_business_other";
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_OK_BUSINESS = "click_push_vip_overdue_dialog_ok_business";
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_CANCEL_BUSINESS = "click_push_vip_overdue_dialog_cancel_business";
        String P2P_DOWNLOAD_SUCCESS = "p2p_download_success";
        String P2P_DOWNLOAD_FAIL = "p2p_download_fail";
        String BACKUP_PHOTO_SUCCESS_ALL = "backup_photo_success_all";
        String BACKUP_PHOTO_FAIL_ALL = "backup_photo_fail_all";
        /**
         * The not-rapid-upload key is separate from the all-success key above. Neither count
         * includes the other.
         */
        String BACKUP_PHOTO_SUCCESS_NOT_RAPID_UPLOAD = "backup_photo_success_not_rapid_upload";
        String BACKUP_VIDEO_SUCCESS_ALL = "backup_video_success_all";
        String BACKUP_VIDEO_FAIL_ALL = "backup_video_fail_all";
        /**
         * As with photos, the video not-rapid-upload key is separate from the all-success key.
         */
        String BACKUP_VIDEO_SUCCESS_NOT_RAPID_UPLOAD = "backup_video_success_not_rapid_upload";
        String CLICK_TO_CHANGE_PASSWORD = "click_to_change_password";
        String CHANGE_PASSWORD_SUCCESS = "change_password_success";
        String OFFLINE_BT_ALL_NUM = "offline_bt_all_num";
        /**
         * Same bucket layout as the magnet keys: under 1200, steps of 200 to 2000, then 2000 to
         * 2500, then over 2500. A count of 2100 belongs in the 2000 to 2500 bucket. As with
         * magnet, only this first bucket has the offline_ prefix in its value.
         */
        String OFFLINE_BT_NUM_LESS_1200 = "offline_bt_num_less_1200";
        String BT_NUM_OVER_1200_LESS_1400 = "bt_num_over_1200_less_1400";
        String BT_NUM_OVER_1400_LESS_1600 = "bt_num_over_1400_less_1600";
        String BT_NUM_OVER_1600_LESS_1800 = "bt_num_over_1600_less_1800";
        String BT_NUM_OVER_1800_LESS_2000 = "bt_num_over_1800_less_2000";
        String BT_NUM_OVER_2000_LESS_2500 = "bt_num_over_2000_less_2500";
        String BT_NUM_OVER_2500 = "bt_num_over_2500";
        String CLOUDP2P_SAVE_FILE_GUIDE_3_BUY_DIALOG_CANCEL = "cloudp2p_save_file_guide_3_buy_dialog_cancel";
        String SAVE_FILE_OVER_MAX_LIMIT_DIALOG_SHOW = "save_file_over_max_limit_dialog_show";
        /**
         * Delete, move, recycle-bin delete and recycle-bin restore each have three keys: below the
         * limit, above the limit, and failed.
         */
        String DELETE_LESS_THAN_LIMIT = "delete_less_than_limit";
        String DELETE_MORE_THAN_LIMIT = "delete_more_than_limit";
        String DELETE_FILES_FAILED = "delete_files_failed";
        String MOVE_LESS_THAN_LIMIT = "move_less_than_limit";
        String MOVE_MORE_THAN_LIMIT = "move_more_than_limit";
        String MOVE_FILES_FAILED = "move_files_failed";
        String DELETE_RECYCLE_BIN_LESS_THAN_LIMIT = "delete_recycle_bin_less_than_limit";
        String DELETE_RECYCLE_BIN_MORE_THAN_LIMIT = "delete_recycle_bin_more_than_limit";
        String DELETE_RECYCLE_BIN_FILES_FAILED = "delete_recycle_bin_files_failed";
        /**
         * Restore uses the same three-way split as the recycle-bin delete keys above: below the
         * limit, above it, and failed.
         */
        String RESTORE_RECYCLE_BIN_LESS_THAN_LIMIT = "restore_recycle_bin_less_than_limit";
        String RESTORE_RECYCLE_BIN_MORE_THAN_LIMIT = "restore_recycle_bin_more_than_limit";
        String RESTORE_RECYCLE_BIN_FILES_FAILED = "restore_recycle_bin_files_failed";
        String FILE_MANAGER_REQUEST_OVERFLOW = "file_manager_request_overflow";
        String NETDISK_SUCCESS_ADD_DOZE_WHITE_LIST = "netdisk_success_add_doze_white_list";
        String NETDISK_DOZE_DIALOG_SHOW = "netdisk_doze_dialog_show";
        String DOUBT_HACKING_SHOW_DIALOG = "doubt_hacking_show_dialog";
        String DOUBT_HACKING_CLICK_APPEAL = "doubt_hacking_click_appeal";
        String STATISTICS_UPLOAD_SUCCEEDED = "statistics_upload_succeeded";
        String STATISTICS_UPLOAD_FAILED = "statistics_upload_failed";
        String QUICK_SETTINGS_CALL_LOG_BACKUP = "quick_settings_call_log_backup";

        /**
         * call log auto backup success count
         */
        String CALLOG_AUTO_BACKUP_SUCCESS_COUNT = "callog_auto_backup_success_count";

        /*
        personal info page deep linking
         */
        String PERSONAL_INFO_SHOW = "personal_info_show";
        /**
         * This key belongs to the personal info group started by the block comment above,
         * alongside the show and nick-name click keys.
         */
        String PERSONAL_INFO_AVATAR_CLICK = "personal_info_avatar_click";
        String PERSONAL_INFO_NICK_NAME_CLICK = "personal_info_nick_name_click";

        /**
         * 下载失败：网络错误
         */
        String DOWNLOAD_FAIL_NETWORK_ERROR = "download_fail_network_error";

        /**
         * 下载失败：服务器上文件path为空
         */
        String DOWNLOAD_FAIL_GET_PATH_EMPTY = "download_fail_get_path_empty";

        /**
         * 下载失败：将服务器上的文件下载到本地，文件不存在
         */
        String DOWNLOAD_FAIL_LOCAL_FILE_NOT_EXIST = "download_fail_local_file_not_exist";

        /**
         * 下载失败：下载安装APK，APK文件非法
         */
        String DOWNLOAD_FAIL_APK_INVALID = "download_fail_apk_invalid";

        /**
         * 下载失败：下载已完成，但校验文件完整性失败
         */
        String DOWNLOAD_FAIL_FILE_INCOMPLETE = "download_fail_file_incomplete";

        /**
         * 获取 stoken 次数
         */
        String GET_STOKEN_TIMES = "get_stoken_times";

        /**
         * 获取 stoken 失败次数
         */
        String GET_STOKEN_FAIL_TIMES = "get_stoken_fail_times";

        /**
         * bduss 无效，统一登录操作未获取到用户数据
         */
        String SHOW_INVALID_USER_TIMES = "show_invalid_user_times";

        /**
         * bduss 无效，统一登录操作获取到了用户数据，与当前登录用户不匹配的 bduss 无效
         */
        String SHOW_NOT_MATCH_STOKEN_INVALID_TIMES = "show_not_match_stoken_invalid_times";

        /**
         * 秒播时 offset 大于本地文件长度
         */
        String DOWNLOAD_SMOOTH_VIDEO_OFFSET_MORE_THEN_SIZE = "download_smooth_video_offset_more_then_size";

        /**
         * bduss 无效弹窗时却获取到了用户数据，用户点击弹窗进行退出操作
         */
        String CLICK_INVALID_USER_DIALOG_OK = "click_invalid_user_dialog_ok";

        /**
         * bduss 无效弹窗时却获取到了用户数据，用户点击弹窗进行退出操作时间统计
         */
        String CLICK_INVALID_USER_DIALOG_OK_WITH_TIME = "click_invalid_user_dialog_ok_with_time";

        /**
         * bduss 无效，统一登录操作获取到了用户数据，与当前登录用户不匹配的 bduss 无效弹窗用户点击弹窗进行退出操作
         */
        String CLICK_NOT_MATCH_STOKEN_INVALID_USER_DIALOG_OK = "click_not_match_stoken_invalid_user_dialog_ok";

        /**
         * bduss 无效，统一登录操作获取到了用户数据，与当前登录用户不匹配的 bduss 无效弹窗用户点击退出操作的时间统计
         */
        String CLICK_NOT_MATCH_STOKEN_INVALID_USER_DIALOG_OK_WITH_TIME = "click_not_match_stoken_invalid_user_dialog_ok_with_time";

        /**
         * show_not_match_stoken_invalid_times 带时间统计
         */
        String SHOW_NOT_MATCH_STOKEN_INVALID_TIMES_WITH_TIME = "show_not_match_stoken_invalid_times_with_time";

        /**
         * show_invalid_user_times 带时间统计
         */
        String SHOW_INVALID_USER_TIMES_WITH_TIME = "show_invalid_user_times_with_time";

        /**
         * 转存引导购买会员的弹窗
         */
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_VIP_DIALOG_SHOW = "cloudp2p_save_file_guide_buy_vip_dialog_show";
        /**
         * Like the VIP show key above, each offer has its own keys: one show key each for VIP,
         * SVIP and upgrade, one click key per offer, and one shared cancel key. A per-offer click
         * rate is its click count over its own show count, e.g. 30 clicks on 600 SVIP shows is 5%.
         */
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_SVIP_DIALOG_SHOW = "cloudp2p_save_file_guide_buy_svip_dialog_show";
        String CLOUDP2P_SAVE_FILE_GUIDE_UPGRADE_SVIP_DIALOG_SHOW = "cloudp2p_save_file_guide_upgrade_svip_dialog_show";
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_DIALOG_CLICK_BUY_VIP = "cloudp2p_save_file_guide_buy_dialog_click_buy_vip";
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_DIALOG_CLICK_BUY_SVIP = "cloudp2p_save_file_guide_buy_dialog_click_buy_svip";
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_DIALOG_CLICK_UPGRADE_SVIP = "cloudp2p_save_file_guide_buy_dialog_click_upgrade_svip";
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_DIALOG_CANCEL = "cloudp2p_save_file_guide_buy_dialog_cancel";
        /**
         * The "_3_" dialog has its own set of keys: this show key with the _2 suffix, the two
         * click keys below, and the cancel key declared earlier near the bucket keys. Unlike the
         * set above, it has no upgrade-SVIP click key and no show key without the _2 suffix.
         */
        String CLOUDP2P_SAVE_FILE_GUIDE_3_BUY_DIALOG_SHOW_2 = "cloudp2p_save_file_guide_3_buy_dialog_show_2";
        String CLOUDP2P_SAVE_FILE_GUIDE_3_BUY_DIALOG_CLICK_BUY_VIP = "cloudp2p_save_file_guide_3_buy_dialog_click_buy_vip";
        String CLOUDP2P_SAVE_FILE_GUIDE_3_BUY_DIALOG_CLICK_BUY_SVIP = "cloudp2p_save_file_guide_3_buy_dialog_click_buy_svip";

        /**
         * 动态插件安装成功
         */
        String DYNAMIC_PLUGIN_INSTALL = "dynamic_plugin_install";

        /**
         * 动态插件执行成功，调用方是动态插件本身
         */
        String DYNAMIC_PLUGIN_EXECUTE = "dynamic_plugin_execute";

        /**
         * 动态插件执行成功，调用方是预装插件
         */
        String DYNAMIC_PLUGIN_EXECUTE_SUCCESS_FROM_PLUGIN = "dynamic_plugin_execute_success_from_plugin";

        /**
         * 动态插件远程view执行成功-新
         */
        String DYNAMIC_PLUGIN_REMOTE_VIEW_EXECUTE = "dynamic_plugin_remote_view_execute";

        /**
         * 动态插件远程view执行成功-旧
         */
        String DYNAMIC_PLUGIN_REMOTE_VIEW_EXECUTE_SUCCESS = "dynamic_plugin_remote_view_execute_success";

        /**
         * 动态插件Service同步失败
         */
        String DYNAMIC_PLUGIN_SYNC_FAILED = "dynamic_plugin_sync_failed";

        /**
         * 动态插件Service下载失败
         */
        String DYNAMIC_PLUGIN_DOWNLOAD_FAILED = "dynamic_plugin_download_failed";

        /**
         * 动态插件Service安装失败
         */
        String DYNAMIC_PLUGIN_INSTALL_FAILED = "dynamic_plugin_install_failed";

        /**
         * 动态插件卸载失败
         */
        String DYNAMIC_PLUGIN_UNINSTALL_FAILED = "dynamic_plugin_uninstall_failed";

        /**
         * 动态插件执行失败
         */
        String DYNAMIC_PLUGIN_EXECUTE_FAILED = "dynamic_plugin_execute_failed";

        /**
         * D插件自动下载
         */
        String DYNAMIC_PLUGIN_AUTO_DOWNLOAD = "dynamic_plugin_auto_download";

        /**
         * D插件自动安装
         */
        String DYNAMIC_PLUGIN_AUTO_INSTALL = "dynamic_plugin_auto_install";

        /**
         * D插件下载弹窗显示
         */
        String DYNAMIC_PLUGIN_DOWNLOAD_CONFIRM_SHOW = "dynamic_plugin_download_confirm_show";

        /**
         * D插件下载弹窗确认
         */
        String DYNAMIC_PLUGIN_DOWNLOAD_CONFIRM_OK = "dynamic_plugin_download_confirm_ok";

        /**
         * D插件下载弹窗取消
         */
        String DYNAMIC_PLUGIN_DOWNLOAD_CONFIRM_CANCEL = "dynamic_plugin_download_confirm_cancel";

        /**
         * Personal Info page show
         */
        String PERSONAL_INFO_PAGE = "personal_info_page";

        /**
         * main tab clicked
         */
        String MAIN_TAB_CLICKED = "main_tab_clicked";

        /*
        file list page deep linking
         */
        String SHOW_FILE_LIST_PAGE = "show_file_list_page";
        /**
         * Together with SHOW_FILE_LIST_PAGE above, these two keys make up the file list page
         * group.
         */
        String SHOW_FILE_LIST_ITEM = "show_file_list_item";
        String MAX_SCROLL_LIST_ITEM = "max_scroll_list_item";

        /**
         * 应用推荐弹框，点击下载完成
         */
        String APP_RECOMMEND_DOWNLOAD_APP_FINISH = "app_recommend_download_app_finish";

        /**
         * 应用推荐入口埋点 关于我们2 页面点击埋点
         */
        String ENTER_ABOUT_ME_2 = "enter_about_me_2";

        /**
         * 应用推荐弹框，点击安装
         */
        String APP_RECOMMEND_INSTALL_APP = "app_recommend_install_app";

        /**
         * 应用推荐入口埋点 图标，开关：关闭
         */
        String CODE_1003090010 = "1003090010";

        /**
         * 应用推荐入口埋点 图标，开关：开启
         */
        String CODE_1003090020 = "1003090020";

        /**
         * 应用推荐入口埋点 我的-全部工具 点击精品推荐，图标：开关：开启
         */
        String CODE_1003090100 = "1003090100";

        /**
         * Personal Info page: value add module jump vip page
         */
        String PERSONAL_INFO_VIP_ITEM_CLICK = "personal_info_vip_item_click";

        /**
         * news module: feed channel page and feed detail page
         */
        String NEWS_FEED_CHANNEL_SHOW = "news_feed_channel_show";
        /* user click on a feed to watch */
        String NEWS_SINGLE_FEED_CLICK = "news_single_feed_click";
        /* switch to detail page from channel */
        String NEWS_DETAIL_SHOW_FROM_CHANNEL = "news_detail_show_from_channel";
        /**
         * A separate key from the _FROM_CHANNEL key above. A detail view logged under one is not
         * counted under the other.
         */
        String NEWS_DETAIL_SHOW = "news_detail_show";
        /* time spent on channel page and detail page */
        String NEWS_FEED_CHANNEL_TIME_LENGTH = "news_feed_channel_time_length";
        /**
         * Time on the detail page has its own key, apart from time on the channel page above.
         */
        String NEWS_DETAIL_TIME_LENGTH = "news_detail_time_length";
        /* feed detail page click back button */
        String NEWS_DETAIL_BACK_CLICK = "news_detail_back_click";
        /**
         * This value differs from the key above only by the "ed" suffix. They are two separate
         * keys, and neither count includes the other.
         */
        String NEWS_DETAIL_BACK_CLICKED = "news_detail_back_clicked";
        /* News Detail Page click phone back key */
        String NEWS_DETAIL_PHONE_BACK_KEY_CLICK = "news_detail_phone_back_key_click";
        /**
         * A separate key from the one above, which differs only by "ed". Counts under each stay
         * apart.
         */
        String NEWS_DETAIL_PHONE_BACK_KEY_CLICKED = "news_detail_phone_back_key_clicked";
        /* feed detail page click close button */
        String NEWS_DETAIL_CLOSE_CLICK = "news_detail_close_click";
        /**
         * A separate key from the one above, which differs only by "ed".
         */
        String NEWS_DETAIL_CLOSE_CLICKED = "news_detail_close_clicked";
        /* feed detail page click refresh button */
        String NEWS_DETAIL_REFRESH_CLICK = "news_detail_refresh_click";
        /**
         * A separate key from the one above, which differs only by "ed".
         */
        String NEWS_DETAIL_REFRESH_CLICKED = "news_detail_refresh_clicked";
        /* feed detail page is destroyed */
        String NEWS_DETAIL_DESTROYED = "news_detail_destroyed";
        /**
         * A separate key from the plain destroyed key above. The two counts are kept apart.
         */
        String NEWS_DETAIL_DESTROYED_WITH_CHANNEL = "news_detail_destroyed_with_channel";
        /* channel and detail page load errors */
        String NEWS_FEED_CHANNEL_ERROR = "news_feed_channel_error";
        /**
         * SSL errors have their own key, apart from the general channel error key. Neither count
         * includes the other unless both are logged for the same failure.
         */
        String NEWS_FEED_CHANNEL_SSL_ERROR = "news_feed_channel_ssl_error";
        String NEWS_FEED_DETAIL_ERROR = "news_feed_detail_error";
        /**
         * As with the channel keys, the SSL detail error key is kept apart from the general detail
         * error key.
         */
        String NEWS_FEED_DETAIL_SSL_ERROR = "news_feed_detail_ssl_error";
        /* channel and detail page load time */
        String NEWS_FEED_CHANNEL_LOAD_TIME = "news_feed_channel_load_time";
        /**
         * The channel and detail load times use two separate keys, so their values are never mixed
         * in one series.
         */
        String NEWS_FEED_DETAIL_LOAD_TIME = "news_feed_detail_load_time";

        String PHONE_CLEAN_START_BAIDU_APPSEARCH_APP = "phone_clean_start_baidu_appsearch_app";

        /**
        动态插件
         */
        String DYNAMIC_PLUGIN_SYNC = "dynamic_plugin_sync";
        /**
         * Sync and download each have a separate _FAILED key and a separate auto key declared
         * earlier. None of these counts includes another.
         */
        String DYNAMIC_PLUGIN_DOWNLOAD = "dynamic_plugin_download";


        /******************************广告投放相关的埋点******************************/
        String LIST_ICON_SHOW = "list_icon_show";
        /**
         * Together with LIST_ICON_SHOW above, these keys form the list placement's show, click and
         * close-click set. The video and image placements below repeat the same three keys. A
         * click-through rate is clicks over shows for the same placement, e.g. 12 clicks on 400
         * shows is 3%.
         */
        String LIST_ICON_CLICK = "list_icon_click";
        String LIST_ICON_CLOSE_CLICK = "list_icon_close_click";

        /**
         * The video placement's show, click and close-click keys. They are kept apart from the
         * list and image placements.
         */
        String VIDEO_ICON_SHOW = "video_icon_show";
        String VIDEO_ICON_CLICK = "video_icon_click";
        String VIDEO_ICON_CLOSE_CLICK = "video_icon_close_click";

        /**
         * The image placement's show, click and close-click keys. A total of shows across all
         * placements is the sum of the three show keys.
         */
        String IMAGE_ICON_SHOW = "image_icon_show";
        String IMAGE_ICON_CLICK = "image_icon_click";
        String IMAGE_ICON_CLOSE_CLICK = "image_icon_close_click";

        /**
         * Banner and icon coupon shows are separate keys. A combined coupon-show count is their
         * sum.
         */
        String BANNER_COUPON_SHOW = "banner_coupon_show";
        String ICON_COUPON_SHOW = "icon_coupon_show";


        /**********************************新安全箱埋点***********************************/
        String SAFE_BOX_ACTIVITY_SHOW = "safe_box_activity_show";
        /**
         * Success and failure are separate keys. An upload success rate is successes over the
         * total of both, e.g. 95 successes and 5 failures gives 95%.
         */
        String SAFE_BOX_UPLOAD_FILE_SUCCESS = "safe_box_upload_file_success";
        String SAFE_BOX_UPLOAD_FILE_FAILED = "safe_box_upload_file_failed";
        String SAFE_BOX_CREATE_FOLDER = "safe_box_create_folder";
        String SAFE_BOX_SORT_FILE = "safe_box_sort_file";
        String SAFE_BOX_LOCK_BY_USER = "safe_box_lock_by_user";
        String SAFE_BOX_MODIFY_PASSWORD = "safe_box_modify_password";
        /**
         * "Forgot password" is counted apart from the lock screen and from settings. The total is
         * the sum of the two keys.
         */
        String SAFE_BOX_FORGET_PASSWORD_IN_LOCK = "safe_box_forget_password_in_lock";
        String SAFE_BOX_FORGET_PASSWORD_IN_SETTING = "safe_box_forget_password_in_setting";
        /**
         * Downloads follow the same success and failure split as uploads. A rate needs both keys,
         * e.g. 48 of 50 is 96%.
         */
        String SAFE_BOX_DOWNLOAD_FILE_SUCCESS = "safe_box_download_file_success";
        String SAFE_BOX_DOWNLOAD_FILE_FAILED = "safe_box_download_file_failed";
        String SAFE_BOX_DELETE_FILE = "safe_box_delete_file";
        /**
         * These three values start with "move_file_" rather than "safe_box_", so a prefix match on
         * "safe_box_" skips them. In, out and inside are three separate keys. A total of safe box
         * moves is their sum, e.g. 10 + 4 + 6 = 20.
         */
        String MOVE_FILE_IN_SAFE_BOX = "move_file_in_safe_box";
        String MOVE_FILE_OUT_SAFE_BOX = "move_file_out_safe_box";
        String MOVE_FILE_INSIDE_SAFE_BOX = "move_file_inside_safe_box";
        String SAFE_BOX_RENAME_FILE = "safe_box_rename_file";

        /**
         * 应用推荐入口埋点 个人中心 我的工具 点击我的应用，新人：开关：关闭
         */
        String CODE_1003090110 = "1003090110";

        /**
         * 应用推荐入口埋点 我的应用，开关：关闭
         */
        String CODE_1004080010 = "1004080010";

        /**
         * 应用推荐入口埋点 精品推荐，开关：关闭
         */
        String CODE_1004080200 = "1004080200";

        /**
         * 应用推荐入口埋点 我的应用，开关：开启
         */
        String CODE_1004080100 = "1004080100";

        /**
         * 应用推荐入口埋点 精品推荐，开关：开启
         */
        String CODE_1004080110 = "1004080110";

        /**
         * 应用推荐入口埋点 图标，开关：关闭
         */
        String CODE_1001010010 = "1001010010";

        /**
         * 应用推荐入口埋点 图标，开关：开启
         */
        String CODE_1001010100 = "1001010100";

        /**
         * 应用推荐入口埋点 全部工具，我的应用，开关：开启 ,新用户
         */
        String CODE_1001010110 = "1001010110";

        /**
         * 应用推荐入口埋点 全部工具，我的应用，开关：开启 ,老用户
         */
        String CODE_1001010110_B = "1001010110";

        /**
         * 智慧化推荐APP入口展现
         */
        String CODE_1001010110_C = "1001010110";

        /**
         * 优惠券埋点
         */
        String COUPON_NOTIFY_OVERDUE_SHOW_TIME = "coupon_notify_overdue_show_time";
        /**
         * The overdue coupon keys split notification from dialog and show from click. The dialog
         * has separate OK and close keys, so dialog responses are the sum of those two.
         */
        String COUPON_NOTIFY_OVERDUE_CLICK_TIME = "coupon_notify_overdue_click_time";
        String COUPON_DIALOG_OVERDUE_SHOW_TIME = "coupon_dialog_overdue_show_time";
        String COUPON_DIALOG_OVERDUE_CLICK_OK_TIME = "coupon_dialog_overdue_click_ok_time";
        String COUPON_DIALOG_OVERDUE_CLICK_CLOSE_TIME = "coupon_dialog_overdue_click_close_time";
        /**
         * The three pay-tip reasons are invalid, overdue and already used, each under its own key.
         * A total of pay tips is the sum of all three.
         */
        String COUPON_PAY_TIP_INVALID = "coupon_pay_tip_invalid";
        String COUPON_PAY_TIP_OVERDUE = "coupon_pay_tip_overdue";
        String COUPON_PAY_TIP_ALREADY_USED = "coupon_pay_tip_already_used";

        /**
         * 转码会员优惠券
         */
        String TRANSFORM_COUPON_NOTIFY_OVERDUE_SHOW_TIME = "transform_coupon_notify_overdue_show_time";
        /**
         * Transcoding coupon keys are separate from the plain coupon keys above. They do not add
         * into those counts.
         */
        String TRANSFORM_COUPON_DIALOG_OVERDUE_SHOW_TIME = "transform_coupon_dialog_overdue_show_time";
        String TRANSFORM_COUPON_ASSISTANT_SHOW_TIME = "transform_coupon_assistant_show_time";

        /**
         * 会话优惠券
         */
        String CONVERSATION_COUPON_SHOW_TIME = "conversation_coupon_show_time";
        /**
         * Conversation coupon show and click keys are kept apart by channel: the notification and
         * the assistant.
         */
        String CONVERSATION_COUPON_NOTIFY_CLICK_TIME = "conversation_coupon_notify_click_time";
        String CONVERSATION_COUPON_ASSISTANT_SHOW_TIME = "conversation_coupon_assistant_show_time";
        String CONVERSATION_COUPON_ASSISTANT_CLICK_TIME = "conversation_coupon_assistant_click_time";

        String APP_RESTORE_BUTTON_CLICK = "app_restore_button_click";

        /**
         * 文件备份成功个数
         */
        String FILE_BACKUP_SUCCESS_ALL = "file_backup_success_all";
        /**
         * 文件备份 失败个数
         */
        String FILE_BACKUP_FAIL_ALL = "file_backup_fail_all";

        /**
         * 应用恢复列表中点击安装按钮
         */
        String BACKUP_LIST_INSTALL_BUTTON_CLICK = "backup_list_install_button_click";

        /**
         * 点击安装所有APP按钮
         */
        String BACKUP_LIST_INSTALL_ALL_BUTTON_CLICK = "backup_list_install_all_button_click";

        /**
         * 通过点击进入应用恢复列表进行一键安装
         */
        String BACKUP_LIST_ENSURE_INSTALL_ALL = "backup_list_ensure_install_all";

        /**
         * 统计打开应用恢复列表数量
         */
        String VIEW_BACKUP_LIST_COUNT = "view_backup_list_count";

        /**
         * 备份失败说明点击
         */
        String APPBACKUP_FAILED_DESC_CLICK = "appbackup_failed_desc_click";

        /**
         * 备份失败弹窗按钮点击
         */
        String APPBACKUP_FAILED_DLG_BUTTON_CLICK = "appbackup_failed_dlg_button_click";

        /**
         * 播放视频的初始化时间
         */
        String PLAY_VIDEO_INIT_TIME_USED = "play_video_init_time_used";

        /**
         * 引导设置应用备份
         */
        String GUIDE_OPEN_APP_BACKUP = "guide_open_app_backup";

        /**
         * 拒绝设置应用备份
         */
        String GUIDE_REFUSE_APP_BACKUP = "guide_refuse_app_backup";


        /**
         * 从个人中心打开应用备份开关
         */
        String QUICK_SETTINGS_APP_BACKUP_OPEN = "quick_settings_app_backup_open";

        /**
         * 应用备份发送错误日志
         */
        String APP_BACKUP_FINISH_FILE_ERROR = "app_backup_finish_file_error";

        /**
         * 应用备份弹出提示框用户选择是否到系统设置打开应用权限，点击确定
         */
        String APP_BACKUP_PERMISSION_DLG_OK_BUTTON_CLICK = "app_backup_permission_dlg_ok_button_click";

        /**
         * 实名认证展现次数
         */
        String REAL_NAME_CERTIFICATION_SHOW = "real_name_certification_show";
        /**
         * 实名认证自动关闭统计
         */
        String REAL_NAME_CERTIFICATION_AUTO_CLOSE = "real_name_certification_auto_close";
        /**
         * 云图引导弹窗展现
         */
        String CLOUD_IMAGE_GUIDE_DIALOG_SHOW = "cloud_image_guide_dialog_show";
        /**
         * 云图引导弹窗点击
         */
        String CLOUD_IMAGE_GUIDE_DIALOG_CLICK = "cloud_image_guide_dialog_click";

        /**
         * 网盘图片tab 点击次数
         */
        String MY_NETDISK_CATEGORY_IMAGE_CLICK = "my_netdisk_category_image_click";

        /**
         * 图片详情打开次数
         */
        String IMAGE_DETAIL_DRAWER_SHOW = "image_detail_drawer_show";

        /**
         * 图片详情 点击展开位置
         */
        String IMAGE_DETAIL_MORE_LOCATION = "image_detail_more_location";

        /**
         * 图片详情 点击展开日期
         */
        String IMAGE_DETAIL_MORE_DATE = "image_detail_more_date";

        /**
         * 图片详情 点击展开文件夹
         */
        String IMAGE_DETAIL_MORE_FOLDER = "image_detail_more_folder";

        /**
         * 点击空间回收弹框
         */
        String SPACE_RECYCLE_DIALOG_CLICK = "space_recycle_dialog_click";

        /**
         * 时间线页面缩放到日期视图 展示
         */
        String TIME_LINE_SCALE_TO_DATE_VIEW = "time_line_scale_to_date_view";

        /**
         * 保险箱入口点击
         */
        String SAFE_BOX_CLICK_ENTRANCE = "safe_box_click_entrance";

        /**
         * 视频文件使用P2P播放
         */
        String PLAY_VIDEO_BY_P2P = "play_video_by_p2p";

        /**
         * 秒播文件P2P播放
         */
        String VIDEO_SMOOTH_P2P_PLAY = "video_smooth_p2p_play";

        /**
         * 原画文件P2P播放
         */
        String VIDEO_ORIGINAL_P2P_PLAY = "video_original_p2p_play";

        /**
         * 秒播文件播放时，p2p 播放卡顿
         */
        String SMOOTH_P2P_VIDEO_SHUTTER = "smooth_p2p_video_shutter";

        /**
         * 原画文件播放时，p2p 播放卡顿
         */
        String ORIGINAL_P2P_VIDEO_SHUTTER = "original_p2p_video_shutter";

        /**
         * 秒播文件P2P播放转非P2P
         */
        String SMOOTH_VIDEO_EXIT_P2P = "smooth_video_exit_p2p";

        /**
         * 原画文件P2P播放转非P2P
         */
        String ORIGINAL_VIDEO_EXIT_P2P = "original_video_exit_p2p";

        /**
         * 秒播文件P2P播放遇到错误
         */
        String VIDEO_SMOOTH_P2P_PLAY_ERROR = "video_smooth_p2p_play_error";

        /**
         * 原画文件P2P播放遇到错误
         */
        String VIDEO_ORIGINAL_P2P_PLAY_ERROR = "video_original_p2p_play_error";

        /**
         * 点击应用游戏排行榜启动按钮
         */
        String CLICK_APP_GAME_RANKING_START_BUTTON = "click_app_game_ranking_start_button";

        /**
         * 热门应用游戏排行榜组件点击_成功落地
         */
        String APP_GAME_RANKING_START_BAIDU_APPSEARCH_APP = "app_game_ranking_start_baidu_appsearch_app";

        /**
         * 传输列表进行安全检测按钮点击次数
         */
        String DOWNLOAD_TAB_SECURITY_SACN_CLICK = "download_tab_security_sacn_click";

        /**
         * 传输列表，文件或文件夹下载完成次数
         */
        String DOWNLOAD_TAB_FILE_DOWNLOAD_FINISH = "download_tab_file_download_finish";

        /**
         * 下载防病毒Apk的次数
         */
        String DOWNLOAD_ANTIVIRUS_APK_COUNT = "download_antivirus_apk_count";

        /**
         * 启动防病毒SDK的次数
         */
        String START_ANTIVIRUS_SDK_COUNT = "start_antivirus_sdk_count";

        /**
         * 通过通知栏消息启动系统检测次数
         */
        String START_SECURITY_SCAN_BY_NOTIFICATION = "start_security_scan_by_notification";

        /**
         * 点击分享到朋友圈
         */
        String RICHMEDIA_SHARE_TO_WEIXIN_QUAN = "richmedia_share_to_weixin_quan";

        /*** ************************新的图片备份的埋点 *************************************/
        /**
         * 照片备份成功个数
         */
        String PHOTO_FILE_SUCCESS_ALL = "photo_file_success_all";

        /**
         * 照片备份失败个数
         */
        String PHOTO_FILE_FAIL_ALL = "photo_file_fail_all";

        /**
         * 视频备份成功个数
         */
        String VIDEO_FILE_SUCCESS_ALL = "video_file_success_all";

        /**
         * 视频备份失败个数
         */
        String VIDEO_FILE_FAIL_ALL = "video_file_fail_all";

        /**
         * 通过文件备份打开应用备份功能
         */
        String APP_AUTO_BACKUP_OPEN = "app_auto_backup_open";

        /**
         * 通过文件备份关闭应用备份功能
         */
        String APP_AUTO_BACKUP_CLOSE = "app_auto_backup_close";

        /**
         * 应用备份操作
         */
        String APP_AUTO_BACKUP = "app_auto_backup";

        /**
         * 立即备份文件
         */
        String APP_BACKUP_BUTTON_CLICK = "app_backup_button_click";



        String CLICK_TO_PLAY_VIDEO = "click_to_play_video";
        /**
         * Entering ad playback has its own key, apart from the original and smooth video keys
         * below.
         */
        String INTO_PLAY_AD_STATUS = "into_play_ad_status";
        /**
         * Original and smooth playback enter under separate keys. The total number of entries into
         * video play is their sum.
         */
        String INTO_PLAY_ORIGINAL_VIDEO_STATUS = "into_play_original_video_status";
        String INTO_PLAY_SMOOTH_VIDEO_STATUS = "into_play_smooth_video_status";

        String CLICK_BACK_AD_STATUS = "click_back_ad_status";
        /**
         * Unmute and mute are separate keys. A toggle count is their sum.
         */
        String CLICK_UNMUTE_AD_STATUS = "click_unmute_ad_status";
        String CLICK_MUTE_AD_STATUS = "click_mute_ad_status";
        String CLICK_SKIP_AD = "click_skip_ad";
        String CLICK_VIDEO_TO_DETAIL = "click_video_to_detail";
        String CLICK_AD_DETAIL_BUTTON = "click_ad_detail_button";
        /**
         * An ad fetch failure is counted under its own key, apart from the ad show and click keys.
         */
        String GET_AD_FAIL = "get_ad_fail";
        String PLAY_VIDEO_AD_FILE = "play_video_ad_file";

        /**
         * 秒播文件非P2P播放时，播放卡顿
         */
        String SMOOTH_NOT_P2P_VIDEO_SHUTTER = "smooth_not_p2p_video_shutter";

        /**
         * 原画文件非P2P播放时，播放卡顿
         */
        String ORIGINAL_NOT_P2P_VIDEO_SHUTTER = "original_not_p2p_video_shutter";

        /**
         * 秒播文件非P2P播放遇到错误
         */
        String VIDEO_SMOOTH_NOT_P2P_PLAY_ERROR = "video_smooth_not_p2p_play_error";

        /**
         * 原画文件非P2P播放遇到错误
         */
        String VIDEO_ORIGINAL_NOT_P2P_PLAY_ERROR = "video_original_not_p2p_play_error";

        /**
         * 秒播文件广告播放完成开始播放视频的时间
         */
        String PLAY_SMOOTH_VIDEO_AD_TO_VIDEO_TIME_USED = "play_smooth_video_ad_to_video_time_used";

        /**
         * 原画文件广告播放完成开始播放视频的时间
         */
        String PLAY_ORIGINAL_VIDEO_AD_TO_VIDEO_TIME_USED = "play_original_video_ad_to_video_time_used";

        /**
         * 秒播文件非P2P播放
         */
        String VIDEO_SMOOTH_NOT_P2P_PLAY = "video_smooth_not_p2p_play";

        /**
         * 原画文件非P2P播放
         */
        String VIDEO_ORIGINAL_NOT_P2P_PLAY = "video_original_not_p2p_play";

        /**
         * 视频播放广告循环播放的计数
         */
        String VIDEO_ADVERTISE_LOOP_TIMES = "video_advertise_loop_times";

        /**
         * 视频播放广告超时
         */
        String VIDEO_ADVERTISE_TIMEOUT = "video_advertise_timeout";

        /**
         * 视频播放广告超时重试
         */
        String VIDEO_ADVERTISE_TIMEOUT_RETRY = "video_advertise_timeout_retry";

        /**
         * 免流状态下进入图片预览页面
         */
        String IMAGE_PREVIEW_FREE_ISP = "image_preview_free_isp";
        /**
         * 免流状态下下载
         */
        String DOWNLOAD_FREE_ISP = "download_free_isp";
        /**
         * 免流状态下上传
         */
        String UPLOAD_FREE_ISP = "upload_free_isp";

        /**
         * 时间线页面日期粒度缩小到月 展示
         */
        String TIME_LINE_SCALE_TO_MONTH_VIEW = "time_line_scale_to_month_view";

        /**
         * 首页 图片展示引导相册备份
         */
        String TIMELINE_OPEN_ALBUMBACKUP = "timeline_open_albumbackup";

        /**
         * 云图预览页 点击下载按钮次数
         */
        String CLOUD_IMAGE_DOWNLOAD_CLICK = "cloud_image_download_click";

        /**
         * 云图预览页 点击分享按钮次数
         */
        String CLOUD_IMAGE_SHARE_CLICK = "cloud_image_share_click";

        /**
         * 云图预览页 点击删除按钮次数
         */
        String CLOUD_IMAGE_DELETE_CLICK = "cloud_image_delete_click";

        /**
         * 云图预览页 点击重命名按钮次数
         */
        String CLOUD_IMAGE_RENAME_CLICK = "cloud_image_rename_click";

        /**
         * 云图预览页 点击全选按钮次数
         */
        String CLOUD_IMAGE_SELECT_ALL_CLICK = "cloud_image_select_all_click";

        /**
         * 云图预览页 点击地图按钮次数
         */
        String CLOUD_IMAGE_LOCATION_CLICK = "cloud_image_location_click";

        /**
         * 首页 图片展示滑动快速滚动按钮  拖动按钮次数
         */
        String TIMELINE_FASTSCROLLER_DRAGED = "timeline_fastscroller_draged";

        /**
         * 云图预览页 图片预览次数
         */
        String CLOUD_IMAGE_IMAGE_PREVIEW = "cloud_image_image_preview";

        /**
         * 文件下载预览中图片预览次数
         */
        String CLOUD_FILE_IMAGE_PREVIEW = "cloud_file_image_preview";
    }
}
