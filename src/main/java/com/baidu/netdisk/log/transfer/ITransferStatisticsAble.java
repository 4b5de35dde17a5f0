/*
 * A contract for reporting an item count and a byte total for a given transfer log type.
 */
package com.baidu.netdisk.log.transfer;

public interface ITransferStatisticsAble {
    long getBytes(ITransferCalculable.TransferLogType transferLogType);

    int getCount();
}
