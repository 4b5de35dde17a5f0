/*
 * Turns an instant download log into one text record for the shared generator flow.
 * TransferLogGenerator.generateLog sends logs of type "file" to buildFileLog, which builds the
 * record, and every other type to buildOtherLog, which returns null. Fields are written in a fixed
 * order with the log's own separator, and optional fields are skipped when empty. Building blocks
 * the calling thread for 1.5 seconds before the file count and speed are read, so it must not run
 * on a thread that has to stay responsive.
 */
package com.baidu.netdisk.log.transfer;

import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.request.RequestCommonParams;

public class InstantTransferLogGenerator extends TransferLogGenerator {

    public static final String TAG = "InstantLogGenerator";

    @Override
    public String buildOtherLog(TransferLog log) {
        // The cast throws ClassCastException if any other TransferLog subtype is passed in.
        return buildOtherInstantLog((InstantDownloadLog) log);
    }

    @Override
    public String buildFileLog(TransferLog log) {
        return buildInstantLog((InstantDownloadLog) log);
    }

    public String buildInstantLog(InstantDownloadLog downloadLog) {
        LogBuilder builder = new LogBuilder();
        builder.putField("client_type", RequestCommonParams.getClientType(), downloadLog.getFieldSeparator());
        builder.putField("op", downloadLog.getOperation(), downloadLog.getFieldSeparator());
        builder.putField("type", downloadLog.getType(), downloadLog.getFieldSeparator());
        builder.putField("download_type", String.valueOf(downloadLog.getDownloadType()), downloadLog.getFieldSeparator());
        builder.putField("is_sdk_download", String.valueOf(downloadLog.getIsSdkDownload()), downloadLog.getFieldSeparator());
        if (!TextUtils.isEmpty(downloadLog.getUid())) {
            builder.putField("uid", downloadLog.getUid(), downloadLog.getFieldSeparator());
        }
        builder.putField("is_member", AccountPrivilegeManager.isAnyVip() ? "1" : "0", downloadLog.getFieldSeparator());
        builder.putField("vip_type", String.valueOf(AccountPrivilegeManager.getLevel()), downloadLog.getFieldSeparator());
        builder.putField("taskid", downloadLog.getTaskId(), downloadLog.getFieldSeparator());
        if (!TextUtils.isEmpty(downloadLog.getClientIp())) {
            builder.putField("client_ip", downloadLog.getClientIp(), downloadLog.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(downloadLog.getServerIp())) {
            builder.putField("server_ip", downloadLog.getServerIp(), downloadLog.getFieldSeparator());
        }
        // short pause before the file count and speed are read
        try {
            // Blocks the calling thread for 1500 ms; if interrupted, the exception is only logged
            // and the record is still built.
            Thread.sleep(1500);
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        // A null pair skips both fields, and each value is written only when positive, so zero
        // counts and speeds are left out.
        Pair<Integer, Long> fileNumAndSpeed = downloadLog.getFileNumAndSpeed();
        if (fileNumAndSpeed != null) {
            if (fileNumAndSpeed.first > 0) {
                builder.putField("file_num", String.valueOf(fileNumAndSpeed.first), downloadLog.getFieldSeparator());
            }
            if (fileNumAndSpeed.second > 0) {
                // Written with no separator because build follows with CRLF; when the speed is
                // zero, the record ends with the separator left by file_num or server_ip.
                builder.append("instant_speed_all", String.valueOf(fileNumAndSpeed.second));
            }
        }
        return builder.build();
    }

    public String buildOtherInstantLog(InstantDownloadLog downloadLog) {
        return null;
    }

}
