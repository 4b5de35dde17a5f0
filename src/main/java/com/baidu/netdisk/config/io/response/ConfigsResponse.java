/*
 * Extends BaseResponse with the JSON array under list, which Gson parses into ConfigResponse
 * entries; toString prints the whole list for logging.
 */
package com.baidu.netdisk.config.io.response;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @describe 所有的配置项
 */
public class ConfigsResponse extends BaseResponse {

    @SerializedName("list")
    public List<ConfigResponse> configs;

    @Override
    public String toString() {
        return "ConfigsResponse{" +
                "configs=" + configs +
                '}';
    }
}
