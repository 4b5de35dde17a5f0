/*
 * One entry of the upload_tags list: a log tag name and its level, both strings, for example name
 * "*" with level "0".
 */
package com.baidu.netdisk.account.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * 白名单子参数
 */
public class ConfigMinosUploadSubTag implements NoProguard {
    @SerializedName("name")
    public String name;
    @SerializedName("level")
    public String level;

}
