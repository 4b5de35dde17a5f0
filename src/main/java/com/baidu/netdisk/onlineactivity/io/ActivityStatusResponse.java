/*
 * Gson model of the status reply: the base response fields, including errno, plus the list of
 * activities.
 */
package com.baidu.netdisk.onlineactivity.io;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Activity status response
 */
public class ActivityStatusResponse extends BaseResponse {

    @SerializedName("activitylist")
    public ArrayList<ActivityInfo2> activities;
}
