/*
 * When the fade ends, it clears the animating flag, then releases and dismisses the tooltip, in
 * that order.
 */
package com.baidu.netdisk.ui.view.widget.tooltip

import android.view.animation.Animation

class FadeOutEndAction(val owner: FadeOutCallback) : (Animation?) -> Unit {
    override operator fun invoke(it: Animation?) {
        owner.tooltip.isAnimating = false
        owner.tooltip.release()
        owner.tooltip.dismiss()
    }
}
