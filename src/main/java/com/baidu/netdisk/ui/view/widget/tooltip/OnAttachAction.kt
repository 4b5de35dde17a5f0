/*
 * On attach, it starts the fade animator if one exists, then schedules hiding and showing on the
 * tooltip's handler.
 */
package com.baidu.netdisk.ui.view.widget.tooltip

import android.view.View

class OnAttachAction(val owner: AttachListenerInstaller) :
    ((View?, View.OnAttachStateChangeListener) -> Unit) {
    override operator fun invoke(view: View?, listener: View.OnAttachStateChangeListener) {
        owner.tooltip.fadeAnimator?.start()
        // Hiding is scheduled only when dismissDelay is positive; zero or negative schedules no
        // hide.
        if (owner.tooltip.dismissDelay > 0) {
            owner.tooltip.handler.apply {
                // Removing the pending runnable first stops a repeated attach from queuing it
                // twice.
                removeCallbacks(owner.tooltip.hideRunnable)
                postDelayed(owner.tooltip.hideRunnable, owner.tooltip.dismissDelay)
            }
        }
        owner.tooltip.handler.apply {
            removeCallbacks(owner.tooltip.showRunnable)
            postDelayed(owner.tooltip.showRunnable, owner.tooltip.showDelay)
        }
    }
}
