/*
 * Diff step result codes, a server error code and a recognition row cap.
 */
package com.baidu.netdisk.cloudfile.service

object SearchDiffConstants {
    const val RESULT_INVALID = -1
    const val RESULT_PENDING = 0
    const val RESULT_DONE = 1

    const val ERROR_TOO_MANY_FILES = 121
    const val MAX_RECOGNITION_ROWS = 100000
}
