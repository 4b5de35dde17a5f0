/*
 * Turns a DownloadFileLog into one log record string. buildFileLog casts its argument and passes
 * it to buildDownloadLog. That method adds fields one at a time to a LogBuilder, each with the
 * record's own field separator, and then builds the string. Some fields are always written; others
 * only when their value is non-empty or positive; error details only when the success code is 2.
 * buildOtherLog returns getExtra, which is null unless an interceptor supplies text. Both
 * overrides cast without a check, so any other TransferLog subtype throws ClassCastException.
 */
package com.baidu.netdisk.log.transfer;

import android.text.TextUtils;

import com.baidu.library.P2P;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DownloadTransferLogGenerator extends TransferLogGenerator {
    // Set by the hotfix runtime to intercept calls into this class.
    public static Interceptable $ic;
    public static final String TAG = "DownloadTransferLogGenerator";
    public transient FieldHolder $fh;

    public DownloadTransferLogGenerator() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    @Override // com.baidu.netdisk.log.transfer.TransferLogGenerator
    public String buildOtherLog(TransferLog transferLog) {
        return getExtra((DownloadFileLog) transferLog);
    }

    @Override // com.baidu.netdisk.log.transfer.TransferLogGenerator
    public String buildFileLog(TransferLog transferLog) {
        return buildDownloadLog((DownloadFileLog) transferLog);
    }

    /**
     * Fields appear in the order of the putField calls. Optional fields are skipped entirely, not
     * written with a blank value.
     */
    public String buildDownloadLog(DownloadFileLog downloadFileLog) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048577, this, downloadFileLog);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        TransferLogGenerator.LogBuilder logBuilder = new TransferLogGenerator.LogBuilder();
        logBuilder.putField("client_type", RequestCommonParams.getClientType(), downloadFileLog.getFieldSeparator());
        logBuilder.putField("op", downloadFileLog.getOperation(), downloadFileLog.getFieldSeparator());
        logBuilder.putField("type", downloadFileLog.getType(), downloadFileLog.getFieldSeparator());
        // is_sdk_download is always written; p2p_version is added only when that value is 1.
        logBuilder.putField("is_sdk_download", String.valueOf(downloadFileLog.getIsSdkDownload()), downloadFileLog.getFieldSeparator());
        if (downloadFileLog.getIsSdkDownload() == 1) {
            logBuilder.putField("p2p_version", P2P.getInstance().getVersion(), downloadFileLog.getFieldSeparator());
        }
        logBuilder.putField("download_type", String.valueOf(downloadFileLog.getDownloadType()), downloadFileLog.getFieldSeparator());
        if (!TextUtils.isEmpty(downloadFileLog.getUid())) {
            logBuilder.putField("uid", downloadFileLog.getUid(), downloadFileLog.getFieldSeparator());
        }
        // Membership and level come from the account privilege state at build time, not from the
        // log object.
        logBuilder.putField("is_member", AccountPrivilegeManager.isAnyVip() ? "1" : "0", downloadFileLog.getFieldSeparator());
        logBuilder.putField("vip_type", String.valueOf(AccountPrivilegeManager.getLevel()), downloadFileLog.getFieldSeparator());
        // Each getFid call reads the store again, so a non-empty id costs two lookups here.
        if (!TextUtils.isEmpty(downloadFileLog.getFid())) {
            logBuilder.putField("fid", downloadFileLog.getFid(), downloadFileLog.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(downloadFileLog.getFileName())) {
            logBuilder.putField("file_name", downloadFileLog.getFileName(), downloadFileLog.getFieldSeparator());
        }
        if (downloadFileLog.getFileSize() > 0) {
            logBuilder.putField("file_size", String.valueOf(downloadFileLog.getFileSize()), downloadFileLog.getFieldSeparator());
        }
        // taskid, is_success and is_video are written unconditionally.
        logBuilder.putField("taskid", downloadFileLog.getTaskId(), downloadFileLog.getFieldSeparator());
        logBuilder.putField("is_success", String.valueOf(downloadFileLog.getIsSuccess()), downloadFileLog.getFieldSeparator());
        logBuilder.putField("is_video", downloadFileLog.getIsVideo(), downloadFileLog.getFieldSeparator());
        // When the success code is 2, other_code and other_error_message are always written.
        // http_code, pcs_code and the two request ids also need a positive HTTP code, and each
        // request id must be non-empty.
        if (2 == downloadFileLog.getIsSuccess()) {
            if (downloadFileLog.getHttpCode() > 0) {
                logBuilder.putField("http_code", String.valueOf(downloadFileLog.getHttpCode()), downloadFileLog.getFieldSeparator());
                logBuilder.putField("pcs_code", String.valueOf(downloadFileLog.getPcsCode()), downloadFileLog.getFieldSeparator());
                if (!TextUtils.isEmpty(downloadFileLog.getPcsRequestId())) {
                    logBuilder.putField("x_pcs_request_id", downloadFileLog.getPcsRequestId(), downloadFileLog.getFieldSeparator());
                }
                if (!TextUtils.isEmpty(downloadFileLog.getBsRequestId())) {
                    logBuilder.putField("x_bs_request_id", downloadFileLog.getBsRequestId(), downloadFileLog.getFieldSeparator());
                }
            }
            logBuilder.putField("other_code", String.valueOf(downloadFileLog.getOtherCode()), downloadFileLog.getFieldSeparator());
            logBuilder.putField("other_error_message", String.valueOf(downloadFileLog.getOtherErrorMessage()), downloadFileLog.getFieldSeparator());
        }
        // Times pass through formatSeconds and appear only when positive; end_time and local_time
        // both take the end time.
        if (downloadFileLog.getStartTime() > 0) {
            logBuilder.putField("start_time", formatSeconds(downloadFileLog.getStartTime()), downloadFileLog.getFieldSeparator());
        }
        logBuilder.putField("start_position", String.valueOf(downloadFileLog.getStartPosition()), downloadFileLog.getFieldSeparator());
        if (downloadFileLog.getEndTime() > 0) {
            logBuilder.putField("end_time", formatSeconds(downloadFileLog.getEndTime()), downloadFileLog.getFieldSeparator());
            logBuilder.putField("local_time", formatSeconds(downloadFileLog.getEndTime()), downloadFileLog.getFieldSeparator());
        }
        if (downloadFileLog.getTransferredBytes() > 0) {
            logBuilder.putField(downloadFileLog.getRecvBytesKey(), String.valueOf(downloadFileLog.getTransferredBytes()), downloadFileLog.getFieldSeparator());
        }
        // Elapsed time and speed need a positive start and an end strictly after it. average_speed
        // is transferred bytes divided by durationSeconds over the same span, so 1000 bytes over a
        // duration of 4 gives 250.
        if (downloadFileLog.getStartTime() > 0 && downloadFileLog.getEndTime() > downloadFileLog.getStartTime()) {
            logBuilder.putField(downloadFileLog.getRecvTimesKey(), String.valueOf(durationSeconds(downloadFileLog.getEndTime(), downloadFileLog.getStartTime())), downloadFileLog.getFieldSeparator());
            if (downloadFileLog.getTransferredBytes() > 0) {
                logBuilder.putField("average_speed", String.valueOf(downloadFileLog.getTransferredBytes() / durationSeconds(downloadFileLog.getEndTime(), downloadFileLog.getStartTime())), downloadFileLog.getFieldSeparator());
            }
        }
        if (!TextUtils.isEmpty(downloadFileLog.getClientIp())) {
            logBuilder.putField("client_ip", downloadFileLog.getClientIp(), downloadFileLog.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(downloadFileLog.getServerIp())) {
            logBuilder.putField("server_ip", downloadFileLog.getServerIp(), downloadFileLog.getFieldSeparator());
        }
        // net_type, user_agent (fixed as "android"), client_version and request_url are written on
        // every record.
        logBuilder.putField("net_type", downloadFileLog.getNetType(), downloadFileLog.getFieldSeparator());
        logBuilder.putField("user_agent", "android", downloadFileLog.getFieldSeparator());
        logBuilder.putField("client_version", AppInfo2.versionName, downloadFileLog.getFieldSeparator());
        if (downloadFileLog.getSpeedLimit() > 0) {
            logBuilder.putField("speed_limit", String.valueOf(downloadFileLog.getSpeedLimit()), downloadFileLog.getFieldSeparator());
        }
        logBuilder.putField("request_url", downloadFileLog.getRequestUrl(), downloadFileLog.getFieldSeparator());
        // free_isp is added through append, which takes no separator argument, after every other
        // field.
        logBuilder.append("free_isp", SingkilHelper.getFreeIsp());
        return logBuilder.build();
    }

    public String getExtra(DownloadFileLog downloadFileLog) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048579, this, downloadFileLog);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        // The default extra text is null, so buildOtherLog yields null unless intercepted.
        return null;
    }
}
