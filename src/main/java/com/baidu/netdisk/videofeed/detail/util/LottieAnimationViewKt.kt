/*
 * Stops a Lottie animation and rewinds it to its first frame, ready to replay.
 */
package com.baidu.netdisk.videofeed.detail.util

import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.cancelAnimationAndResetProcess() {
    cancelAnimation()
    progress = 0F
}
