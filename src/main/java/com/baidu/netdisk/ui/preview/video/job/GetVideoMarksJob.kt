/*
 * Background job that fetches all video marks of one file page by page and sends either the
 * combined list or the first error to a ResultReceiver. performExecute checks the account against
 * the evidence. loadVideoMarks then builds a fetcher closure around one VideoMarkApi and starts it
 * at page 1 with an empty list. The closure checks the account again before each page request, so
 * a logout or account switch during the loop stops it with error -103.
 */
package com.baidu.netdisk.ui.preview.video.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.ErrorResults
import com.baidu.netdisk.ResultUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.platform.extension.ErrorReporter
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark

@Tag("GetVideoMarksJob")
class GetVideoMarksJob(
        private val context: Context,
        private val evidence: Evidence,
        private val fsid: String,
        private val resultReceiver: ResultReceiver
) : BaseReportJob("GetVideoMarksJob") {
    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // only run while the evidence still belongs to the logged-in account
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
                || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                || uid != evidence.uid || bduss != evidence.bduss) {
            ErrorReporter.sendError(resultReceiver, "common_error_key", -103)
            return
        }
        d("performExecute")
        val result = loadVideoMarks()
        ResultUtils.sendResult(resultReceiver, result)
    }

    /**
     * Loads all video marks of the file, starting from the first page.
     */
    private fun loadVideoMarks(): Either<Pair<String, Int>, List<VideoMark>> {
        val fetchVideoMarks = createVideoMarksFetcher(context, evidence, fsid)
        // The starting state is an empty list and page 1, and each page's marks are appended after
        // the ones already collected.
        return fetchVideoMarks(emptyList(), 1)
    }

    private fun createVideoMarksFetcher(context: Context, evidence: Evidence, fsid: String):
            (List<VideoMark>, Int) -> Either<Pair<String, Int>, List<VideoMark>> {
        val api = VideoMarkApi(evidence)
        d("fetchVideoMarks")

        // Kotlin parameters are read-only, so they are copied into vars that the loop updates.
        fun fetchContactInner(list: List<VideoMark>, page: Int): Either<Pair<String, Int>, List<VideoMark>> {
            var tList = list
            var tPage = page
            // keeps requesting pages and collecting marks until the server reports no more
            while (true) {
                val uid = AccountUtils.getInstance().uid
                val bduss = AccountUtils.getInstance().bduss
                if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
                        || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                        || uid != evidence.uid || bduss != evidence.bduss) {
                    return ErrorResults.commonError(-103)
                }
                // A Left from any page ends the loop and is returned as is, and marks collected
                // from earlier pages are dropped.
                when (val response = api.getVideoMarkList(context, fsid, tPage)) {
                    is Either.Right -> if (!response.value.hasMore) {
                        return tList.plus(response.value.videoMarks).success()
                    } else {
                        tList = tList.plus(response.value.videoMarks)
                        // The next page number comes from the page the server reports, not from
                        // tPage. For example, a response with page 2 and hasMore true requests
                        // page 3 next.
                        tPage = response.value.page + 1
                    }
                    is Either.Left -> return response
                }
            }
        }
        // Returns the local function as a function value, and each call runs a new loop over the
        // same api instance.
        return ::fetchContactInner
    }
}
