/*
 * Holds the display and navigation settings of one task: how a popup is shown, which images and
 * links to use, and how a finished task is claimed. Gson fills the public fields from JSON through
 * fromJson, using the serialized names, which often differ from the field names. The same fields
 * travel between Android components through a Parcel, so writeToParcel and the Parcel constructor
 * must handle them in the same order. Every value is kept as a string, so codes like "0" or "1"
 * are compared with equals against the constants below rather than parsed as numbers.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 任务信息
 */
public class TaskExtra implements Parcelable {
    /**
     * 打开任务时弹出内容的方式为toast
     */
    public static final String ALERT_TYPE_TOAST = "0";

    /**
     * 打开任务时弹出内容的方式为alert
     */
    public static final String ALERT_TYPE_ALERT = "1";

    /**
     * 打开任务时弹出内容的方式为float
     */
    public static final String ALERT_TYPE_FLOAT = "2";

    /**
     * 完成任务时弹出内容的方式为toast
     */
    public static final String SELF_COMPLETE_SHOW_TOAST = "0";

    /**
     * 完成任务时弹出内容的方式为alert
     */
    public static final String SELF_COMPLETE_SHOW_ALERT = "1";

    /**
     * 完成任务时弹出内容的方式为float
     */
    public static final String SELF_COMPLETE_SHOW_FLOAT = "2";

    /**
     * 已完成状态下任务的领取方式为自动领取
     */
    public static final String TASK_AUTO_PRIZE_SUPPORT = "1";

    /**
     * Compared against the ALERT_TYPE_ constants, which are the strings "0" to "2". A missing JSON
     * key leaves it null.
     */
    @SerializedName("alert_type")
    public String mAlertType;

    @SerializedName("target_url")
    public String mTargetUrl;

    @SerializedName("web_alert_url")
    public String mWebAlertUrl;

    /**
     * The JSON key before_image_url lands here and after_image_url lands in mEndImage. Their
     * accessors are getTaskStartImage and getTaskEndImage, not names built from the keys.
     */
    @SerializedName("before_image_url")
    public String mStartImage;

    @SerializedName("after_image_url")
    public String mEndImage;

    @SerializedName("task_type")
    public String mTaskType;

    // 已完成状态下任务的领取方式: "1", "0"
    @SerializedName("task_auto_prize")
    public String mTaskAutoPrize;

    // 完成任务时弹出内容的方式："0": toast, "1": alert, "2": float
    @SerializedName("task_accomplish_showtype")
    public String mTaskAccomplishShowtype;

    // 完成任务时弹出的内容
    @SerializedName("task_accomplish_text")
    public String mTaskAccomplishText;

    // 完成任务时弹出内容的方式为float的跳转链接
    @SerializedName("task_accomplish_jumpurl")
    public String mTaskAccomplishJumpurl;

    // 领取前跳转链接
    @SerializedName("before_target_url")
    public String mTaskBeforeJumpUrl;

    // 领取后跳转链接
    @SerializedName("after_target_url")
    public String mTaskAfterJumpUrl;

    // 任务开始链接
    @SerializedName("task_start_url")
    public String mTaskStartUrl;

    // 任务下载链接
    @SerializedName("task_download_url")
    public String mTaskDownloadUrl;

    // 跳转方式
    @SerializedName("skip_type")
    public String mSkipType;

    public String getAlertType() {
        return mAlertType;
    }

