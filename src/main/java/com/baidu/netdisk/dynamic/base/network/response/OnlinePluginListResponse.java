/*
 * Gson model of the plugin-list reply. It maps result to plugins, modifytime to modifyTime and
 * droplist to dropList, on top of the BaseResponse fields such as errno that the parser checks.
 */
package com.baidu.netdisk.dynamic.base.network.response;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnlinePluginListResponse extends BaseResponse{
    public static final String TAG = "OnlinePluginListResponse";
    
    /**
     * Stays null when the reply has no result key, and the parser checks for that before
     * iterating.
     */
    @SerializedName("result")
    public ArrayList<DynamicPlugin> plugins;

    @SerializedName("modifytime")
    public long modifyTime;

    @SerializedName("droplist")
    public ArrayList<String> dropList;
}
