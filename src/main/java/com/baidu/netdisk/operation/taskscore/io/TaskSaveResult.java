/*
 * Describes one saved task as returned by the server: id, text, finish and limit counts, added
 * score, a raw extra string and a nested TaskEopResp, all mapped from JSON by Gson. Whenever
 * setTaskExtra is called, the raw extra string is also turned into a TaskExtra object, and both
 * forms travel in the Parcel. writeToParcel and the Parcel constructor handle the eight fields in
 * one fixed order, which CREATOR relies on to rebuild instances.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskSaveResult implements Parcelable {

    @SerializedName("task_id")
    public long mTaskId;

    @SerializedName("task_text")
    public String mTaskText;

    @SerializedName("finishCount")
    public int mFinishCount;

    @SerializedName("limitCount")
    public int mLimitCount;

    @SerializedName("addScore")
    public int mAddScore;

    @SerializedName("task_extra")
    public String mTaskExtra;

    /**
     * Has no SerializedName and is set by setTaskExtra, setTaskExtraBean or unparcelling. Gson
     * assigns fields directly rather than calling setters, so deserializing task_extra does not
     * derive this object unless setTaskExtra is called afterwards.
     */
    public TaskExtra mTaskExtraBean;

    @SerializedName("eop_resp")
    public TaskEopResp mEopResp;

    public long getTaskId() {
        return mTaskId;
    }

    public void setTaskId(final long mTaskId) {
        this.mTaskId = mTaskId;
    }

    public String getTaskText() {
        return mTaskText;
    }

    public void setTaskText(final String mTaskText) {
        this.mTaskText = mTaskText;
    }

    public int getFinishCount() {
        return mFinishCount;
    }

    public void setFinishCount(final int mFinishCount) {
        this.mFinishCount = mFinishCount;
    }

    public int getLimitCount() {
        return mLimitCount;
    }

    public void setLimitCount(final int mLimitCount) {
        this.mLimitCount = mLimitCount;
    }

    public int getAddScore() {
        return mAddScore;
    }

    public void setAddScore(final int mAddScore) {
        this.mAddScore = mAddScore;
    }

    public String getTaskExtra() {
        return mTaskExtra;
    }

    public void setTaskExtra(final String mTaskExtra) {
        this.mTaskExtra = mTaskExtra;
        // Parses the string on every set to keep the bean in step with it; setTaskExtraBean alone
        // does not update mTaskExtra.
        this.mTaskExtraBean = TaskExtra.fromJson(mTaskExtra);
    }
    
    public TaskExtra getTaskExtraBean() {
        return mTaskExtraBean;
    }

    public void setTaskExtraBean(final TaskExtra mTaskExtraBean) {
        this.mTaskExtraBean = mTaskExtraBean;
    }

    public TaskEopResp getEopResp() {
        return mEopResp;
    }

    public void setEopResp(final TaskEopResp mEopResp) {
        this.mEopResp = mEopResp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mTaskId);
        dest.writeString(mTaskText);
        dest.writeInt(mFinishCount);
        dest.writeInt(mLimitCount);
        dest.writeInt(mAddScore);
        dest.writeString(mTaskExtra);
        // Both the raw string and the parsed bean are written, so the receiver gets the bean
        // without parsing again.
        dest.writeParcelable(mTaskExtraBean, flags);
        dest.writeParcelable(mEopResp, flags);
    }

    public TaskSaveResult() {
    }

    public TaskSaveResult(final Parcel in) {
        mTaskId = in.readLong();
        mTaskText = in.readString();
        mFinishCount = in.readInt();
        mLimitCount = in.readInt();
        mAddScore = in.readInt();
        mTaskExtra = in.readString();
        mTaskExtraBean = in.readParcelable(TaskExtra.class.getClassLoader());
        mEopResp = in.readParcelable(TaskEopResp.class.getClassLoader());
    }

    public static final Creator<TaskSaveResult> CREATOR = new Creator<TaskSaveResult>() {
        @Override
        public TaskSaveResult createFromParcel(final Parcel source) {
            return new TaskSaveResult(source);
        }

        @Override
        public TaskSaveResult[] newArray(final int size) {
            return new TaskSaveResult[size];
        }
    };
}
