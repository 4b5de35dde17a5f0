/*
 * Holds the status of each quick-setting feature as an int code from Values, filled from a JSON
 * config string or rebuilt from a Parcel. The no-arg constructor sets per-feature defaults. The
 * String constructor applies those defaults and then lets init overwrite them from JSON. The
 * Parcel constructor overwrites them with values in the order writeToParcel wrote them, and each
 * static helper tests a code against one Values constant.
 */
package com.baidu.netdisk.base.storage.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class QuickSettingConfig implements Parcelable, NoProguard {
    public static final String TAG = "QuickSettingConfig";

    public QuickSettingConfig() {
        quickSettingFrequency = Values.UNSET;
        albumBackup = Values.UNDEFINED;
        videoBackup = Values.UNDEFINED;
        fileBackup = Values.UNDEFINED;
        audioBackup = Values.UNDEFINED;
        wechatBackup = Values.UNDEFINED;
        callLogBackup = Values.HIDDEN;
        smsBackup = Values.HIDDEN;
        locationMark = Values.UNDEFINED;
        contactSync = Values.HIDDEN;
        videoPluginDownload = Values.UNDEFINED;
        appBackup = Values.HIDDEN;
        documentBackUp = Values.DISABLED;
    }

    public QuickSettingConfig(String config) {
        this();
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    @SerializedName("album_backup")
    public int albumBackup;

    @SerializedName("video_backup")
    public int videoBackup;

    @SerializedName("file_backup")
    public int fileBackup;

    @SerializedName("audio_backup")
    public int audioBackup;

    @SerializedName("wechat_backup")
    public int wechatBackup;

    @SerializedName("calllog_backup")
    public int callLogBackup;

    @SerializedName("sms_backup")
    public int smsBackup;

    @SerializedName("location_mark")
    public int locationMark;

    @SerializedName("contact_sync")
    public int contactSync;

    @SerializedName("video_plugin_download")
    public int videoPluginDownload;

    @SerializedName("app_backup")
    public int appBackup;

    @SerializedName("quickSettingFrequency")
    public int quickSettingFrequency;

    @SerializedName("docuemnt_file_backup")
    public int documentBackUp;

    /**
     * Status codes shared by every feature field. No helper below matches UNSET, and any code
     * outside -1..3 makes all four helpers return false.
     */
    public interface Values {
        // static fields default is `public static final`

        int UNDEFINED = 0;
        int ENABLED = 1;
        int DISABLED = 2;
        int HIDDEN = 3;
        int UNSET = -1;
    }

    public static boolean isDisabled(int status) {
        return Values.DISABLED == status;
    }

    public static boolean isEnabled(int status) {
        return Values.ENABLED == status;
    }

    public static boolean isHide(int status) {
        return Values.HIDDEN == status;
    }

    public static boolean isUndefined(int status) {
        return status == Values.UNDEFINED;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: the Parcel constructor must read the same 13 ints in
        // the same sequence, or values land in the wrong fields.
        dest.writeInt(albumBackup);
        dest.writeInt(videoBackup);
        dest.writeInt(fileBackup);
        dest.writeInt(audioBackup);
        dest.writeInt(wechatBackup);

        dest.writeInt(callLogBackup);
        dest.writeInt(smsBackup);

        dest.writeInt(locationMark);
        dest.writeInt(contactSync);
        dest.writeInt(videoPluginDownload);
        dest.writeInt(appBackup);
        dest.writeInt(quickSettingFrequency);
        dest.writeInt(documentBackUp);
    }

    public QuickSettingConfig(Parcel in) {
        // this() sets the defaults, but every field is then overwritten by the reads below.
        this();
        albumBackup = in.readInt();
        videoBackup = in.readInt();
        fileBackup = in.readInt();
        audioBackup = in.readInt();
        wechatBackup = in.readInt();
        callLogBackup = in.readInt();
        smsBackup = in.readInt();
        locationMark = in.readInt();
        contactSync = in.readInt();
        videoPluginDownload = in.readInt();
        appBackup = in.readInt();
        quickSettingFrequency = in.readInt();
        documentBackUp = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, including when QuickSettingExtra
     * reads its nested config.
     */
    public static final Creator<QuickSettingConfig> CREATOR = new Creator<QuickSettingConfig>() {
        @Override
        public QuickSettingConfig createFromParcel(Parcel source) {
            return new QuickSettingConfig(source);
        }

        @Override
        public QuickSettingConfig[] newArray(int size) {
            return new QuickSettingConfig[size];
        }
    };

    private void init(String config) {
        DebugLog.d("快速设置页", TAG + config);
        try {
            // Gson builds conf through the public no-arg constructor, so keys absent from the JSON
            // keep their defaults. Example: {"album_backup":1} gives albumBackup 1, callLogBackup
            // 3 (HIDDEN) and quickSettingFrequency -1 (UNSET).
            QuickSettingConfig conf = new Gson().fromJson(config, getClass());

            // A JSON null literal makes fromJson return null; all current values are then kept.
            if (conf == null) {
                return;
            }

            // Every field is copied one by one, so a new field must be added here as well as to
            // both Parcel methods.
            albumBackup = conf.albumBackup;
            videoBackup = conf.videoBackup;
            fileBackup = conf.fileBackup;
            audioBackup = conf.audioBackup;
            wechatBackup = conf.wechatBackup;
            callLogBackup = conf.callLogBackup;
            smsBackup = conf.smsBackup;
            locationMark = conf.locationMark;
            contactSync = conf.contactSync;
            videoPluginDownload = conf.videoPluginDownload;
            appBackup = conf.appBackup;
            quickSettingFrequency = conf.quickSettingFrequency;
            documentBackUp = conf.documentBackUp;
        } catch (JsonSyntaxException exception) {
            // Subclasses of JsonParseException are caught before it. Each failure is logged and
            // leaves the defaults from the constructor in place.
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + exception.getMessage());
        } catch (JsonIOException exception) {
            DebugLog.d(TAG, "init.IOException.e:" + exception.getMessage());
        } catch (NullPointerException exception) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + exception.getMessage());
        } catch (JsonParseException exception) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + exception.getMessage());
        } catch (IllegalArgumentException exception) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + exception.getMessage());
        } catch (Exception error) {
            DebugLog.w(TAG, "配置项初始化错误", error);
            // Unexpected exceptions are rethrown only in debuggable builds; otherwise the defaults
            // survive.
            if (DebugLog.isDebuggable()) {
                throw error;
            }
        }
    }
}
