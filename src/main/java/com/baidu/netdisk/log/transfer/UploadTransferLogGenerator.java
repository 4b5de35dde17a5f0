/*
 * Turns an UploadTransferLog into one log line, either per file in formatFileLog or per block in
 * formatBlockLog, by chaining fields into a LogBuilder with the record's own field separator. Both
 * paths share a head of client, operation, type, user and membership fields. After that, most
 * fields are added only when their value is non-empty or positive, so missing data leaves the key
 * out. Error fields appear only when the success state is 2, and duration and speed appear only
 * when both timestamps are set and ordered. Each line ends with free_isp, added through append
 * rather than putField.
 */
package com.baidu.netdisk.log.transfer;

import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.singkil.SingkilHelper;

/**
 * 上传日志拼接类
 */
public class UploadTransferLogGenerator extends TransferLogGenerator {
    public static final String TAG = "UploadTransferLogGenerator";

    /**
     * Builds the per-block line, while buildFileLog builds the per-file line. Both cast, so passing
     * anything other than an UploadTransferLog throws ClassCastException.
     */
    @Override
    public String buildOtherLog(TransferLog transferLog) {
        return formatBlockLog((UploadTransferLog) transferLog);
    }

    @Override
    public String buildFileLog(TransferLog transferLog) {
        return formatFileLog((UploadTransferLog) transferLog);
    }

