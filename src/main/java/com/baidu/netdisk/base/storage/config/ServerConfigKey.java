package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;

/**
 * The configurations the server hands out, by type: each is a JSON text kept under its
 * server name (the public ones in GlobalConfig, the account's own in PersonalConfig) and
 * parsed by the matching config class (e.g. new CloudImageConfig(getConfig(CLOUD_IMAGE))).
 * The several getters are the names callers use for the same lookup; it gives null while the
 * server has sent nothing for the type.
 */
public class ServerConfigKey {
    public static final String KEY_PREFIX = "server_config_";

    public enum ConfigType {
        SYSTEM_LIMIT("system_limit"),
        LEVEL_PRIVILEGE("level_privilege"),
        BUY_VIP_GUIDE("buy_vip_guide"),
        BUY_VIP_RESOURCES("buy_vip_resources"),
        LAUNCH_PERMISSION("launch_permission"),
        QUICK_SETTING_NEW("quick_setting_new"),
        QUICK_SETTING_NEW_TEXT_CONFIG("quick_setting_new_text_config"),
        NEWS_FEED("news_feed"),
        LAUNCH_APP_PERMISSION("launch_app_permission"),
        MINOS_AGENT("minos_agent"),
        PERFORMANCE_TRACE("performance_trace"),
        GUIDE_TIP("guide_tip"),
        SAMPLE_CONFIG("sample_config"),
        VIDEO_PRELOAD("video_preload"),
        SHIXIANG_CONFIG("shixiang_config"),
        SEARCH_BOX("search_box"),
        MISSION_CENTER("mission_center"),
        WEB_VIEW("web_view"),
        SPLASH_SCREEN("splash_screen"),
        CLOUD_IMAGE("cloud_image"),
        SHARE_INFO("share_info"),
        WECHAT_INFO("wechat_info"),
        LOGIN_INFO("login_info"),
        MORETOOLS_CONFIG("moretools_config"),
        LONG_IMAGE_DEF("long_image_def"),
        DEVICE_MODEL("device_model"),
        PERMISSION_INFO("permission_info"),
        NEW_GRIDLAYOUT_CONFIG("new_gridlayout_config"),
        NEW_MORE_SERVICE_CONFIG("new_more_service_config"),
        VIP_CENTER("vip_center"),
        COVER_INSTALL_CONFIG("cover_install_config"),
        BACKUP_CONFIG("backup_config"),
        ALERT_TEXT_INFO("alert_text_info"),
        DOWNLOAD_SDK_CONFIG("download_sdk_config"),
        ACTIVITY_INFO("activity_info"),
        SMART_DEVICE("smart_device"),
        ACTIVITY_SETTINGS("activity_settings"),
        CHAIN_SHARE_TEXT("chain_share_text"),
        FREE_PRIVILEGE("free_privilege"),
        FILE_APPEAL("file_appeal"),
        PUSH_INFO("push_info"),
        GIVE_FREE_SPACE_ACTIVITY("give_free_space_activity"),
        STORY("story"),
        MY_POINTS("my_points"),
        PERSONAL_VIP_CENTER("personal_vip_center"),
        HOLIDAY("holiday"),
        DYNAMIC_TIPS("dynamic_tips"),
        WECHAT_BACKUP("wechat_backup"),
        WECHAT_SCAN("wechat_scan"),
        CRASH_LOG("crash_log"),
        AIAPPS("aiapps"),
        DIALOG_CONFIG("dialog_config"),
        ADVERTISE_CONFIG("advertise_config"),
        BUY_VIP_PAY_RESULT("buy_vip_pay_result"),
        FILE_COLLECTION("file_collection"),
        ACCOUNT_MANAGER("account_manager"),
        THUMBNAIL_PRELOAD("thumbnail_preload"),
        LOCAL_PUSH_FOR_AUTO_BACKUP("local_push_for_auto_backup"),
        TERMINAL_COMPRESS_IMAGE_CONFIG("terminal_compress_image_config"),
        INCENTIVE_VIDEO_CONFIG("incentive_video_config"),
        SMALL_PROGRAME_PLANE("small_programe_plane"),
        JOINT_VIP("joint_vip"),
        VIDEO_COMPRESS_UPLOAD("video_compress_upload"),
        INCENTIVE_VIDEO_PRIVATE_CONFIG("incentive_video_private_config"),
        PRE_LOAD_WEB_DATA("pre_load_web_data"),
        SERVICE_CHANNEL_CONFIG("service_channel_config"),
        EXTERNAL_COMPONENT_CONFIG("external_component_config"),
        FEEDBACK_CONFIG("feedback_config"),
        IMAGE_SHARE_TIP_CONFIG("image_share_tip_config"),
        SAME_IMAGE_CONFIG("same_image_config"),
        WALLET_DOMAINS_CONFIG("wallet_domains_config"),
        ICE_BREAKING_CONFIG("ice_breaking_config"),
        BUSINESS_CLOUD_UNZIP_CONFIG("business_cloud_unzip_config"),
        NOVEL_CONFIG("novel_config"),
        CAPACITY_BAR_CONFIG("capacity_bar_config"),
        YOUA_GUIDE("youa_guide"),
        SAFE_BOX_SPACE_INFO_CONFIG("safe_box_space_info_config"),
        VIDEO_RESOLUTION("video_resolution"),
        GARBAGE_FILE_CONFIG("garbage_file_config"),
        CHAIN_FRIEND("chain_friend"),
        VIDEO_CACHE_CONFIG("video_cache_config"),
        PAY_RESULT_CONFIG("pay_result_config"),
        BAIDU_SEARCH_CONFIG("baidu_search_config"),
        VIDEO_QUALITY_CONFIG("video_quality_config"),
        USER_PERSONALITY_LABEL_CONFIG("user_personality_label_config"),
        SEARCH_LABEL_RECOMMED_CONFIG("search_label_recommed_config"),
        H5_OFFLINE_SETTING_CONFIG("h5_offline_setting_config"),
        H5_DOMAIN_WHITE_CONFIG("h5_domain_white_config"),
        SEARCH_LABEL_ENTRY_CONFIG("search_label_entry_config"),
        IMAGE_BOTTOM_MORE_OPERATION("image_bottom_more_operation"),
        QUOTA_LIMIT_CONFIG("quota_limit_config"),
        NOVEL_SHELF_CONFIG("novel_shelf_config"),
        QUICK_SETTING_SAFE_CONFIG("quick_setting_safe_config"),
        PDF_READ_CONFIG("pdf_read_config"),
        WORD_READ_CONFIG("word_read_config"),
        PPT_READ_CONFIG("ppt_read_config"),
        EXCEL_READ_CONFIG("excel_read_config"),
        PDF_SWITCH_WORD_CONFIG("pdf_switch_word_config"),
        FILE_BACKUP_FREE_CONFIG("file_backup_free_config"),
        C2C_RELEASE_CONFIG("c2c_release_config"),
        DOCUMENT_MAIN_SWITCH_CONFIG("document_main_switch_config"),
        DOCUMENT_MORE_SHOW_TIME_CONFIG("document_more_show_time_config"),
        DOCUMENT_PICTURE_TO_WORD_CONFIG("document_picture_to_word_config"),
        DOCUMENT_PDF_SWITCH_WORD_CONFIG("document_pdf_switch_word_config"),
        DOCUMENT_PDF_SWITCH_PPT_CONFIG("document_pdf_switch_ppt_config"),
        DOCUMENT_PDF_SWITCH_EXCEL_CONFIG("document_pdf_switch_excel_config"),
        DOCUMENT_PDF_SWITCH_IMAGE_CONFIG("document_pdf_switch_image_config"),
        QQ_INFO("qq_info"),
        PDF_CONVERSION_SINGLE_PAY_CONFIG("pdf_conversion_single_pay_config"),
        RECYCLE_BIN_GUIDE_CONFIG("recycle_bin_guide_config"),
        SHARE_LINK_CONFIG("share_link_config"),
        CLIENT_COMPUTE_CONFIG("client_compute_config"),
        SHOW_SAFE_ABILITY("show_safe_ability"),
        WORD_SWITCH_PDF_PAY_CONFIG("word_switch_pdf_pay_config"),
        EXCEL_SWITCH_PDF_PAY_CONFIG("excel_switch_pdf_pay_config"),
        PPT_SWITCH_PDF_PAY_CONFIG("ppt_switch_pdf_pay_config"),
        OFFICE_TO_PDF_COMMON_CONFIG("office_to_pdf_common_config"),
        TYPE_OCR_PAY_CONFIG("type_ocr_pay_config"),
        TYPE_VIDEO_TO_AUDIO("type_video_to_audio"),
        TYPE_VIDEO_MARK("type_video_mark"),
        DOCUMENT_TRANSLATE("document_translate"),
        DOCUMENT_TOOLS_GRID_CONFIG("document_tools_grid_config"),
        DOCUMENT_PICTURE_TO_PDF_CONFIG("document_picture_to_pdf_config"),
        VIDEO_FEEDBACK_DIALOG_CONFIG("video_feedback_dialog_config"),
        VIDEO_DECODE_CONFIG("video_decode_config"),
        IDENTITY_MARK("identity_mark"),
        DOCUMENT_PDF_MERGE("document_pdf_merge"),
        DOCUMENT_PDF_MERGE_PAY_CONFIG("document_pdf_merge_pay_config"),
        SVIP_FIX_AD("svip_fix_ad"),
        MY_BIRTHDAY("my_birthday"),
        APP_ICON_SET("app_icon_set"),
        USER_CENTER_PRIVILEGE("user_center_privilege"),
        LIMIT_SHARE_ENTRY_CONFIG("limit_share_entry_config"),
        UFO_ENTER_CONFIG("ufo_enter_config"),
        UBC_LOG_CONFIG("ubc_log_config"),
        THIRD_PARTY_LINK_SOURCE("third_party_link_source"),
        USER_ACTIVITIES("user_activities"),
        CHAIN_SKIN_GUIDE("chain_skin_guide"),
        VIDEO_ERRNO_MSG_CONFIG("video_errno_msg_config"),
        SEARCH_RECOGNITION_OPERATOR_CONFIG("search_recognition_operator_config"),
        TRANSFER_LIST_TITLE("transfer_list_title"),
        LOGIN_PHOTO_CONFIG("login_photo_config"),
        VIDEO_SPEEDUP("video_speedup"),
        AUDIO_VIDEO_ENJOY_GUIDE("audio_video_enjoy_guide"),
        WP_DOCUMENT_CONFIG("wp_document_config"),
        PROJECTION_CONFIG("projection_config");

