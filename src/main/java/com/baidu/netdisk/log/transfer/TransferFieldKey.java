package com.baidu.netdisk.log.transfer;

/**
 * 传输日志里字段的取值
 */
public interface TransferFieldKey {

    interface FileTypeKey {

        /** download_type 字段：普通下载或边下边播 */
        enum DownloadType {
            Normal(0),
            SmoothDownload(1);

            private final int value;

            DownloadType(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
