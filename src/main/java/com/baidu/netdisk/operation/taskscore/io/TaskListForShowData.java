/*
 * Groups the tasks to show into two lists: daily ones under the JSON key daily and fresh ones
 * under fresh. It carries both lists through a Parcel by handing each element to TaskScore's own
 * parceling.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskListForShowData implements Parcelable {
    @SerializedName("daily")
    public List<TaskScore> mDaily;
    @SerializedName("fresh")
    public List<TaskScore> mFresh;

    public List<TaskScore> getDaily() {
        return mDaily;
    }

    public void setDaily(List<TaskScore> daily) {
        mDaily = daily;
    }

    public List<TaskScore> getFresh() {
        return mFresh;
    }

    public void setFresh(List<TaskScore> fresher) {
        mFresh = fresher;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The daily list is written before the fresh one, and the Parcel constructor must read
        // them in that same order. A null list is written as a marker and comes back as null
        // rather than as an empty list.
        dest.writeTypedList(mDaily);
        dest.writeTypedList(mFresh);
    }

    public TaskListForShowData() {
    }

    /**
     * Rebuilds each list as a new ArrayList, creating every element through TaskScore.CREATOR.
     */
    public TaskListForShowData(final Parcel in) {
        mDaily = in.createTypedArrayList(TaskScore.CREATOR);
        mFresh = in.createTypedArrayList(TaskScore.CREATOR);
    }

    public static final Creator<TaskListForShowData> CREATOR = new Creator<TaskListForShowData>() {
        @Override
        public TaskListForShowData createFromParcel(final Parcel in) {
            return new TaskListForShowData(in);
        }

        @Override
        public TaskListForShowData[] newArray(final int size) {
            return new TaskListForShowData[size];
        }
    };
}
