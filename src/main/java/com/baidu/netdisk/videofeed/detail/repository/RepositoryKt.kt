/*
 * Fetches one page of video-feed detail items on a worker thread and turns the server reply into
 * display entities. fetchData reads the account uid and bduss and wraps them in an Evidence for
 * SpeedFeedApi. It then calls fetch with the request's params, refresh count and refresh type,
 * passing MAX_RETRY as maxRetry. Errors come back as a Left with a message, and successes as a
 * Right list of VideoDetailEntity.
 */
package com.baidu.netdisk.videofeed.detail.repository

import androidx.annotation.WorkerThread
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.videofeed.detail.data.RequestEntity
import com.baidu.netdisk.videofeed.detail.data.model.AuthorInfoItem
import com.baidu.netdisk.videofeed.detail.data.model.InteractiveInfoItem
import com.baidu.netdisk.videofeed.detail.data.model.ShareInfoItem
import com.baidu.netdisk.videofeed.detail.data.model.StateInfo
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity
import com.baidu.netdisk.videofeed.detail.repository.server.SpeedFeedApi

const val MAX_RETRY = 4

@WorkerThread
fun fetchData(
    requestEntity: RequestEntity
): Either<String, List<VideoDetailBaseEntity>> {
    val accountUtils = AccountUtils.getInstance()
    val uid = accountUtils.uid
    val bduss = accountUtils.bduss
    // No request is made unless both credentials are non-empty; otherwise the function falls
    // through to the "evidence null" failure.
    if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()) {
        val evidence = Evidence(uid, bduss)
        val speedFeedApi = SpeedFeedApi(evidence)
        val result = speedFeedApi.fetch(
            params = requestEntity.grParams,
            maxRetry = MAX_RETRY,
            currentRefreshCount = requestEntity.refreshCount,
            currentRefreshType = requestEntity.refreshType
        )
        // A Left keeps only the first element of the error pair. For a Right, a null data or list
        // gives an empty list, and null entries and entries without content are skipped. For
        // example, [null, item without content, item with content] yields one entity. Missing
        // nested info gets default items, missing numbers 0 and missing tags an empty list, and
        // every entity starts with a new StateInfo.
        return when (result) {
            is Either.Left -> Either.Left(result.value.first)
            is Either.Right -> Either.Right(
                result.value.data?.list?.asSequence()?.filterNotNull()?.map {
                    // Items without content are dropped by the following filterNotNull
                    it.content?.let { content ->
                        VideoDetailEntity(
                            it.tplName ?: "",
                            content.vid,
                            content.stype ?: 0,
                            content.id,
                            content.title,
                            content.poster,
                            content.duration ?: 0,
                            content.playInfo?.mapToPlayInfoItem(),
                            content.authorInfo?.mapToAuthorInfoItem() ?: AuthorInfoItem(),
                            content.interactionInfo?.mapToInteractiveInfoItem() ?: InteractiveInfoItem(),
                            content.shareInfo?.mapToShareInfoItem() ?: ShareInfoItem(),
                            content.tags ?: emptyList(),
                            content.grExt,
                            content.aspectRatio ?: 0,
                            StateInfo()
                        )
                    }
                }?.filterNotNull()?.toList().orEmpty()
            )
        }
    }
    return "evidence null".failure()
}
