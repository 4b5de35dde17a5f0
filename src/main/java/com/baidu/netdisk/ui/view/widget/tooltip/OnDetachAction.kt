/*
 * On detach, it unregisters the listener from the view, cancels any running fade and releases the
 * tooltip, without calling dismiss.
 */
package com.baidu.netdisk.ui.view.widget.tooltip

import android.view.View

class OnDetachAction(val owner: AttachListenerInstaller) :
    ((View?, View.OnAttachStateChangeListener) -> Unit) {
    override operator fun invoke(view: View?, listener: View.OnAttachStateChangeListener) {
        view?.removeOnAttachStateChangeListener(listener)
        owner.tooltip.fadeAnimator?.cancel()
        owner.tooltip.release()
    }
}
