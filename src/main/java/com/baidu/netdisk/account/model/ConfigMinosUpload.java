/*
 * Configures log printing and whitelist log upload. Values come from the server's minos_upload
 * entry when present, and otherwise from per-level defaults built from the constants.
 * createFromConfig hands off to a private Factory whose choosePrivilege makes that choice.
 */
package com.baidu.netdisk.account.model;

import androidx.annotation.IntRange;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 白名单分流上传参数配置
 */
public class ConfigMinosUpload {
    public static final String TAG = "ConfigMinosUpload";

    public static final String PRINT_TAG_NORMAL = "download";
    public static final String PRINT_LOG_LEVEL_NORMAL = "0"; //0禁用控制台打印，最小值为0
    public static final String PRINT_TAG_VIP = "*"; //默认打印所有tag日志
    public static final String PRINT_LOG_LEVEL_VIP = "0"; //0禁用控制台打印，最小值为0
    public static final String PRINT_TAG_SVIP = "*"; //默认打印所有tag日志
    public static final String PRINT_LOG_LEVEL_SVIP = "0"; //0禁用控制台打印，最小值为0

    public static final String UPLOAD_ENABLE_NORMAL = "1"; //开启白名单
    public static final String UPLOAD_TAGS_NORMAL = "[{\"name\":\"download\", \"level\":\"0\"},{\"name\":\"p2p\", \"level\":\"0\"}]";
    public static final String UPLOAD_ENABLE_VIP = "1"; //开启白名单
    public static final String UPLOAD_TAGS_VIP = "[{\"name\":\"*\", \"level\":\"0\"}]"; //白名单日志tag配置，name：*所有tag都生效，level：0禁用控制台打印，最小值为0
    public static final String UPLOAD_ENABLE_SVIP = "1"; //开启白名单
    public static final String UPLOAD_TAGS_SVIP = "[{\"name\":\"*\", \"level\":\"0\"}]";

    // 打印日志相关参数
    // 只打印相关tag的日志信息 download print_tag
    @SerializedName("print_tag")
    public String mPrintTag;
    /**
     * The level and enable flags are kept as strings, such as "0" and "1", matching how the JSON
     * and the constants express them.
     */
    @SerializedName("log_level")
    public String mPrintLogLevel;
    @SerializedName("upload_enable")
    public String mUploadEnable;
    /**
     * Filled by Gson from the upload_tags array, each element being one name and level pair.
     */
    @SerializedName("upload_tags")
    public ArrayList<ConfigMinosUploadSubTag> mUploadTagList;

    /**
     * Levels 2 and 1 print every tag ("*"), while 0 or any other value prints only the download
     * tag. All three branches set log level "0" and upload enable "1", so the level changes only
     * the tag filter.
     */
    private ConfigMinosUpload init(int level) {
        switch (level) {
            case 2:
                mPrintTag = PRINT_TAG_SVIP;
                mPrintLogLevel = PRINT_LOG_LEVEL_SVIP;
                mUploadEnable = UPLOAD_ENABLE_SVIP;
                break;
            case 1:
                mPrintTag = PRINT_TAG_VIP;
                mPrintLogLevel = PRINT_LOG_LEVEL_VIP;
                mUploadEnable = UPLOAD_ENABLE_VIP;
                break;
            default:
                mPrintTag = PRINT_TAG_NORMAL;
                mPrintLogLevel = PRINT_LOG_LEVEL_NORMAL;
                mUploadEnable = UPLOAD_ENABLE_NORMAL;
        }
        return this;
    }

    /**
     * The IntRange annotation is only a static check; an out-of-range level still reaches init and
     * takes the default branch.
     */
    public static ConfigMinosUpload createFromConfig(final ConfigPrivileges privileges, @IntRange(from = 0, to = 2) int level) {
        return new Factory().create(privileges, level);
    }

    private static class Factory extends AbstractPrivilegeCreator<ConfigMinosUpload> {

        @Override
        public ConfigMinosUpload choosePrivilege(ConfigAccountPrivileges privileges, int level) {
            // Defaults are built when privileges or its minosUpload entry is null. Otherwise
            // privileges.minosUpload is returned as given.
            if (privileges == null || privileges.minosUpload == null) {
                return new ConfigMinosUpload().init(level);
            }
            return privileges.minosUpload;
        }
    }
}
