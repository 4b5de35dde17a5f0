/*
 * Builds the upload part of the agent config as JSON text. generate writes six fields into the
 * inherited jsonBuffer through the inherited appenders: tags, upload interval, upload count, the
 * enable flag, upload key and server URL. buildTagsJson builds a separate object that holds only
 * the tags and the enable flag. Both fall back to a fixed tag list when the configured list is
 * empty, and pick that list by the account's VIP status.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigMinosUpload;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.google.gson.Gson;

/**
 * @ 功能描述 组装上传意图配置按项目分类的json
 */
public class UploadConfigGenerator extends BaseConfig implements IConfigGenerator<AgentConfig> {
    public static final String UPLOAD_ENABLE_KEY = "upload_enable";
    public static final String UPLOAD_SERVER_URL_KEY = "upload_server_url";
    public static final String UPLOAD_KEY_KEY = "upload_key";
    public static final String TAGS_KEY = "tags";
    public static final String UPLOAD_INTERVAL_KEY = "upload_interval";
    public static final String UPLOAD_COUNT_KEY = "upload_count";

    public UploadConfigGenerator(Context context, ConfigMinosUpload configMinosUpload) {
        super(context, configMinosUpload);
    }

    @Override
    public String generate(@NonNull AgentConfig agentConfig) {
        // When the configured tag list is empty, a default is used. Accounts that are neither VIP
        // nor SVIP get download and p2p at level 0; the others get the single name "*".
        boolean isProtect = CollectionUtils2.isEmpty(uploadConfig.mUploadTagList);
        String tags;
        if (isProtect) {
            if (!AccountPrivilegeManager.isVip() && !AccountPrivilegeManager.isSVip()) {
                tags = "[{\"name\":\"download\", \"level\":\"0\"},{\"name\":\"p2p\", \"level\":\"0\"}]";
            } else {
                tags = "[{\"name\":\"*\", \"level\":\"0\"}]";
            }
        } else {
            // Otherwise the configured tags are serialized with Gson, so the JSON shape follows
            // the fields of the list's elements.
            tags = new Gson().toJson(uploadConfig.mUploadTagList);
        }

        appendRawField(TAGS_KEY, tags);
        appendField(UPLOAD_INTERVAL_KEY, String.valueOf(agentConfig.uploadInterval), false);
        appendField(UPLOAD_COUNT_KEY, String.valueOf(agentConfig.uploadCount), false);
        // The configured enable value is written only on Wi-Fi; on any other network the field is
        // "0".
        final String uploadEnable = ConnectivityState.isWifi(mContext)?uploadConfig.mUploadEnable:"0";
        appendField(UPLOAD_ENABLE_KEY, uploadEnable, false);
        appendField(UPLOAD_KEY_KEY, agentConfig.uploadKey, false);
        // Only this last field is passed true; the five calls before it pass false.
        appendField(UPLOAD_SERVER_URL_KEY, agentConfig.uploadServerUrl, true);
        return jsonBuffer.toString();
    }

    /**
     * Builds the object by hand and does not use jsonBuffer. It reads the passed config rather
     * than the field, and uses isInternalUpload in place of the Wi-Fi check. For example, false
     * gives {"tags":[...],"upload_enable":"0"}.
     */
    public String buildTagsJson(boolean isInternalUpload, ConfigMinosUpload configMinosUpload) {
        StringBuffer sb = new StringBuffer();
        sb.append("{\"");

        String tags;
        boolean isProtect = CollectionUtils2.isEmpty(configMinosUpload.mUploadTagList);
        if (isProtect) {
            if (!AccountPrivilegeManager.isVip() && !AccountPrivilegeManager.isSVip()) {
                tags = "[{\"name\":\"download\", \"level\":\"0\"},{\"name\":\"p2p\", \"level\":\"0\"}]";
            } else {
                tags = "[{\"name\":\"*\", \"level\":\"0\"}]";
            }
        } else {
            tags = new Gson().toJson(configMinosUpload.mUploadTagList);
        }
        sb.append(TAGS_KEY).append("\":").append(tags).append(",\"");
        sb.append(UPLOAD_ENABLE_KEY).append("\":\"").append(isInternalUpload ? configMinosUpload.mUploadEnable : "0").append("\"}");
        return sb.toString();
    }
}
