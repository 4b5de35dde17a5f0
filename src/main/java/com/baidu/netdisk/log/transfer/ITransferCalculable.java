package com.baidu.netdisk.log.transfer;

import android.util.Pair;

/** Counts the transfers that ran and the bytes they moved, for the transfer statistics. */
public interface ITransferCalculable {

    enum TransferLogType {
        UPLOAD,
        DOWNLOAD
    }

    /** How many tasks ran and how many bytes they moved. */
    Pair<Integer, Long> getTotal();
}
