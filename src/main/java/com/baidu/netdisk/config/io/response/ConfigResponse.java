/*
 * Holds one configuration entry parsed by Gson: the JSON key conf_key fills name, while version
 * and value map by their own field names.
 */
package com.baidu.netdisk.config.io.response;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * @describe 配置项
 */
public class ConfigResponse implements NoProguard {

    @SerializedName("conf_key")
    public String name;

    public int version;

    public String value;

    @Override
    public String toString() {
        return "ConfigResponse{" +
                "name='" + name + '\'' +
                ", version=" + version +
                ", value='" + value + '\'' +
                '}';
    }
}
