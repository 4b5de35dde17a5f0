/*
 * Parses device_model_list from JSON with Gson and indexes its entries by model name for
 * getDeviceModel. buildModelKey turns one entry into a key string by joining its ROM name with the
 * current values of the device properties that the entry names.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.utils.device.DevicePropertiesUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 机型配置类, key 就是 {rom}_{field1}_{field2}
 */
public class DeviceModelConfig {

    public static final String TAG = "ConfigDeviceModel";

    @SerializedName("device_model_list")
    public ArrayList<DeviceModel> deviceModelList;

    public HashMap<String,DeviceModel> deviceModelMap;

    public DeviceModelConfig(String jsonString) {
        // Created before parsing, so getDeviceModel returns null instead of failing when the JSON
        // is empty or lacks the list.
        deviceModelMap = new HashMap<>();
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        Gson g = new Gson();
        // No exceptions are caught here, so malformed JSON makes the constructor throw a Gson
        // exception.
        DeviceModelConfig config = g.fromJson(jsonString, this.getClass());
        if (config == null) {
            return;
        }

        deviceModelList = config.deviceModelList;
        if (deviceModelList == null) {
            return;
        }

        for(DeviceModel deviceModel: deviceModelList){
            // An entry whose name repeats replaces the earlier one in the map, while the list
            // still holds both.
            deviceModelMap.put(deviceModel.deviceModelName,deviceModel);
        }
    }

    public DeviceModel getDeviceModel(String deviceModelName){
        return deviceModelMap.get(deviceModelName);
    }

    public String buildModelKey(DeviceModel deviceModel){
        StringBuffer modelKeyBuffer = new StringBuffer();
        if(deviceModel != null){
            String rom = deviceModel.deviceModelRom;
            if(!TextUtils.isEmpty(rom)){
                modelKeyBuffer.append(rom);
                modelKeyBuffer.append("_");
            }

            ArrayList<String> deviceModelFields = deviceModel.deviceModelFields;
            if(deviceModelFields != null && deviceModelFields.size() > 0){

                int N = deviceModelFields.size();
                // Fields whose property value is empty are skipped; e.g. ROM "r" with fields
                // giving "x" and "y" yields "r_x_y", but if the last value is empty the result is
                // "r_x_"; a null entry yields "".
                for(int index=0;index < N;index++){
                    String model =
                            DevicePropertiesUtils.getProperty(deviceModelFields.get(index),"");
                    if(!TextUtils.isEmpty(model)){
                        modelKeyBuffer.append(model);
                        if (index != N -1) {
                            modelKeyBuffer.append("_");
                        }
                    }

                }
            }
        }
        return modelKeyBuffer.toString();
    }
}
