/*
 * Keeps the upload log ID for each file path in the inherited map, with the same empty-input
 * checks as the download tracker. It also turns a TransferLog into one field string for reporting.
 * buildUploadInfo creates a FieldLogBuilder for the current account uid and adds each field with a
 * comma separator. Some fields are added only when they have a value; the rest are always written.
 */
package com.baidu.netdisk.minosagent.transfer;

import android.text.TextUtils;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.log.transfer.FieldLogBuilder;
import com.baidu.netdisk.log.transfer.TransferLog;

/**
 * 1保存上传事件的logId
 * 2返回上传结果信息
 */
public class UploadMinosLog extends AbstractMinosIdGenerator{
    public static final String TAG = "UploadMinosLog";

    public UploadMinosLog() {

    }

    /**
     * 加入上传文件记录
     */
    public void add(String filePath, String logId) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(logId)) {
            KernelLog.DebugLog.warn(TAG, "add path or logID is null");
            return;
        }
        // A repeated path overwrites its previous ID; empty input never reaches the map, which
        // rejects nulls.
        idMap.put(filePath, logId);
    }

    /**
     * 获取logId
     */
    public String getId(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            KernelLog.DebugLog.warn(TAG, "getID path is null");
            return null;
        }

        // Null is returned both for an empty path and for a path with no entry.
        return idMap.get(filePath);
    }

    /**
     * 移除上传文件记录
     */
    @Override
    public void remove(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            KernelLog.DebugLog.warn(TAG, "remove path is null");
            return;
        }
        // Removing a path that has no entry does nothing.
        idMap.remove(filePath);
    }

    public String buildUploadInfo(TransferLog uploadLog) {
        FieldLogBuilder uploadInfo = new FieldLogBuilder(AccountUtils.getInstance().getUid());
        // Added only when GlobalConfig holds a non-empty client_ip; the value written comes from
        // uploadInfo.getClientIp().
        if(!TextUtils.isEmpty(GlobalConfig.getInstance().getString("client_ip"))){
            uploadInfo.putField("client_ip", uploadInfo.getClientIp(), ",");
        }
        if (!TextUtils.isEmpty(uploadLog.getFileName())) {
            uploadInfo.putField("file_name", uploadLog.getFileName(), ",");
        }
        // Size and end time are left out when zero or negative. The codes, mode and rapid type are
        // always written, even when they are 0.
        if (uploadLog.getFileSize() > 0) {
            uploadInfo.putField("file_size", String.valueOf(uploadLog.getFileSize()), ",");
        }
        boolean isAnyVip = AccountPrivilegeManager.isAnyVip();
        // Written as 1 when the account has any VIP level, otherwise 0.
        uploadInfo.putField("is_member", isAnyVip ? "1" : "0", ",");
        uploadInfo.putField("is_success", String.valueOf(uploadLog.isSuccess()), ",");
        uploadInfo.putField("is_video", uploadLog.getIsVideo(), ",");
        if (uploadLog.getEndTime() > 0) {
            uploadInfo.putField("local_time", formatLocalTime(uploadLog.getEndTime()), ",");
        }
        uploadInfo.putField("net_type", uploadLog.getNetType(), ",");
        uploadInfo.putField("op", uploadLog.getOperation(), ",");
        uploadInfo.putField("other_code", String.valueOf(uploadLog.getOtherCode()), ",");
        uploadInfo.putField("http_code", String.valueOf(uploadLog.getHttpCode()), ",");
        uploadInfo.putField("pcs_code", String.valueOf(uploadLog.getPcsCode()), ",");
        uploadInfo.putField("type", uploadLog.getType(), ",");
        // This uid comes from the log, not from the account uid given to the builder, and is
        // skipped when empty.
        if(!TextUtils.isEmpty(uploadLog.getUid())) {
            uploadInfo.putField("uid", uploadLog.getUid(), ",");
        }
        uploadInfo.putField("mode", String.valueOf(uploadLog.getMode()), ",");
        uploadInfo.putField("rapid_type", String.valueOf(uploadLog.getInstantUploadType()),",");
        uploadInfo.putField("version", AppInfo2.versionName, ",");
        uploadInfo.putField("request_url", uploadLog.getRequestUrl(),",");
        // build() runs twice, once for the debug line and once for the return value.
        KernelLog.DebugLog.debug(TAG, "uploadInfo = " + uploadInfo.build());
        return uploadInfo.build();
    }

    /**
     * Converts milliseconds to whole seconds, rounding up: 1500 becomes 1.5 and then 2, while 2000
     * stays 2.
     */
    private String formatLocalTime(long time) {
        double currentTime = (double) time;
        currentTime = currentTime / 1000;
        return String.valueOf((long) Math.ceil(currentTime));
    }
}
