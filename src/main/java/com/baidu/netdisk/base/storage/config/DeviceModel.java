/*
 * One entry of device_model_list: a ROM name, the model name it is looked up by, and property
 * names used to build a key.
 */
package com.baidu.netdisk.base.storage.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeviceModel {

    @SerializedName("device_model_rom")
    public String deviceModelRom;

    @SerializedName("device_model_name")
    public String deviceModelName;

    @SerializedName("device_model_fields")
    public ArrayList<String> deviceModelFields;

    public DeviceModel() {

    }
}
