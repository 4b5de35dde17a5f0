/*
 * Registers attach and detach handlers on an attach-state listener, one action for each event.
 */
package com.baidu.netdisk.ui.view.widget.tooltip

class AttachListenerInstaller(var tooltip: UITooltip) : (AttachStateChangeListener) -> Unit {
    override operator fun invoke(listener: AttachStateChangeListener) {
        listener.onViewAttachedToWindow(OnAttachAction(this))
        listener.onViewDetachedFromWindow(OnDetachAction(this))
    }
}
