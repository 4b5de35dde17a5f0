package com.baidu.netdisk.network.exception;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * RemoteException 携带的错误详情，界面从 Bundle 的 com.baidu.netdisk.ERROR_INFO 中取出；
 * 具体的错误（如封禁）由子类补充自己的字段
 */
public class RemoteExceptionInfo implements Parcelable {

    public RemoteExceptionInfo() {
    }

    protected RemoteExceptionInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemoteExceptionInfo> CREATOR = new Creator<RemoteExceptionInfo>() {
        @Override
        public RemoteExceptionInfo createFromParcel(Parcel in) {
            return new RemoteExceptionInfo(in);
        }

        @Override
        public RemoteExceptionInfo[] newArray(int size) {
            return new RemoteExceptionInfo[size];
        }
    };
}
