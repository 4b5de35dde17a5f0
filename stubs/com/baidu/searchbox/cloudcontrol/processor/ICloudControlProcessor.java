/*
 * Stand-in for the searchbox cloud-control processor contract: takes its part of a cloud-control
 * answer.
 */
package com.baidu.searchbox.cloudcontrol.processor;

import org.json.JSONObject;

public interface ICloudControlProcessor {

    void processServiceData(JSONObject data);
}
