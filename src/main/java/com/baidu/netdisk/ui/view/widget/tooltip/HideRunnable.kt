/*
 * Runnable posted on the tooltip's handler to hide it after a delay.
 */
package com.baidu.netdisk.ui.view.widget.tooltip

class HideRunnable(val tooltip: UITooltip) : Runnable {
    override fun run() {
        tooltip.hide()
    }
}
