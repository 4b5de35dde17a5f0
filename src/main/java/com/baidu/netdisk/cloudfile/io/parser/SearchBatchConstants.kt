/*
 * Holds the row threshold at which SearchDiffParser flushes pending recognitions.
 */
package com.baidu.netdisk.cloudfile.io.parser

object SearchBatchConstants {
    /**
     * 批量操作的大小
     */
    const val batchSize = 400
}
