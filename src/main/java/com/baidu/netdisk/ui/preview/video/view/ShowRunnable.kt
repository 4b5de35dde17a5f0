/*
 * Runnable that makes a countdown choice view visible, reports the countdown switch as on, then
 * slides the view into place and shows its content once the slide ends.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.view.animation.AccelerateDecelerateInterpolator
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.util.OrientationUtils

class ShowRunnable(val countdownChoiceView: CountdownChoiceView,
                   val choice: CountdownChoiceView.CountdownChoice,
                   private val integer: Int?) : Runnable {

    override fun run() {
        countdownChoiceView.show()
        countdownChoiceView.countdownChoiceListener?.onCountdownSwitchChanged(true)
        val animation = countdownChoiceView.animate()
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(ShowContentListener(this))
        // The nullable orientation picks the path: landscape animates translationX to 0, any other
        // value translationY to 0, and null skips the animation and shows the content at once.
        if (integer != null) {
            if (OrientationUtils.isLandscape(integer)) {
                animation.translationX(0f).start()
            } else {
                animation.translationY(0f).start()
            }
        } else {
            countdownChoiceView.showCountdownContent(choice)
        }
    }
}
