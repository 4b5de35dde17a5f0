/*
 * Models one offline download task, with its source, save location, type code, status, timing and
 * file list, mapped from JSON by Gson and passed between components as a Parcelable. writeToParcel
 * writes the scalar fields in a fixed order and then a Bundle carrying the file list, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order. Code outside
 * the class gets an empty task only through the obtain factories, each of which sets one type code
 * and leaves status at TASK_INVALID.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RestTaskInfo implements Parcelable{

    public static final String TAG = "RestTaskInfo";

    public static final Creator<RestTaskInfo> CREATOR = new RestTaskInfoCreator();

    @SerializedName("task_id")
    public String taskId;

    @SerializedName("task_name")
    public String taskName;

    public int result;

    @SerializedName("save_path")
    public String savePath;

    @SerializedName("source_url")
    public String sourceUrl;

    @SerializedName("source_path")
    public String sourcePath;

    public int type; // 0 HTTP, 1 FTP, 2 BT, 3 eMule, 4 magnet
    @SerializedName("rate_limit")
    public int rateLimit;
    public long timeout;
    public String callback;

    public int status;

    @SerializedName("create_time")
    public long createTime;

    @SerializedName("selected_idx")
    public String selectedIdx;

    @SerializedName("task_from")
    public int taskFrom;

    @SerializedName("file_sha1")
    public String sha1;

    public long fsid;

    @SerializedName("od_type")
    public int odType;

    @SerializedName("file_list")
    public ArrayList<RestTaskFileListInfo> fileList;

    /**
     * Only status gets a non-default value here; every other field stays null or zero until it is
     * set.
     */
    private RestTaskInfo() {
        status = OfflineResourceEnum.TASK_INVALID.valueOf();
    }

    public RestTaskInfo(Parcel in) {
        // This default is overwritten a few reads later by the parcelled status.
        status = OfflineResourceEnum.TASK_INVALID.valueOf();
        // The reads must match writeToParcel in sequence and type; fsid comes before sha1 in both,
        // which differs from the order the fields are declared.
        taskId = in.readString();
        taskName = in.readString();
        result = in.readInt();
        savePath = in.readString();
        sourceUrl = in.readString();
        sourcePath = in.readString();
        type = in.readInt();
        rateLimit = in.readInt();
        timeout = in.readLong();
        callback = in.readString();
        status = in.readInt();
        createTime = in.readLong();
        selectedIdx = in.readString();
        taskFrom = in.readInt();
        fsid = in.readLong();
        sha1 = in.readString();
        odType = in.readInt();
        // The file list comes back from a Bundle keyed by RestTaskFileListInfo's simple class
        // name, the same key writeToParcel uses.
        Bundle bundle = in.readBundle();
        fileList = (ArrayList<RestTaskFileListInfo>) bundle.getSerializable(RestTaskFileListInfo.class.getSimpleName());
    }

    @Override
    public String toString() {
        // Lists a subset of the fields for logging; selectedIdx, fsid, odType and fileList are not
        // included.
        StringBuilder builder = new StringBuilder();
        builder.append("TAG:" + TAG);
        builder.append(", task_id:");
        builder.append(taskId);
        builder.append(",task_name:");
        builder.append(taskName);
        builder.append(",result:");
        builder.append(result);
        builder.append(",save_path:");
        builder.append(savePath);
        builder.append(",source_url:");
        builder.append(sourceUrl);
        builder.append(",source_path:");
        builder.append(sourcePath);
        builder.append(",type:");
        builder.append(type);
        builder.append(",rate_limit:");
        builder.append(rateLimit);
        builder.append(",timeout:");
        builder.append(timeout);
        builder.append(",callback:");
        builder.append(callback);
        builder.append(",status:");
        builder.append(status);
        builder.append(",create_time:");
        builder.append(createTime);
        builder.append(",taskFrom:");
        builder.append(taskFrom);
        builder.append(",sha1:");
        builder.append(sha1);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format, so adding, removing or reordering a field must
        // change the Parcel constructor in the same way.
        dest.writeString(taskId);

        dest.writeString(taskName);

        dest.writeInt(result);

        dest.writeString(savePath);
        dest.writeString(sourceUrl);

        dest.writeString(sourcePath);

        dest.writeInt(type);

        dest.writeInt(rateLimit);

        dest.writeLong(timeout);

        dest.writeString(callback);

        dest.writeInt(status);

        dest.writeLong(createTime);

        dest.writeString(selectedIdx);

        dest.writeInt(taskFrom);

        dest.writeLong(fsid);

        dest.writeString(sha1);

        dest.writeInt(odType);

        // The list is wrapped in a Bundle so that it is written as a Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable(RestTaskFileListInfo.class.getSimpleName(), fileList);
        dest.writeBundle(bundle);
    }

    /**
     * True when either code equals 2: type 2 with odType 0 counts as BT, and so does odType 2 with
     * type 4.
     */
    public boolean isBT() {
        return 2 == odType || 2 == type;
    }

    /**
     * Each obtain factory returns a new task with status TASK_INVALID and type set to its own
     * code, which is 0 here.
     */
    public static RestTaskInfo obtainHttpRestTaskInfo() {
        RestTaskInfo restTaskInfo = new RestTaskInfo();
        restTaskInfo.type = 0;
        return restTaskInfo;
    }

    public static RestTaskInfo obtainFtpRestTaskInfo() {
        RestTaskInfo restTaskInfo = new RestTaskInfo();
        restTaskInfo.type = 1;
        return restTaskInfo;
    }

    /**
     * Tasks made here report true from isBT because type is 2.
     */
    public static RestTaskInfo obtainBTRestTaskInfo() {
        RestTaskInfo restTaskInfo = new RestTaskInfo();
        restTaskInfo.type = 2;
        return restTaskInfo;
    }

    public static RestTaskInfo obtainEmuleRestTaskInfo() {
        RestTaskInfo restTaskInfo = new RestTaskInfo();
        restTaskInfo.type = 3;
        return restTaskInfo;
    }

    public static RestTaskInfo obtainMagnetRestTaskInfo() {
        RestTaskInfo restTaskInfo = new RestTaskInfo();
        restTaskInfo.type = 4;
        return restTaskInfo;
    }
}
