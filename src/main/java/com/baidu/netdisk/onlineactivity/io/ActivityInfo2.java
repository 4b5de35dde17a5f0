/*
 * Gson model for one activity in the status response, carrying its id, type, status, show count,
 * entry point and task list.
 */
package com.baidu.netdisk.onlineactivity.io;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Activity
 */
public class ActivityInfo2 {

    @SerializedName("activityid")
    public long activityId;

    @SerializedName("activity_type")
    public int activityType;

    @SerializedName("activity_status")
    public int activityStatus;

    @SerializedName("new_user")
    public long newUser;

    @SerializedName("show_count")
    public int showCount;

    @SerializedName("activity_entry")
    public ActivityEntry activityEntry;

    /**
     * Stays null when the JSON omits the key, since Gson leaves absent fields at their defaults.
     */
    @SerializedName("tasklist")
    public ArrayList<ActivityTask> taskList;
}
