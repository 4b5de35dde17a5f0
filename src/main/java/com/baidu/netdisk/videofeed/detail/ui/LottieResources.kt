/*
 * Names the Lottie JSON assets for the like, dislike and collect animations, plus their images
 * folder.
 */
package com.baidu.netdisk.videofeed.detail.ui

object LottieResources {
    const val likeAnimationFile = "video_like_lottie.json"
    const val dislikeAnimationFile = "video_dislike_lottie.json"
    const val collectAnimationFile = "video_collect_lottie.json"
    const val imagesDir = "images"
}
