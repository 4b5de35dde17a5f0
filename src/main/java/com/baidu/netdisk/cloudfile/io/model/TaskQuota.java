/*
 * Holds a task quota response: a task quota and a total quota as longs, plus two maps from string
 * to integer. Gson fills it from the serialized names, and it travels between Android components
 * as a Parcelable. writeToParcel writes the two longs, then a Bundle that holds both maps under
 * KEY_DETAL and KEY_TIMES. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class TaskQuota extends BaseResponse implements Parcelable {

    public static final String TAG = "TaskQuota";
    
    public static final String KEY_TIMES = "taskTimes";
    public static final String KEY_DETAL = "taskDetail";

    @SerializedName("task_quota")
    public long taskQuota;

    @SerializedName("total_quota")
    public long totalQuota;

    @SerializedName("task_detail")
    public HashMap<String, Integer> taskDetail;
	
	@SerializedName("task_times")
	public HashMap<String, Integer> taskTimes;
    
    public TaskQuota() {
    }

    @Override
    public String toString() {
        return "TaskQuota [taskQuota=" + taskQuota + ", totalQuota=" + totalQuota + ", taskDetail=" + taskDetail
                + "]";
    }

    public TaskQuota(Parcel in) {
        taskQuota = in.readLong();
        totalQuota = in.readLong();
        // A Parcel is read strictly in write order, so the Bundle must come after both longs;
        // reordering these reads would misalign every field.
        Bundle bundle = in.readBundle();
        // The cast is needed because the Bundle stores each map as a Serializable value under the
        // key writeToParcel used.
        taskDetail = (HashMap<String, Integer>) bundle.getSerializable(KEY_DETAL);
        taskTimes = (HashMap<String, Integer>) bundle.getSerializable(KEY_TIMES);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskQuota);
        dest.writeLong(totalQuota);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DETAL, taskDetail);
		bundle.putSerializable(KEY_TIMES, taskTimes);
        dest.writeBundle(bundle);
    }
    public static final Parcelable.Creator<TaskQuota> CREATOR = new TaskQuotaCreator();
}
