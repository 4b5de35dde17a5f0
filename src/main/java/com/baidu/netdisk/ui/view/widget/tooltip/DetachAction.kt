/*
 * Handles the anchor leaving its window: it logs, unregisters the listener from the view, then
 * dismisses the tooltip.
 */
package com.baidu.netdisk.ui.view.widget.tooltip

import android.view.View
import com.baidu.netdisk.ui.utils.log.UIKitLog

class DetachAction(val owner: DetachListenerInstaller) :
    ((View?, View.OnAttachStateChangeListener) -> Unit) {
    override operator fun invoke(view: View?, listener: View.OnAttachStateChangeListener) {
        UIKitLog.instance?.d(owner.tooltip.logTag, "anchorView detached from parent")
        // A null view skips unregistering but still dismisses.
        view?.removeOnAttachStateChangeListener(listener)
        owner.tooltip.dismiss()
    }
}
