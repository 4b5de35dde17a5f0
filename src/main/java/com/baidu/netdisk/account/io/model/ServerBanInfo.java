package com.baidu.netdisk.account.io.model;

import android.os.Parcel;

import com.baidu.netdisk.network.exception.RemoteExceptionInfo;

/**
 * The error detail of a request refused because the account is banned: the server's error
 * number (a ban level in 9000-9999, or 132) and the message to show.
 */
public class ServerBanInfo extends RemoteExceptionInfo {
    public int errorNo;
    public String message;

    public ServerBanInfo(int errorNo, String message) {
        this.errorNo = errorNo;
        this.message = message;
    }

    protected ServerBanInfo(Parcel in) {
        super(in);
        errorNo = in.readInt();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorNo);
        dest.writeString(message);
    }

    public static final Creator<ServerBanInfo> CREATOR = new Creator<ServerBanInfo>() {
        @Override
        public ServerBanInfo createFromParcel(Parcel in) {
            return new ServerBanInfo(in);
        }

        @Override
        public ServerBanInfo[] newArray(int size) {
            return new ServerBanInfo[size];
        }
    };
}