    public String formatFileLog(UploadTransferLog uploadTransferLog) {
        LogBuilder builder = new LogBuilder()
                .putField("client_type", RequestCommonParams.getClientType(), uploadTransferLog.getFieldSeparator())
                .putField("op", uploadTransferLog.getOperation(), uploadTransferLog.getFieldSeparator())
                .putField("type", uploadTransferLog.getType(), uploadTransferLog.getFieldSeparator());

        // TextUtils.isEmpty treats null and "" alike, so either leaves uid out of the line.
        if (!TextUtils.isEmpty(uploadTransferLog.getUid())) {
            builder.putField("uid", uploadTransferLog.getUid(), uploadTransferLog.getFieldSeparator());
        }
        // Membership and VIP level are read from AccountPrivilegeManager when the line is built,
        // not from the record, so they reflect the account state at formatting time.
        builder.putField("is_member", AccountPrivilegeManager.isAnyVip() ? "1" : "0", uploadTransferLog.getFieldSeparator())
                .putField("vip_type", String.valueOf(AccountPrivilegeManager.getLevel()), uploadTransferLog.getFieldSeparator());

        // UploadTransferLog.getFid returns an empty string, so fid is written only if a subclass
        // returns something else.
        if (!TextUtils.isEmpty(uploadTransferLog.getFid())) {
            builder.putField("fid", uploadTransferLog.getFid(), uploadTransferLog.getFieldSeparator());
        }

        if (!TextUtils.isEmpty(uploadTransferLog.getFileName())) {
            builder.putField("file_name", uploadTransferLog.getFileName(), uploadTransferLog.getFieldSeparator());
        }

        // A file size of zero or less leaves file_size out, while taskid, is_success and is_video
        // below are always written.
        if (uploadTransferLog.getFileSize() > 0) {
            builder.putField("file_size", String.valueOf(uploadTransferLog.getFileSize()), uploadTransferLog.getFieldSeparator());
        }
        builder.putField("taskid", uploadTransferLog.getTaskId(), uploadTransferLog.getFieldSeparator())
                .putField("is_success", String.valueOf(uploadTransferLog.getSuccessState()), uploadTransferLog.getFieldSeparator())
                .putField("is_video", uploadTransferLog.getIsVideo(), uploadTransferLog.getFieldSeparator());

        //失败原因,上传是httpcode
        if (uploadTransferLog.getSuccessState() == 2) {
            // pcs_code is written only together with a positive HTTP code, whereas other_code and
            // other_error_message are written for every record whose success state is 2.
            if (uploadTransferLog.getHttpErrorCode() > 0) {
                builder.putField("http_code", String.valueOf(uploadTransferLog.getHttpErrorCode()), uploadTransferLog.getFieldSeparator())
                        .putField("pcs_code", String.valueOf(uploadTransferLog.getPcsErrorCode()), uploadTransferLog.getFieldSeparator());
            }
            builder.putField("other_code", String.valueOf(uploadTransferLog.getOtherErrorCode()), uploadTransferLog.getFieldSeparator())
                    .putField("other_error_message", String.valueOf(uploadTransferLog.getOtherErrorMessage()), uploadTransferLog.getFieldSeparator());
        }
        // A start time of zero or less omits start_time, which also rules out send_times and
        // average_speed further down.
        if (uploadTransferLog.getStartTime() > 0) {
            builder.putField("start_time", formatSeconds(uploadTransferLog.getStartTime()), uploadTransferLog.getFieldSeparator());
        }

        //断点上传,代表上传startposition
        builder.putField("start_position", String.valueOf(uploadTransferLog.getStartPosition()), uploadTransferLog.getFieldSeparator());

        // end_time and local_time are both formatted from the same end timestamp.
        if (uploadTransferLog.getEndTime() > 0) {
            builder.putField("end_time", formatSeconds(uploadTransferLog.getEndTime()), uploadTransferLog.getFieldSeparator())
                    .putField("local_time", formatSeconds(uploadTransferLog.getEndTime()), uploadTransferLog.getFieldSeparator());
        }

        // The key comes from getSendBytesKey, so the record class chooses the field name, which is
        // send_bytes for this class.
        if (uploadTransferLog.getTransferBytes() > 0) {
            builder.putField(uploadTransferLog.getSendBytesKey(), String.valueOf(uploadTransferLog.getTransferBytes()), uploadTransferLog.getFieldSeparator());
        }
        // Requiring a positive start and an end strictly after it keeps durationSeconds from being
        // given an empty or reversed interval. For example, 2,000,000 bytes over a durationSeconds
        // of 4 gives an average_speed of 500000.
        if (uploadTransferLog.getStartTime() > 0 && uploadTransferLog.getEndTime() > uploadTransferLog.getStartTime()) {
            builder.putField(uploadTransferLog.getSendTimesKey(), String.valueOf(durationSeconds(uploadTransferLog.getEndTime(), uploadTransferLog.getStartTime())), uploadTransferLog.getFieldSeparator());

            // A speed is written only when getInstantUploadType is 0. Any other type still gets
            // send_times but no average_speed.
            if (uploadTransferLog.getTransferBytes() > 0 && uploadTransferLog.getInstantUploadType() == 0) {//不是秒传
                builder.putField("average_speed", String.valueOf(uploadTransferLog.getTransferBytes() / durationSeconds(uploadTransferLog.getEndTime(), uploadTransferLog.getStartTime())), uploadTransferLog.getFieldSeparator());
            }
        }

        if (!TextUtils.isEmpty(uploadTransferLog.getClientIp())) {
            builder.putField("client_ip", uploadTransferLog.getClientIp(), uploadTransferLog.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(uploadTransferLog.getServerIp())) {
            builder.putField("server_ip", uploadTransferLog.getServerIp(), uploadTransferLog.getFieldSeparator());
        }
        // net_type here comes from the stored record, while the block line reads the live network
        // state at the same point.
        builder.putField("mode", String.valueOf(uploadTransferLog.getMode()), uploadTransferLog.getFieldSeparator())
                .putField("net_type", uploadTransferLog.getNetType(), uploadTransferLog.getFieldSeparator())
                .putField("user_agent", "android", uploadTransferLog.getFieldSeparator())
                .putField("client_version", AppInfo2.versionName, uploadTransferLog.getFieldSeparator());

        // speed_limit, block_num_all and block_num_this_time each appear only when positive.
        if (uploadTransferLog.getSpeedLimit() > 0) {
            builder.putField("speed_limit", String.valueOf(uploadTransferLog.getSpeedLimit()), uploadTransferLog.getFieldSeparator());
        }

        if (uploadTransferLog.getBlockNumAll() > 0) {
            builder.putField("block_num_all", String.valueOf(uploadTransferLog.getBlockNumAll()), uploadTransferLog.getFieldSeparator());
        }

        if (uploadTransferLog.getBlockNumThisTime() > 0) {
            builder.putField("block_num_this_time", String.valueOf(uploadTransferLog.getBlockNumThisTime()), uploadTransferLog.getFieldSeparator());
        }

        // request_url is written without an emptiness check, unlike the IP fields above it.
        builder.putField("request_url", uploadTransferLog.getRequestUrl(), uploadTransferLog.getFieldSeparator());
        // free_isp takes no separator argument and is the last field added before build returns
        // the line.
        builder.append("free_isp", SingkilHelper.getFreeIsp());
        return builder.build();
    }

    /**
     * Per-block variant of the file line. It writes block_size instead of file_size and drops
     * is_video and start_position. It adds the request-id fields on HTTP failure, plus
     * server_host, the instant-speed fields and block_index.
     */
    public String formatBlockLog(UploadTransferLog uploadTransferLog) {
        LogBuilder builder = new LogBuilder()
                .putField("client_type", RequestCommonParams.getClientType(), uploadTransferLog.getFieldSeparator())
                .putField("op", uploadTransferLog.getOperation(), uploadTransferLog.getFieldSeparator())
                .putField("type", uploadTransferLog.getType(), uploadTransferLog.getFieldSeparator());
        if (!TextUtils.isEmpty(uploadTransferLog.getUid())) {
            builder.putField("uid", uploadTransferLog.getUid(), uploadTransferLog.getFieldSeparator());
        }
        builder.putField("is_member", AccountPrivilegeManager.isAnyVip() ? "1" : "0", uploadTransferLog.getFieldSeparator())
                .putField("vip_type", String.valueOf(AccountPrivilegeManager.getLevel()), uploadTransferLog.getFieldSeparator());

        if (!TextUtils.isEmpty(uploadTransferLog.getFid())) {
            builder.putField("fid", uploadTransferLog.getFid(), uploadTransferLog.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(uploadTransferLog.getFileName())) {
            builder.putField("file_name", uploadTransferLog.getFileName(), uploadTransferLog.getFieldSeparator());
        }
        if (uploadTransferLog.getBlockSize() > 0) {
            builder.putField("block_size", String.valueOf(uploadTransferLog.getBlockSize()), uploadTransferLog.getFieldSeparator());
        }
        builder.putField("taskid", uploadTransferLog.getTaskId(), uploadTransferLog.getFieldSeparator())
                .putField("is_success", String.valueOf(uploadTransferLog.getSuccessState()), uploadTransferLog.getFieldSeparator());

        // Only state 2 triggers error fields; any other value writes is_success alone.
        if (uploadTransferLog.getSuccessState() == 2) {
            if (uploadTransferLog.getHttpErrorCode() > 0) {
                builder.putField("http_code", String.valueOf(uploadTransferLog.getHttpErrorCode()), uploadTransferLog.getFieldSeparator())
                        .putField("pcs_code", String.valueOf(uploadTransferLog.getPcsErrorCode()), uploadTransferLog.getFieldSeparator());
                // Request ids are recorded only when a positive HTTP error code is present, and
                // each one only when it is non-empty.
                if (!TextUtils.isEmpty(uploadTransferLog.getXPcsRequestId())) {
                    builder.putField("x_pcs_request_id", uploadTransferLog.getXPcsRequestId(), uploadTransferLog.getFieldSeparator());
                }
                if (!TextUtils.isEmpty(uploadTransferLog.getXBsRequestId())) {
                    builder.putField("x_bs_request_id", uploadTransferLog.getXBsRequestId(), uploadTransferLog.getFieldSeparator());
                }
            }
            builder.putField("other_code", String.valueOf(uploadTransferLog.getOtherErrorCode()), uploadTransferLog.getFieldSeparator())
                    .putField("other_error_message", String.valueOf(uploadTransferLog.getOtherErrorMessage()), uploadTransferLog.getFieldSeparator());
        }
        if (uploadTransferLog.getStartTime() > 0) {
            builder.putField("start_time", formatSeconds(uploadTransferLog.getStartTime()), uploadTransferLog.getFieldSeparator());
        }
        if (uploadTransferLog.getEndTime() > 0) {
            builder.putField("end_time", formatSeconds(uploadTransferLog.getEndTime()), uploadTransferLog.getFieldSeparator())
                    .putField("local_time", formatSeconds(uploadTransferLog.getEndTime()), uploadTransferLog.getFieldSeparator());
        }
        if (uploadTransferLog.getTransferBytes() > 0) {
            builder.putField(uploadTransferLog.getSendBytesKey(), String.valueOf(uploadTransferLog.getTransferBytes()), uploadTransferLog.getFieldSeparator());
        }
        if (uploadTransferLog.getStartTime() > 0 && uploadTransferLog.getEndTime() > uploadTransferLog.getStartTime()) {
            builder.putField(uploadTransferLog.getSendTimesKey(), String.valueOf(durationSeconds(uploadTransferLog.getEndTime(), uploadTransferLog.getStartTime())), uploadTransferLog.getFieldSeparator());
            // No instant-upload check applies here, so any positive byte count over a valid
            // interval yields average_speed.
            if (uploadTransferLog.getTransferBytes() > 0) {
                builder.putField("average_speed", String.valueOf(uploadTransferLog.getTransferBytes() / durationSeconds(uploadTransferLog.getEndTime(), uploadTransferLog.getStartTime())), uploadTransferLog.getFieldSeparator());
            }
        }
        if (!TextUtils.isEmpty(uploadTransferLog.getClientIp())) {
            builder.putField("client_ip", uploadTransferLog.getClientIp(), uploadTransferLog.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(uploadTransferLog.getServerIp())) {
            builder.putField("server_ip", uploadTransferLog.getServerIp(), uploadTransferLog.getFieldSeparator());
        }
        // net_type is read from NetworkUtils2 with the application instance when formatting, not
        // taken from the record.
        builder.putField("mode", String.valueOf(uploadTransferLog.getMode()), uploadTransferLog.getFieldSeparator())
                .putField("net_type", NetworkUtils2.getNetworkInfo(BaseApplication.getInstance()), uploadTransferLog.getFieldSeparator())
                .putField("user_agent", "android", uploadTransferLog.getFieldSeparator())
                .putField("client_version", AppInfo2.versionName, uploadTransferLog.getFieldSeparator());

        if (uploadTransferLog.getSpeedLimit() > 0) {
            builder.putField("speed_limit", String.valueOf(uploadTransferLog.getSpeedLimit()), uploadTransferLog.getFieldSeparator());
        }
        // server_host and instant_speed_file appear only in block lines, each only when non-empty
        // or positive.
        if (!TextUtils.isEmpty(uploadTransferLog.getServerHost())) {
            builder.putField("server_host", uploadTransferLog.getServerHost(), uploadTransferLog.getFieldSeparator());
        }

        if (uploadTransferLog.getInstantSpeedFile() > 0) {
            builder.putField("instant_speed_file", String.valueOf(uploadTransferLog.getInstantSpeedFile()), uploadTransferLog.getFieldSeparator());
        }

        // getInstantAllResult may be null, in which case both fields are skipped. When it is
        // present, first becomes file_num and second becomes instant_speed_all, each only if
        // positive. For example, (3, 0L) writes file_num=3 and no instant_speed_all.
        Pair<Integer, Long> instantAllResult = uploadTransferLog.getInstantAllResult();
        if (instantAllResult != null) {
            if (instantAllResult.first > 0) {
                builder.putField("file_num", String.valueOf(instantAllResult.first), uploadTransferLog.getFieldSeparator());
            }
            if (instantAllResult.second > 0) {
                builder.putField("instant_speed_all", String.valueOf(instantAllResult.second), uploadTransferLog.getFieldSeparator());
            }
        }
        // block_index is written unconditionally, so a record whose index was never set shows 0,
        // the int field default.
        builder.putField("block_index", String.valueOf(uploadTransferLog.getBlockIndex()), uploadTransferLog.getFieldSeparator());
        builder.putField("request_url", uploadTransferLog.getRequestUrl(), uploadTransferLog.getFieldSeparator());
        if (!TextUtils.isEmpty(uploadTransferLog.getServerIp())) {
            builder.putField("server_ip", uploadTransferLog.getServerIp(), uploadTransferLog.getFieldSeparator());
        }
        
        // The block line closes the same way as the file line: free_isp is appended last and build
        // returns the result.
        builder.append("free_isp", SingkilHelper.getFreeIsp());
        return builder.build();
    }
}
