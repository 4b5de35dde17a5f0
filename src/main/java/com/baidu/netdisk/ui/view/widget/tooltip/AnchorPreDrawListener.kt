/*
 * Keeps a shown tooltip following its anchor view. Before each draw it reads the anchor's screen
 * position and moves the tooltip by the change since the last frame. If the anchor's observer is
 * dead, it reports the anchor as detached instead.
 */
package com.baidu.netdisk.ui.view.widget.tooltip

import android.view.ViewTreeObserver

/**
 * 监听锚点视图绘制前事件的监听器，用于同步锚点移动到 Tooltip 视图位置。
 *
 * @property tooltip 关联的 [UITooltip] 实例。
 */
class AnchorPreDrawListener(val tooltip: UITooltip) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val anchor = tooltip.anchorReference?.get()
        if (!tooltip.isTrackingAnchor || anchor == null) return true

        val observer = anchor.viewTreeObserver
        if (!observer.isAlive) {
            tooltip.onAnchorDetached(anchor)
            return true
        }

        if (!tooltip.isShowing || tooltip.popupContainer == null) return true

        anchor.getLocationOnScreen(tooltip.anchorLocation)
        // The first pass stores the current position as the last one, so nothing moves. Later, an
        // anchor going from (100,200) to (100,260) moves the tooltip by (0,60).
        val last = tooltip.lastLocation
            ?: intArrayOf(tooltip.anchorLocation[0], tooltip.anchorLocation[1]).also { tooltip.lastLocation = it }
        if (last[0] != tooltip.anchorLocation[0] || last[1] != tooltip.anchorLocation[1]) {
            tooltip.moveBy(
                (tooltip.anchorLocation[0] - last[0]),
                (tooltip.anchorLocation[1] - last[1])
            )
        }
        last[0] = tooltip.anchorLocation[0]
        last[1] = tooltip.anchorLocation[1]
        // Returning true on every path lets the frame draw.
        return true
    }
}
