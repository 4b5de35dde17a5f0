/*
 * Groups the fixed strings and integers used by the hybrid web bridge code: capability keys
 * prefixed WPJS_, a bridge name and version, a scheme, a protocol version, a share target list and
 * small integer modes. Every field is static final with a literal initializer, so each is a
 * compile-time constant that the compiler copies into the classes using it. A changed value takes
 * effect only after those classes are recompiled.
 */
package com.baidu.netdisk.ui.webview.hybrid;

public class WpjsConstants {
    public static final String ABILITY_DOWNLOAD = "WPJS_ability_download";
    public static final String ABILITY_TASK = "WPJS_ability_task";
    public static final String ABILITY_VERIFYCODE = "WPJS_ability_verifycode";
    public static final String BRIDGE_NAME = "jointBridge";
    /**
     * BRIDGE_VERSION and PROTOCOL_VERSION are separate strings with different values, so version
     * checks must use the intended one.
     */
    public static final String BRIDGE_VERSION = "JSbridge4.4.0";
    public static final String COMMODITY_INTERESTS = "WPJS_commodity_interests";
    public static final String DEVICE_CLIENT = "WPJS_device_client";
    public static final String ENV_PERMISSION = "WPJS_env_permission";
    public static final String FILE_OPERATION = "WPJS_file_operation";
    public static final String HELP_CENTER = "WPJS_help_center";
    public static final String INTERFACE_PRELOAD_INFO = "WPJS_interfacePreload_info";
    public static final String MEDIA_PLAY = "WPJS_media_play";
    public static final String NATIVE = "native";
    public static final String NOVEL_BOOKSHELF = "WPJS_novel_bookshelf";
    /**
     * These modes are plain ints 0 and 1, not an enum, so the compiler does not stop any other int
     * from being passed where a mode is expected.
     */
    public static final int PAGE_BACK_MODE_DEFUALT = 0;
    public static final int PAGE_BACK_MODE_REFRESH = 1;
    public static final String PAGE_CLOSE = "WPJS_page_close";
    public static final String PAGE_CONFIG = "WPJS_page_config";
    public static final String PAGE_FORWARD = "WPJS_page_forward";
    public static final String PERSONAL_CONFIG = "WPJS_personal_config";
    public static final String PRELOAD_INFO = "WPJS_preload_info";
    public static final String PROTOCOL_VERSION = "1.1.0";
    public static final String RELEASE_FILES = "WPJS_release_files";
    public static final String SCHEME = "bdwpin";
    /**
     * One comma-separated string with no spaces; splitting on commas yields seven identifiers,
     * each starting with to_.
     */
    public static final String SHARE_TARGETS = "to_weixin,to_qq_friend,to_baidu_friend,to_sina,to_weixin_quan,to_qq_zone,to_other_app";
    public static final String SINGLE_PRIVILEGE = "WPJS_single_privilege";
    public static final String SINGLE_PRIVILEGE_PAGE = "WPJS_single_privilege_page";
    public static final String SYSTEM_BUY = "WPJS_system_buy";
    public static final String SYSTEM_DOWNPATH = "WPJS_system_downpath";
    public static final String SYSTEM_FILE = "WPJS_system_file";
    public static final String SYSTEM_SDK = "WPJS_system_sdk";
    public static final String SYSTEM_WEBVIEW = "WPJS_system_webview";
    public static final String THIRD_APP = "WPJS_third_app";
    public static final String UI_CLIPBOARD = "WPJS_ui_clipboard";
    public static final String UI_SHARE = "WPJS_ui_share";
    public static final String UI_TITLE = "WPJS_ui_title";
    public static final String OFFLINE_CACHE = "WPJS_offline_cache";
    public static final String ONLINE_FILE = "WPJS_online_file";
    public static final String TOAST = "WPJS_toast";
    /**
     * MODE_ZERO, MODE_ONE and MODE_TWO are declared out of numeric order but hold 0, 1 and 2.
     * Their values overlap the page back modes 0 and 1.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_ZERO = 0;
}
