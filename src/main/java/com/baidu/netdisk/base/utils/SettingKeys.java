/*
 * Defines public string constants used as keys for the app's configuration entries; the class
 * holds no logic or state. Readers and writers must use the same constant, since an entry is found
 * only by an exact, case-sensitive match of the key text. Changing a constant's text would leave
 * any data written under the old text unreachable. Constant names and their key texts do not
 * always match letter for letter, so the text, not the name, is what gets stored.
 */
package com.baidu.netdisk.base.utils;

/**
 * 配置文件的各个Key
 */
public class SettingKeys {

    public static final String KEY_DOWNLOAD_FORM_WAP_VERSION = "IS_DOWNLOAD_FORM_WAP_VERSION";

    /**
     * The key text is spelled differently from the constant's name; only the text is used for
     * lookup, so it must stay exactly as written.
     */
    public static final String KEY_SCREEN_BRIGHTNESS = "KEY_SCREEN_BRITNESS";  //屏幕亮度

    public static final String KEY_LAST_LOGIN_CATEGORY = "KEY_LAST_LOGIN_CATEGORY"; //最近一次登录的子分类

    public static final String KEY_ADVERTISES_TAB_VERSION = "KEY_ADVERTISES_TAB_VERSION";

    /**
     * Its name lacks the KEY_ prefix that many neighbours use; the naming style of a constant
     * carries no meaning, only its text does.
     */
    public static final String CLIENT_IP = "client_ip";

    public static final String KEY_FIRST_USE_P2P_SHARE = "key_first_use_p2pshare";  // 表示是否第一次使用p2p传输

    public static final String KEY_P2P_SHARE_USER_SET_NAME = "key_p2p_share_user_set_name";

    /**
     * The stored text differs in spelling from the constant name and must be kept unchanged for
     * existing entries to be found.
     */
    public static final String RECENT_CONNECTED_WIFI_ID = "recenet_connected_wifi_id";

    public static final String P2P_SHARE_FIRST_RECEIVER_FILE = "p2pshare_first_receiver_file";

    public static final String IS_MOBILE_DATA_OPEN = "is_mobile_data_open";  // 记录是否允许使用移动网络

    public static final String P2P_SHARE_UK_LIST = "p2pshare_uk_list";

    public static final String CLOUD_P2P_SHARE_FILE_GUIDE = "cloudp2p_sharefile_guide";  // 网盘内接收文件新手引导

    public static final String KEY_VIP_TIPS_VERSION = "key_vip_tips_version";  // 记录会员提示的版本信息

    /**
     * The key text differs in spelling from the constant name; keep the text as written.
     */
    public static final String IS_MATCH_CONTACT_ALARM_RUNNING = "is_match_contact_alarm_runing";  //记录匹配手机好友闹钟是否在工作

    public static final String ON_WIFI_CONFIG_SWITCH_TIPS = "on_wifi_config_switch_tips";

    public static final String IS_AUTO_SCAN_BT_FILE = "is_auto_scan_bt_file";  //记录是否自动扫描种子文件

    public static final String IS_BATTERY_OPTIMIZATION_SHOW = "is_battery_optimization_show";

    public static final String KEY_PLUGIN_TINY_CONVERTER_DOWNLOAD_VERSION = "key_plugin_tiny_converter_download_version";

    public static final String KEY_PLUGIN_TINY_CONVERTER_DOWNLOAD_PATH = "key_plugin_tiny_converter_download_path";

    public static final String KEY_PLUGIN_TINY_CONVERTER_INSTALL_VERSION = "key_plugin_tiny_converter_install_version";

    public static final String KEY_DOCUMENT_TRANSLATE_BACKGROUND_SETTING = "key_document_translate_background_setting";

    public static final String KEY_DOCUMENT_IS_FILTER_SHOW = "key_document_is_filter_show";

    /**
     * The key text differs in spelling from the constant name; entries are matched on the text.
     */
    public static final String KEY_START_SESSION_ID = "key_start_seesion_id";

    public static final String KEY_DOCUMENT_CACHE_DIR_DELETED = "key_document_cache_dir_deleted";

    public static final String KEY_DOCUMENT_PDF_MERGE_BACKGROUND_SETTING = "key_document_pdf_merge_background_setting";

