/*
 * Shared constants: a request code equal to 9000 and a string key.
 */
package com.baidu.netdisk.cloudfile.service

object FileDetailConstants {
    const val FILE_DETAIL_REQUEST_CODE = 1000 * 9

    const val FILE_DETAIL_KEY = "file_detail"
}
