/*
 * Stand-in for the UBC statistics SDK's flow: a timed event from beginFlow to flowEnd, parcelable
 * so that callers can keep it in a Bundle.
 */
package com.baidu.ubc;

import android.os.Parcel;
import android.os.Parcelable;

public class Flow implements Parcelable {
    private final String id;
    private final int handle;
    private final long beginTime;
    private final String content;
    private String value;

    public Flow(String id, int handle, long beginTime, String content) {
        this.id = id;
        this.handle = handle;
        this.beginTime = beginTime;
        this.content = content;
    }

    protected Flow(Parcel in) {
        id = in.readString();
        handle = in.readInt();
        beginTime = in.readLong();
        content = in.readString();
        value = in.readString();
    }

    public String getId() {
        return id;
    }

    public int getHandle() {
        return handle;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getContent() {
        return content;
    }

    public String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(handle);
        dest.writeLong(beginTime);
        dest.writeString(content);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Flow> CREATOR = new Creator<Flow>() {
        @Override
        public Flow createFromParcel(Parcel in) {
            return new Flow(in);
        }

        @Override
        public Flow[] newArray(int size) {
            return new Flow[size];
        }
    };
}
