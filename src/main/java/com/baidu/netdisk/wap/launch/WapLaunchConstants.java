/*
 * Gathers the query parameter names, scheme and host names and flag values used when parsing
 * launch URIs. Several names share one value: FROM_KEY and FROM_SOURCE_KEY are both "from",
 * KEY_TYPE and TYPE_PARAM_KEY are both "type", and LOG_ARGS_KEY and LOG_ARGS_ALT_KEY are both
 * "logargs", so either name of a pair reads the same parameter.
 */
package com.baidu.netdisk.wap.launch;

public interface WapLaunchConstants {

    String SWAN_TYPE_KEY = "swan_type";
    String SWAN_APP_KEY = "swan_app_key";
    String QUERY_KEY = "query";
    String PAGE_KEY = "page";

    String KEY_URL = "url";
    String KEY_SEKEY = "privateKey";
    String KEY_PATH = "path";
    String KEY_UK = "uk";
    String KEY_SWAN_PATH = "swan_path";
    /**
     * Uses the baiduyun scheme with a loopback host and a trailing slash;
     * BDNETDISK_WAP_DEFAULT_URL has the same form under bdnetdiskwap.
     */
    String DEFAULT_URL = "baiduyun://127.0.0.1/";
    String KEY_TYPE = "type";
    String FROM_KEY = "from";
    String LINK_SOURCE_KEY = "linksource";
    String SURL_KEY = "surl";
    String LOGIN_UK_KEY = "loginUK";
    String ALBUM_ID_KEY = "albumid";
    String USERNAME_KEY = "username";
    String FSID_KEY = "fsid";
    String GROUP_ID_KEY = "groupid";
    String SHARE_ID_KEY = "shareid";
    String INVITE_TIME_KEY = "inviteTime";
    /**
     * USER_NAME_KEY ("userName") and USERNAME_KEY ("username") differ only by case, and URI query
     * names are case-sensitive, so they address different parameters.
     */
    String USER_NAME_KEY = "userName";
    String SIGN_KEY = "sign";
    String FRAME_TYPE_KEY = "frametype";
    String ID_KEY = "id";
    String FROM_SOURCE_KEY = "from";
    String SHOW_APP_KEY = "showapp";
    String WP_FROM_ID_KEY = "wpfromid";
    String ALBUM_KEY = "album";
    String ADD_GROUP_KEY = "add_group";
    String WHEEL_LOTTERY_KEY = "WheelLottery";
    String CASHIER_KEY = "cashier";
    String INVITATION_KEY = "invitation";
    String CHECK_INVITATION_KEY = "checkInvitation";
    String TYPE_PARTNER_KEY = "typePartner";
    String HONGBAO_KEY = "hongbao";
    String HONGBAO_HUODONG_FROM_DOWN_KEY = "type_hongbao_huodong_from_down";
    /**
     * Flag values are compared as exact strings, "1" here and "true" in VALUE_TRUE, so spellings
     * such as "TRUE" or "01" do not match with equals.
     */
    String VALUE_ONE = "1";
    String IS_FROM_PASTE_BOARD_KEY = "isFromPasteBoard";
    String LOG_ARGS_KEY = "logargs";
    String INVITE_UK_KEY = "invite_uk";
    String INVITE_FID_KEY = "invite_fid";
    String INVITE_TT_KEY = "invite_tt";
    String INVITE_INVITOR_KEY = "invite_invitor";
    String INVITE_SIGN_KEY = "invite_sign";
    String INVITE_FILENAME_KEY = "invite_filename";
    String INVITE_AVATAR_URL_KEY = "invite_avatar_url";
    String INVITE_UNAME_KEY = "invite_uname";
    String INVITE_RELATION_KEY = "invite_relation";
    String INVITE_STATUS_KEY = "invite_status";
    String ANALYTICS_NA_KEY = "analyticsna";

    String BAIDUYUN_SCHEME = "baiduyun";
    String YUN_DOWNLOAD_HOST = "yundownload";
    String YUN_ACCEPT_INVITE_HOST = "yunacceptinvite";
    String BDNETDISK_WAP_SCHEME = "bdnetdiskwap";
    String BDNETDISK_WAP_DEFAULT_URL = "bdnetdiskwap://127.0.0.1/";
    String IS_FROM_LOGIN_KEY = "is_from_login";
    String IS_FROM_FILE_NAME_KEY = "is_from_file_name";
    String BDNETDISK_SCHEME = "bdnetdisk";
    String TYPE_PARAM_KEY = "type";
    String CATEGORY_KEY = "category";
    String SOURCE_KEY = "source";
    String NEED_LOG_KEY = "needlog";
    String LOG_ARGS_ALT_KEY = "logargs";
    String IS_FROM_PUSH_KEY = "is_from_push";
    String VALUE_TRUE = "true";

}
