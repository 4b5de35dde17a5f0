/*
 * Turns a smooth download log into one text record for TransferLogGenerator's flow. Logs of type
 * "file" go to buildSmoothLog, and every other type goes to buildOtherSmoothLog, which returns
 * null. buildSmoothLog writes fields in a fixed order, pulling values from the log, the account
 * privilege state, the P2P library and app info. Optional fields are left out when empty or
 * non-positive, and error details appear only for the failure status 2. Times are milliseconds
 * converted to rounded-up seconds through the base class helpers.
 */
package com.baidu.netdisk.log.transfer;

import android.text.TextUtils;

import com.baidu.library.P2P;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.singkil.SingkilHelper;

public class SmoothTransferLogGenerator extends TransferLogGenerator {

    public static final String TAG = "SmoothTransferLogGenerator";

    @Override
    public String buildOtherLog(TransferLog log) {
        return buildOtherSmoothLog((SmoothTransferLog) log);
    }

    @Override
    public String buildFileLog(TransferLog log) {
        // The cast throws ClassCastException if another TransferLog subtype arrives here.
        return buildSmoothLog((SmoothTransferLog) log);
    }

    public String buildSmoothLog(SmoothTransferLog downloadLog) {
        LogBuilder builder = new LogBuilder();
        builder.putField("client_type", RequestCommonParams.getClientType(), downloadLog.getFieldSeparator());
        builder.putField("op", downloadLog.getOperation(), downloadLog.getFieldSeparator());
        builder.putField("type", downloadLog.getType(), downloadLog.getFieldSeparator());
        builder.putField("is_sdk_download", String.valueOf(downloadLog.getIsSdkDownload()), downloadLog.getFieldSeparator());
        // The P2P library version is queried and logged only when the SDK flag is exactly 1.
        if (downloadLog.getIsSdkDownload() == 1) {
            builder.putField("p2p_version", P2P.getInstance().getVersion(), downloadLog.getFieldSeparator());
        }
        builder.putField("download_type", String.valueOf(downloadLog.getDownloadType()), downloadLog.getFieldSeparator());
        if (!TextUtils.isEmpty(downloadLog.getUid())) {
            builder.putField("uid", downloadLog.getUid(), downloadLog.getFieldSeparator());
        }
        builder.putField("is_member", AccountPrivilegeManager.isAnyVip() ? "1" : "0", downloadLog.getFieldSeparator());
        builder.putField("vip_type", String.valueOf(AccountPrivilegeManager.getLevel()), downloadLog.getFieldSeparator());
        if (!TextUtils.isEmpty(downloadLog.getFid())) {
            builder.putField("fid", downloadLog.getFid(), downloadLog.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(downloadLog.getFileName())) {
            builder.putField("file_name", downloadLog.getFileName(), downloadLog.getFieldSeparator());
        }
        if (downloadLog.getFileSize() > 0) {
            builder.putField("file_size", String.valueOf(downloadLog.getFileSize()), downloadLog.getFieldSeparator());
        }
        builder.putField("taskid", downloadLog.getTaskId(), downloadLog.getFieldSeparator());
        builder.putField("is_success", String.valueOf(downloadLog.getIsSuccess()), downloadLog.getFieldSeparator());
        builder.putField("is_video", downloadLog.getIsVideo(), downloadLog.getFieldSeparator());
        // Status 2 adds error details. A positive HTTP code means the request got a response, so
        // HTTP and PCS codes plus any request ids are logged; otherwise the non-HTTP code and
        // message are logged instead.
        if (downloadLog.getIsSuccess() == 2) {
            if (downloadLog.getHttpCode() > 0) {
                builder.putField("http_code", String.valueOf(downloadLog.getHttpCode()), downloadLog.getFieldSeparator());
                builder.putField("pcs_code", String.valueOf(downloadLog.getPcsCode()), downloadLog.getFieldSeparator());
                if (!TextUtils.isEmpty(downloadLog.getXPcsRequestId())) {
                    builder.putField("x_pcs_request_id", downloadLog.getXPcsRequestId(), downloadLog.getFieldSeparator());
                }
                if (!TextUtils.isEmpty(downloadLog.getXBsRequestId())) {
                    builder.putField("x_bs_request_id", downloadLog.getXBsRequestId(), downloadLog.getFieldSeparator());
                }
            } else {
                builder.putField("other_code", String.valueOf(downloadLog.getOtherCode()), downloadLog.getFieldSeparator());
                // String.valueOf turns a null message into the text "null" instead of dropping the
                // field.
                builder.putField("other_error_message", String.valueOf(downloadLog.getOtherErrorMessage()), downloadLog.getFieldSeparator());
            }
        }
        if (downloadLog.getStartTime() > 0) {
            // Milliseconds become seconds rounded up, so 1500 is logged as "2".
            builder.putField("start_time", formatSeconds(downloadLog.getStartTime()), downloadLog.getFieldSeparator());
        }
        builder.putField("start_position", String.valueOf(downloadLog.getStartPosition()), downloadLog.getFieldSeparator());
        if (downloadLog.getEndTime() > 0) {
            builder.putField("end_time", formatSeconds(downloadLog.getEndTime()), downloadLog.getFieldSeparator());
            // local_time always repeats end_time; both are absent when the end time is not
            // positive.
            builder.putField("local_time", formatSeconds(downloadLog.getEndTime()), downloadLog.getFieldSeparator());
        }
        if (downloadLog.getTransferBytes() > 0) {
            builder.putField(downloadLog.getRecvBytesKey(), String.valueOf(downloadLog.getTransferBytes()), downloadLog.getFieldSeparator());
        }
        // The duration is logged only for a positive start time with a later end time. For
        // example, 10000 bytes from start 1000 to end 3500 gives 2500 ms, rounded up to 3 s, so
        // the average speed is 10000 / 3 = 3333. durationSeconds never returns less than 1, so
        // this division cannot be by zero.
        if (downloadLog.getStartTime() > 0 && downloadLog.getEndTime() > downloadLog.getStartTime()) {
            builder.putField(downloadLog.getRecvTimesKey(), String.valueOf(durationSeconds(downloadLog.getEndTime(), downloadLog.getStartTime())), downloadLog.getFieldSeparator());
            if (downloadLog.getTransferBytes() > 0) {
                builder.putField("average_speed", String.valueOf(downloadLog.getTransferBytes() / durationSeconds(downloadLog.getEndTime(), downloadLog.getStartTime())), downloadLog.getFieldSeparator());
            }
        }
        if (!TextUtils.isEmpty(downloadLog.getServerIp())) {
            builder.putField("server_ip", downloadLog.getServerIp(), downloadLog.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(downloadLog.getClientIp())) {
            builder.putField("client_ip", downloadLog.getClientIp(), downloadLog.getFieldSeparator());
        }
        builder.putField("net_type", downloadLog.getNetType(), downloadLog.getFieldSeparator());
        builder.putField("user_agent", "android", downloadLog.getFieldSeparator());
        builder.putField("client_version", AppInfo2.versionName, downloadLog.getFieldSeparator());
        if (downloadLog.getSpeedLimit() > 0) {
            builder.putField("speed_limit", String.valueOf(downloadLog.getSpeedLimit()), downloadLog.getFieldSeparator());
        }
        // getM3u8Host reparses the URL on each call, so it runs twice here, and a parse failure is
        // logged twice.
        if (!TextUtils.isEmpty(downloadLog.getM3u8Host())) {
            builder.putField("m3u8_url_host", downloadLog.getM3u8Host(), downloadLog.getFieldSeparator());
        }
        // Left out when the m3u8 timing rounds to zero or below, which includes unset times.
        if (downloadLog.getDurationSeconds() > 0) {
            builder.putField("m3u8_config_spend_time", String.valueOf(downloadLog.getDurationSeconds()), downloadLog.getFieldSeparator());
        }
        // Always present as "1" or "0", unlike the optional m3u8 fields around it.
        builder.putField("is_byte_range", downloadLog.getByteRange(), downloadLog.getFieldSeparator());
        if (!TextUtils.isEmpty(downloadLog.getM3u8Url())) {
            builder.putField("m3u8_ts_url", downloadLog.getM3u8Url(), downloadLog.getFieldSeparator());
        }
        builder.putField("request_url", downloadLog.getRequestUrl(), downloadLog.getFieldSeparator());
        // The last field has no separator because build appends CRLF right after it.
        builder.append("free_isp", SingkilHelper.getFreeIsp());
        return builder.build();
    }


    public String buildOtherSmoothLog(SmoothTransferLog downloadLog) {
        return null;
    }

}
