package com.baidu.netdisk.statistics;

/**
 * Holder class for statistics event keys. It has no fields or methods of its own; all keys live in
 * the nested interface below.
 */
public class NetdiskStatisticsLogForMutilFields {

    // 统计事件的key
    public interface StatisticsKeys {
        /**
         * Every field declared in an interface is implicitly public, static and final. Each one
         * here is initialised with a literal, so each is a compile-time constant that the Java
         * compiler copies into every class that uses it. Changing a value therefore has no effect
         * on callers until those callers are recompiled. Renaming a constant leaves the reported
         * key unchanged, because only the string value is used. No two String constants in this
         * interface share a value, and the compiler does not enforce that. A new key that repeats
         * an existing string would merge two events into one count.
         */
        String CLICK_OK_BUY_SVIP_FOR_SINGKIL_GUIDE_DIALOG = "click_ok_buy_svip_for_singkil_guide_dialog";
        String SHOW_BIND_SINGKIL_GUIDE_DIALOG = "show_bind_singkil_guide_dialog";
        String CLICK_OK_BIND_SINGKIL_GUIDE_DIALOG = "click_ok_bind_singkil_guide_dialog";
        String SHOW_BIND_SINGKIL_TIP_UP_TRANSMITTER = "show_bind_singkil_tip_up_transmitter";
        String CLICK_OK_BIND_SINGKIL_TIP_UP_TRANSMITTER = "click_ok_bind_singkil_tip_up_transmitter";
        String CLICK_CLOSE_BIND_SINGKIL_TIP_UP_TRANSMITTER = "click_close_bind_singkil_tip_up_transmitter";
        String SHOW_BIND_SINGKIL_TIP_DL_TRANSMITTER = "show_bind_singkil_tip_dl_transmitter";
        String CLICK_OK_BIND_SINGKIL_TIP_DL_TRANSMITTER = "click_ok_bind_singkil_tip_dl_transmitter";
        /**
         * The int constants below are codes, not event keys. AD_TABLE_ERROR_ONE through
         * AD_TABLE_ERROR_FOUR take the values 1 to 4, and AD_TABLE_ERROR_ZERO, declared further
         * down, adds 0. These values overlap with AD_POST_ERROR_* and AD_ERROR_TYPE_*: the value 1
         * occurs in all three groups. A bare int therefore only has meaning next to the key it is
         * sent with. Two of these constants with the same value cannot both be case labels in one
         * switch, because that is a compile error.
         */
        int AD_TABLE_ERROR_ONE = 1;
        int AD_TABLE_ERROR_TWO = 2;
        int AD_TABLE_ERROR_THREE = 3;
        int AD_TABLE_ERROR_FOUR = 4;
        /**
         * This String key sits between the AD_TABLE_ERROR_* and AD_POST_ERROR_* codes. That
         * placement is by declaration order only; nothing in this interface ties a code to a key.
         */
        String AD_GET_TABLE_ERROR = "ad_get_table_error";
        /**
         * The AD_POST_ERROR_* codes are 0 and 1. They are the same values as AD_TABLE_ERROR_ZERO
         * and AD_TABLE_ERROR_ONE, so the two groups cannot be told apart by value alone.
         */
        int AD_POST_ERROR_ZERO = 0;
        int AD_POST_ERROR_ONE = 1;
        String AD_GET_POST_ERROR = "ad_get_post_error";
        String SHOW_PERMISSION_GUIDE_TIP_MAIN_PAGE = "show_permission_guide_tip_main_page";
        String CLICK_FIX_ON_PERMISSION_GUIDE_TIP_MAIN_PAGE = "click_fix_on_permission_guide_tip_main_page";
        String CLICK_CLOSE_ON_PERMISSION_GUIDE_TIP_MAIN_PAGE = "click_close_on_permission_guide_tip_main_page";
        String SHOW_PERMISSION_GUIDE_TIP_BACKUP_SETTING_PAGE = "show_permission_guide_tip_backup_setting_page";
        String CLICK_FIX_ON_PERMISSION_GUIDE_TIP_BACKUP_SETTING_PAGE = "click_fix_on_permission_guide_tip_backup_setting_page";
        String UPLOAD_GIF_SUCCESS_ALL = "upload_gif_success_all";
        String UPLOAD_GIF_FAIL_ALL = "upload_gif_fail_all";
        String IMAGE_SEARCH_COUNT = "image_search_count";
        String GIF_IMAGE_PREVIEW_COUNT = "gif_image_preview_count";
        String IMAGE_PREVIEW_LONG_IMAGE_COUNT = "image_preview_long_image_count";
        String IMAGE_PREVIEW_UNSURE_LONG_IMAGE_COUNT = "image_preview_unsure_long_image_count";
        /**
         * The trailing "_85" is part of the key string itself. Dropping it or changing it would
         * report under a different key.
         */
        String ENTER_CATEGORY_IMAGE_COUNT_85 = "enter_category_image_count_85";
        String CATEGORY_IMAGE_YEAR_CLUSTER_CLICK = "category_image_year_cluster_click";
        String CATEGORY_IMAGE_MONTH_CLUSTER_CLICK = "category_image_month_cluster_click";
        String CATEGORY_IMAGE_DAY_CLUSTER_CLICK = "category_image_day_cluster_click";
        String ENTER_NORMAL_ALBUM_COUNT_85 = "enter_normal_album_count_85";
        String NORMAL_ALBUM_YEAR_CLUSTER_CLICK = "normal_album_year_cluster_click";
        /**
         * The string reads "monty", which is spelled differently from the constant name. The
         * string is what identifies the event, so leave it as is. Editing it would split this
         * event across two keys.
         */
        String NORMAL_ALBUM_MONTH_CLUSTER_CLICK = "normal_album_monty_cluster_click";
        /**
         * STATISTICS_TYPE_* covers only the values 4 to 7. Values 0 to 3 are not declared in this
         * interface. These are plain ints, so nothing restricts a caller to this range.
         */
        int STATISTICS_TYPE_FOUR = 4;
        int STATISTICS_TYPE_FIVE = 5;
        int STATISTICS_TYPE_SIX = 6;
        int STATISTICS_TYPE_SEVEN = 7;
        String NETDISK_APPLICATION_START = "netdisk_application_start";
        String SHARE_TO_ME_DIR_NOTIFY_DELETE_FAILED = "share_to_me_dir_notify_delete_failed";
        String MY_SHARE_DIR_NOTIFY_DELETE_FAILED = "my_share_dir_notify_delete_failed";
        String WEB_LAUNCH_SAVE = "web_launch_save";
        String WEB_LAUNCH_PLAY = "web_launch_play";
        String WEB_LAUNCH_DOWNLOAD = "web_launch_download";
        String WEB_LAUNCH_SHARE_INVITE = "web_launch_share_invite";
        String WEB_LAUNCH_SPECIAL_INFO = "web_launch_special_info";
        String WEB_LAUNCH_JOIN_GROUP = "web_launch_join_group";
        String WEB_LAUNCH_ACTIVITY = "web_launch_activity";
        String WEB_LAUNCH_PROFILE = "web_launch_profile";
        String WEB_LAUNCH_PLUGIN = "web_launch_plugin";
        String CLOUD_IMAGE_THUMBNAIL_LOAD_TIME = "cloud_image_thumbnail_load_time";
        String TIMELINE_FIRST_SCREEN_LOAD_TIME_REPORT = "timeline_first_screen_load_time_report";
        /**
         * AD_ERROR_TYPE_ONE and AD_ERROR_TYPE_TWO repeat the values 1 and 2 used by
         * AD_TABLE_ERROR_ONE and AD_TABLE_ERROR_TWO. They differ only by name.
         */
        int AD_ERROR_TYPE_ONE = 1;
        int AD_ERROR_TYPE_TWO = 2;
        /**
         * The five AD_*_ERROR keys below are separate event names. They are not codes to be
         * combined with the int constants above.
         */
        String AD_EMPTY_TABLE_ERROR = "ad_empty_table_error";
        String AD_FLOW_RATE_OVER_ERROR = "ad_flow_rate_over_error";
        String AD_NONE_KEY_ERROR = "ad_none_key_error";
        String AD_WRITE_TABLE_ERROR = "ad_write_table_error";
        String AD_DOWNLOAD_IMAGE_ERROR = "ad_download_image_error";
        /**
         * This constant completes the AD_TABLE_ERROR_* range, giving 0 to 4 together with the four
         * constants near the top. It is declared apart from them.
         */
        int AD_TABLE_ERROR_ZERO = 0;
        String ADVANCE_PERMISSION_TWO_CLOSE = "advance_permission_two_close";
        String ADVANCE_PERMISSION_TWO_CLOSE_TIP = "advance_permission_two_close_tip";
        String SUCCESS_OPEN_BATTERY_OPTIMIZATION = "success_open_battery_optimization";
        /**
         * Each REQUEST_PERMISSION_* key below has a GRANTED_PERMISSION_* key with the same suffix,
         * covering the same ten permissions in the same order. When adding a permission, add it to
         * both lists so every request key has a matching grant key.
         */
        String REQUEST_PERMISSION_READ_CALL_LOG = "request_permission_read_call_log";
        String REQUEST_PERMISSION_READ_EXTERNAL_STORAGE = "request_permission_read_external_storage";
        String REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = "request_permission_write_external_storage";
        String REQUEST_PERMISSION_SEND_SMS = "request_permission_send_sms";
        String REQUEST_PERMISSION_READ_SMS = "request_permission_read_sms";
        String REQUEST_PERMISSION_READ_CONTACTS = "request_permission_read_contacts";
        String REQUEST_PERMISSION_WRITE_CONTACTS = "request_permission_write_contacts";
        String REQUEST_PERMISSION_ACCESS_FINE_LOCATION = "request_permission_access_fine_location";
        String REQUEST_PERMISSION_ACCESS_COARSE_LOCATION = "request_permission_access_coarse_location";
        String REQUEST_PERMISSION_CAMERA = "request_permission_camera";
        /**
         * These are the grant counterparts of the REQUEST_PERMISSION_* keys above, with matching
         * suffixes.
         */
        String GRANTED_PERMISSION_READ_CALL_LOG = "granted_permission_read_call_log";
        String GRANTED_PERMISSION_READ_EXTERNAL_STORAGE = "granted_permission_read_external_storage";
        String GRANTED_PERMISSION_WRITE_EXTERNAL_STORAGE = "granted_permission_write_external_storage";
        String GRANTED_PERMISSION_SEND_SMS = "granted_permission_send_sms";
        String GRANTED_PERMISSION_READ_SMS = "granted_permission_read_sms";
        String GRANTED_PERMISSION_READ_CONTACTS = "granted_permission_read_contacts";
        String GRANTED_PERMISSION_WRITE_CONTACTS = "granted_permission_write_contacts";
        String GRANTED_PERMISSION_ACCESS_FINE_LOCATION = "granted_permission_access_fine_location";
        String GRANTED_PERMISSION_ACCESS_COARSE_LOCATION = "granted_permission_access_coarse_location";
        String GRANTED_PERMISSION_CAMERA = "granted_permission_camera";
        /**
         * This value is camelCase ("loadImage"), unlike the lower_snake_case values around it. The
         * value is the key exactly as written, so do not reformat it.
         */
        String LOAD_IMAGE = "loadImage";
        String ENABLE_DLNA_SUCCESS = "enable_dlna_success";
        String ENABLE_DLNA_FAIL = "enable_dlna_fail";
        String NORMAL_ALBUM_DAY_CLUSTER_CLICK = "normal_album_day_cluster_click";
        String VIDEO_LOCK_CLICK = "video_lock_click";
        String VIDEO_SCREEN_CLICK_IN_LOCK_STATE = "video_screen_click_in_lock_state";
        String VIDEO_VOLUME_ADJUST_BY_KEY_PRESS = "video_volume_adjust_by_key_press";
        String VIDEO_VOLUME_ADJUST_BY_GESTURE = "video_volume_adjust_by_gesture";
        String VIDEO_BRIGHTNESS_ADJUST_BY_GESTURE = "video_brightness_adjust_by_gesture";
        String VIDEO_VOLUME_ADJUST_BY_SEEK = "video_volume_adjust_by_seek";
        String VIDEO_BRIGHTNESS_ADJUST_BY_SEEK = "video_brightness_adjust_by_seek";
        String VIDEO_MORE_CLICK = "video_more_click";
        String VIDEO_SAVE_CLICK = "video_save_click";
        String VIDEO_DOWNLOAD_CLICK = "video_download_click";
        String SUBTITLE_SWITCH_CLICK = "subtitle_switch_click";
        String VIDEO_QUALITY_BUTTON_CLICK = "video_quality_button_click";
        String DOWNLOAD_IMAGE_COUNT = "download_image_count";
        String PREVIEW_DOWNLOAD_IMAGE_COUNT = "preview_download_image_count";
        /**
         * Permission-dialog and permission-group keys. The ADVANCE_PERMISSION_TWO_CLOSE keys near
         * the top belong with ADVANCE_PERMISSION_TWO_SHOW here, even though they are declared
         * elsewhere in the file.
         */
        String BASE_PERMISSION_SHOW_DIALOG_ALLOW_EXPLANATION = "base_permission_show_dialog_allow_explanation";
        String BASE_PERMISSION_SHOW_DIALOG_NOT_ALLOW_EXPLANATION = "base_permission_show_dialog_not_allow_explanation";
        String ADVANCE_PERMISSION_ONE_SHOW = "advance_permission_one_show";
        String SHOW_SMS_PERMISSION_GROUP = "show_sms_permission_group";
        String SHOW_CONTACTS_PERMISSION_GROUP = "show_contacts_permission_group";
        String SHOW_LOCATION_PERMISSION_GROUP = "show_location_permission_group";
        String SHOW_PHONE_PERMISSION_GROUP = "show_phone_permission_group";
        String ADVANCE_PERMISSION_ONE_OPEN = "advance_permission_one_open";
        String ADVANCE_PERMISSION_ONE_CLOSE = "advance_permission_one_close";
        String ADVANCE_PERMISSION_TWO_SHOW = "advance_permission_two_show";
        String LIVE_PHOTO_EXPORT_COUNT = "live_photo_export_count";
        String LIVE_PHOTO_EXPORT_ONLY_IMAGE = "live_photo_export_only_image";
        String LIVE_PHOTO_EXPORT_ALL = "live_photo_export_all";
        String CLOUD_7Z_UNZIP_OPEN_FILE_LIST = "cloud_7z_unzip_open_file_list";
        String SHOW_CLOUD_7Z_UNZIP_GUIDE_BUY_VIP = "show_cloud_7z_unzip_guide_buy_vip";
        String SHOW_CLOUD_7Z_UNZIP_GUIDE_BUY_SVIP = "show_cloud_7z_unzip_guide_buy_svip";
        String SHOW_CLOUD_7Z_UNZIP_GUIDE_UPGRADE_SVIP = "show_cloud_7z_unzip_guide_upgrade_svip";
        String SHOW_CLOUD_7Z_UNZIP_NO_SPACE_GUIDE = "show_cloud_7z_unzip_no_space_guide";
        String CLOUD_7Z_UNZIP_CLICK_UNZIP_ALL_FILES = "cloud_7z_unzip_click_unzip_all_files";
        String CLOUD_7Z_UNZIP_SHOW_PASSWORD = "cloud_7z_unzip_show_password";
        String CLOUD_7Z_UNZIP_CLICK_SAVE_FILE_TO_PATH = "cloud_7z_unzip_click_save_file_to_path";
        String CLOUD_7Z_UNZIP_CLICK_DOWNLOAD_FILE = "cloud_7z_unzip_click_download_file";
        String IMAGE_PREVIEW_LIVE_PHOTO_COUNT = "image_preview_live_photo_count";
        String IMAGE_PREVIEW_LIVE_PHOTO_PLAY_VIDEO_CLICK = "image_preview_live_photo_play_video_click";
        String IMAGE_PREVIEW_LIVE_PHOTO_PLAY_VIDEO_FAILED = "image_preview_live_photo_play_video_failed";
        String IMAGE_PREVIEW_LIVE_PHOTO_FROM_TASK_COUNT = "image_preview_live_photo_from_task_count";
        String LIVE_PHOTO_FROM_TASK_PLAY_VIDEO_CLICK = "live_photo_from_task_play_video_click";
        String SWITCH_TO_MONTH_VIEW_BEFORE_LOAD_FINISH = "switch_to_month_view_before_load_finish";
        String LOGIN_REGISTER_ACTIVITY_FINISH = "login_register_activity_finish";
        String DOCUMENT_FILE_SUCCESS_ALL = "document_file_success_all";
        String DOCUMENT_FILE_FAIL_ALL = "document_file_fail_all";
        String MUSIC_FILE_SUCCESS_ALL = "music_file_success_all";
        String MUSIC_FILE_FAIL_ALL = "music_file_fail_all";
        /**
         * The string is "maunul_upload_start", which is spelled differently from the constant
         * name. Keep the string unchanged so the event stays under the same key.
         */
        String MANUAL_UPLOAD_START = "maunul_upload_start";
        String BACKUP_STATE_INFO = "backup_state_info";
        String LOCAL_ALBUM_COUNT_AND_SIZE = "local_album_count_and_size";
        /**
         * DLNA keys come in SUCCESS/FAIL pairs for scan, connect, set media, play, volume, seek
         * and pause. ENABLE_DLNA_SUCCESS and ENABLE_DLNA_FAIL, declared earlier, form one more
         * pair. Add both halves when covering a new DLNA step.
         */
        String SCANNER_DLNA_DEVICE_SUCCESS = "scanner_dlna_device_success";
        String SCANNER_DLNA_DEVICE_FAIL = "scanner_dlna_device_fail";
        String CONNECT_DLNA_DEVICE_SUCCESS = "connect_dlna_device_success";
        String CONNECT_DLNA_DEVICE_FAIL = "connect_dlna_device_fail";
        String SET_DLNA_MEDIA_SUCCESS = "set_dlna_media_success";
        String SET_DLNA_MEDIA_FAIL = "set_dlna_media_fail";
        String PLAY_DLNA_MEDIA_SUCCESS = "play_dlna_media_success";
        String PLAY_DLNA_MEDIA_FAIL = "play_dlna_media_fail";
        String CHANGE_DLNA_MEDIA_VOLUME_SUCCESS = "change_dlna_media_volume_success";
        String CHANGE_DLNA_MEDIA_VOLUME_FAIL = "change_dlna_media_volume_fail";
        String CHANGE_DLNA_MEDIA_SEEK_SUCCESS = "change_dlna_media_seek_success";
        String CHANGE_DLNA_MEDIA_SEEK_FAIL = "change_dlna_media_seek_fail";
        String PAUSE_DLNA_MEDIA_SUCCESS = "pause_dlna_media_success";
        String PAUSE_DLNA_MEDIA_FAIL = "pause_dlna_media_fail";
        String CACHED_PROPERTY_ALBUM_COUNT = "cached_property_album_count";
        String VISIT_CACHED_PROPERTY_ALBUM_COUNT = "visit_cached_property_album_count";
        String PLATFORM_SDK_LAUNCH_PICK_FILE = "platform_sdk_launch_pick_file";
        String FIRST_SCREEN_LOAD_TIME = "first_screen_load_time";
        String WEB_LAUNCH_SUM_COUNT = "web_launch_sum_count";
        String MARK_LOCATION_PHOTO_COUNT = "mark_location_photo_count";
        String WEB_LAUNCH_SHARE_LINK = "web_launch_share_link";
        /**
         * The trailing "_2" is part of the key string. It is not a separate parameter.
         */
        String NEW_ENTER_ABOUT_ME_2 = "new_enter_about_me_2";
        String VIP_CENTER_CLICK = "vip_center_click";
        String OPEN_IN_OTHER_APP_WITH_EXTENSION = "open_in_other_app_with_extension";
        String LIVE_PHOTO_PREVIEW_DOWNLOAD_COUNT = "live_photo_preview_download_count";
        String LIVE_PHOTO_OTHER_DOWNLOAD_COUNT = "live_photo_other_download_count";
        String VIDEO_SPEED_DIALOG_FREE_SPEED_CLICK = "video_speed_dialog_free_speed_click";
        String VIDEO_SPEED_DIALOG_FREE_SPEED_SUCCESS = "video_speed_dialog_free_speed_success";
        String VIDEO_SPEED_DIALOG_NO_FREE_TOBE_SVIP_SHOW = "video_speed_dialog_no_free_tobe_svip_show";
        String VIDEO_SPEED_HAS_FREE_VIDEO_SWITCH = "video_speed_has_free_video_switch";
        String VIDEO_SPEED_OFFLINE_FREE_VIDEO_SWITCH = "video_speed_offline_free_video_switch";
        String QR_LOGIN_ENTRY_CLICK = "qr_login_entry_click";
        String QR_LOGIN_PAGE_SHOW = "qr_login_page_show";
        String QR_LOGIN_SUCCESS = "qr_login_success";
        String LOGIN_ACTIVITY_SHOWN = "login_activity_shown";
        String LOGIN_ENTRANCE_BUTTON_CLICK_TYPE = "login_entrance_button_click_type";
        String ENTRANCE_BUTTON_WX_LOGIN_RESULT = "entrance_button_wx_login_result";
        String ENTRANCE_BUTTON_BD_LOGIN_RESULT = "entrance_button_bd_login_result";
        String ENTRANCE_BUTTON_LOGIN_TYPE = "entrance_button_login_type";
        String ENTRANCE_BUTTON_REG_TYPE = "entrance_button_reg_type";
        String ENTRANCE_BUTTON_REG_SUCC_TYPE = "entrance_button_reg_succ_type";
        String USER_LOGIN_TYPE = "user_login_type";
        String USER_LOGIN_SPEND = "user_login_spend";
        String USER_LOGOUT_SPEND = "user_logout_spend";
        String PROMPT_USE_FACE_ID_DIALOG_SHOWN = "prompt_use_face_id_dialog_shown";
        String PROMPT_USE_FACE_ID_DIALOG_CANCEL_BTN_CLICK = "prompt_use_face_id_dialog_cancel_btn_click";
        String PROMPT_USE_FACE_ID_DIALOG_OK_BTN_CLICK = "prompt_use_face_id_dialog_ok_btn_click";
        String ENTER_CARD_PAGE_BY_SECOND_PWD = "enter_card_page_by_second_pwd";
        String ENTER_SAFE_BOX_BY_SECOND_PWD = "enter_safe_box_by_second_pwd";
        String ENTER_CARD_PAGE_BY_FACE_ID = "enter_card_page_by_face_id";
        String ENTER_SAFE_BOX_BY_FACE_ID = "enter_safe_box_by_face_id";
        String ENTER_FACE_VERIFY_PAGE = "enter_face_verify_page";
        String FOLDER_CLICK_FILE_UPLOAD = "folder_click_file_upload";
        String PUSH_SYSTEM_NOTIFY_CLICK_TIME = "push_system_notify_click_time";
        String LAUNCH_FROM_THIRD_APPLICATION = "launch_from_third_application";
        String LAUNCH_FROM_CLICK_ICON = "launch_from_click_icon";
        String WAP_LAUNCH_CHECK_ACTIVITY = "wap_launch_check_activity";
        String WAP_LAUNCH_SHARE = "wap_launch_share";
        String WAP_LAUNCH_SHARE_TO_FRIENDS = "wap_launch_share_to_friends";
        String WAP_LAUNCH_SHARE_TO_WEIXIN = "wap_launch_share_to_weixin";
        String WAP_LAUNCH_SHARE_TO_WEIXIN_QUAN = "wap_launch_share_to_weixin_quan";
        String WAP_LAUNCH_SHARE_COPY_LINK = "wap_launch_share_copy_link";
        String WAP_LAUNCH_SHARE_TO_OTHERS = "wap_launch_share_to_others";
        String WAP_LAUNCH_SHARE_SUCCESS = "wap_launch_share_success";
        String WAP_LAUNCH_SUCCESS_BY_COMMAND = "wap_launch_success_by_command";
        String SHOW_LIST_ICON_IN_MAIN_PAGE = "show_list_icon_in_main_page";
        String CLICK_LIST_ICON_IN_MAIN_PAGE = "click_list_icon_in_main_page";
        String VIDEO_SPEED_BUTTON_CLICK = "video_speed_button_click";
        /**
         * Speed keys spell the number out in words ("zerosevenfive", "onetwofive", "onefive"),
         * with "normal" and "double" as words too. The audio speed keys further down use the same
         * suffixes, so a new speed needs a key in both families.
         */
        String VIDEO_SWITCH_ZERO_SEVEN_FIVE = "video_switch_zerosevenfive";
        String VIDEO_SWITCH_NORMAL = "video_switch_normal";
        String VIDEO_SWITCH_ONE_TWO_FIVE = "video_switch_onetwofive";
        String VIDEO_SWITCH_ONE_FIVE = "video_switch_onefive";
        String VIDEO_SWITCH_DOUBLE = "video_switch_double";
        String VIDEO_SPEED_RIGHT_FREE_TOBE_SVIP = "video_speed_right_free_tobe_svip";
        String VIDEO_SPEED_RIGHT_NO_FREE_TOBE_SVIP = "video_speed_right_no_free_tobe_svip";
        String VIDEO_SPEED_DIALOG_FREE_TOBE_SVIP = "video_speed_dialog_free_tobe_svip";
        String VIDEO_SPEED_DIALOG_NO_FREE_TOBE_SVIP = "video_speed_dialog_no_free_tobe_svip";
        String VIDEO_SPEED_DIALOG_FREE_SPEED_SHOW = "video_speed_dialog_free_speed_show";
        String VISIT_AUDIO_FROM_SAFEBOX_LIST_COUNT = "visit_audio_from_safebox_list_count";
        String VISIT_AUDIO_FROM_CLOUDP2P_LIST_COUNT = "visit_audio_from_cloudp2p_list_count";
        String VISIT_AUDIO_FROM_FEED_LIST_COUNT = "visit_audio_from_feed_list_count";
        String VISIT_AUDIO_FROM_TRANSMIT_LIST_COUNT = "visit_audio_from_transmit_list_count";
        String VISIT_AUDIO_FROM_SERVICE_LIST_COUNT = "visit_audio_from_service_list_count";
        String VISIT_AUDIO_FROM_ZIP_PREVIEW_COUNT = "visit_audio_from_zip_preview_count";
        String VISIT_AUDIO_FROM_WAP_COUNT = "visit_audio_from_wap_count";
        String VISIT_AUDIO_FROM_PATCH_PLAY_LIST_COUNT = "visit_audio_from_patch_play_list_count";
        String VISIT_AUDIO_DOWNLOAD_SDK_COUNT = "visit_audio_download_sdk_count";
        String AUDIO_PLAY_PAUSE_BUTTON_CLICK = "audio_play_pause_button_click";
        String AUDIO_PLAY_NEXT_BUTTON_CLICK = "audio_play_next_button_click";
        String AUDIO_PLAY_PREVIOUS_BUTTON_CLICK = "audio_play_previous_button_click";
        String AUDIO_PLAY_SWITCH_MODE_ORDER = "audio_play_switch_mode_order";
        String AUDIO_PLAY_SWITCH_MODE_SINGLE = "audio_play_switch_mode_single";
        String AUDIO_PLAY_SWITCH_MODE_RANDOM = "audio_play_switch_mode_random";
        String AUDIO_PLAY_QUALITY_BUTTON_CLICK = "audio_play_quality_button_click";
        String AUDIO_PLAY_SEEK_BAR_DRAG = "audio_play_seek_bar_drag";
        String AUDIO_PLAY_SHARE_BUTTON_CLICK = "audio_play_share_button_click";
        String AUDIO_PLAY_EXIT_BUTTON_CLICK = "audio_play_exit_button_click";
        String AUDIO_PLAY_EXIT_BUTTON_CLICK_CONFIRM = "audio_play_exit_button_click_confirm";
        String AUDIO_PLAY_EXIT_BUTTON_CLICK_CONTINUE = "audio_play_exit_button_click_continue";
        String AUDIO_PLAY_TAKEUP_BUTTON_CLICK = "audio_play_takeup_button_click";
        String AUDIO_SHOW_FLOW_DIALOG_COUNT = "audio_show_flow_dialog_count";
        String AUDIO_SHOW_FLOW_DIALOG_CONTINUE_PLAY_COUNT = "audio_show_flow_dialog_continue_play_count";
        /**
         * The string reads "cancle", which is spelled differently from the constant name. The
         * string is the key, so keep it as written.
         */
        String AUDIO_SHOW_FLOW_DIALOG_CANCEL_PLAY_COUNT = "audio_show_flow_dialog_cancle_play_count";
        String SMALL_PROGRAM_SHARE_WEIXIN = "small_program_share_weixin";
        String CLOSE_BTN_CLICK_IN_FACE_VERIFY_PAGE = "close_btn_click_in_face_verify_page";
        String OK_BTN_CLICK_IN_SECOND_PWD_PAGE = "ok_btn_click_in_second_pwd_page";
        String FACE_SECOND_PWD_SWITCH_OFF = "face_second_pwd_switch_off";
        String FACE_SECOND_PWD_SWITCH_ON = "face_second_pwd_switch_on";
        /**
         * The string ends in "pws_use", while the constant name and the neighbouring keys use
         * "pwd". Only the string is reported, so leave it unchanged.
         */
        String FACE_SECOND_PWD_USE = "face_second_pws_use";
        String FACE_SECOND_PWD_DIALOG_OK_BTN_CLICK = "face_second_pwd_dialog_ok_btn_click";
        String FACE_SECOND_PWD_DIALOG_CANCEL_BTN_CLICK = "face_second_pwd_dialog_cancel_btn_click";
        String FACE_VERIFY_FAIL_DIALOG_OK_BTN_CLICK = "face_verify_fail_dialog_ok_btn_click";
        String OPEN_AUDIO_BACKUP_BUTTON_CLICK_COUNT = "open_audio_backup_button_click_count";
        String VIEW_AUDIO_BACKUP_DIR_COUNT = "view_audio_backup_dir_count";
        String CLOSE_AUDIO_BACKUP_COUNT = "close_audio_backup_count";
        String OPEN_AUDIO_BACKUP_COUNT = "open_audio_backup_count";
        String SELECT_AUDIO_AUTO_BACKUP_DIR = "select_audio_auto_backup_dir";
        String SELECT_AUDIO_DIR_CONFIRM_COUNT = "select_audio_dir_confirm_count";
        String BACKUP_AUDIO_SUCCESS_ALL = "backup_audio_success_all";
        String BACKUP_AUDIO_FAIL_ALL = "backup_audio_fail_all";
        String BACKUP_AUDIO_SUCCESS_NOT_RAPID_UPLOAD = "backup_audio_success_not_rapid_upload";
        String COVER_INSTALL_SMALL_FLOW = "cover_install_small_flow";
        String COVER_INSTALL_SMALL_FLOW_IMAGE_BACKUP = "cover_install_small_flow_image_backup";
        String IMAGE_BACKUP_OPEN_SWITCH_CLOSE = "image_backup_open_switch_close";
        String QUICK_SETTING_CLOSE_AUDIO_BACKUP_COUNT = "quick_setting_close_audio_backup_count";
        String QUICK_SETTING_OPEN_AUDIO_BACKUP_COUNT = "quick_setting_open_audio_backup_count";
        String AUDIO_TYPE_AS_VIDEO_TYPE_COUNT = "audio_type_as_video_type_count";
        String VISIT_AUDIO_FROM_COMMON_CLOUDFILE_LIST_COUNT = "visit_audio_from_common_cloudfile_list_count";
        String VISIT_AUDIO_FROM_CATEGORY_LIST_COUNT = "visit_audio_from_category_list_count";
        String VISIT_AUDIO_FROM_SEARCH_LIST_COUNT = "visit_audio_from_search_list_count";
        String AUDIO_SPEED_DIALOG_FREE_SPEED_SUCCESS = "audio_speed_dialog_free_speed_success";
        String AUDIO_SPEED_DIALOG_NO_FREE_TOBE_SVIP_SHOW = "audio_speed_dialog_no_free_tobe_svip_show";
        String AUDIO_SPEED_HAS_FREE_AUDIO_SWITCH = "audio_speed_has_free_audio_switch";
        String AUDIO_SPEED_OFFLINE_FREE_AUDIO_SWITCH = "audio_speed_offline_free_audio_switch";
        String AUDIO_PLAY_PAGE_CREATE = "audio_play_page_create";
        String SHOW_CLASSIFICATION_PERSONAL_FACE_REMINDER_COUNT = "show_classification_personal_face_reminder_count";
        String CLASSIFICATION_PERSONAL_FACE_SWITCH_ON = "classification_personal_face_switch_on";
        String CLASSIFICATION_PERSONAL_FACE_SWITCH_OFF = "classification_personal_face_switch_off";
        String CONFIRM_CLOSE_PERSONAL_FACE_COUNT = "confirm_close_personal_face_count";
        String CANCEL_CLOSE_PERSONAL_FACE_COUNT = "cancel_close_personal_face_count";
        String NETDISK_FILE_CATEGORY_SHOW = "netdisk_file_category_show";
        String NETDISK_FILE_CATEGORY_RECENT_SHOW = "netdisk_file_category_recent_show";
        String RECENT_NET_LOADING_FAILED = "recent_net_loading_failed";
        String RECENT_NET_LOADING_SUCC = "recent_net_loading_succ";
        String RECENT_PREVIEW_FILE = "recent_preview_file";
        String RECENT_DELETE_SELECTED_ITEMS = "recent_delete_selected_items";
        String RECENT_DELETE_ALL_ITEMS = "recent_delete_all_items";
        String RECENT_CONFIRM_DELETE_ITEMS = "recent_confirm_delete_items";
        String RECENT_SELECT_ALL_ITEMS = "recent_select_all_items";
        String RECENT_SEARCH = "recent_search";
        String RECENT_CLICK_MORE = "recent_click_more";
        String RECENT_ITEM_SHOW = "recent_item_show";
        String RECENT_ITEM_CLICK = "recent_item_click";
        String RECENT_SECOND_ACTIVITY_SHOW = "recent_second_activity_show";
        String RECENT_SHOW_MAX_COUNT = "recent_show_max_count";
        String RECENT_SECOND_COPY = "recent_second_copy";
        String SHARE_WEIXIN_ALL_SUCCESS = "share_weixin_all_success";
        String SHARE_TO_FRIENDS_SUCCESS = "share_to_friends_success";
        String AUDIO_HOME_VISIBLE = "audio_home_visible";
        String AUDIO_HOME_CLICK = "audio_home_click";
        String AUDIO_HOME_GONE = "audio_home_gone";
        String AUDIO_HAS_LOCK_SCREEN_COUNT = "audio_has_lock_screen_count";
        String CLICK_LOCK_SCREEN_PLAY_PAUSE_COUNT = "click_lock_screen_play_pause_count";
        String CLICK_LOCK_SCREEN_PREV_COUNT = "click_lock_screen_prev_count";
        String CLICK_LOCK_SCREEN_NEXT_COUNT = "click_lock_screen_next_count";
        String CLICK_LOCK_SCREEN_SEEKBAR_COUNT = "click_lock_screen_seekbar_count";
        /**
         * The string runs "systemlock" together, while the constant name separates SYSTEM and
         * LOCK. The reported key is the string exactly as written.
         */
        String AUDIO_HAS_SYSTEM_LOCK_SCREEN_COUNT = "audio_has_systemlock_screen_count";
        String AUDIO_PLAY_COUNT = "audio_play_count";
        String AUDIO_PLAY_BLOCK_COUNT = "audio_play_block_count";
        String AUDIO_SPEED_BUTTON_CLICK = "audio_speed_button_click";
        /**
         * These audio speed keys mirror the VIDEO_SWITCH_* and VIDEO_SPEED_* keys, with the prefix
         * "audio_" instead of "video_". Keep the two families in step when adding or removing a
         * speed.
         */
        String AUDIO_SWITCH_ZERO_SEVEN_FIVE = "audio_switch_zerosevenfive";
        String AUDIO_SWITCH_NORMAL = "audio_switch_normal";
        String AUDIO_SWITCH_ONE_TWO_FIVE = "audio_switch_onetwofive";
        String AUDIO_SWITCH_ONE_FIVE = "audio_switch_onefive";
        String AUDIO_SWITCH_DOUBLE = "audio_switch_double";
        String AUDIO_SPEED_RIGHT_FREE_TOBE_SVIP = "audio_speed_right_free_tobe_svip";
        String AUDIO_SPEED_RIGHT_NO_FREE_TOBE_SVIP = "audio_speed_right_no_free_tobe_svip";
        String AUDIO_SPEED_DIALOG_FREE_TOBE_SVIP = "audio_speed_dialog_free_tobe_svip";
        String AUDIO_SPEED_DIALOG_NO_FREE_TOBE_SVIP = "audio_speed_dialog_no_free_tobe_svip";
        String AUDIO_SPEED_DIALOG_FREE_SPEED_SHOW = "audio_speed_dialog_free_speed_show";
        String AUDIO_SPEED_DIALOG_FREE_SPEED_CLICK = "audio_speed_dialog_free_speed_click";
        String VERSION_OLD_NEED_UPDATE_DIALOG_CLICK_CANCEL = "version_old_need_update_dialog_click_cancel";
        String VERSION_OLD_NEED_UPDATE_DIALOG_CLICK_UPDATE = "version_old_need_update_dialog_click_update";
        String CARD_PACKAGE_IMPORT_DIALOG_ONE_CLICK_CLOSE_BTN = "card_package_import_dialog_one_click_close_btn";
        String CARD_PACKAGE_IMPORT_DIALOG_ONE_CLICK_NEVER_SHOW_BTN = "card_package_import_dialog_one_click_never_show_btn";
        String CARD_PACKAGE_IMPORT_DIALOG_THREE_CLICK_CLOSE_BTN = "card_package_import_dialog_three_click_close_btn";
        String ENTER_SECOND_PWD_UNLOCK_ACTIVITY_BY_CARD_IMPORT_GUIDE = "enter_second_pwd_unlock_activity_by_card_import_guide";
        String ENTER_BY_CARD_IMPORT_GUIDE_SECOND_PWD_BACK_KEY_CLICK = "enter_by_card_import_guide_second_pwd_back_key_click";
        String ENTER_BY_CARD_IMPORT_GUIDE_SECOND_PWD_INPUT_PASSWORD = "enter_by_card_import_guide_second_pwd_input_password";
        String ENTER_BY_CARD_IMPORT_GUIDE_SECOND_PWD_PASSWORD_VERIFY_SUCCESS = "enter_by_card_import_guide_second_pwd_password_verify_success";
        String ENTER_BY_CARD_IMPORT_GUIDE_SECOND_PWD_PASSWORD_VERIFY_SUCCESS_ENTER_CARD_PACKAGE = "enter_by_card_import_guide_second_pwd_password_verify_success_enter_card_package";
        /**
         * The *_DIALOG_CLOSE and *_VIPPAY_CLOSE keys come in pairs for video speed, audio speed
         * and unzip. Each key is distinguished only by its prefix.
         */
        String VIDEO_SPEED_DIALOG_CLOSE = "video_speed_dialog_close";
        String VIDEO_SPEED_VIPPAY_CLOSE = "video_speed_vippay_close";
        String AUDIO_SPEED_DIALOG_CLOSE = "audio_speed_dialog_close";
        String AUDIO_SPEED_VIPPAY_CLOSE = "audio_speed_vippay_close";
        String UNZIP_DIALOG_CLOSE = "unzip_dialog_close";
        String UNZIP_VIPPAY_CLOSE = "unzip_vippay_close";
        /**
         * The CLOUD_UNZIP_FREE_* keys come in _NORMAL/_VIP pairs, except
         * CLOUD_UNZIP_FREE_DIALOG_HIDE, which has a single key with no such suffix.
         */
        String CLOUD_UNZIP_FREE_DIALOG_SHOW_NORMAL = "cloud_unzip_free_dialog_show_normal";
        String CLOUD_UNZIP_FREE_DIALOG_SHOW_VIP = "cloud_unzip_free_dialog_show_vip";
        String CLOUD_UNZIP_FREE_DIALOG_HIDE = "cloud_unzip_free_dialog_hide";
        String CLOUD_UNZIP_FREE_USE_PRIVILEGE_NORMAL = "cloud_unzip_free_use_privilege_normal";
        String CLOUD_UNZIP_FREE_USE_PRIVILEGE_VIP = "cloud_unzip_free_use_privilege_vip";
        String CLOUD_UNZIP_FREE_USE_PRIVILEGE_SUCCESS_NORMAL = "cloud_unzip_free_use_privilege_success_normal";
        String CLOUD_UNZIP_FREE_USE_PRIVILEGE_SUCCESS_VIP = "cloud_unzip_free_use_privilege_success_vip";
        String CLOUD_UNZIP_FREE_DIALOG_CLICK_TO_SVIP_NORMAL = "cloud_unzip_free_dialog_click_to_svip_normal";
        String CLOUD_UNZIP_FREE_DIALOG_CLICK_TO_SVIP_VIP = "cloud_unzip_free_dialog_click_to_svip_vip";
        String ACTIVITY_CLICK_CLOSE_COUNT = "activity_click_close_count";
        String RECENT_SECOND_MOVE = "recent_second_move";
        String PAY_SUCCESS_ORDER_FAIL = "pay_success_order_fail";
        String ACTIVITY_PROMPT_ONE_TERABYTE_SPACE = "activity_prompt_one_terabyte_space";
        String ACTIVITY_CLOSE_ONE_TERABYTE_SPACE = "activity_close_one_terabyte_space";
        String ACTIVITY_FORWARD_INDEX_PAGE = "activity_forward_index_page";
        String ACTIVITY_REQUEST_PERMISSION_NOTIFICATION = "activity_request_permission_notification";
        String ACTIVITY_REQUEST_PERMISSION_BATTERY_OPTIMIZATION = "activity_request_permission_battery_optimization";
        String ACTIVITY_SHARE_SUCCESS_P2P = "activity_share_success_p2p";
        String ACTIVITY_SHARE_SUCCESS_COPY_LINK = "activity_share_success_copy_link";
        String ACTIVITY_SHARE_SUCCESS_WEIXIN = "activity_share_success_weixin";
        String ACTIVITY_SHARE_SUCCESS_OTHERS = "activity_share_success_others";
        String ACTIVITY_CLICK_CLOSE_COMMAND_PROMPT = "activity_click_close_command_prompt";
        String AUDIO_PLAYER_SDK_ERROR = "audio_player_sdk_error";
        String AUDIO_PLAYER_ONLINE_ERROR = "audio_player_online_error";
        String AUDIO_PLAYER_OFFLINE_ERROR = "audio_player_offline_error";
        /**
         * The share-chain dialog keys come in PUBLIC/PRIVATE pairs. Their strings differ only in
         * the "public_" or "private_" prefix.
         */
        String PUBLIC_SHARE_CHAIN_DIALOG_CLICK_CLOSE = "public_share_chain_dialog_click_close";
        String PRIVATE_SHARE_CHAIN_DIALOG_CLICK_CLOSE = "private_share_chain_dialog_click_close";
        String PUBLIC_SHARE_CHAIN_DIALOG_CLICK_IMMEDIATELY_VIEW = "public_share_chain_dialog_click_immediately_view";
        String PRIVATE_SHARE_CHAIN_DIALOG_CLICK_IMMEDIATELY_VIEW = "private_share_chain_dialog_click_immediately_view";
        String LOGIN_STATE_PUBLIC_SHARE_CHAIN_DIALOG_SHOW = "login_state_public_share_chain_dialog_show";
        String LOGIN_STATE_PRIVATE_SHARE_CHAIN_DIALOG_SHOW = "login_state_private_share_chain_dialog_show";
        String UNLOGIN_STATE_SHARE_CHAIN_EXIST = "unlogin_state_share_chain_exist";
        String VERIFY_SUCCEED_TEXT_SHOW = "verify_succeed_text_show";
        String SHARE_CHAIN_SHOW_INPUT_EXTRACTION_CODE_PAGE = "share_chain_show_input_extraction_code_page";
        String ENTER_SHARE_INFO_PAGE_FROM_CHAIN_RECOGNIZE = "enter_share_info_page_from_chain_recognize";
        String VERSION_OLD_NEED_UPDATE_DIALOG_SHOW = "version_old_need_update_dialog_show";
        String VISIT_AUDIO_FROM_RECENT_LIST_COUNT = "visit_audio_from_recent_list_count";
        String DOWNLOAD_LIST_SPEED_UP_ERROR = "download_list_speed_up_error";
        String RECENT_OPEN_DIR = "recent_open_dir";
        String RECENT_DOWNLOAD = "recent_download";
        String RECENT_SHARE = "recent_share";
        String RECENT_DELETE = "recent_delete";
        String RECENT_PREVIEW_ALL = "recent_preview_all";
        String MYRESOURCE_PREVIEW_FILE = "myresource_preview_file";
        String ENTER_MYRESOURCE = "enter_myresource";
        String TRANSFER_FRAGMENT_CLICK = "transfer_fragment_click";
        String TRANSFER_FRAGMENT_PREVIEW = "transfer_fragment_preview";
        String STORY_TAB_CLICK_COUNT = "story_tab_click_count";
        String VIEW_STORY_MAX_COUNT = "view_story_max_count";
        String STORY_CARD_CLICK_COUNT = "story_card_click_count";
        String STORY_DETAIL_SHOW = "story_detail_show";
        String STORY_DETAIL_PEOPLE_SHOW = "story_detail_people_show";
        String STORY_DETAIL_PEOPLE_CLICK = "story_detail_people_click";
        String STORY_DETAIL_FEEDBACK_CARD_SHOW = "story_detail_feedback_card_show";
        String STORY_DETAIL_FEEDBACK_CARD_CLICK = "story_detail_feedback_card_click";
        String STORY_DETAIL_MORE_FEEDBACK_CLICK = "story_detail_more_feedback_click";
        String STORY_DETAIL_LIKE = "story_detail_like";
        String STORY_DETAIL_UNLIKE = "story_detail_unlike";
        String STORY_DETAIL_DELETE_ALBUM_CLICK = "story_detail_delete_album_click";
        String STORY_DETAIL_DELETE_ALBUM_CONFIRM = "story_detail_delete_album_confirm";
        String STORY_DETAIL_ENTER_EDIT = "story_detail_enter_edit";
        String STORY_DETAIL_DELETE_PHOTO = "story_detail_delete_photo";
        String FSCREEN_POPUP_SHOW = "fscreen_popup_show";
        String FSCREEN_POPUP_CLOSE = "fscreen_popup_close";
        String DOWNLOAD_LIST_PAGE_SHOW = "download_list_page_show";
        String DOWNLOAD_LIST_SPEED_UP_ACTIVITY_SHOW = "download_list_speed_up_activity_show";
        String DOWNLOAD_LIST_SPEED_UP_ACTIVITY_CLICK = "download_list_speed_up_activity_click";
        String DOWNLOAD_LIST_SPEED_UP_ACTIVITY_CLOSE = "download_list_speed_up_activity_close";
        String SHOW_LIST_ICON_IN_MAIN_PAGE_RECHARGE = "show_list_icon_in_main_page_recharge";
        String CLICK_LIST_ICON_IN_MAIN_PAGE_RECHARGE = "click_list_icon_in_main_page_recharge";
        String CLOSE_LIST_ICON_IN_MAIN_PAGE_RECHARGE = "close_list_icon_in_main_page_recharge";
        String COMMAND_HAVE_NO_ACT_ID = "command_have_no_act_id";
        /**
         * VIDEO_STATUS_* keys name the player state first (finish, playing, error) and then the
         * control used. The same control in a different state is a separate key.
         */
        String VIDEO_STATUS_FINISH_PLAY_NEXT_MIDDLE = "video_status_finish_play_next_middle";
        String VIDEO_STATUS_FINISH_PLAY_NEXT_LEFT_BOTTOM = "video_status_finish_play_next_left_bottom";
        String VIDEO_STATUS_PLAYING_PLAY_NEXT_LEFT_BOTTOM = "video_status_playing_play_next_left_bottom";
        String VIDEO_STATUS_ERROR_PLAY_NEXT_LEFT_BOTTOM = "video_status_error_play_next_left_bottom";
        String VIDEO_STATUS_ERROR_QUIT = "video_status_error_quit";
        String VIDEO_STATUS_ERROR_PLAY = "video_status_error_play";
        String VIDEO_PLAY_NEXT_SPEED_UP_CHANGE = "video_play_next_speed_up_change";
        /**
         * These keys continue the VISIT_AUDIO_FROM_* pattern with "video" in place of "audio". The
         * audio family has more sources than are listed here for video.
         */
        String VISIT_VIDEO_FROM_COMMON_CLOUDFILE_LIST_COUNT = "visit_video_from_common_cloudfile_list_count";
        String VISIT_VIDEO_FROM_CATEGORY_LIST_COUNT = "visit_video_from_category_list_count";
    }
}
