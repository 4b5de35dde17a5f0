/*
 * Per-file record of a local path, a server path, a state, a dlink and an error number, passed
 * across processes as a Parcelable. CREATOR rebuilds it by reading the fields in exactly the order
 * writeToParcel writes them. It also has a state/error check and a path helper that splits a
 * string at its first colon and last separator.
 */
package com.baidu.netdisk.open;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件信息
 */
public class FileInfo implements Parcelable {
    public static final String TAG = "FileInfo";

    /**
     * Reads must stay in the same order and with the same types as writeToParcel: string, string,
     * int, string, int. Reordering either side would put the wrong values into the wrong fields.
     */
    public static final Creator<FileInfo> CREATOR =
            new Creator<FileInfo>() {
                @Override
                public FileInfo createFromParcel(Parcel source) {
                    final FileInfo fileInfo = new FileInfo();
                    fileInfo.localPath = source.readString();
                    fileInfo.serverPath = source.readString();
                    fileInfo.state = source.readInt();
                    fileInfo.dlink = source.readString();
                    fileInfo.errorNo = source.readInt();
                    return fileInfo;
                }

                @Override
                public FileInfo[] newArray(int size) {
                    return new FileInfo[size];
                }
            };

    /**
     * Used by CREATOR, which then fills every field from the parcel.
     */
    public FileInfo() {

    }

    /**
     * dlink is not set here, so it stays null until assigned directly.
     */
    public FileInfo(String localPath, String serverPath, int state, int errorNo) {
        this.localPath = localPath;
        this.serverPath = serverPath;
        this.state = state;
        this.errorNo = errorNo;
    }

    /**
     * 文件本地路径
     */
    public String localPath;
    /**
     * 文件在服务器上的路径
     */
    public String serverPath;
    /**
     * 文件状态
     */
    public int state;
    /**
     * 文件对应的dlink
     */
    public String dlink;
    /**
     * 异常码
     */
    public int errorNo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localPath);
        dest.writeString(this.serverPath);
        dest.writeInt(this.state);
        dest.writeString(this.dlink);
        dest.writeInt(this.errorNo);
    }

    /**
     * state 为 110 或 10，或 errorNo 为 ERROR_MINUS_513 时返回true
     */
    public boolean isNotifyOnce() {
        // The 110 and 10 checks apply to state, while ERROR_MINUS_513 is checked against errorNo.
        // Any one match is enough.
        return 110 == state || 10 == state || ErrorCode.ERROR_MINUS_513 == errorNo;
    }

    /**
     * Works only on the argument and ignores this object's fields. It returns null for a null or
     * empty path, or when no separator is present, as with "b.txt".
     */
    public String getParentPath(String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // indexOf finds the first colon, not the last.
        final int lastColon = path.indexOf(":");
        final int lastSlash = path.lastIndexOf(File.separator);

        // Without a colon before the last separator, the whole prefix up to the last separator is kept.
        if (lastSlash == -1 || lastColon == -1 || lastColon > lastSlash) {
            if (lastSlash > -1){
                // The trailing separator is kept. With "/" as the separator, "/a/b.txt" gives
                // "/a/".
                return path.substring(0, lastSlash + 1).trim();
            }else {
                return null;
            }
        } else {
            // The text before and including the colon is dropped. For "disk:/a/b.txt", the colon
            // is at 4 and the last slash at 7, so substring(5, 8) gives "/a/".
            return path.substring(lastColon + 1, lastSlash + 1).trim();
        }
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "localPath='" + localPath + '\'' +
                ", serverPath='" + serverPath + '\'' +
                ", state=" + state +
                ", dlink='" + dlink + '\'' +
                ", errorNo=" + errorNo +
                '}';
    }
}