    public void setAlertType(final String alertType) {
        mAlertType = alertType;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public void setTargetUrl(final String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public String getWebAlertUrl() {
        return mWebAlertUrl;
    }

    public void setWebAlertUrl(final String webAlertUrl) {
        mWebAlertUrl = webAlertUrl;
    }

    public String getTaskType() {
        return mTaskType;
    }

    public void setTaskType(final String targetType) {
        mTaskType = targetType;
    }

    public String getTaskAutoPrize() {
        return mTaskAutoPrize;
    }

    public void setTaskAutoPrize(final String taskAutoPrize) {
        mTaskAutoPrize = taskAutoPrize;
    }

    /**
     * Reads mStartImage, which is filled from the before_image_url key.
     */
    public String getTaskStartImage() {
        return mStartImage;
    }

    public void setTaskStartImage(final String startImage) {
        mStartImage = startImage;
    }

    public String getTaskEndImage() {
        return mEndImage;
    }

    public void setTaskEndImage(final String endImage) {
        mEndImage = endImage;
    }

    public String getTaskBeforeJumpUrl() {
        return mTaskBeforeJumpUrl;
    }

    public void setTaskBeforeJumpUrl(final String taskBeforeJumpUrl) {
        mTaskBeforeJumpUrl = taskBeforeJumpUrl;
    }

    public String getTaskAfterJumpUrl() {
        return mTaskAfterJumpUrl;
    }

    public void setTaskAfterJumpUrl(final String taskAfterJumpUrl) {
        mTaskAfterJumpUrl = taskAfterJumpUrl;
    }

    public String getTaskStartUrl() {
        return mTaskStartUrl;
    }

    public void setTaskStartUrl(final String taskStartUrl) {
        mTaskStartUrl = taskStartUrl;
    }

    public String getTaskDownloadUrl() {
        return mTaskDownloadUrl;
    }

    public void setTaskDownloadUrl(final String taskDownloadUrl) {
        mTaskDownloadUrl = taskDownloadUrl;
    }

    public String getTaskAccomplishShowtype() {
        return mTaskAccomplishShowtype;
    }

    public void setTaskAccomplishShowtype(final String taskAccomplishShowtype) {
        mTaskAccomplishShowtype = taskAccomplishShowtype;
    }

    public String getTaskAccomplishText() {
        return mTaskAccomplishText;
    }

    public void setTaskAccomplishText(final String taskAccomplishText) {
        mTaskAccomplishText = taskAccomplishText;
    }

    public String getTaskAccomplishJumpurl() {
        return mTaskAccomplishJumpurl;
    }

    public void setTaskAccomplishJumpurl(final String taskAccomplishJumpurl) {
        mTaskAccomplishJumpurl = taskAccomplishJumpurl;
    }

    public String getSkipType() {
        return mSkipType;
    }

    /**
     * The parameter shares the field's name, so this. is required. Without it the assignment would
     * only overwrite the parameter and leave the field unchanged.
     */
    public void setSkipType(String mSkipType) {
        this.mSkipType = mSkipType;
    }

    /**
     * Parses a JSON string into a TaskExtra. When Gson throws, for example on malformed JSON or a
     * type mismatch, the trace is printed and a new TaskExtra with every field null is returned,
     * so the exception never reaches callers. Gson itself returns null for a null or empty string
     * without throwing, so a null result is still possible. Keys absent from the JSON leave their
     * fields null.
     */
    public static TaskExtra fromJson(String json) {
        try {
            return new Gson().fromJson(json, TaskExtra.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 解析失败时返回空对象
        return new TaskExtra();
    }

    /**
     * Lists all fifteen fields in declaration order. Null fields print as the word null.
     */
    @Override
    public String toString() {
        return "TaskExtra{" +
                "mAlertType='" + mAlertType + '\'' +
                ", mTargetUrl='" + mTargetUrl + '\'' +
                ", mWebAlertUrl='" + mWebAlertUrl + '\'' +
                ", mStartImage='" + mStartImage + '\'' +
                ", mEndImage='" + mEndImage + '\'' +
                ", mTaskType='" + mTaskType + '\'' +
                ", mTaskAutoPrize='" + mTaskAutoPrize + '\'' +
                ", mTaskAccomplishShowtype='" + mTaskAccomplishShowtype + '\'' +
                ", mTaskAccomplishText='" + mTaskAccomplishText + '\'' +
                ", mTaskAccomplishJumpurl='" + mTaskAccomplishJumpurl + '\'' +
                ", mTaskBeforeJumpUrl='" + mTaskBeforeJumpUrl + '\'' +
                ", mTaskAfterJumpUrl='" + mTaskAfterJumpUrl + '\'' +
                ", mTaskStartUrl='" + mTaskStartUrl + '\'' +
                ", mTaskDownloadUrl='" + mTaskDownloadUrl + '\'' +
                ", mSkipType='" + mSkipType + '\'' +
                '}';
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fifteen fields as strings in a fixed order that the Parcel constructor reads back
     * one for one. A field added, removed or moved here must change there too, or every later
     * field gets the wrong value. Null fields are written as null and read back as null.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mAlertType);
        dest.writeString(mTargetUrl);
        dest.writeString(mWebAlertUrl);
        dest.writeString(mStartImage);
        dest.writeString(mEndImage);
        dest.writeString(mTaskType);
        dest.writeString(mTaskAutoPrize);
        dest.writeString(mTaskAccomplishShowtype);
        dest.writeString(mTaskAccomplishText);
        dest.writeString(mTaskAccomplishJumpurl);
        dest.writeString(mTaskBeforeJumpUrl);
        dest.writeString(mTaskAfterJumpUrl);
        dest.writeString(mTaskStartUrl);
        dest.writeString(mTaskDownloadUrl);
        dest.writeString(mSkipType);
    }

    /**
     * Also serves as the fallback result of fromJson, with every field null.
     */
    public TaskExtra() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. Each readString takes the
     * next value, so position alone decides which field a value lands in.
     */
    public TaskExtra(final Parcel in) {
        mAlertType = in.readString();
        mTargetUrl = in.readString();
        mWebAlertUrl = in.readString();
        mStartImage = in.readString();
        mEndImage = in.readString();
        mTaskType = in.readString();
        mTaskAutoPrize = in.readString();
        mTaskAccomplishShowtype = in.readString();
        mTaskAccomplishText = in.readString();
        mTaskAccomplishJumpurl = in.readString();
        mTaskBeforeJumpUrl = in.readString();
        mTaskAfterJumpUrl = in.readString();
        mTaskStartUrl = in.readString();
        mTaskDownloadUrl = in.readString();
        mSkipType = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<TaskExtra> CREATOR = new Creator<TaskExtra>() {
        @Override
        public TaskExtra createFromParcel(final Parcel in) {
            return new TaskExtra(in);
        }

        @Override
        public TaskExtra[] newArray(final int size) {
            return new TaskExtra[size];
        }
    };
}
