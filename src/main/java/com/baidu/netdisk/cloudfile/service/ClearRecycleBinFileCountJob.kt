/*
 * Fetches a recycle-bin clear-file count for one account and reports it through the
 * ResultReceiver. performExecute first checks that the account is still current, then reads the
 * time range and sort options from the intent and calls RecycleBinApi. Any thrown error is wrapped
 * as a failure rather than escaping. On success, the first item is filled in from the extras, sent
 * back, and stored as text in PersonalConfig. Otherwise the errno is sent with RESULT_FAILURE, or
 * -1 when there is no response.
 */
package com.baidu.netdisk.cloudfile.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.recyclebin.RecycleBinApi
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.statistics.BaseReportJob

class ClearRecycleBinFileCountJob(
    val context: Context,
    val intent: Intent,
    val receiver: ResultReceiver,
    val bduss: String,
    val uid: String
) : BaseReportJob("ClearRecycleBinFileCountJob") {
  private var TAG = "ClearRecycleBinFileCountJob"

  @Throws(Exception::class)
  public override fun performExecute() {
    super.performExecute()
    // When the bduss passed in differs from the current account's bduss, the job returns and the
    // receiver gets no reply at all.
    if (bduss != AccountUtils.getInstance().getBduss()) {
      KernelLog.d(TAG, "action cancel")
      return
    }

    val startTime = intent.getLongExtra("extra_service_start", 0)
    val endTime = intent.getLongExtra("extra_service_end", 0)
    val orderBy = intent.getIntExtra("extra_type", 1)
    val orderDirection = intent.getIntExtra("extra_data", 0)
    val either = try {
      val api = RecycleBinApi(bduss, uid)
      api.getClearFileCount(startTime, endTime, orderBy, orderDirection).success()
    } catch (throwable: Throwable) {
      throwable.e()
      throwable.failure()
    }
    val result = either.successOrNull()
    KernelLog.d(TAG, "response errno = ${result?.errno}")
    val items = result?.items
    val extras = result?.extras
    val bundle = Bundle()
    // A missing part, an empty item list or a nonzero errno all count as failure; a null response
    // reports -1.
    if (extras == null || items == null || items.isEmpty() || result == null || result.errno != 0) {
      bundle.putInt("com.baidu.netdisk.RESULT", (result?.errno ?: -1))
      receiver.send(ResultCodes.RESULT_FAILURE, bundle)
    } else {
      val item = items[0]
      if (item != null) {
        // If two extras share a type, the later one overwrites the earlier; types other than 1 and
        // 2 are ignored.
        for (extra in extras) {
          if (extra.type == 2) {
            item.tooverdue = extra.total
          } else if (extra.type == 1) {
            item.canrecoverycnt = extra.total
          }
        }
        bundle.putParcelable("com.baidu.netdisk.RESULT", item)
        receiver.send(ResultCodes.RESULT_SUCCESS, bundle)
        PersonalConfig.getInstance().putString("key_recycle_bin_clear_file_count", item.toString())
      } else {
        bundle.putInt("com.baidu.netdisk.RESULT", result.errno)
        receiver.send(ResultCodes.RESULT_FAILURE, bundle)
      }
    }
  }
}
