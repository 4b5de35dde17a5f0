/*
 * Holds the list of task scores and the total finished score parsed from a response's result
 * object. Both are copied through a Parcel: the list as a typed list, then the total as an int.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskScoreResult implements Parcelable {

    @SerializedName("list")
    public ArrayList<TaskScore> mList;
    @SerializedName("total_finish_score")
    public int mTotalFinishScore;

    public ArrayList<TaskScore> getList() {
        return mList;
    }

    public void setList(final ArrayList<TaskScore> list) {
        mList = list;
    }

    public int getTotalFinishScore() {
        return mTotalFinishScore;
    }

    public void setTotalFinishScore(final int totalFinishScore) {
        mTotalFinishScore = totalFinishScore;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TaskScoreResult> CREATOR = new Parcelable.Creator<TaskScoreResult>() {

        @Override
        public TaskScoreResult createFromParcel(final Parcel parcel) {
            return new TaskScoreResult(parcel);
        }

        @Override
        public TaskScoreResult[] newArray(final int size) {
            return new TaskScoreResult[size];
        }

    };

    @Override
    public void writeToParcel(final Parcel dest, final int parcelableFlags) {
        // writeTypedList marks a null list with -1, so createTypedArrayList in the Parcel
        // constructor returns null rather than an empty list.
        dest.writeTypedList(mList);
        dest.writeInt(mTotalFinishScore);
    }

    public TaskScoreResult() {
    }

    public TaskScoreResult(final Parcel parcel) {
        // Reads must follow the write order: the list first, rebuilding each element with
        // TaskScore.CREATOR, then the int.
        mList = parcel.createTypedArrayList(TaskScore.CREATOR);
        mTotalFinishScore = parcel.readInt();
    }

}
