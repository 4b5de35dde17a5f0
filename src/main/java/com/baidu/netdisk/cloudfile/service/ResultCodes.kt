/*
 * Result codes that the service jobs send to their ResultReceiver.
 */
package com.baidu.netdisk.cloudfile.service

object ResultCodes {
  const val RESULT_SUCCESS = 1

  const val RESULT_FAILURE = 2
}
