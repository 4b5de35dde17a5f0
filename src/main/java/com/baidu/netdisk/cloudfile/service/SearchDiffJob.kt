/*
 * Runs one search diff request against the cloud and reports through an optional ResultReceiver,
 * with code 1 for done or skipped and code 2 for failure. performExecute first applies a time
 * throttle kept in PersonalConfig. runSearchDiff then asks syncDiffCursor for one step. When more
 * remains, it queues another request through CloudFileServiceHelper2 instead of looping. On the
 * last step it records success and the current time, which the next throttle check reads, and
 * trims the recognition table.
 */
package com.baidu.netdisk.cloudfile.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.storage.config.SystemLimitConfig
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.executor.job.ExecutorJob
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.network.exception.RemoteException
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * PersonalConfig keys for the millisecond time of the last completed diff and for whether it
 * succeeded.
 */
private const val LAST_SEARCH_DIFF_TIME = "last_search_diff_time"
private const val SEARCH_DIFF_RESULT = "search_diff_result"

internal class SearchDiffJob(
        private var context: Context?,
        private var receiver: ResultReceiver?,
        var bduss: String?,
        var uid: String?)
    : ExecutorJob("SearchDiffJob") {

    override fun performExecute() {
        if (shouldPerformSearchDiff()) {
            runSearchDiff()
        }
    }

    /**
     * The throttle applies only after a recorded successful diff. The interval is the server's
     * searchDiffFrequency when positive, else 60000 ms. Example: last diff at 100000, now 130000,
     * so the interval is 30000, which is under 60000; the diff is skipped and code 1 is still
     * sent.
     */
    private fun shouldPerformSearchDiff(): Boolean {
        var performDiff = true
        if (PersonalConfig.getInstance().getBoolean(SEARCH_DIFF_RESULT)) {
            val lastDiffTime = PersonalConfig.getInstance().getLong(LAST_SEARCH_DIFF_TIME)
            val time = System.currentTimeMillis()
            val freqFromServer = SystemLimitConfig.getInstance().searchDiffFrequency.let {
                val mDiffCheckFrq = 60000L
                if (it > 0) it else mDiffCheckFrq
            }

            // A stored time of -1 skips the interval check, so the diff runs.
            if (lastDiffTime != -1L) {
                //skips the diff if the last one ran within the configured interval (one minute by default)
                val interval = time - lastDiffTime
                if (interval < freqFromServer) {
                    performDiff = false
                    receiver?.send(1, Bundle.EMPTY)
                }
            }
        }
        return performDiff
    }

    private fun runSearchDiff() {
        val cursor = CloudImageDiffConfig.getSearchDiffCursor()
        try {
            when (syncDiffCursor(cursor)) {
                SearchDiffConstants.RESULT_DONE -> {
                    receiver?.send(1, Bundle.EMPTY)
                    PersonalConfig.getInstance().putBoolean(SEARCH_DIFF_RESULT, true)
                    PersonalConfig.getInstance().putLong(LAST_SEARCH_DIFF_TIME, System.currentTimeMillis())
                    trimSearchRecognitionResults()
                }
                SearchDiffConstants.RESULT_INVALID -> {
                    receiver?.send(2, Bundle.EMPTY)
                }
                else -> {
                    //more pages remain
                    if (!isCancelled) {
                        // The next page goes through requestSearchDiff and is not fetched in this
                        // call.
                        CloudFileServiceHelper2.requestSearchDiff(context, receiver)
                    }
                }
            }
        } catch (exception: RemoteException) {
            e(exception)
            // 121 equals SearchDiffConstants.ERROR_TOO_MANY_FILES. The server message is broadcast
            // only to holders of the given permission, and the usual remote error handling still
            // runs afterwards.
            if (exception.errorCode == 121 && context != null) {//ERROR_TOO_MANY_FILES
                val intent = Intent("com.baidu.netdisk.ACTION_PCS_PERSONAL_FILES_TOO_MUCH").apply {
                    putExtra("pcs_personal_files_too_much", exception.serverErrorMessage)
                }
                context?.sendOrderedBroadcast(intent, "com.baidu.netdisk.lite.permission.BROADCAST")
            }
            CloudFileServiceHelper2.handleRemoteError(exception, receiver)
        } catch (exception: IOException) {
            e(exception)
            CloudFileServiceHelper2.handleIoError(exception, receiver, null, false)
        }
    }

    /**
     * diff 操作接口
     *
     * @param cursor
     * @return 0:继续diff 1:分页diff完毕 -1:diff失败
     */
    @Throws(RemoteException::class, IOException::class)
    fun syncDiffCursor(cursor: String?): Int {
        // Returns -1 unless the job's bduss is non-null and equals the login's, so a job whose
        // bduss no longer matches makes no request.
        var result = -1
        if (bduss == null || bduss != AccountUtils.getInstance().bduss) {
            d("Search-Diff bduss is invalid")
            return result
        }
        try {
            // searchDiff returns a pair. The first value is stored under search_diff_cursor, and
            // the second is the has-more flag: false yields 1 and true yields 0. Security and JSON
            // exceptions are only logged and leave -1.
            CloudFileApi(bduss, uid).searchDiff(context?.contentResolver, cursor).apply {
                PersonalConfig.getInstance().putString("search_diff_cursor", first)
                d("Search-Diff cursor,hasMore:$first,$second")
                if (!second) {
                    PersonalConfig.getInstance().putBoolean("diff_result", true)
                    result = 1
                } else {
                    result = 0
                }
            }

        } catch (exception: KeyManagementException) {
            e(exception)
        } catch (exception: UnrecoverableKeyException) {
            e(exception)
        } catch (exception: NoSuchAlgorithmException) {
            e(exception)
        } catch (exception: KeyStoreException) {
            e(exception)
        } catch (exception: JSONException) {
            e(exception)
        }
        return result
    }

    private fun trimSearchRecognitionResults() {
        val uri: Uri = CloudFileContract.Search.getRecognitionUri(bduss)
        val cursor = BaseApplication.getInstance().contentResolver?.query(uri, null, null, null, null)
        // The query is used only for its row count. Elvis binds before >=, so a null cursor counts
        // as 0 and nothing is deleted. At 100000 rows or more, the 100000 rows with the oldest
        // server_mtime are deleted by fid; with 100500 rows, 500 remain.
        if (cursor?.count ?: 0 >= SearchDiffConstants.MAX_RECOGNITION_ROWS) {

            val where = "fid" + " IN " +
                    "(SELECT " + "fid" + " FROM " +
                    "search_recognition_result" + " ORDER BY " +
                    "server_mtime" + " ASC "/* 正序排序 */ +
                    " LIMIT " + SearchDiffConstants.MAX_RECOGNITION_ROWS/* 正序取前，即顺序删除 */ + ")"

            BaseApplication.getInstance().contentResolver?.delete(uri, where, null)

        }
        cursor?.close()
    }

}