    /**
     * The value repeats the constant name in upper case, unlike most keys here; keys are
     * case-sensitive, so the case must be kept.
     */
    public static final String KEY_SHOW_11_VIDEO_GUIDE = "KEY_SHOW_11_VIDEO_GUIDE";

    public static final String KEY_HAS_SHOW_RED_DOT = "key_has_show_red_dot";

    public static final String KEY_WP_DOCUMENT_PAND_EXPORT_WORD_BACKGROUND_SETTING = "key_wp_document_pand_export_word_background_setting";

    public static final String KEY_LAST_TIME_ENTER_VIDEO_PLAY_ACTIVITY = "key_last_time_enter_video_play_activity";

    public static final String KEY_BASIC_SPEED = "key_basic_speed";

    public static final String KEY_APP_ACTIVE = "key_app_active";

    public static final String KEY_IS_FIRST_CHECK_UPDATE = "key_is_first_check_update";

    public static final String KEY_FIRST_LOGIN_ACTIVE="key_first_login_active";

    public static final String FIRST_SETUP_CHANNEL_KEY = "first_setup_channel_key";

    /**
     * An upper-case key text; a lower-case variant would address a different entry.
     */
    public static final String LAST_VIDEO_AD_TOKEN = "LAST_VIDEO_AD_TOKEN";

    public static final String VIDEO_ADVERTISE_MD5 = "video_advertise_md5";

    public static final String VAST_PLAYER_VERSION = "vast_player_version";

    /**
     * Named as a prefix and ending in an underscore, so a full key is formed by appending text,
     * e.g. the suffix "x" gives "holiday_server_config_x".
     */
    public static final String HOLIDAY_SERVER_CONFIG_PREFIX = "holiday_server_config_";

    public static final String KEY_ADVERTISE_LOAD_NETWORK = "key_advertise_load_network";

    public static final String KEY_TECHAIN_PUSH_UID = "key_techain_push_uid";

    public static final String KEY_TECHAIN_PUSH_NOTIFICATION_ENABLED = "key_techain_push_notification_enabled";

    public static final String PRIVACY_DIALOG_AGREE_BTN_CLICKED = "privacy_dialog_agree_btn_clicked";

    public static final String PRIVACY_NEW_VERSION_FIRST_START = "privacy_new_version_first_start";

    public static final String KEY_SWAN_RECOMMEND_LIST_SORT_CONFIG ="key_swan_recommend_list_sort_config";

    public static final String KEY_P2P_SERVICE_FILE_PATH ="key_p2p_service_file_path";

    public static final String KEY_P2P_SERVICE_FILE_VERSION = "key_p2p_service_file_version";

    /**
     * Two constants sharing one text would read and write the same entry, so any new key needs
     * text not used elsewhere in this class.
     */
    public static final String IS_NOT_NOTIFY_USER_INSTRUCTION = "is_not_notify_user_instruction";

    public static final String QUICK_SETTING_USER_INSTRUCTION = "quick_setting_user_instruction";

    public static final String KEY_H5_PKG_SETTING = "key_h5_pkg_setting";

    public static final String KEY_PDF_TO_WORD_AUTO_SETTING = "key_pdf_to_word_auto_setting";

    public static final String KEY_PDF_TO_WORD_BACKGROUND_SETTING = "key_pdf_to_word_background_setting";

    public static final String KEY_PDF_TO_WORD_GUIDE_SETTING_NEW = "key_pdf_to_word_guide_setting_new";

    public static final String KEY_PDF_MERGE_GUIDE_SETTING_NEW = "key_pdf_merge_guide_setting_new";

    public static final String KEY_DEVICE_LOGOUT = "key_device_logout";  // 远程登出

    public static final String P2P_VERSION = "p2p_version";

    public static final String NETWORK_TYPE = "network_type";

    public static final String KEY_WORD_TO_PDF_BACKGROUND_SETTING = "key_word_to_pdf_background_setting";

    public static final String KEY_EXCEL_TO_PDF_BACKGROUND_SETTING = "key_excel_to_pdf_background_setting";

    public static final String KEY_PPT_TO_PDF_BACKGROUND_SETTING = "key_ppt_to_pdf_background_setting";

    public static final String KEY_VIDEO_LONG_PRESS_GESTURE_SHOW = "key_video_long_press_gesture_show";

}
