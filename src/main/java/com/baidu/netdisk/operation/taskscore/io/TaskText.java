/*
 * Pair of start and end texts mapped from the start_text and end_text JSON keys. It can be built
 * from a JSON string through fromJson and is copied through a Parcel as two strings.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TaskText implements Parcelable {

    @SerializedName("start_text")
    public String mStartTask;
    @SerializedName("end_text")
    public String mEndTask;
    public String getStartTask() {
        return mStartTask;
    }

    public void setStartTask(final String startTask) {
        mStartTask = startTask;
    }

    public String getEndTask() {
        return mEndTask;
    }

    public void setEndTask(final String endTask) {
        mEndTask = endTask;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TaskText> CREATOR = new Creator<TaskText>() {

        @Override
        public TaskText createFromParcel(final Parcel parcel) {
            return new TaskText(parcel);
        }

        @Override
        public TaskText[] newArray(final int size) {
            return new TaskText[size];
        }
    };

    /**
     * Any Gson exception is printed and replaced by an empty TaskText with both fields null; Gson
     * can still return null itself, for example for a null json argument.
     */
    public static TaskText fromJson(String json) {
        try {
            return (new Gson().fromJson(json, TaskText.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new TaskText();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int parcelableFlags) {
        // Start text first, then end text, matching the order the Parcel constructor reads them.
        dest.writeString(mStartTask);
        dest.writeString(mEndTask);

    }

    public TaskText() {
    }

    public TaskText(final Parcel parcel) {
        mStartTask = parcel.readString();
        mEndTask= parcel.readString();
    }
}