        /** The configuration's name on the server (conf_key). */
        public final String key;

        ConfigType(String key) {
            this.key = key;
        }

        /** The type of a server name, or null for a name this client does not use. */
        public static ConfigType fromName(String name) {
            for (ConfigType type : values()) {
                if (type.key.equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    private static String storeKey(ConfigType type) {
        return KEY_PREFIX + type.key;
    }

    /** The account's value if it has one, else the public one. */
    public static String getConfig(ConfigType type) {
        if (type == null) {
            return null;
        }
        String value = PersonalConfig.getInstance().getString(storeKey(type));
        return TextUtils.isEmpty(value) ? GlobalConfig.getInstance().getString(storeKey(type)) : value;
    }

    /** As getCfgContent: "" when the server sent none (its Kotlin callers hand it on as non-null). */
    public static String getConfigValue(ConfigType type) {
        return getCfgContent(type);
    }

    public static String getKey(ConfigType type) {
        return getConfig(type);
    }

    /** As getCfgContent: "" when the server sent none (its Kotlin callers hand it on as non-null). */
    public static String getConfigKey(ConfigType type) {
        return getCfgContent(type);
    }

    /** The configuration's content, "" when the server sent none: its (Kotlin) callers read it as non-null. */
    public static String getCfgContent(ConfigType type) {
        String content = getConfig(type);
        return content == null ? "" : content;
    }

    public static String buildKey(ConfigType type) {
        return getConfig(type);
    }

    public static String getConfigByType(ConfigType type) {
        return getConfig(type);
    }

    public static String configValues(ConfigType type) {
        return getConfig(type);
    }

    public static String getConfigContent(ConfigType type) {
        return getConfig(type);
    }

    public static String getValue(ConfigType type) {
        return getConfig(type);
    }

    public static String keyOf(ConfigType type) {
        return getConfig(type);
    }

    /**
     * Keeps a configuration the server sent; isPrivate puts it with the account's settings.
     * Names this client does not know are skipped. The caller commits.
     */
    public static boolean saveConfig(String name, String value, boolean isPrivate) {
        ConfigType type = ConfigType.fromName(name);
        if (type == null) {
            return false;
        }
        if (isPrivate) {
            PersonalConfig.getInstance().putString(storeKey(type), value);
        } else {
            GlobalConfig.getInstance().putString(storeKey(type), value);
        }
        return true;
    }
}
