/*
 * Holds one response that Gson fills from the JSON keys message, btnText, toastDuration, url and
 * schema, and that can be passed through a Parcel. The Parcel constructor must read fields in the
 * same order writeToParcel writes them: message, button text, the int duration, url, then scheme.
 * Any mismatch shifts values into the wrong fields or misreads the int.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskEopResp implements Parcelable {
    @SerializedName("message")
    public String mMessage;

    @SerializedName("btnText")
    public String mBtnTest;

    @SerializedName("toastDuration")
    public int mToastDuration;

    @SerializedName("url")
    public String mUrl;

    @SerializedName("schema")
    public String mScheme;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getBtnTest() {
        return mBtnTest;
    }

    public void setBtnTest(String btnTest) {
        mBtnTest = btnTest;
    }

    public int getToastDuration() {
        return mToastDuration;
    }

    public void setToastDuration(int toastDuration) {
        mToastDuration = toastDuration;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getScheme() {
        return mScheme;
    }

    public void setScheme(String scheme) {
        mScheme = scheme;
    }

    @Override
    public String toString() {
        return "TaskEopResp{" +
                "mMessage='" + mMessage + '\'' +
                ", mBtnTest='" + mBtnTest + '\'' +
                ", mToastDuration=" + mToastDuration +
                ", mUrl='" + mUrl + '\'' +
                ", mScheme='" + mScheme + '\'' +
                '}';
    }

    /**
     * Gives Gson a no-arg constructor to instantiate before it sets the annotated fields.
     */
    public TaskEopResp() {
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel.
     */
    public TaskEopResp(Parcel in) {
        mMessage = in.readString();
        mBtnTest = in.readString();
        mToastDuration = in.readInt();
        mUrl = in.readString();
        mScheme = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances; newArray returns an array of
     * the given size with null entries.
     */
    public static final Creator<TaskEopResp> CREATOR = new Creator<TaskEopResp>() {
        @Override
        public TaskEopResp createFromParcel(Parcel in) {
            return new TaskEopResp(in);
        }

        @Override
        public TaskEopResp[] newArray(int size) {
            return new TaskEopResp[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mBtnTest);
        dest.writeInt(mToastDuration);
        dest.writeString(mUrl);
        dest.writeString(mScheme);
    }
}
