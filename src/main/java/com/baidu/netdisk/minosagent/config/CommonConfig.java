/*
 * Builds the common upload JSON from the current account and app state. It reads AccountUtils,
 * AppInfo2 and AccountPrivilegeManager at call time and ignores the AgentConfig argument.
 * buildCookiesJson is independent of the shared buffer and makes a fresh cookie-only object on
 * each call.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.ConfigMinosUpload;
import com.baidu.netdisk.kernel.architecture.AppInfo2;

public class CommonConfig extends BaseConfig implements IConfigGenerator {

    public static final String TAG = "MinosCommonConfig";

    public static final String KEY_USER_KEY = "user_key";
    public static final String KEY_SSL_CAFILE_PATH = "ssl_cafile_path";
    public static final String KEY_UPLOAD_COOKIES = "upload_cookies";
    public static final String KEY_UPLOAD_CHANNEL = "upload_channel";
    public static final String KEY_UPLOAD_DEVUID = "upload_devuid";
    public static final String KEY_UPLOAD_APP_VERSION = "upload_app_version";
    public static final String KEY_UPLOAD_VIP_FLAG = "upload_vip_flag";
    public static final String KEY_UPLOAD_CLIENT_TYPE = "upload_client_type";
    public static final String KEY_UPLOAD_CONNECT_TIMEOUT = "upload_connect_timeout";
    public static final String KEY_UPLOAD_TIMEOUT = "upload_timeout";
    public static final String KEY_UPLOAD_CONNECTION_DURATION = "upload_connection_duration";
    public static final String KEY_UPLOAD_PROXY_TYPE = "upload_proxy_type";
    public static final String KEY_UPLOAD_PROXY_HOST = "upload_proxy_host";
    public static final String KEY_UPLOAD_PROXY_PORT = "upload_proxy_port";
    public static final String KEY_UPLOAD_PROXY_USER = "upload_proxy_user";
    public static final String KEY_UPLOAD_PROXY_PASSWORD = "upload_proxy_password";

    public static final String CLIENT_TYPE_CODE = "4";

    public CommonConfig(Context context, ConfigMinosUpload uploadConfig) {
        super(context, uploadConfig);
    }

    @Override
    public String generate(@NonNull Object config) {
        return buildJson((AgentConfig)config);
    }

    public String buildJson(@NonNull AgentConfig agentConfig) {
        // The cookie array goes first because appendRawField always adds a comma and so cannot
        // close the object. Its value is a JSON array holding one "BDUSS=..." string and is
        // written without surrounding quotes.
        appendRawField(KEY_UPLOAD_COOKIES, "[\"BDUSS=" + AccountUtils.getInstance().getBduss() + "\"]");
        appendField(KEY_USER_KEY, String.valueOf(AccountUtils.getInstance().getUserKey()), false);
        appendField(KEY_UPLOAD_CHANNEL, AppInfo2.appSecret, false);

        appendField(KEY_UPLOAD_DEVUID, AppInfo2.extraInfo, false);

        appendField(KEY_UPLOAD_APP_VERSION, AppInfo2.versionName, false);
        // The privilege level is written as a quoted string; for example, level 1 becomes "1".
        String level = String.valueOf(AccountPrivilegeManager.getLevel());
        appendField(KEY_UPLOAD_VIP_FLAG, level, false);
        // This is the last field, so it closes the object. The client type is the fixed string
        // "4".
        appendField(KEY_UPLOAD_CLIENT_TYPE, CLIENT_TYPE_CODE, true);

        return jsonBuffer.toString();
    }

    /**
     * For example, bduss "a" and stoken "b" give {"upload_cookies":["BDUSS=a","STOKEN=b"]}.
     * Neither value is escaped.
     */
    public String buildCookiesJson(@NonNull String bduss, @NonNull String stoken) {

        return new StringBuffer().append("{").
                append("\"" + KEY_UPLOAD_COOKIES+  "\"").
                append(":").
                append("[\"BDUSS=" + bduss + "\"").
                append(",").
                append("\"STOKEN=" + stoken).
                append("\"]}").toString();
    }
}
