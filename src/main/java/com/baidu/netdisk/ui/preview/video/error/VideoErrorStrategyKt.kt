/*
 * Lazily loads a VideoErrorLoadResult once through VideoErrorLoader and hands the same cached
 * value to every caller.
 */
package com.baidu.netdisk.ui.preview.video.error

internal const val VIDEO_ERROR_CODE = "312"

internal val VIDEO_ERROR_LOAD_RESULT: Lazy<VideoErrorLoadResult> = lazy {
    VideoErrorLoader().loadErrorResult()
}

fun getVideoErrorLoadResultCache(): VideoErrorLoadResult = getVideoErrorLoadResult()

private fun getVideoErrorLoadResult(): VideoErrorLoadResult {
    return VIDEO_ERROR_LOAD_RESULT.value
}
