package com.baidu.netdisk.log.transfer;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.network.ConnectivityState;

/**
 * 一次传输（上传、下载、边下边播）的日志：传输过程中记下时间、位置、结果和错误，结束后由 TransferLogGenerator
 * 写成一行 key=value 的日志。状态：0 进行中，1 成功，2 失败，3 取消。
 */
public abstract class TransferLog {
    public static final String FIELD_SEPARATOR = "&";

    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_CANCELED = 3;

    /** 上传日志的种类：整个文件，或一个分片的成功/失败 */
    public enum LogUploadType {
        FILE,
        BLOCK_SUCCESS,
        BLOCK_FAIL
    }

    /** 日志的会话：下载为本地路径，上传为上传路径 */
    public final String localUrl;
    public final String session;
    public LogUploadType logUploadType = LogUploadType.FILE;
    public TransferFieldKey.FileTypeKey.DownloadType downloadType = TransferFieldKey.FileTypeKey.DownloadType.Normal;

    public String logTaskId;
    public String uid;
    public String localPath;
    public String remoteUrl;
    public String realUrl;
    public String videoUrl;
    public String serverIp;
    public String clientIp;
    public String pcsRequestId;
    public String bsRequestId;
    public String errorMessage;
    public int status = STATUS_RUNNING;
    public int errorCode;
    public int httpErrorCode;
    public int pcsErrorCode;
    public int isSdkDownload;
    public int mode;
    public int instantUploadType;
    public int blockNumAll;
    public int blockNumThisTime;
    public long blockSize;
    public long instantSpeedFile;
    public long startTime;
    public long endTime;
    public long connectTime;
    public long startOffset;
    public long fileSize;
    public long speedLimit;
    public long rate;
    public long transferBytes;
    public ITransferCalculable transferCalculator;

    public TransferLog(String session) {
        this.session = session;
        this.localUrl = session;
        AccountUtils account = AccountUtils.getInstance();
        this.uid = account == null ? null : account.getUid();
    }

    public abstract String getType();

    public abstract String getOperation();

    public abstract String getFid();

    /** 日志发出后清掉这次传输留下的记录 */
    public void clear() {
    }

    public String getFieldSeparator() {
        return FIELD_SEPARATOR;
    }

    public String getRecvBytesKey() {
        return "recv_bytes";
    }

    public String getRecvTimesKey() {
        return "recv_times";
    }

    public String getSendBytesKey() {
        return "send_bytes";
    }

    public String getSendTimesKey() {
        return "send_times";
    }

    public int getBlockNum() {
        return blockNumAll;
    }

    public int getDownloadType() {
        return downloadType.getValue();
    }

    public String getIsVideo() {
        return "0";
    }

    // ---- 记录

    public void setUploadType(LogUploadType type) {
        logUploadType = type;
    }

    public void setLogTaskId(String id) {
        logTaskId = id;
    }

    public String getLogTaskId() {
        return logTaskId;
    }

    public void setLocalPath(String path) {
        localPath = path;
    }

    public void setRemoteUrl(String url) {
        remoteUrl = url;
    }

    public void setRealUrl(String url) {
        realUrl = url;
    }

    public void setVideoUrl(String url) {
        videoUrl = url;
    }

    public void setServerIp(String ip) {
        serverIp = ip;
    }

    public void setPcsRequestId(String id) {
        pcsRequestId = id;
    }

    public void setBsRequestId(String id) {
        bsRequestId = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int code) {
        errorCode = code;
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
    }

    public void setHttpErrorCode(int code) {
        httpErrorCode = code;
    }

    public void setPcsErrorCode(int code) {
        pcsErrorCode = code;
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    public void setEndTime(long time) {
        endTime = time;
    }

    /** 开始连接服务器的时间 */
    public void markConnecting() {
        connectTime = System.currentTimeMillis();
    }

    public void setStartOffset(long offset) {
        startOffset = offset;
    }

    public void setOffsetSize(long offset) {
        startOffset = offset;
    }

    public void setFileSize(long size) {
        fileSize = size;
    }

    public void setSpeedLimit(long limit) {
        speedLimit = limit;
    }

    public void setRate(long rate) {
        this.rate = rate;
    }

    public void setTransferBytes(long bytes) {
        transferBytes = bytes;
    }

    public void setTransferCalculator(ITransferCalculable calculator) {
        transferCalculator = calculator;
    }

    // ---- 日志字段

    public String getUid() {
        return uid;
    }

    public String getTaskId() {
        return logTaskId;
    }

    public String getFileName() {
        String path = !TextUtils.isEmpty(localPath) ? localPath : localUrl;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getStatus() {
        return status;
    }

    public int getIsSuccess() {
        return status;
    }

    public int getSuccessState() {
        return status;
    }

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public int getIsSdkDownload() {
        return isSdkDownload;
    }

    public int getHttpCode() {
        return httpErrorCode;
    }

    public int getHttpErrorCode() {
        return httpErrorCode;
    }

    public int getPcsCode() {
        return pcsErrorCode;
    }

    public int getPcsErrorCode() {
        return pcsErrorCode;
    }

    public int getOtherCode() {
        return errorCode;
    }

    public int getOtherErrorCode() {
        return errorCode;
    }

    public String getOtherErrorMessage() {
        return errorMessage;
    }

    public String getPcsRequestId() {
        return pcsRequestId;
    }

    public String getXPcsRequestId() {
        return pcsRequestId;
    }

    public String getBsRequestId() {
        return bsRequestId;
    }

    public String getXBsRequestId() {
        return bsRequestId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartPosition() {
        return startOffset;
    }

    /** 这次传输的字节数：有传输统计时为它统计的字节数 */
    public long getTransferBytes() {
        Pair<Integer, Long> total = getFileNumAndSpeed();
        if (total != null && total.second != null) {
            return total.second;
        }
        return transferBytes;
    }

    public long getTransferredBytes() {
        return getTransferBytes();
    }

    /** 传输统计的任务数与字节数，没有传输统计时为 null */
    public Pair<Integer, Long> getFileNumAndSpeed() {
        return transferCalculator == null ? null : transferCalculator.getTotal();
    }

    public Pair<Integer, Long> getInstantAllResult() {
        return getFileNumAndSpeed();
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getRequestUrl() {
        return !TextUtils.isEmpty(realUrl) ? realUrl : remoteUrl;
    }

    public String getServerHost() {
        String url = getRequestUrl();
        return TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
    }

    public String getNetType() {
        return ConnectivityState.getNetworkClass(BaseApplication.getInstance());
    }

    public long getSpeedLimit() {
        return speedLimit;
    }

    public int getMode() {
        return mode;
    }

    public int getInstantUploadType() {
        return instantUploadType;
    }

    public long getInstantSpeedFile() {
        return instantSpeedFile;
    }

    public int getBlockNumAll() {
        return blockNumAll;
    }

    public int getBlockNumThisTime() {
        return blockNumThisTime;
    }

    public long getBlockSize() {
        return blockSize;
    }
}
