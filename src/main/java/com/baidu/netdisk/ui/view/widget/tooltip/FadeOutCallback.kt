/*
 * Installs FadeOutEndAction as the end handler on an animation listener.
 */
package com.baidu.netdisk.ui.view.widget.tooltip

class FadeOutCallback(val tooltip: UITooltip) : (AnimationListener) -> Unit {
    override operator fun invoke(listener: AnimationListener) {
        listener.onAnimationEnd(FadeOutEndAction(this))
    }
}
