/*
 * Holds one device transfer task that Gson fills from the JSON keys given in the annotations.
 * build() then derives display data in place: the finished byte count, the file name from the
 * server path, and a remapped status. build() should run once, because buildStatus rewrites status
 * in place.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferTaskBean {
    public static final String TAG = "TransmitItemBean";
    @SerializedName("task_id")
    public String taskId;
    public int type;
    @SerializedName("src")
    public String srcDeviceId;
    @SerializedName("device_id")
    public String destDeviceId;
    @SerializedName("mtime")
    public long mTime;
    @SerializedName("title")
    public String fileName;
    @SerializedName("cmd_param")
    public String cmdParam;
    @SerializedName("content")
    public String serverPath;
    @SerializedName("is_doing")
    public int isDoing = 1;

    public int status;
    public int statusExtra;

    @SerializedName("reason_code")
    public int reasonCode;

    @SerializedName("ctime")
    public long createTime;

    public int process;

    @SerializedName("size")
    public long fileSize;

    public String extrainfo;

    public long finishSize;
    public int fileCategory;

    /**
     * Fills finishSize first, then fileName, then status; a JSON failure is only logged, and the
     * later steps still run.
     */
    public void build() {
        //解析finishSize
        try {
            if (extrainfo != null) {
                JSONObject jsonObj = new JSONObject(extrainfo);
                // getLong throws JSONException when size is missing, so finishSize keeps its
                // earlier value and the fallback below can apply.
                finishSize = jsonObj.getLong("size");
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }

        // Fallback from the progress percent, multiplied in long arithmetic before truncating:
        // 2000 bytes at process 45 gives 90000/100 = 900.
        if (finishSize == 0) {
            finishSize = fileSize * process / 100;
        }

        buildFileName();
        buildStatus();
    }

    private void buildFileName() {
        if(!TextUtils.isEmpty(serverPath)) {
            // For /docs/a.txt begin is 6, so the name is a.txt. A path with no slash gives begin 0
            // and the whole string. A trailing slash makes begin equal end and keeps the JSON
            // title.
            int begin = serverPath.lastIndexOf("/") + 1;
            int end = serverPath.length();
            if (begin < end) {
                fileName = serverPath.substring(begin, end);
            }
        }
    }

    /**
     * Maps status as follows: 0 and 6 become 2 with extra 1, 1 becomes 2 with extra 2, 3 becomes 2
     * with extra 3, 2 becomes 3, 4 stays 4, and 5 becomes 1 with extra reasonCode. Cases 2 and 4
     * leave statusExtra as it was. A second call remaps an already mapped value, so 2 becomes 3
     * and then 2.
     */
    public void buildStatus() {
        switch (status) {
            case 0:
                status = 2;
                statusExtra = 1;
                break;
            case 1:
                status = 2;
                statusExtra = 2;
                break;
            case 2:
                status = 3;
                break;
            case 3:
                status = 2;
                statusExtra = 3;
                break;
            case 4:
                status = 4;
                break;
            case 5:
                status = 1;
                statusExtra = reasonCode;
                break;
            case 6:
                status = 2;
                statusExtra = 1;
                break;
            default:
                break;
        }
    }
}
