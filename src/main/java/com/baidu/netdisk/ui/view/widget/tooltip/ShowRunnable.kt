package com.baidu.netdisk.ui.view.widget.tooltip

/**
 * 用于在延迟后将 Tooltip 设置为可见的 [Runnable]。
 *
 * @property tooltip 关联的 [UITooltip] 实例。
 */
class ShowRunnable(val tooltip: UITooltip) : Runnable {
    /**
     * Posted on the handler after showDelay; it only sets the showing flag.
     */
    override fun run() {
        tooltip.isShowing = true
    }
}
