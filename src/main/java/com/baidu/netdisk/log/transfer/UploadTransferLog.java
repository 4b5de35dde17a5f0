/*
 * Upload-specific log record on top of TransferLog. It fixes the operation name and the send-bytes
 * and send-times keys that the generator uses as field names. It reports an empty fid and a block
 * count of zero, and it carries a block index that the caller sets.
 */
package com.baidu.netdisk.log.transfer;

/**
 * 网盘中上传日志
 */
public class UploadTransferLog extends TransferLog {
    public int blockIndex;

    public UploadTransferLog(String uploadPath) {
        super(uploadPath);
    }

    @Override
    public String getType() {
        // Any logUploadType other than FILE or BLOCK_SUCCESS, including null, maps to
        // "block_fail".
        if (logUploadType == LogUploadType.FILE) {
            return "file";
        } else if (logUploadType == LogUploadType.BLOCK_SUCCESS) {
            return "block_speed";
        }
        return "block_fail";
    }

    public void setBlockIndex(int index) {
        this.blockIndex = index;
    }

    public int getBlockIndex() {
        return blockIndex;
    }

    @Override
    public String getOperation() {
        return "UploadFiles";
    }

    @Override
    public String getFid() {
        return "";
    }

    @Override
    public String getSendBytesKey() {
        return "send_bytes";
    }

    @Override
    public String getSendTimesKey() {
        return "send_times";
    }

    @Override
    public int getBlockNum() {
        return 0;
    }

    @Override
    public void clear() {

    }
}
