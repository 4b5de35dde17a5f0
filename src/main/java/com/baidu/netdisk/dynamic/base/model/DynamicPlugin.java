/*
 * Describes one dynamic plugin. The fields annotated with SerializedName map to JSON keys for
 * Gson. The others hold local install state. extInfo is the object form of the JSON text held in
 * strExtInfo, and buildStrExtInfo turns it back into text. The Parcel constructor and
 * writeToParcel use the same field order. extInfo itself is not parcelled, so after unparcelling
 * it is null until rebuilt from strExtInfo, for example with DynamicPluginExtInfo.parseExtInfo.
 */
package com.baidu.netdisk.dynamic.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Description:
 * <p>
 * The plugin model of Dynamic Module
 */
public class DynamicPlugin implements Parcelable {

    /**
     * id
     */
    @SerializedName("id")
    public String id;
    /**
     * type
     */
    @SerializedName("type")
    public int type;
    /**
     * version
     */
    @SerializedName("version")
    public int version;
    /**
     * startTime
     */
    @SerializedName("starttime")
    public long startTime;
    /**
     * endTime
     */
    @SerializedName("endtime")
    public long endTime;
    /**
     * fileSize
     */
    @SerializedName("filesize")
    public long fileSize;
    /**
     * fileMd5
     */
    @SerializedName("filemd5")
    public String fileMd5;
    /**
     * downloadUrl
     */
    @SerializedName("downloadurl")
    public String downloadUrl;
    /**
     * strExtInfo
     */
    @SerializedName("extinfo")
    public String strExtInfo;
    /**
     * info
     */
    @SerializedName("info")
    public String info;
    /**
     * tag
     */
    @SerializedName("tag")
    public String tag;
    /**
     * state
     */
    @SerializedName("state")
    public int state;

    /**
     * Local state
     */
    public int localState;
    /**
     * Path of the local file the plugin is installed from.
     */
    public String tempFilePath;
    /**
     * Resource of the local file the plugin is installed from.
     */
    public int tempFileRes;
    /**
     * The Plugin Install Path
     */
    public String installPath;
    /**
     * The extra info of DynamicPlugin ext
     */
    public DynamicPluginExtInfo extInfo;

    public DynamicPlugin() {

    }

    /**
     * Reads must follow the exact order of writeToParcel. Adding a field means changing both
     * methods in the same position, or every later value is read into the wrong field.
     */
    public DynamicPlugin(Parcel in) {
        id = in.readString();
        state = in.readInt();
        type = in.readInt();
        version = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        fileSize = in.readLong();
        fileMd5 = in.readString();
        downloadUrl = in.readString();
        tag = in.readString();
        info = in.readString();
        strExtInfo = in.readString();

        localState = in.readInt();
        tempFilePath = in.readString();
        tempFileRes = in.readInt();

        installPath = in.readString();
    }

    /**
     * Fills extInfo directly and leaves strExtInfo null until buildStrExtInfo's result is assigned
     * to it. The DynamicPluginExtInfo constructor keeps checkHotfixVersion set to true.
     */
    public DynamicPlugin(String pluginId, int type, int versionCode,
                         String targetPkgName, int targetVersionCode,
                         String tempFilePath, int tempFileRes, int state,
                         int priority, boolean autoDownload, boolean autoInstall) {
        this.id = pluginId;
        this.type = type;
        this.version = versionCode;

        this.extInfo = new DynamicPluginExtInfo();
        extInfo.packageName = targetPkgName;
        extInfo.versionCode = targetVersionCode;
        extInfo.autoDownload = autoDownload;
        extInfo.autoInstall = autoInstall;
        extInfo.priority = priority;

        this.tempFilePath = tempFilePath;
        this.tempFileRes = tempFileRes;

        this.state = state;
    }

    /**
     * Serializes {@link #extInfo} to JSON.
     *
     * @return the JSON of {@link #extInfo}, or an empty string if it is null
     */
    @NonNull
    public String buildStrExtInfo() {
        // Gson writes the SerializedName keys, for example
        // {"package_name":"a.b","version_code":7,...}, and omits null fields by default.
        if (extInfo != null) {
            return new Gson().toJson(extInfo);
        } else {
            return "";
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order that DynamicPlugin(Parcel) reads. localState, tempFilePath,
        // tempFileRes and installPath follow the server-described fields.
        dest.writeString(id);
        dest.writeInt(state);
        dest.writeInt(type);
        dest.writeInt(version);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(fileSize);
        dest.writeString(fileMd5);
        dest.writeString(downloadUrl);
        dest.writeString(tag);
        dest.writeString(info);
        dest.writeString(strExtInfo);

        dest.writeInt(localState);
        dest.writeString(tempFilePath);
        dest.writeInt(tempFileRes);
        dest.writeString(installPath);

    }

    /**
     * Android locates this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<DynamicPlugin> CREATOR = new Creator<DynamicPlugin>() {
        @Override
        public DynamicPlugin createFromParcel(Parcel in) {
            return new DynamicPlugin(in);
        }

        @Override
        public DynamicPlugin[] newArray(int size) {
            return new DynamicPlugin[size];
        }
    };

    @Override
    @NonNull
    public String toString() {
        // Shows only the id, for example "[DynamicPlugin id:abc]".
        return "[DynamicPlugin id:" + id + "]";
    }
}
