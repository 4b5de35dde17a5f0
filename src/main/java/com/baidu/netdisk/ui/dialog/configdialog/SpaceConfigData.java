/*
 * Gson bean for the space dialog config payload: a numeric config id and the list of categories.
 */
package com.baidu.netdisk.ui.dialog.configdialog;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SpaceConfigData {
 /**
     * 配置编号
     */
    @SerializedName("config_id")
    public int configId;

 /**
     * 配置数据
     */
    @SerializedName("config_data")
    public ArrayList<ConfigCategory> configData;
}
