/*
 * Registers only a detach handler on the given attach-state listener, and no attach handler.
 */
package com.baidu.netdisk.ui.view.widget.tooltip

class DetachListenerInstaller(val tooltip: UITooltip) : (AttachStateChangeListener) -> Unit {
    override operator fun invoke(listener: AttachStateChangeListener) {
        listener.onViewDetachedFromWindow(DetachAction(this))
    }
}
